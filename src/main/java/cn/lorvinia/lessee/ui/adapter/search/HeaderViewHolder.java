/*
 * Binds a section header row: setUpView puts the OutSearchHeader's header field into tv_header,
 * which it finds through the base class's cached lookup.
 */
package cn.lorvinia.lessee.ui.adapter.search;

import android.view.View;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.OutSearchHeader;

public class HeaderViewHolder extends BaseSectionViewHolder<OutSearchHeader> {

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(OutSearchHeader model, int position, MultiTypeAdapter adapter) {
        TextView tvHeader = (TextView) getView(R.id.tv_header);
        tvHeader.setText(model.header);

    }
}
