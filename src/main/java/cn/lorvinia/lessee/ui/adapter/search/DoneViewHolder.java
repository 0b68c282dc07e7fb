/*
 * Fills one already-handled row of the exit search list from an OutSearchDone: plate, pass name,
 * enter time, event icon, optional driver and carrier lines, and permit state. The button shown is
 * the one that reverses the current permit state. Clicking a button copies the model into a
 * ResAuthorize and posts it on the default EventBus as a BanOutEve or CanOutEve; whichever
 * subscriber receives the event carries out the action.
 */
package cn.lorvinia.lessee.ui.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.event.BanOutEve;
import cn.lorvinia.lessee.event.CanOutEve;
import cn.lorvinia.lessee.net.data.OutSearchDone;
import cn.lorvinia.lessee.net.data.ResAuthorize;
import cn.lorvinia.lessee.util.TimeUtils;
import cn.lorvinia.lessee.util.Utility;

import org.greenrobot.eventbus.EventBus;

public class DoneViewHolder extends BaseSectionViewHolder<OutSearchDone> {

    public DoneViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void setUpView(final OutSearchDone model, int position, MultiTypeAdapter adapter) {
        // getView caches each lookup, so rebinding a recycled holder searches the view hierarchy
        // only once per id.
        TextView vehicleNo = (TextView) getView(R.id.vehicle_no);
        TextView cardName = (TextView) getView(R.id.card_name);
        TextView enterTime = (TextView) getView(R.id.enter_time);
        // 禁止出场按钮
        TextView tvBanOut = (TextView) getView(R.id.tv_ban_out);
        // 允许出场按钮
        TextView tvCanOut = (TextView) getView(R.id.tv_can_out);
        // 进场事件图标（送货还是提货）
        ImageView ivEnterEvent = (ImageView) getView(R.id.iv_enter_event);
        // 车辆状态图标（允许出场/禁止出场）
        ImageView ivPermitStatus = (ImageView) getView(R.id.iv_permit_status);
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
        // Each optional line is set to visible or gone on every bind, so a recycled row never
        // keeps the visibility from the previous model.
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
        // The enter time string is turned into a long by str2Long and then formatted with the
        // SDF_MDHM_CN pattern.
        enterTime.setText(TimeUtils.getDate(TimeUtils.SDF_MDHM_CN, TimeUtils.str2Long(model
                .getEnterTime())));

        //1放行 2禁止
        int permitStatus = model.getOutPermitStatus();
        // Status 1 shows the ban button and the can-out icon; status 2 shows the allow button and
        // the ban icon. Any other value leaves both buttons and the icon as the recycled view last
        // had them.
        if (permitStatus == 1) {
            tvBanOut.setVisibility(View.VISIBLE);
            tvCanOut.setVisibility(View.GONE);
            ivPermitStatus.setImageResource(R.mipmap.permit_status_can_out);
        } else if (permitStatus == 2) {
            tvBanOut.setVisibility(View.GONE);
            tvCanOut.setVisibility(View.VISIBLE);
            ivPermitStatus.setImageResource(R.mipmap.permit_status_ban);
        }
        //禁止出场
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

        //允许出场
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
