/*
 * RecyclerView adapter that keeps items in a list and gets layouts and binding from delegates
 * stored by view type in an ItemDelegateManager. onCreateViewHolder inflates the layout id held by
 * the view type's delegate and wires click and long-click listeners that report to
 * itemClickListener. onBindViewHolder hands each item to a delegate's convert method. addData and
 * removeData change the very list given to the constructor.
 */
package ui.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter<T> extends RecyclerView.Adapter
{
    public List<T> items;
    public ItemDelegateManager delegateManager;
    public OnItemClickListener itemClickListener;
    public Context context;
    
    /**
     * The empty list is replaced by mItems, so the caller's list is shared and must not be null.
     */
    public BaseAdapter(final Context context, final List<T> mItems) {
        this.items = new ArrayList<T>();
        this.context = context;
        this.items = mItems;
        this.delegateManager = new ItemDelegateManager();
    }
    
    /**
     * Inserts at the top and re-notifies the whole range, since every existing item's position
     * shifts by one.
     */
    public void addData(final T item) {
        this.items.add(0, item);
        this.notifyItemInserted(0);
        this.notifyItemRangeChanged(0, this.getItemCount());
    }
    
    /**
     * Only the first item found by equals is removed, and an absent item changes nothing.
     * Positions from the removed index on are re-notified because they shift down by one.
     */
    public void removeData(final T item) {
        final int indexOf = this.items.indexOf(item);
        if (indexOf >= 0) {
            this.items.remove(indexOf);
            if (indexOf >= 0) {
                this.notifyItemRemoved(indexOf);
                this.notifyItemRangeChanged(indexOf, this.getItemCount());
            }
            else {
                this.notifyDataSetChanged();
            }
        }
    }
    
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public int getItemViewType(final int position) {
        if (!this.hasDelegate()) {
            return 0;
        }
        final ItemDelegateManager manager = this.delegateManager;
        final T item = this.items.get(position);
        // the last registered delegate decides the view type
        final int index = manager.delegates.size() - 1;
        if (index < 0) {
            throw new IllegalArgumentException("No ItemDelegate added that matches position=" + position + " in data source");
        }
        ((ViewTypeDelegate)manager.delegates.valueAt(index)).isForViewType(item, position);
        return manager.delegates.keyAt(index);
    }
    
    /**
     * Binds through the first delegate whatever the view type, and passes the holder's adapter
     * position to convert, not the position it is given.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final CommonViewHolder holder = (CommonViewHolder)viewHolder;
        final T item = this.items.get(position);
        final ItemDelegateManager manager = this.delegateManager;
        final int adapterPosition = holder.getAdapterPosition();
        if (manager.getDelegateCount() <= 0) {
            throw new IllegalArgumentException("No ItemDelegateManager added that matches position=" + adapterPosition + " in data source");
        }
        final ViewTypeDelegate viewTypeDelegate = (ViewTypeDelegate)manager.delegates.valueAt(0);
        viewTypeDelegate.isForViewType(item, adapterPosition);
        viewTypeDelegate.delegate.convert(holder, item, adapterPosition);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The view type is a key into the delegate map, and that delegate's viewType field is
        // inflated as a layout resource. With DelegateAdapter the key is 0 and the field is its
        // layout id.
        final ItemDelegate itemDelegate = (ItemDelegate)this.delegateManager.delegates.get(viewType);
        final int layoutId = ((ViewTypeDelegate)itemDelegate).viewType;
        final CommonViewHolder baseViewHolder = new CommonViewHolder(this.context, LayoutInflater.from(this.context).inflate(layoutId, parent, false));
        baseViewHolder.getAdapterPosition();
        // The listeners read the adapter position when clicked, so they stay correct after inserts
        // and removals without rebinding.
        baseViewHolder.itemView.setOnClickListener(new ItemClickListener(this, baseViewHolder));
        baseViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, baseViewHolder));
        return baseViewHolder;
    }
    
    private boolean hasDelegate() {
        return this.delegateManager.getDelegateCount() > 0;
    }
}
