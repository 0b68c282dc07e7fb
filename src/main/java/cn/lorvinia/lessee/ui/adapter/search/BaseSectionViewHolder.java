/*
 * Base holder for the sectioned search list. getView finds a child by id once and caches it in a
 * SparseArray, and each subclass fills its row in setUpView.
 */
package cn.lorvinia.lessee.ui.adapter.search;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSectionViewHolder<T> extends RecyclerView.ViewHolder {

    private View mItemView;
    private SparseArray<View> views = new SparseArray<>();

    public BaseSectionViewHolder(View itemView) {
        super(itemView);
        this.mItemView = itemView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * MultiTypeAdapter calls this on every bind, passing the item at that position and itself.
     */
    public abstract void setUpView(T model, int position, MultiTypeAdapter adapter);


}
