/*
 * Lists saved address-book entries with contact name, phone and pickup address, and turns taps on
 * each row's edit and delete controls into EventBus events. initView inflates a row, caches its
 * views in a Holder and registers the adapter itself as click listener for the four controls.
 * updateUi runs on every bind, fills in the text and tags each control with the current item.
 * onClick reads the item back from the tapped view's tag, so a subscriber to AddrBookEditEve or
 * AddrBookDeleteEve receives the entry that row shows at tap time.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.event.AddrBookDeleteEve;
import cn.lorvinia.lessee.event.AddrBookEditEve;
import cn.lorvinia.lessee.net.data.ResAddrList;
import cn.lorvinia.lessee.util.Utility;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressBookAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<ResAddrList.Item> mList;

    public AddressBookAdapter(Context context, List<ResAddrList.Item> list) {
        this.mList = list;
        this.mContext = context;
    }

    public List<ResAddrList.Item> getList() {
        return this.mList;
    }

    public void setList(List<ResAddrList.Item> list) {
        this.mList = list;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        List<ResAddrList.Item> list = this.mList;
        return list != null ? list.size() : 0;
    }

    @Override // android.widget.Adapter
    public ResAddrList.Item getItem(int i) {
        List<ResAddrList.Item> list = this.mList;
        // A missing list or an out-of-range position yields null rather than an exception.
        if (list == null || i >= list.size()) {
            return null;
        }
        return this.mList.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The position is used as the id.
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ResAddrList.Item item = getItem(i);
        if (view == null) {
            view = initView();
        }
        updateUi(item, (Holder) view.getTag());
        return view;
    }

    private void updateUi(ResAddrList.Item item, Holder holder) {
        holder.name.setText(Utility.null2Str(item.getContactName()));
        holder.phone.setText(Utility.null2Str(item.getContactPhone()));
        holder.addr.setText(Utility.null2Str(item.getPickAddress()));
        // The tags are rewritten on each bind because recycled rows move between items; without
        // this a tap would post the entry the row showed before.
        holder.editBtn.setTag(item);
        holder.deleteBtn.setTag(item);
        holder.editImg.setTag(item);
        holder.deleteImg.setTag(item);
    }

    private View initView() {
        View inflate = View.inflate(this.mContext, R.layout.item_addr_book, null);
        Holder holder = new Holder();
        holder.addr = inflate.findViewById(R.id.addr);
        holder.name = inflate.findViewById(R.id.name);
        holder.phone = inflate.findViewById(R.id.phone);
        holder.editBtn = inflate.findViewById(R.id.edit_addr);
        holder.deleteBtn = inflate.findViewById(R.id.delete_addr);
        holder.editImg = inflate.findViewById(R.id.edit_addr_img);
        holder.deleteImg = inflate.findViewById(R.id.delete_addr_img);
        inflate.setTag(holder);
        // Listeners are attached once per inflated row; the adapter is the single listener for
        // every row, so the row's item comes from the view tag and not from the listener.
        holder.editBtn.setOnClickListener(this);
        holder.deleteBtn.setOnClickListener(this);
        // The image views act as second tap targets for the same two actions.
        inflate.findViewById(R.id.edit_addr_img).setOnClickListener(this);
        inflate.findViewById(R.id.delete_addr_img).setOnClickListener(this);
        return inflate;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The text and image ids share a case, so both controls of one action post the same event
        // type; any other id is ignored.
        switch (view.getId()) {
            case R.id.delete_addr:
            case R.id.delete_addr_img:
                // The event carries the entry object itself, taken from the tag that updateUi set
                // on this control.
                EventBus.getDefault().post(new AddrBookDeleteEve((ResAddrList.Item) view.getTag()));
                return;
            case R.id.edit_addr:
            case R.id.edit_addr_img:
                EventBus.getDefault().post(new AddrBookEditEve((ResAddrList.Item) view.getTag()));
                return;
            default:
                return;
        }
    }

    /**
     * Caches one row's child views so that rebinding skips the view lookups.
     */
    public class Holder {
        TextView addr;
        View deleteBtn;
        View deleteImg;
        View editBtn;
        View editImg;
        TextView name;
        TextView phone;

        public Holder() {
        }
    }
}
