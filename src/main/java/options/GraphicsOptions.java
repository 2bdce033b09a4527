/*
 * Plain static fields with no logic and no defaults beyond Java's zero and false. Every value is
 * whatever the last writer stored, and nothing here checks the ranges given below.
 */
package options;

/**
 * Settings shared by the menu, the settings screen and the engine. MenuActivity and the settings
 * listener write the user options; GameActivity and GameRenderer read them.
 */
public abstract class GraphicsOptions {
	public static int screenWidth;
	public static int screenHeight;
	/** Texture quality 0..2. */
	public static int textureQuality;
	/** Render resolution: 0 half size, 1 three quarters, else full size. */
	public static int resolution;
	public static int highQualityFlag;
	/** Safe mode: no vertex buffer objects. */
	public static boolean safeMode;
	/** True when the first entry of the buttons position list is chosen. */
	public static boolean defaultButtonsPosition;
	public static boolean fogEnabled;
	public static boolean hardwareMipmaps;
	public static boolean vboSupported;
	/** Play Games signed in; gates achievements and leaderboards. */
	public static boolean gamesSignedIn;
}
