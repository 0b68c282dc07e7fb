/*
 * Lists carriers by name, with one text view per row. getView reuses a recycled row or has
 * initView inflate item_carrier; initView caches the name view in a Holder stored as the row's
 * tag. updateUi then shows the carrier name. The constructor and setList both keep the caller's
 * list by reference.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.ResCarrier;

import java.util.ArrayList;
import java.util.List;

public class CarrierAdapter extends BaseAdapter {
    private Context mContext;
    private List<ResCarrier.Carrier> mList;

    public CarrierAdapter(Context context, List<ResCarrier.Carrier> list) {
        this.mList = new ArrayList<>();
        // The list passed in replaces the one created just above, so a null argument leaves the
        // adapter with no list and getCount returns zero.
        this.mList = list;
        this.mContext = context;
    }

    public List<ResCarrier.Carrier> getList() {
        return this.mList;
    }

    public void setList(List<ResCarrier.Carrier> list) {
        this.mList = list;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        List<ResCarrier.Carrier> list = this.mList;
        return list != null ? list.size() : 0;
    }

    @Override // android.widget.Adapter
    public ResCarrier.Carrier getItem(int i) {
        List<ResCarrier.Carrier> list = this.mList;
        // Returns null when there is no list or the position is at or past the end.
        if (list == null || i >= list.size()) {
            return null;
        }
        return this.mList.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ResCarrier.Carrier item = getItem(i);
        if (view == null) {
            view = initView();
        }
        updateUi(item, (Holder) view.getTag());
        return view;
    }

    private void updateUi(ResCarrier.Carrier carrier, Holder holder) {
        // The carrier name is the only field shown, and it goes to setText as returned.
        holder.name.setText(carrier.getCarrierName());
    }

    private View initView() {
        View inflate = View.inflate(this.mContext, R.layout.item_carrier, null);
        Holder holder = new Holder();
        holder.name = inflate.findViewById(R.id.name);
        // The holder tag lets later getView calls skip the view lookup.
        inflate.setTag(holder);
        return inflate;
    }

    public class Holder {
        TextView name;

        public Holder() {
        }
    }
}
