/*
 * Lists authorization records with vehicle number, card name, entry event, entry time and an
 * out-label icon, and turns a tap on each row's change control into an EventBus event. initView
 * inflates a row and caches its views in a Holder. updateUi runs on every bind: it fills the
 * views, picks the icon from the out label, and tags the change control with both the record and
 * its list position. onClick reads those two tags back and posts CanOutEve when the label is 2,
 * otherwise BanOutEve; each event carries the position and the record.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.event.BanOutEve;
import cn.lorvinia.lessee.event.CanOutEve;
import cn.lorvinia.lessee.net.data.ResAuthorize;
import cn.lorvinia.lessee.util.Utility;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeAuthorizeAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<ResAuthorize> mList;

    public ChangeAuthorizeAdapter(Context context, List<ResAuthorize> list) {
        this.mList = list;
        this.mContext = context;
    }

    public List<ResAuthorize> getList() {
        return this.mList;
    }

    public void setList(List<ResAuthorize> list) {
        this.mList = list;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        List<ResAuthorize> list = this.mList;
        return list != null ? list.size() : 0;
    }

    @Override // android.widget.Adapter
    public ResAuthorize getItem(int i) {
        List<ResAuthorize> list = this.mList;
        // Returns null, not an exception, for a missing list or a position at or past the end.
        if (list == null || i >= list.size()) {
            return null;
        }
        return this.mList.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The position is the id, and it is also the value the events carry.
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ResAuthorize item = getItem(i);
        if (view == null) {
            view = initView();
        }
        // The position is passed on so that updateUi can store it on the change control.
        updateUi(item, (Holder) view.getTag(), i);
        return view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.change) {
            // Only label 2 leads to CanOutEve; labels 0 and 1 and any other value post BanOutEve.
            if (((ResAuthorize) view.getTag()).getOutLabel() == 2) {
                // The position comes from the tag keyed by R.id.change, which is separate from the
                // plain tag that holds the record.
                EventBus.getDefault().post(new CanOutEve(((Integer) view.getTag(R.id.change)).intValue(), (ResAuthorize) view.getTag()));
            } else {
                EventBus.getDefault().post(new BanOutEve(((Integer) view.getTag(R.id.change)).intValue(), (ResAuthorize) view.getTag()));
            }
        }
    }

    private void updateUi(ResAuthorize resAuthorize, Holder holder, int i) {
        holder.vehicleNo.setText(Utility.null2Str(resAuthorize.getVehicleNo()));
        holder.cardName.setText(Utility.null2Str(resAuthorize.getCardName()));
        holder.enterEvent.setText(Utility.null2Str(resAuthorize.getEnterEvent()));
        holder.enterTime.setText(resAuthorize.getEnterTime());
        // A negative label skips the image update.
        if (resAuthorize.getOutLabel() >= 0) {
            holder.lableImg.setImageResource(getOLableImgRes(resAuthorize.getOutLabel()));
        }
        // The listener is set on every bind; setting it again only replaces the same listener.
        holder.change.setOnClickListener(this);
        holder.change.setTag(resAuthorize);
        // The keyed tag lets one view carry the position alongside the record; for the fourth row
        // this stores 3.
        holder.change.setTag(R.id.change, Integer.valueOf(i));
    }

    private View initView() {
        View inflate = View.inflate(this.mContext, R.layout.item_change_authorize, null);
        Holder holder = new Holder();
        holder.vehicleNo = inflate.findViewById(R.id.vehicle_no);
        holder.enterTime = inflate.findViewById(R.id.enter_time);
        holder.cardName = inflate.findViewById(R.id.card_name);
        holder.enterEvent = inflate.findViewById(R.id.enter_event);
        holder.lableImg = inflate.findViewById(R.id.lable_img);
        holder.change = inflate.findViewById(R.id.change);
        inflate.setTag(holder);
        return inflate;
    }

    /**
     * Maps label 0 to rectangle, 1 to icons_out, 2 to icons_prohibited, and any other value to 0.
     */
    private int getOLableImgRes(int i) {
        if (i == 0) {
            return R.mipmap.rectangle;
        }
        if (i != 1) {
            return i != 2 ? 0 : R.mipmap.icons_prohibited;
        }
        return R.mipmap.icons_out;
    }

    /**
     * Caches the row's six views so that rebinding skips the view lookups.
     */
    public class Holder {
        TextView cardName;
        View change;
        TextView enterEvent;
        TextView enterTime;
        ImageView lableImg;
        TextView vehicleNo;

        public Holder() {
        }
    }
}
