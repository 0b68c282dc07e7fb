/*
 * Maps each search item class to a view type through overloads, and turns a view type plus an
 * inflated view back into a holder.
 */
package cn.lorvinia.lessee.ui.adapter.search;

import android.view.View;

import cn.lorvinia.lessee.net.data.OutSearchDone;
import cn.lorvinia.lessee.net.data.OutSearchHeader;
import cn.lorvinia.lessee.net.data.OutSearchUrge;

public interface TypeFactory {
    int type(OutSearchHeader headerEntity);
    int type(OutSearchUrge urgeEntity);
    int type(OutSearchDone doneEntity);
    BaseSectionViewHolder createViewHolder(int type, View view);
}
