/*
 * Binds the activity_assign_parking_space layout, whose root is a ConstraintLayout. bind looks up
 * nine required descendants by ID in field order. One of them, parking_space_detail, is not kept
 * as a view; it is handed to LayoutParkingSpaceDetailBinding.bind, and the resulting nested
 * binding is stored in its place. The first lookup that returns null ends the search with a
 * NullPointerException naming its field. Otherwise the root, eight plain views and the nested
 * binding go into final fields. inflate builds the tree and always finishes through bind.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ActivityAssignParkingSpaceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgItemCarInfo;

    @NonNull
    public final View bottomBar;

    @NonNull
    public final TextView btnSendNotification;

    /**
     * Holds the nested binding built from the parking_space_detail view, not the view itself.
     */
    @NonNull
    public final LayoutParkingSpaceDetailBinding parkingSpaceDetail;

    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView tvCarLength;

    @NonNull
    public final TextView tvDepartment;

    @NonNull
    public final TextView tvPassport;

    @NonNull
    public final TextView tvVehicleNum;

    /**
     * Argument order must match this list. bgItemCarInfo, bottomBar and topDivider are all plain
     * View, and the four tv fields are all TextView, so a swapped pair would still compile.
     */
    private ActivityAssignParkingSpaceBinding(@NonNull ConstraintLayout rootView, @NonNull View bgItemCarInfo,
                                              @NonNull View bottomBar, @NonNull TextView btnSendNotification,
                                              @NonNull LayoutParkingSpaceDetailBinding parkingSpaceDetail,
                                              @NonNull View topDivider, @NonNull TextView tvCarLength,
                                              @NonNull TextView tvDepartment, @NonNull TextView tvPassport,
                                              @NonNull TextView tvVehicleNum) {
        this.rootView = rootView;
        this.bgItemCarInfo = bgItemCarInfo;
        this.bottomBar = bottomBar;
        this.btnSendNotification = btnSendNotification;
        this.parkingSpaceDetail = parkingSpaceDetail;
        this.topDivider = topDivider;
        this.tvCarLength = tvCarLength;
        this.tvDepartment = tvDepartment;
        this.tvPassport = tvPassport;
        this.tvVehicleNum = tvVehicleNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssignParkingSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssignParkingSpaceBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the activity_assign_parking_space root itself, which bind casts to
        // ConstraintLayout; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_assign_parking_space, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssignParkingSpaceBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its field name for the error message.
        String missingId;
        missingId:
        {
            missingId = "bgItemCarInfo";
            // bgItemCarInfo, bottomBar and topDivider are typed as plain View, so any widget under
            // these IDs is accepted.
            View bgItemCarInfo = rootView.findViewById(R.id.bg_item_car_info);
            if (bgItemCarInfo == null) {
                break missingId;
            }

            missingId = "bottomBar";
            View bottomBar = rootView.findViewById(R.id.bottom_bar);
            if (bottomBar == null) {
                break missingId;
            }

            missingId = "btnSendNotification";
            TextView btnSendNotification = rootView.findViewById(R.id.btn_send_notification);
            if (btnSendNotification == null) {
                break missingId;
            }

            missingId = "parkingSpaceDetail";
            View parkingSpaceDetail = rootView.findViewById(R.id.parking_space_detail);
            if (parkingSpaceDetail == null) {
                break missingId;
            }
            // This is built only after the view is found to be non-null. Whatever the nested bind
            // does runs here, before the remaining five lookups, and any exception it throws
            // propagates out of this bind uncaught.
            LayoutParkingSpaceDetailBinding binding_parkingSpaceDetail =
                    LayoutParkingSpaceDetailBinding.bind(parkingSpaceDetail);

            missingId = "topDivider";
            View topDivider = rootView.findViewById(R.id.top_divider);
            if (topDivider == null) {
                break missingId;
            }

            missingId = "tvCarLength";
            TextView tvCarLength = rootView.findViewById(R.id.tv_car_length);
            if (tvCarLength == null) {
                break missingId;
            }

            missingId = "tvDepartment";
            TextView tvDepartment = rootView.findViewById(R.id.tv_department);
            if (tvDepartment == null) {
                break missingId;
            }

            missingId = "tvPassport";
            TextView tvPassport = rootView.findViewById(R.id.tv_passport);
            if (tvPassport == null) {
                break missingId;
            }

            missingId = "tvVehicleNum";
            TextView tvVehicleNum = rootView.findViewById(R.id.tv_vehicle_num);
            if (tvVehicleNum == null) {
                break missingId;
            }

            // The cast requires the root passed in to be a ConstraintLayout; otherwise
            // ClassCastException is thrown even though all nine lookups succeeded.
            return new ActivityAssignParkingSpaceBinding((ConstraintLayout) rootView, bgItemCarInfo, bottomBar,
                    btnSendNotification, binding_parkingSpaceDetail, topDivider, tvCarLength, tvDepartment,
                    tvPassport, tvVehicleNum);
        }
        // If parking_space_detail is present but tv_car_length is not, the nested binding already
        // built is discarded and the message names tvCarLength.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
