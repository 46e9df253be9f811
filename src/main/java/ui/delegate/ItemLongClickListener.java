/*
 * Forwards a long press on a row to itemClickListener, if set, with the holder and its adapter
 * position.
 */
package ui.delegate;

import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener
{
    public final CommonViewHolder holder;
    public final BaseAdapter adapter;
    
    public ItemLongClickListener(final BaseAdapter recyclerViewAdapter, final CommonViewHolder viewHolderBase) {
        this.adapter = recyclerViewAdapter;
        this.holder = viewHolderBase;
    }
    
    @Override
    public boolean onLongClick(final View view) {
        if (this.adapter.itemClickListener != null) {
            final int adapterPosition = this.holder.getAdapterPosition();
            this.adapter.itemClickListener.onItemLongClick(view, this.holder, adapterPosition);
        }
        // Always false, whatever onItemLongClick returns, so the press is not consumed and a
        // normal click may follow on release.
        return false;
    }
}
