/*
 * Links a DelegateAdapter to the int that is inflated as the row layout; isForViewType accepts any
 * item and position.
 */
package ui.delegate;

public class ViewTypeDelegate<T> implements ItemDelegate<T>
{
    public final DelegateAdapter<T> delegate;
    public final int                viewType;
    
    public ViewTypeDelegate(DelegateAdapter<T> delegate, int viewType) {
        this.delegate = delegate;
        this.viewType = viewType;
    }
    
    public boolean isForViewType(T item, int position) {
        return true;
    }
}
