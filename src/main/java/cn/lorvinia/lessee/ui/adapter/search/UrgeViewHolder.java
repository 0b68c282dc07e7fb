/*
 * Fills one pending row of the exit search list from an OutSearchUrge. It works like the done rows
 * but has no permit icon and adds a call button. The ban and allow buttons keep the visibility the
 * layout gives them. Clicking either one copies twelve model fields into a ResAuthorize and posts
 * a BanOutEve or CanOutEve on the default EventBus; the call button posts a CallEve with the
 * driver's phone.
 */
package cn.lorvinia.lessee.ui.adapter.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.event.BanOutEve;
import cn.lorvinia.lessee.event.CallEve;
import cn.lorvinia.lessee.event.CanOutEve;
import cn.lorvinia.lessee.net.data.OutSearchUrge;
import cn.lorvinia.lessee.net.data.ResAuthorize;
import cn.lorvinia.lessee.util.TimeUtils;
import cn.lorvinia.lessee.util.Utility;

import org.greenrobot.eventbus.EventBus;

public class UrgeViewHolder extends BaseSectionViewHolder<OutSearchUrge> {

    public UrgeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(final OutSearchUrge model, int position, MultiTypeAdapter adapter) {
        TextView vehicleNo = (TextView) getView(R.id.vehicle_no);
        TextView cardName = (TextView) getView(R.id.card_name);
        TextView enterTime = (TextView) getView(R.id.enter_time);
        // 送货还是提货
        ImageView ivEnterEvent = (ImageView) getView(R.id.iv_enter_event);
        // 禁止出场按钮
        TextView tvBanOut = (TextView) getView(R.id.tv_ban_out);
        // 允许出场按钮
        TextView tvCanOut = (TextView) getView(R.id.tv_can_out);
        // 拨打电话
        View btnCall = getView(R.id.call_btn);
        View llDriverName = getView(R.id.ll_driver_name);
        // 司机姓名
        TextView driverName = (TextView) getView(R.id.driver_name);
        View llCarrier = getView(R.id.ll_carrier);
        // 运输商名称
        TextView carrier = (TextView) getView(R.id.carrier);

        vehicleNo.setText(Utility.null2Str(model.getVehicleNo()));
        cardName.setText(Utility.null2Str(model.getPassavantName()));
        // The event icon depends on an exact match with one of two fixed strings. Any other value,
        // null included, gets the "other" icon.
        if ("\u9001\u8d27".equals(model.getEnterEvent())) {
            ivEnterEvent.setImageResource(R.mipmap.status_event_out);
        } else if ("\u63d0\u8d27".equals(model.getEnterEvent())) {
            ivEnterEvent.setImageResource(R.mipmap.status_event_in);
        } else {
            ivEnterEvent.setImageResource(R.mipmap.status_event_other);
        }
        // The enter time string is turned into a long and formatted with the SDF_MDHM_CN pattern.
        enterTime.setText(TimeUtils.getDate(TimeUtils.SDF_MDHM_CN,TimeUtils.str2Long(model.getEnterTime())));

        // The call button is shown only when the phone has at least 9 characters. An 8-character
        // value hides it; an 11-digit number shows it.
        if (TextUtils.isEmpty(model.getDriverPhone()) || model.getDriverPhone().length() < 9) {
            btnCall.setVisibility(View.GONE);
        } else {
            btnCall.setVisibility(View.VISIBLE);
            btnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone number is read from the captured model when the button is clicked.
                    EventBus.getDefault().post(new CallEve(model.getDriverPhone()));
                }
            });
        }
        // Each optional line is set to visible or gone on every bind, so recycled rows do not keep
        // the previous model's state.
        if (model.isShowDriverName()){
            llDriverName.setVisibility(View.VISIBLE);
            driverName.setText(Utility.null2Str(model.getDriverName()));
        }else {
            llDriverName.setVisibility(View.GONE);
        }
        if (model.isShowCarrier()){
            llCarrier.setVisibility(View.VISIBLE);
            carrier.setText(Utility.null2Str(model.getCarrier()));
        }else {
            llCarrier.setVisibility(View.GONE);
        }

        // Replaced on every bind to capture this model. The event carries the clicked view's id.
        tvBanOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResAuthorize authorize = new ResAuthorize();
                authorize.setClientNo(model.getClientNo());
                authorize.setDriverName(model.getDriverName());
                authorize.setDriverPhone(model.getDriverPhone());
                authorize.setEnterEvent(model.getEnterEvent());
                authorize.setEnterTime(model.getEnterTime());
                authorize.setInoutId(model.getInoutId());
                authorize.setOutStatus(model.getOutStatus());
                authorize.setParkCode(model.getParkCode());
                authorize.setPassavantId(model.getPassavantId());
                authorize.setPassavantName(model.getPassavantName());
                authorize.setVehicleNo(model.getVehicleNo());
                authorize.setApplyOutTime(model.getApplyOutTime());
                BanOutEve eve = new BanOutEve(v.getId(), authorize);
                EventBus.getDefault().post(eve);
            }
        });
        // Builds the same copy as the ban handler but posts it as a CanOutEve.
        tvCanOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResAuthorize authorize = new ResAuthorize();
                authorize.setClientNo(model.getClientNo());
                authorize.setDriverName(model.getDriverName());
                authorize.setDriverPhone(model.getDriverPhone());
                authorize.setEnterEvent(model.getEnterEvent());
                authorize.setEnterTime(model.getEnterTime());
                authorize.setInoutId(model.getInoutId());
                authorize.setOutStatus(model.getOutStatus());
                authorize.setParkCode(model.getParkCode());
                authorize.setPassavantId(model.getPassavantId());
                authorize.setPassavantName(model.getPassavantName());
                authorize.setVehicleNo(model.getVehicleNo());
                authorize.setApplyOutTime(model.getApplyOutTime());
                CanOutEve eve = new CanOutEve(v.getId(), authorize);
                EventBus.getDefault().post(eve);
            }
        });
    }
}
