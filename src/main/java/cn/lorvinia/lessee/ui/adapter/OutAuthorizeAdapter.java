/*
 * ListView adapter for exit authorization records, optionally topped by a HeadView header row.
 * mDataList keeps the caller's list as given, while mList is the display copy that starts with a
 * blank ResAuthorize placeholder whenever a click listener is set. Position 0 is then drawn as the
 * header and every other row as a record. Each row's can_out and ban_out buttons carry the record
 * as their tag and post a CanOutEve or BanOutEve on the default EventBus.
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
import cn.lorvinia.lessee.ui.view.HeadView;
import cn.lorvinia.lessee.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 出门授权
 */
public class OutAuthorizeAdapter extends BaseAdapter implements View.OnClickListener {

    private List<ResAuthorize> mList = new ArrayList<>();
    private Context mContext;
    private int mTitleId = 0;
    private View.OnClickListener mOnClick = null;
    private HeadView mHeadView;
    private boolean mNetError = false;
    /**
     * The caller's list without the placeholder, returned by getList.
     */
    private List<ResAuthorize> mDataList;

    /**
     * list must not be null, because ArrayList.addAll throws on null.
     */
    public OutAuthorizeAdapter(Context context, List<ResAuthorize> list, View.OnClickListener onClick) {
        mDataList = list;
        if (onClick != null)
            mList.add(new ResAuthorize());
        mList.addAll(list);
        mContext = context;
        mOnClick = onClick;
    }

    /**
     * Returns only the caller's records, never the header placeholder that mList holds.
     */
    public List<ResAuthorize> getList() {
        return mDataList;
    }

    /**
     * Rebuilds mList with the same placeholder rule as the constructor. It does not refresh the
     * view, and a null list throws in addAll.
     */
    public void setList(List<ResAuthorize> list) {
        this.mDataList = list;
        this.mList.clear();
        if (mOnClick != null)
            this.mList.add(new ResAuthorize());
        this.mList.addAll(list);

    }

    public void setTitle(int strId) {
        mTitleId = strId;
    }

    /**
     * The flag is kept for headers built later by makeHeadView.
     */
    public void setNetError(boolean show) {
        mNetError = show;
        if (mHeadView != null)
            mHeadView.setNetErrorShow(mNetError);
    }


    @Override
    public int getCount() {
        if (mList != null)
            return mList.size();
        else
            return 0;
    }

    @Override
    public ResAuthorize getItem(int position) {
        // Returns null for positions past the end.
        if (mList != null && position < mList.size())
            return mList.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResAuthorize data = getItem(position);
        View view;
        // convertView is ignored, so every row is freshly inflated. This lets updateUi skip
        // resetting the label image.
        if (position == 0 && mOnClick != null) {
            view = makeHeadView();
        } else {
            view = initView();
            updateUi(data, (Holder) view.getTag());
        }
        return view;
    }

    /**
     * The tag set in updateUi tells which record the tapped button belongs to.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.can_out:
                ResAuthorize canOutData = (ResAuthorize) view.getTag();
                EventBus.getDefault().post(new CanOutEve(canOutData));
                break;
            case R.id.ban_out:
                ResAuthorize banOutData = (ResAuthorize) view.getTag();
                EventBus.getDefault().post(new BanOutEve(banOutData));
                break;
        }

    }

    /**
     * Creates a new header on each call and replaces mHeadView, so setNetError reaches the header
     * built most recently.
     */
    private HeadView makeHeadView() {
        mHeadView = new HeadView(mContext);
        if (mTitleId != 0)
            mHeadView.setTitle(mTitleId);
        if (mOnClick != null) {
            mHeadView.setSearchCick(mOnClick);
        }
        mHeadView.setNetErrorShow(mNetError);
        return mHeadView;
    }

    private void updateUi(ResAuthorize data, Holder holder) {
        holder.vehicleNo.setText(Utility.null2Str(data.getVehicleNo()));
        holder.cardName.setText(Utility.null2Str(data.getCardName()));
        holder.enterEvent.setText(Utility.null2Str(data.getEnterEvent()));
        holder.enterTime.setText(data.getEnterTime());
        // The label icon is set only for positive labels. Otherwise the layout's default image
        // stays.
        if (data.getInLabel() > 0) {
            holder.lableImg.setImageResource(getLableImgRes(data.getInLabel()));
        }
        holder.canOut.setOnClickListener(this);
        holder.canOut.setTag(data);

        holder.banOut.setOnClickListener(this);
        holder.banOut.setTag(data);
    }

    private View initView() {
        View root = View.inflate(mContext, R.layout.item_out_authorize, null);
        Holder holder = new Holder();
        holder.vehicleNo = root.findViewById(R.id.vehicle_no);
        holder.enterTime = root.findViewById(R.id.enter_time);

        holder.cardName = root.findViewById(R.id.card_name);
        holder.enterEvent = root.findViewById(R.id.enter_event);
        holder.lableImg = root.findViewById(R.id.lable_img);
        holder.canOut = root.findViewById(R.id.can_out);
        holder.banOut = root.findViewById(R.id.ban_out);
        root.setTag(holder);
        return root;
    }

    /**
     * Maps a label to an icon resource. Labels 3 and 4 share one icon, and any value outside 0 to
     * 4 gives 0.
     */
    private int getLableImgRes(int label) {
        int resId = 0;
        switch (label) {
            case 0:
                resId = R.mipmap.rectangle;
                break;
            case 1:
                resId = R.mipmap.icons_tongzi;
                break;
            case 2:
                resId = R.mipmap.icons_hei;
                break;
            case 3:
            case 4:
                resId = R.mipmap.icons_agreement;
                break;
        }
        return resId;
    }

    public class Holder {
        TextView vehicleNo;
        TextView enterTime;
        TextView cardName;
        TextView enterEvent;
        ImageView lableImg;
        View canOut;
        View banOut;
    }

}
