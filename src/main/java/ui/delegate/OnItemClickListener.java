package ui.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class OnItemClickListener
{
    public abstract void onItemClick(final View p0, final RecyclerView.ViewHolder p1, final int p2);
    
    /**
     * Long presses are ignored by default; the adapter discards the return value either way.
     */
    public boolean onItemLongClick(final View view, final RecyclerView.ViewHolder viewHolder, final int n) {
        return false;
    }
}
