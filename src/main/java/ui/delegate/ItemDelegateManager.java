/*
 * Holds delegates in a SparseArrayCompat keyed by view type, starting with capacity 10; the count
 * is the number of keys.
 */
package ui.delegate;

import android.support.v4.util.SparseArrayCompat;

public class ItemDelegateManager<T>
{
    public SparseArrayCompat<ItemDelegate<T>> delegates;
    
    public ItemDelegateManager() {
        this.delegates = new SparseArrayCompat<>(10);
    }
    
    public int getDelegateCount() {
        return this.delegates.size();
    }
}
