/*
 * Feeds an expandable list of queued vehicles grouped by date, with an optional header row on top.
 * When a click listener is given, a blank placeholder group is put at index 0 of mList, and
 * getGroupView draws that slot as a HeadView instead of a date row, so real groups start at index
 * 1. Title, network-error and selected-type settings are kept in fields and pushed to the header
 * if it already exists, so they work before or after the header is built. Tapping a row's call or
 * guo button posts an event carrying the bound item through the default EventBus.
 */
package cn.lorvinia.lessee.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.constant.AuthorityResourceCode;
import cn.lorvinia.lessee.event.LineCallEve;
import cn.lorvinia.lessee.event.LineGuoEve;
import cn.lorvinia.lessee.net.data.ResLineCall;
import cn.lorvinia.lessee.ui.view.HeadView;
import cn.lorvinia.lessee.util.AuthorityResourceUtil;
import cn.lorvinia.lessee.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 叫号队列
 */
public class LineCallAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    /**
     * Display list. Index 0 is the header placeholder whenever mOnClick is non-null.
     */
    private List<ResLineCall.Group> mList = new ArrayList<>();
    private Context mContext;
    private int mTitleId = 0;
    private View.OnClickListener mOnClick = null;
    private HeadView mHeadView;
    private boolean mNetError = false;
    /**
     * Chooses the child layout in updateChildUi: 1 shows the carrier row, any other value shows
     * the reservation fields.
     */
    private int mType = 1;

    /**
     * The list must not be null here, because ArrayList.addAll throws on null. setList, by
     * contrast, accepts null.
     */
    public LineCallAdapter(Context context, List<ResLineCall.Group> list, View.OnClickListener onClick) {
        if (onClick != null)
            mList.add(new ResLineCall.Group());
        mList.addAll(list);
        mContext = context;
        mOnClick = onClick;
    }


    /**
     * Returns the live display list, so the header placeholder is included at index 0 when a
     * listener was given.
     */
    public List<ResLineCall.Group> getList() {
        return mList;
    }

    /**
     * Rebuilds the list with the same placeholder rule as the constructor. It does not notify the
     * list view, so the caller must refresh it afterwards.
     */
    public void setList(List<ResLineCall.Group> list) {
        this.mList.clear();
        if (mOnClick != null)
            this.mList.add(new ResLineCall.Group());
        if (list != null)
            this.mList.addAll(list);
    }

    public void setTitle(int strId) {
        mTitleId = strId;
    }

    /**
     * The value is stored even while no header exists, and makeHeadView applies it later.
     */
    public void setNetError(boolean show) {
        mNetError = show;
        if (mHeadView != null)
            mHeadView.setNetErrorShow(mNetError);
    }

    /**
     * Updates the header at once, but rows that are already bound keep their old layout until the
     * list is redrawn.
     */
    public void setSeleted(int selected) {
        mType = selected;
        if (mHeadView != null)
            mHeadView.setSeleted(mType);
    }

    /**
     * Both buttons carry their ResLineCall.Item as the view tag, set in updateChildUi, so the
     * event gets the item of the row that was tapped.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call:
                ResLineCall.Item call = (ResLineCall.Item) view.getTag();
                EventBus.getDefault().post(new LineCallEve(call));
                break;
            case R.id.guo:
                ResLineCall.Item guo = (ResLineCall.Item) view.getTag();
                EventBus.getDefault().post(new LineGuoEve(guo));
                break;

        }
    }


    /**
     * Builds a new HeadView on every call and replaces mHeadView, so the setters always reach the
     * most recent header. The table part is hidden and the bottom margin is zeroed. The cast
     * requires the header root's layout params to be LinearLayout.LayoutParams.
     */
    private HeadView makeHeadView() {
        mHeadView = new HeadView(mContext);
        if (mTitleId != 0)
            mHeadView.setTitle(mTitleId);
        if (mOnClick != null) {
            mHeadView.setSearchCick(mOnClick);
            mHeadView.setTableCick(mOnClick);
        }
        mHeadView.setTableShow(false);
        mHeadView.setSeleted(mType);
        mHeadView.setNetErrorShow(mNetError);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mHeadView.mRootView.getLayoutParams();
        param.bottomMargin = 0;
        mHeadView.mRootView.setLayoutParams(param);
        return mHeadView;
    }


    @Override
    public int getGroupCount() {
        return mList.size();
    }

    /**
     * A position past the end reports zero children instead of throwing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition >= mList.size())
            return 0;
        return mList.get(groupPosition).getList().size();
    }

    @Override
    public ResLineCall.Group getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public ResLineCall.Item getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getList().get(childPosition);
    }

    /**
     * Ids are plain positions. hasStableIds returns false to match this.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * convertView is ignored and a fresh view is built for every group. This keeps the header slot
     * from being handed a recycled date row, or the reverse.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ResLineCall.Group group = getGroup(groupPosition);
        View view;
        if (groupPosition == 0 && mOnClick != null) {
            view = makeHeadView();
        } else {
            view = initGroupView();
            updateGroupUi(group, (HolderGroup) view.getTag());
        }
        return view;
    }

    private void updateGroupUi(ResLineCall.Group group, HolderGroup holder) {
        if (group != null && holder != null) {
            holder.date.setText(Utility.null2Str(group.getDate()));
        }
    }

    private View initGroupView() {
        View view = View.inflate(mContext, R.layout.item_line_call_group, null);
        HolderGroup holder = new HolderGroup();
        holder.date = view.findViewById(R.id.date);
        view.setTag(holder);
        return view;
    }

    /**
     * Unlike group rows, child rows are recycled. The holder is stored under the layout resource
     * id as its tag key.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ResLineCall.Item item = getChild(groupPosition, childPosition);
        if (convertView == null) {
            convertView = initChildView();
        }
        updateChildUi(item, (HolderChild) convertView.getTag(R.layout.item_line_call_child), groupPosition, childPosition);
        return convertView;
    }

    private View initChildView() {
        View root = View.inflate(mContext, R.layout.item_line_call_child, null);
        HolderChild holder = new HolderChild();
        holder.callStatus = root.findViewById(R.id.callStatus);
        holder.vehicleNo = root.findViewById(R.id.vehicleNo);
        holder.queuingNumber = root.findViewById(R.id.queuingNumber);
        holder.cardNameTitle = root.findViewById(R.id.cardNameTitle);
        holder.cardName = root.findViewById(R.id.cardName);
        holder.remarkTitle = root.findViewById(R.id.remarkTitle);
        holder.vehicleLength = root.findViewById(R.id.vehicleLength);
        holder.carrierTitle = root.findViewById(R.id.carrierTitle);
        holder.carrierName = root.findViewById(R.id.carrierName);
        holder.remark = root.findViewById(R.id.remark);
        holder.vehicleLengthLay = root.findViewById(R.id.vehicleLengthLay);
        holder.carrierLay = root.findViewById(R.id.carrier_lay);
        holder.remarkLay = root.findViewById(R.id.remarkLay);
        holder.callBtn = root.findViewById(R.id.call);
        holder.guoBtn = root.findViewById(R.id.guo);
        holder.divide = root.findViewById(R.id.divide);
        root.setTag(R.layout.item_line_call_child, holder);
        return root;
    }

    private void updateChildUi(ResLineCall.Item item, HolderChild holder, int groupPosition, int childPosition) {
        // A non-empty call status shows the icon. Otherwise the image is made transparent, so a
        // recycled row never keeps a stale icon.
        if (TextUtils.isEmpty(item.getCallStatus())) {
            holder.callStatus.setImageResource(R.color.transparent);
        } else {
            holder.callStatus.setImageResource(R.mipmap.icons_ytx);
        }
        holder.callBtn.setImageResource(R.mipmap.duanxin);

        // Only the last three characters are shown. For example, "A1234567" has length 8,
        // substring(5, 8) gives "567", and a value of "12" is kept whole because max(0, -1) is 0.
        String queueNum = item.getQueuingNumber();
        if (TextUtils.isEmpty(queueNum)) {
            holder.queuingNumber.setText("无");
        } else {
            int len = queueNum.length();
            queueNum = queueNum.substring(Math.max(0, len - 3), len);  //取后3位数字
            holder.queuingNumber.setText(queueNum);
        }
        if (!TextUtils.isEmpty(item.getVehicleCategoryName())) {
            holder.vehicleNo.setText(item.getVehicleNo() + "  |  " + item.getVehicleCategoryName());
        } else {
            holder.vehicleNo.setText(item.getVehicleNo());
        }
        // In type 1, the carrier name goes into the remark row and carrierLay is hidden. In any
        // other type, the carrier row shows the reservation time frame and the remark row shows
        // the reservation position.
        if (mType == 1) {
            holder.cardNameTitle.setText("通行证");
            holder.cardName.setText(Utility.null2Str(item.getCardName()));
            holder.remarkTitle.setText("承运商");
            holder.remark.setText(item.getCarrierName());
            holder.carrierLay.setVisibility(View.GONE);
            holder.remarkLay.setVisibility(View.VISIBLE);
        } else {
            holder.carrierLay.setVisibility(View.VISIBLE);
            holder.cardNameTitle.setText("通行证");
            holder.cardName.setText(Utility.null2Str(item.getCardName()));
            holder.carrierTitle.setText("预约时段");
            if (!TextUtils.isEmpty(item.getReserveFrame())) {
                String reserveFrame = item.getReserveFrame();
                int length = reserveFrame.length();
                // Keeps at most the last 11 characters. A 20-character value keeps characters 9 to
                // 19, and a shorter value is kept whole.
                reserveFrame = reserveFrame.substring(Math.max(0, length - 11), length);
                holder.carrierName.setText(reserveFrame);
            } else {
                holder.carrierName.setText(Utility.null2Str(null));
            }

            // The position row is hidden entirely when there is no reservation position.
            if (TextUtils.isEmpty(item.getReservePosition())) {
                holder.remarkLay.setVisibility(View.GONE);
            } else {
                holder.remarkLay.setVisibility(View.VISIBLE);
                holder.remarkTitle.setText("预约位置");
                holder.remark.setText(item.getReservePosition());
            }
        }
        holder.vehicleLengthLay.setVisibility(View.GONE);
        // The guo button appears only on the first child of group 1, which is the first real date
        // group once the header takes group 0, and only when a listener exists.
        if (groupPosition == 1 && childPosition == 0 && mOnClick != null) {
            holder.guoBtn.setVisibility(View.VISIBLE);
            holder.guoBtn.setOnClickListener(this);
            holder.guoBtn.setTag(item);
        } else {
            holder.guoBtn.setVisibility(View.GONE);
        }
        // Hides the divider under the last child of each group.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.divide.setVisibility(View.GONE);
        } else {
            holder.divide.setVisibility(View.VISIBLE);
        }
        holder.callBtn.setOnClickListener(this);
        holder.callBtn.setTag(item);

        // This check runs last, so lacking the permission overrides the visibility set for both
        // buttons above.
        if (!AuthorityResourceUtil.isAuth(AuthorityResourceCode.lineUpCarList_actions.name())) {
            holder.callBtn.setVisibility(View.GONE);
            holder.guoBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Rows cannot be selected. Interaction happens only through the call and guo buttons.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public class HolderGroup {
        TextView date;
    }


    public class HolderChild {
        ImageView callStatus;
        TextView vehicleNo;
        TextView queuingNumber;
        TextView cardNameTitle;
        TextView cardName;
        TextView carrierTitle;
        TextView carrierName;
        TextView remarkTitle;
        TextView remark;
        TextView vehicleLength;
        View vehicleLengthLay;
        View carrierLay;
        View remarkLay;
        ImageView callBtn;
        View guoBtn;
        View divide;
    }
}
