/*
 * Caches one instructions row's four views so recycled rows skip the findViewById lookups.
 */
package game;

import android.widget.ImageView;
import android.widget.TextView;

public final class InstructionItemHolder
{
    public ImageView icon;
    public TextView title;
    public TextView type;
    public TextView description;
}
