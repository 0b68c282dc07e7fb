/*
 * Shows a list of map-search Tip suggestions, one row per tip with its name and address. getView
 * reuses a recycled row when it is given one; otherwise initView inflates a row and stores a
 * Holder in the row's tag. updateUi then writes the tip's text into that holder. The adapter keeps
 * the caller's list by reference, and setList only replaces that reference, so callers must
 * refresh the view themselves.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.util.Utility;

import com.amap.api.services.help.Tip;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private Context mContext;
    private List<Tip> mList;

    public AddressAdapter(Context context, List<Tip> list) {
        this.mList = list;
        this.mContext = context;
    }

    public List<Tip> getList() {
        return this.mList;
    }

    public void setList(List<Tip> list) {
        this.mList = list;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        List<Tip> list = this.mList;
        return list != null ? list.size() : 0;
    }

    @Override // android.widget.Adapter
    public Tip getItem(int i) {
        List<Tip> list = this.mList;
        // Returns null instead of throwing when no list is set or the position is at or past the
        // end.
        if (list == null || i >= list.size()) {
            return null;
        }
        return this.mList.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than the tip.
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        Tip item = getItem(i);
        // A recycled view already carries the Holder set by initView, so only a null view needs
        // inflating.
        if (view == null) {
            view = initView();
        }
        updateUi(item, (Holder) view.getTag());
        return view;
    }

    private void updateUi(Tip tip, Holder holder) {
        holder.name.setText(Utility.null2Str(tip.getName()));
        holder.addr.setText(Utility.null2Str(tip.getAddress()));
    }

    private View initView() {
        View inflate = View.inflate(this.mContext, R.layout.item_addr, null);
        Holder holder = new Holder();
        holder.addr = inflate.findViewById(R.id.addr);
        holder.name = inflate.findViewById(R.id.name);
        // getView later reaches these child views through this tag, so it never calls findViewById
        // again for this row.
        inflate.setTag(holder);
        return inflate;
    }

    public class Holder {
        TextView addr;
        TextView name;

        public Holder() {
        }
    }
}
