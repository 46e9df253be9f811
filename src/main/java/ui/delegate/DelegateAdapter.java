/*
 * Adapter base with one delegate: it starts with an empty list and registers a delegate holding
 * the given layout id, and subclasses bind each item in convert.
 */
package ui.delegate;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;

public abstract class DelegateAdapter<T> extends BaseAdapter<T>
{
    public DelegateAdapter(final Context context, final int integer) {
        super(context, new ArrayList<T>());
        LayoutInflater.from(context);
        // registers the single delegate under the next free key
        final ViewTypeDelegate<T> viewTypeDelegate = new ViewTypeDelegate<T>(this, integer);
        final ItemDelegateManager delegateManager = this.delegateManager;
        final int size = delegateManager.delegates.size();
        // On the fresh manager the size is 0, so this key, and every view type, is 0.
        delegateManager.delegates.put(size, viewTypeDelegate);
    }
    
    public abstract void convert(CommonViewHolder commonViewHolder, T t, int n);
}
