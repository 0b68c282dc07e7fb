/*
 * Uses layout resource ids as view types, so each type value is also the layout MultiTypeAdapter
 * inflates for it.
 */
package cn.lorvinia.lessee.ui.adapter.search;

import android.view.View;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.OutSearchDone;
import cn.lorvinia.lessee.net.data.OutSearchHeader;
import cn.lorvinia.lessee.net.data.OutSearchUrge;

public class TypeFactoryForList implements TypeFactory {
    private final int TYPE_HEADER = R.layout.item_header;
    private final int TYPE_URGE = R.layout.item_out_authorize;
    private final int TYPE_DONE = R.layout.item_out_authorize_done;

    public TypeFactoryForList() {
    }

    @Override
    public int type(OutSearchHeader headerEntity) {
        return TYPE_HEADER;
    }

    @Override
    public int type(OutSearchUrge urgeEntity) {
        return TYPE_URGE;
    }

    @Override
    public int type(OutSearchDone doneEntity) {
        return TYPE_DONE;
    }

    @Override
    public BaseSectionViewHolder createViewHolder(int type, View view) {
        // Compares against the same constants that type() returns. Any other value gets null.
        if (TYPE_HEADER == type) return new HeaderViewHolder(view);
        if (TYPE_URGE == type) return new UrgeViewHolder(view);
        if (TYPE_DONE == type) return new DoneViewHolder(view);
        return null;
    }
}
