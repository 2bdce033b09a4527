/*
 * Feeds a fixed list of 13 instruction rows. Each row is filled from InstructionsActivity's
 * parallel icon, name, type and description arrays at that row's position. getView inflates a row
 * only when no recycled view is offered, and stores its views in an InstructionItemHolder tag for
 * reuse.
 */
package game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitix.radioball.InstructionsActivity;
import com.gamesoulstudio.free.radioball3d.R;

public final class InstructionsAdapter extends BaseAdapter
{
    /**
     * Not set here; it must be assigned before the list calls getView.
     */
    public LayoutInflater inflater;

    @Override
    public final int getCount()
    {
        // Each of the four InstructionsActivity arrays needs at least 13 entries, or getView
        // throws.
        return 13;
    }

    @Override
    public final Object getItem(int position)
    {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        InstructionItemHolder holder;
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.instructions_list_item, null);
            holder = new InstructionItemHolder();
            holder.icon = ((ImageView)convertView.findViewById(R.id.image));
            holder.title = ((TextView)convertView.findViewById(R.id.title));
            holder.type = ((TextView)convertView.findViewById(R.id.type));
            holder.description = ((TextView)convertView.findViewById(R.id.description));
            convertView.setTag(holder);
        }
        else
        {
            // A recycled view is assumed to come from this adapter and so to carry an
            // InstructionItemHolder tag.
            holder = (InstructionItemHolder)convertView.getTag();
        }
        holder.icon.setImageResource(InstructionsActivity.objectIcons[position]);
        holder.title.setText(InstructionsActivity.objectNames[position]);
        holder.type.setText(InstructionsActivity.objectTypes[position]);
        holder.description.setText(InstructionsActivity.objectDescriptions[position]);

        return convertView;
    }
}
