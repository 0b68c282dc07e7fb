/*
 * Binds the smart schedule layout. inflate creates the tree from R.layout.activity_smart_schedule,
 * and bind looks up twenty-two child views in field order, failing with a NullPointerException
 * that names the first missing one. Most are plain Views, text views and three progress bars. The
 * parking space detail block is the exception: it is wrapped in its own
 * LayoutParkingSpaceDetailBinding, built from the sub-view that was found. Callers reach that
 * block's children through parkingSpaceDetail rather than through this class.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/**
 * Smart schedule screen
 */
public final class ActivitySmartScheduleBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout only after all twenty-two lookups
   * pass.
   */
  private final ConstraintLayout rootView;

  /**
   * bgItemPass, bgItemWait, bottomBar and the three item fields are typed as plain View, so any
   * view class under those ids is accepted.
   */
  public final View bgItemPass;

  public final View bgItemWait;

  public final View bottomBar;

  /**
   * The btn fields are TextView, so findViewById's cast requires a TextView or a subclass under
   * each id. A mismatch throws ClassCastException instead of the missing-view error.
   */
  public final TextView btnClear;

  public final TextView btnDistribute;

  public final TextView btnLock;

  public final TextView btnMarkException;

  public final TextView btnRevise;

  public final View itemBranchLineArrive;

  public final View itemMainLineArrive;

  public final View itemWaitCars;

  /**
   * This field holds a nested binding rather than a View. bind builds it by passing the view found
   * under R.id.parking_space_detail to LayoutParkingSpaceDetailBinding.bind.
   */
  public final LayoutParkingSpaceDetailBinding parkingSpaceDetail;

  public final ProgressBar progressIn;

  public final ProgressBar progressOut;

  public final ProgressBar progressTotal;

  public final ConstraintLayout scheduleInfo;

  public final TextView tvBranchArriveNum;

  public final TextView tvMainArriveNum;

  public final TextView tvScheduleInNum;

  public final TextView tvScheduleOutNum;

  public final TextView tvScheduleTotalNum;

  public final TextView tvWaitScheduleNum;

  private ActivitySmartScheduleBinding(ConstraintLayout rootView, View bgItemPass, View bgItemWait,
      View bottomBar, TextView btnClear, TextView btnDistribute, TextView btnLock,
      TextView btnMarkException, TextView btnRevise, View itemBranchLineArrive,
      View itemMainLineArrive, View itemWaitCars, LayoutParkingSpaceDetailBinding parkingSpaceDetail,
      ProgressBar progressIn, ProgressBar progressOut, ProgressBar progressTotal,
      ConstraintLayout scheduleInfo, TextView tvBranchArriveNum, TextView tvMainArriveNum,
      TextView tvScheduleInNum, TextView tvScheduleOutNum, TextView tvScheduleTotalNum,
      TextView tvWaitScheduleNum) {
    this.rootView = rootView;
    this.bgItemPass = bgItemPass;
    this.bgItemWait = bgItemWait;
    this.bottomBar = bottomBar;
    this.btnClear = btnClear;
    this.btnDistribute = btnDistribute;
    this.btnLock = btnLock;
    this.btnMarkException = btnMarkException;
    this.btnRevise = btnRevise;
    this.itemBranchLineArrive = itemBranchLineArrive;
    this.itemMainLineArrive = itemMainLineArrive;
    this.itemWaitCars = itemWaitCars;
    this.parkingSpaceDetail = parkingSpaceDetail;
    this.progressIn = progressIn;
    this.progressOut = progressOut;
    this.progressTotal = progressTotal;
    this.scheduleInfo = scheduleInfo;
    this.tvBranchArriveNum = tvBranchArriveNum;
    this.tvMainArriveNum = tvMainArriveNum;
    this.tvScheduleInNum = tvScheduleInNum;
    this.tvScheduleOutNum = tvScheduleOutNum;
    this.tvScheduleTotalNum = tvScheduleTotalNum;
    this.tvWaitScheduleNum = tvWaitScheduleNum;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySmartScheduleBinding inflate(LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root element are not applied as layout params.
    return inflate(inflater, null, false);
  }

  public static ActivitySmartScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so a parent, if any, only supplies layout params. The explicit
    // addView below does the attaching, so bind receives the inflated root.
    View root = inflater.inflate(R.layout.activity_smart_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also accepts a view inflated elsewhere, as long as its root is a ConstraintLayout and all
   * twenty-two ids exist beneath it.
   */
  public static ActivitySmartScheduleBinding bind(View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missingId: {
      missingId = "bgItemPass";
      View bgItemPass = rootView.findViewById(R.id.bg_item_pass);
      if (bgItemPass == null) {
        break missingId;
      }

      missingId = "bgItemWait";
      View bgItemWait = rootView.findViewById(R.id.bg_item_wait);
      if (bgItemWait == null) {
        break missingId;
      }

      missingId = "bottomBar";
      View bottomBar = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      missingId = "btnClear";
      TextView btnClear = rootView.findViewById(R.id.btn_clear);
      if (btnClear == null) {
        break missingId;
      }

      missingId = "btnDistribute";
      TextView btnDistribute = rootView.findViewById(R.id.btn_distribute);
      if (btnDistribute == null) {
        break missingId;
      }

      missingId = "btnLock";
      TextView btnLock = rootView.findViewById(R.id.btn_lock);
      if (btnLock == null) {
        break missingId;
      }

      missingId = "btnMarkException";
      TextView btnMarkException = rootView.findViewById(R.id.btn_mark_exception);
      if (btnMarkException == null) {
        break missingId;
      }

      missingId = "btnRevise";
      TextView btnRevise = rootView.findViewById(R.id.btn_revise);
      if (btnRevise == null) {
        break missingId;
      }

      missingId = "itemBranchLineArrive";
      View itemBranchLineArrive = rootView.findViewById(R.id.item_branch_line_arrive);
      if (itemBranchLineArrive == null) {
        break missingId;
      }

      missingId = "itemMainLineArrive";
      View itemMainLineArrive = rootView.findViewById(R.id.item_main_line_arrive);
      if (itemMainLineArrive == null) {
        break missingId;
      }

      missingId = "itemWaitCars";
      View itemWaitCars = rootView.findViewById(R.id.item_wait_cars);
      if (itemWaitCars == null) {
        break missingId;
      }

      missingId = "parkingSpaceDetail";
      // The include is looked up as a plain View first, so a missing block is reported as
      // parkingSpaceDetail by this class's own NullPointerException.
      View parkingSpaceDetail = rootView.findViewById(R.id.parking_space_detail);
      if (parkingSpaceDetail == null) {
        break missingId;
      }
      // This runs before progressIn and the later views are checked, so whatever the nested bind
      // does, including throwing for its own children, happens ahead of those lookups. Only the
      // binding is kept; the raw View is not stored.
      LayoutParkingSpaceDetailBinding binding_parkingSpaceDetail = LayoutParkingSpaceDetailBinding.bind(parkingSpaceDetail);

      missingId = "progressIn";
      ProgressBar progressIn = rootView.findViewById(R.id.progress_in);
      if (progressIn == null) {
        break missingId;
      }

      missingId = "progressOut";
      ProgressBar progressOut = rootView.findViewById(R.id.progress_out);
      if (progressOut == null) {
        break missingId;
      }

      missingId = "progressTotal";
      ProgressBar progressTotal = rootView.findViewById(R.id.progress_total);
      if (progressTotal == null) {
        break missingId;
      }

      missingId = "scheduleInfo";
      ConstraintLayout scheduleInfo = rootView.findViewById(R.id.schedule_info);
      if (scheduleInfo == null) {
        break missingId;
      }

      missingId = "tvBranchArriveNum";
      TextView tvBranchArriveNum = rootView.findViewById(R.id.tv_branch_arrive_num);
      if (tvBranchArriveNum == null) {
        break missingId;
      }

      missingId = "tvMainArriveNum";
      TextView tvMainArriveNum = rootView.findViewById(R.id.tv_main_arrive_num);
      if (tvMainArriveNum == null) {
        break missingId;
      }

      missingId = "tvScheduleInNum";
      TextView tvScheduleInNum = rootView.findViewById(R.id.tv_schedule_in_num);
      if (tvScheduleInNum == null) {
        break missingId;
      }

      missingId = "tvScheduleOutNum";
      TextView tvScheduleOutNum = rootView.findViewById(R.id.tv_schedule_out_num);
      if (tvScheduleOutNum == null) {
        break missingId;
      }

      missingId = "tvScheduleTotalNum";
      TextView tvScheduleTotalNum = rootView.findViewById(R.id.tv_schedule_total_num);
      if (tvScheduleTotalNum == null) {
        break missingId;
      }

      // This is the last check. If it passes, construction below can fail only on the root cast.
      missingId = "tvWaitScheduleNum";
      TextView tvWaitScheduleNum = rootView.findViewById(R.id.tv_wait_schedule_num);
      if (tvWaitScheduleNum == null) {
        break missingId;
      }

      // binding_parkingSpaceDetail, not the View, goes into the parkingSpaceDetail slot. The
      // argument order must match the constructor's parameter order field by field.
      return new ActivitySmartScheduleBinding((ConstraintLayout) rootView, bgItemPass, bgItemWait,
          bottomBar, btnClear, btnDistribute, btnLock, btnMarkException, btnRevise,
          itemBranchLineArrive, itemMainLineArrive, itemWaitCars, binding_parkingSpaceDetail,
          progressIn, progressOut, progressTotal, scheduleInfo, tvBranchArriveNum, tvMainArriveNum,
          tvScheduleInNum, tvScheduleOutNum, tvScheduleTotalNum, tvWaitScheduleNum);
    }
    // For example, if R.id.btn_lock is missing, bgItemPass through btnDistribute were found, the
    // nested binding is not yet built, and the message ends in btnLock.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
