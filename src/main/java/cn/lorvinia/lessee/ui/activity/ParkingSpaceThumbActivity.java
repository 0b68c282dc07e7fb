/*
 * Shows a parking-space thumbnail for the logged-in user's park. onCreate reads the current user
 * before running the base onCreate. initData asks the server for the thumbnail using the user's
 * park code and organisation code, then hands a non-null result to the thumbnail view. Tapping the
 * right title text closes the screen.
 */
package cn.lorvinia.lessee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.lorvinia.lessee.LApp;
import cn.lorvinia.lessee.R;
import cn.lorvinia.lessee.net.ApiManager;
import cn.lorvinia.lessee.net.SimpleCallback;
import cn.lorvinia.lessee.net.data.ReqCommon;
import cn.lorvinia.lessee.net.data.ResParkingSpaceThumb;
import cn.lorvinia.lessee.net.data.ResUser;
import cn.lorvinia.lessee.ui.view.ParkingSpaceThumbView;
import cn.lorvinia.lessee.util.AnnotationUtil;
import cn.lorvinia.lessee.util.InjectView;
import cn.lorvinia.lessee.util.ToastUtil;

/**
 * 停车位缩略图
 */
public class ParkingSpaceThumbActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned by AnnotationUtil.injectViews in initView; null before that.
     */
    @InjectView(R.id.view_parking_space_thumb)
    private ParkingSpaceThumbView mParkingSpaceThumbView;

    private ResUser mUser;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ParkingSpaceThumbActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before the base onCreate runs; getParkingSpaceThumb depends on it.
        mUser = LApp.getInstance().getCurrentUser();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_parking_space_thumb);

        mTitleBar.setLeftTextVText(R.string.smart_schedule);
        mTitleBar.getRightTextV().setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_thumbnail, 0, 0, 0);
        mTitleBar.setRightTextVText(R.string.thumbnail);
        // Runs after setContentView, so the annotated id can be found in the inflated layout.
        AnnotationUtil.injectViews(this, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleRightTV:
                finish();
                break;
        }
    }

    @Override
    protected void initListener() {
        mTitleBar.setOnRightTextVClick(this);
    }

    @Override
    protected void initData() {
        getParkingSpaceThumb();
    }

    private void getParkingSpaceThumb() {
        // Without a current user no request is sent and no loading dialog appears.
        if (mUser == null) {
            return;
        }
        showLoadingDig();
        ReqCommon reqCommon = new ReqCommon();
        reqCommon.parkCode = mUser.getParkCode();
        reqCommon.customerCode = mUser.getOrgCode();
        ApiManager.INSTANCE.getParkingSpaceThumb(reqCommon, new SimpleCallback<ResParkingSpaceThumb>() {
            @Override
            public void onSuccess(ResParkingSpaceThumb resParkingSpaceThumb) {
                dismissLoadingDig();
                // A null result leaves the thumbnail view as it was.
                if (resParkingSpaceThumb != null) {
                    mParkingSpaceThumbView.setData(resParkingSpaceThumb);
                }
            }

            @Override
            public void onFail(String error) {
                dismissLoadingDig();
                ToastUtil.showCustomerToast(ParkingSpaceThumbActivity.this, error);
            }
        });
    }
}
