/*
 * Row click callbacks for BaseAdapter: onItemClick must be implemented, while long clicks default
 * to returning false.
 */
package ui.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class OnItemClickListener
{
    public abstract void onItemClick(final View view, final RecyclerView.ViewHolder viewHolder, final int position);
    
    public boolean onItemLongClick(final View view, final RecyclerView.ViewHolder viewHolder, final int position) {
        return false;
    }
}
