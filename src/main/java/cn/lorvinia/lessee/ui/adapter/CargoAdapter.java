/*
 * Shows a list of cargo entries; each row gives the cargo name, sender, sender phone, sender
 * address and amount. getView reuses a recycled row if it is given one; otherwise initView
 * inflates item_cargo and stores a Holder in the row's tag. updateUi then copies the item's fields
 * into the holder's text views. The adapter keeps the caller's list by reference, and setList only
 * replaces that reference.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.data.ResCargoList;
import cn.lorvinia.lessee.util.Utility;

import java.util.List;

public class CargoAdapter extends BaseAdapter {
    private Context mContext;
    private List<ResCargoList.Item> mList;

    public CargoAdapter(Context context, List<ResCargoList.Item> list) {
        this.mList = list;
        this.mContext = context;
    }

    public List<ResCargoList.Item> getList() {
        return this.mList;
    }

    public void setList(List<ResCargoList.Item> list) {
        this.mList = list;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        List<ResCargoList.Item> list = this.mList;
        return list != null ? list.size() : 0;
    }

    @Override // android.widget.Adapter
    public ResCargoList.Item getItem(int i) {
        List<ResCargoList.Item> list = this.mList;
        // A null list, or a position at or past the end, yields null.
        if (list == null || i >= list.size()) {
            return null;
        }
        return this.mList.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The position serves as the item id.
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ResCargoList.Item item = getItem(i);
        // Only a fresh row needs inflating, because a recycled row's tag already holds its Holder.
        if (view == null) {
            view = initView();
        }
        updateUi(item, (Holder) view.getTag());
        return view;
    }

    private void updateUi(ResCargoList.Item item, Holder holder) {
        holder.cargoName.setText(Utility.null2Str(item.getCargoName()));
        holder.name.setText(Utility.null2Str(item.getSender()));
        holder.phone.setText(Utility.null2Str(item.getSendPhone()));
        holder.addr.setText(Utility.null2Str(item.getSendAddress()));
        // Concatenating with an empty string turns the amount into text; for example, an amount of
        // 12.5 becomes "12.5".
        holder.money.setText(Utility.null2Str("" + item.getMoney()));
    }

    private View initView() {
        View inflate = View.inflate(this.mContext, R.layout.item_cargo, null);
        Holder holder = new Holder();
        holder.cargoName = inflate.findViewById(R.id.cargoName);
        holder.name = inflate.findViewById(R.id.name);
        holder.phone = inflate.findViewById(R.id.phone);
        holder.addr = inflate.findViewById(R.id.addr);
        holder.money = inflate.findViewById(R.id.money);
        // Storing the holder in the tag lets getView reach these five views when the row is
        // reused.
        inflate.setTag(holder);
        return inflate;
    }

    /**
     * Per-row cache of the five text views that updateUi fills.
     */
    public class Holder {
        TextView addr;
        TextView cargoName;
        TextView money;
        TextView name;
        TextView phone;

        public Holder() {
        }
    }
}
