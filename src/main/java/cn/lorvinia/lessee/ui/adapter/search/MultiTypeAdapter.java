/*
 * Drives a RecyclerView over a mixed list of Visitable items. It uses TypeFactoryForList both to
 * map each item to a layout id and to build the matching holder for that id.
 */
package cn.lorvinia.lessee.ui.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<BaseSectionViewHolder> {
    /**
     * Stored as given, not copied, so a caller that changes this list must notify the adapter
     * itself.
     */
    private List<Visitable> data;
    private TypeFactoryForList typeFactory;


    public MultiTypeAdapter(List<Visitable> data) {
        typeFactory = new TypeFactoryForList();
        this.data = data;
    }

    @NonNull
    @Override
    public BaseSectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type is itself a layout resource id, so it is inflated directly and the factory
        // then wraps the view.
        View view = inflater.inflate(viewType, parent, false);
        return typeFactory.createViewHolder(viewType, view);
    }


    @Override
    public void onBindViewHolder(BaseSectionViewHolder holder, int position) {
        holder.setUpView(data.get(position),position,this);
    }


    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each item calls the factory overload for its own class; for example, a header item
        // yields the item_header layout.
        return data.get(position).type(typeFactory);
    }
}
