/*
 * ViewHolder that caches child views by id and offers setters that each return the holder for
 * chaining.
 */
package ui.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class CommonViewHolder extends RecyclerView.ViewHolder
{
    public Context context;
    public View itemView;
    public SparseArray<View> views;
    
    public CommonViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.views = new SparseArray<View>();
    }
    
    /**
     * Looks a view up once and reuses it after that. A missing id stores null, so it is searched
     * again on the next call. A wrong T fails at the caller's cast.
     */
    public <T extends View> T findView(int id) {
        View i = this.views.get(id);
        if (i == null) {
            i = this.itemView.findViewById(id);
            this.views.put(id, i);
        }
        return (T)i;
    }
    
    public CommonViewHolder setText2(int viewId, String text) {
        final TextView tv = findView(viewId);
        tv.setText(text);
        return this;
    }
    
    public CommonViewHolder setTextColor2(int viewId, int res) {
        final TextView view = this.findView(viewId);
        // res is a color resource id, resolved through the holder's context.
        view.setTextColor(this.context.getResources().getColor(res));
        return this;
    }
    
    public CommonViewHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // Hidden views use GONE, so they take no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
