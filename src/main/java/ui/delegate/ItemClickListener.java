/*
 * Forwards a row click to the adapter's itemClickListener, if one is set, with the holder.
 */
package ui.delegate;

import android.view.View;

public class ItemClickListener implements View.OnClickListener
{
    public final CommonViewHolder holder;
    public final BaseAdapter adapter;
    
    public ItemClickListener(final BaseAdapter recyclerViewAdapter, final CommonViewHolder viewHolderBase) {
        this.adapter = recyclerViewAdapter;
        this.holder = viewHolderBase;
    }
    
    @Override
    public void onClick(final View view) {
        if (this.adapter.itemClickListener != null) {
            // Read when clicked, so it can be NO_POSITION (-1) for an item removed before the next
            // layout.
            final int adapterPosition = this.holder.getAdapterPosition();
            this.adapter.itemClickListener.onItemClick(view, this.holder, adapterPosition);
        }
    }
}
