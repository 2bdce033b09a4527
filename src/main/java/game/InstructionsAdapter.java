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
    public LayoutInflater inflater;

    @Override
    public final int getCount()
    {
        int[] icons = InstructionsActivity.objectIcons;
        // The count is fixed at 13. All four InstructionsActivity arrays need at least 13 entries,
        // or getView throws ArrayIndexOutOfBoundsException.
        return 13;
    }

    @Override
    public final Object getItem(int paramInt)
    {
        // An item is just its position.
        return Integer.valueOf(paramInt);
    }

    @Override
    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        InstructionItemHolder localInstructionItemHolder;
        // New rows are inflated without a parent and store their holder as the tag. Recycled rows
        // reuse that holder and only rebind the texts and icon.
        if (paramView == null)
        {
            paramView = this.inflater.inflate(R.layout.instructions_list_item, null);
            localInstructionItemHolder = new InstructionItemHolder();
            localInstructionItemHolder.icon = ((ImageView)paramView.findViewById(R.id.image));
            localInstructionItemHolder.title = ((TextView)paramView.findViewById(R.id.title));
            localInstructionItemHolder.type = ((TextView)paramView.findViewById(R.id.type));
            localInstructionItemHolder.description = ((TextView)paramView.findViewById(R.id.description));
            paramView.setTag(localInstructionItemHolder);
        }
        else
        {
            localInstructionItemHolder = (InstructionItemHolder)paramView.getTag();
        }
        localInstructionItemHolder.icon.setImageResource(InstructionsActivity.objectIcons[paramInt]);
        localInstructionItemHolder.title.setText(InstructionsActivity.objectNames[paramInt]);
        localInstructionItemHolder.type.setText(InstructionsActivity.objectTypes[paramInt]);
        localInstructionItemHolder.description.setText(InstructionsActivity.objectDescriptions[paramInt]);

        return paramView;
    }
}
