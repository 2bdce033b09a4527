/*
 * Applies a settings-screen change right away by matching the changed preference's key against
 * keys read through GamePrefs, then writing the new value into static settings on MenuActivity,
 * GameRenderer and GraphicsOptions. Checkbox preferences pass a Boolean that is stored directly.
 * List preferences pass the chosen label, which is turned into its position in the matching
 * localized string array. Every change is then accepted.
 */
package game;

import android.preference.Preference;

import com.evvitix.radioball.GamePrefs;
import com.evvitix.radioball.MenuActivity;
import com.gamesoulstudio.free.radioball3d.R;
import options.GraphicsOptions;

public final class SettingsChangeListener
implements Preference.OnPreferenceChangeListener
{
	// ----------------------------------------------------------------------
	// Public Fields
	// ----------------------------------------------------------------------
	
	public final GamePrefs	prefs;
	
	// ----------------------------------------------------------------------
	// Public Constructors
	// ----------------------------------------------------------------------
	
	public SettingsChangeListener( GamePrefs prefs )
	{
		// The prefs object supplies the key strings and the resources used to look up option
		// labels.
		this.prefs=prefs;
	}
	
	// ----------------------------------------------------------------------
	// OnPreferenceChangeListener Methods
	// ----------------------------------------------------------------------
	
	@Override public final boolean onPreferenceChange( Preference preference,Object newValue )
	{
		// The key is compared case-insensitively against each configured key in turn, and the
		// first match wins. Keys that match nothing reach the final else.
		final String key=preference.getKey();
        if (key.equalsIgnoreCase(prefs.getString(R.string.prefs_music_key)))
		{
			MenuActivity menu = MenuActivity.activeInstance;
			// The cast expects the Boolean from a checkbox-style preference, and the flag is
			// static so it is shared by every menu instance.
			MenuActivity.musicEnabled = (Boolean) newValue;
			if (MenuActivity.musicEnabled) 
				menu.prepareMenuMusic();
			else 			
				menu.releaseMenuMusic();
		
			// Once music has been prepared, the current track is restarted, but only if the player
			// array and its slot at currentTrack exist.
			if (MenuActivity.musicEnabled) 
			{
				MenuActivity activeMenu = MenuActivity.activeInstance;
				if (activeMenu != null && MenuActivity.musicEnabled && activeMenu.menuMusic != null && activeMenu.menuMusic[activeMenu.currentTrack] != null) 			
				 	activeMenu.menuMusic[activeMenu.currentTrack].start(); 						
			}			
		}

		else if (key.equalsIgnoreCase(prefs.getString(R.string.prefs_mspeak_key))) // turn on / off voice
		{
			MenuActivity menu = MenuActivity.activeInstance;
			// Unlike the music flag, the voice flag is set on the active menu instance itself.
			menu.voiceEnabled = (Boolean) newValue;
			if (menu.voiceEnabled) 
				menu.prepareVoiceClips();
			else 			
				menu.releaseVoiceClips();		
		}
		
		else if (key.equalsIgnoreCase(prefs.getString(R.string.prefs_filtering_key)))
        {           
        	// The summary shows the chosen label directly.
        	preference.setSummary((String)newValue);
         // -- Getting the option names in the current language
        	String[] array=prefs.getResources().getStringArray(R.array.filtering);
            // Labels are compared against the array for the current language, so the stored value
            // is a position and not the text. For example, if newValue equals array[2],
            // textureFilter becomes 2. If no label matches, the old value stays.
            for (int i=0;i<array.length;i++)
            {
               if(newValue.equals(array[i]))
               {
            	   GameRenderer.textureFilter=i;
            	   break;
               }
            }    	              
        }
        
        else if (key.equalsIgnoreCase(prefs.getString(R.string.prefs_lighting_key)))
		{
        	GameRenderer.lightingEnabled=(Boolean)newValue;		             
		}
                
        else if (key.equalsIgnoreCase(prefs.getString(R.string.prefs_fog_key)))
		{
        	GraphicsOptions.fogEnabled=(Boolean)newValue;
		}
			
        else if (key.equalsIgnoreCase(prefs.getString(R.string.prefs_models_quality_key)))
		{
        	preference.setSummary((String)newValue);
    	// -- Getting the option names in the current language
    	String[] array=prefs.getResources().getStringArray(R.array.models_quality);
	        for (int i=0;i<array.length;i++)
	        {
	            if(newValue.equals(array[i]))
	            {
	            	// The models-quality index is only stored in pendingState here and is not
	            	// applied within this method.
	            	GameRenderer.pendingState=i;
	            	break;
	            }
	        }
		}
	       
        else if (key.equalsIgnoreCase(prefs.getString(R.string.prefs_textures_quality_key)))
		{
        	preference.setSummary((String)newValue);
    	// -- Getting the option names in the current language
    	String[] array=prefs.getResources().getStringArray(R.array.textures_quality);
	        for (int i=0;i<array.length;i++)
	        {
	            if(newValue.equals(array[i]))
	            {
	            	GraphicsOptions.textureQuality=i;
	            	break;
	            }
	        }
		}

        else if (key.equalsIgnoreCase(prefs.getString(R.string.prefs_resolution_key)))
        {           
        	preference.setSummary((String)newValue);
         // -- Getting the resolution in current selected language
        	String[] array=prefs.getResources().getStringArray(R.array.resolution);
            for (int i=0;i<array.length;i++)
            {                   
               if(newValue.equals(array[i])) 
               {
            	   // The resolution index follows the same label-to-position rule as the other
            	   // list options.
            	   GraphicsOptions.resolution=i;
            	   break;
               }
            }    	              
        }
		
        else if (key.equalsIgnoreCase(prefs.getString(R.string.prefs_safe_mode_key)))
    	{
    		GraphicsOptions.safeMode = (Boolean)newValue;
   		}	                			
		else preference.setSummary((String)newValue);
				
		// Returning true tells Android to save the new value for this preference.
		return true;
	}
}
