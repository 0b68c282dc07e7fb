/*
 * Shows the result of occupying a space for the VehicleInfo passed in the "vehicle" extra. The
 * user can go on to assign a parking space for that vehicle or go back.
 */
package cn.lorvinia.lessee.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.databinding.ActivityOccupyResultBinding;
import cn.lorvinia.lessee.net.data.VehicleInfo;
import cn.lorvinia.lessee.util.UiHelper;

public class OccupyResultActivity extends BaseActivity implements View.OnClickListener {

    private VehicleInfo vehicleInfo;

    private ActivityOccupyResultBinding viewBinding;

    @Override
    protected void initView() {
        viewBinding = ActivityOccupyResultBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        UiHelper.addClickWithView(this, viewBinding.tvToAllocate, viewBinding.tvBack);
    }

    @Override
    protected void initData() {
        mTitleBar.setCenterTextVText(R.string.station_schedule);
        vehicleInfo = (VehicleInfo) getIntent().getSerializableExtra("vehicle");
        // Without a vehicle extra, the result text and the assign button are hidden and only Back
        // is left.
        if (vehicleInfo != null) {
            viewBinding.tvOccupyResult.setText(String.format(getString(R.string.tip_occupy_result), vehicleInfo.vehicleNo));
        } else {
            viewBinding.tvOccupyResult.setVisibility(View.GONE);
            viewBinding.tvToAllocate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_to_allocate:
                // Passes the same VehicleInfo on under the same "vehicle" key, then finishes, so
                // Back from the next screen does not return here.
                startActivity(new Intent(mContext,StationAssignParkingSpaceActivity.class).putExtra("vehicle",vehicleInfo));
                finish();
                break;
        }
    }
}
