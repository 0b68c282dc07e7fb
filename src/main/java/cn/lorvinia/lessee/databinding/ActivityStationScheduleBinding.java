/*
 * Binds the activity_station_schedule layout to 22 typed public fields. inflate builds the view
 * tree and hands its root to bind, which looks up each required child by ID in a fixed order. bind
 * stops at the first absent child; otherwise it passes everything to the private constructor.
 * Three included sub-layouts (item car info, parking space detail, temp parking area detail) are
 * exposed as their own binding objects, built from the subtree roots that were found. The other
 * children are plain widgets. Because instances come only from bind, each public field stays
 * non-null for the life of the object.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ActivityStationScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierCenter;

  @NonNull
  public final View bgItemPass;

  @NonNull
  public final View bgItemWait;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnDistribute;

  @NonNull
  public final TextView btnLock;

  @NonNull
  public final TextView btnMarkException;

  @NonNull
  public final TextView btnOccupyConfirm;

  @NonNull
  public final TextView btnRevise;

  @NonNull
  public final ItemTempParkingCarBinding itemCarInfo;

  @NonNull
  public final TextView labelCarUnit;

  @NonNull
  public final LayoutParkingSpaceDetailBinding parkingSpaceDetail;

  @NonNull
  public final ProgressBar progressIn;

  @NonNull
  public final ProgressBar progressOut;

  @NonNull
  public final ProgressBar progressTotal;

  @NonNull
  public final ConstraintLayout scheduleInfo;

  @NonNull
  public final LayoutTempParkingAreaDetailBinding tempParkingAreaDetail;

  @NonNull
  public final TextView tvScheduleInNum;

  @NonNull
  public final TextView tvScheduleOutNum;

  @NonNull
  public final TextView tvScheduleTotalNum;

  @NonNull
  public final TextView tvWaitScheduleNum;

  /**
   * Only bind calls this, so the argument order in bind must match this parameter list. Many
   * parameters share the TextView type, so swapping two of them would still compile and would bind
   * the wrong widgets.
   */
  private ActivityStationScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCenter, @NonNull View bgItemPass, @NonNull View bgItemWait,
      @NonNull View bottomBar, @NonNull TextView btnClear, @NonNull TextView btnDistribute,
      @NonNull TextView btnLock, @NonNull TextView btnMarkException,
      @NonNull TextView btnOccupyConfirm, @NonNull TextView btnRevise,
      @NonNull ItemTempParkingCarBinding itemCarInfo, @NonNull TextView labelCarUnit,
      @NonNull LayoutParkingSpaceDetailBinding parkingSpaceDetail,
      @NonNull ProgressBar progressIn, @NonNull ProgressBar progressOut,
      @NonNull ProgressBar progressTotal, @NonNull ConstraintLayout scheduleInfo,
      @NonNull LayoutTempParkingAreaDetailBinding tempParkingAreaDetail,
      @NonNull TextView tvScheduleInNum, @NonNull TextView tvScheduleOutNum,
      @NonNull TextView tvScheduleTotalNum, @NonNull TextView tvWaitScheduleNum) {
    this.rootView = rootView;
    this.barrierCenter = barrierCenter;
    this.bgItemPass = bgItemPass;
    this.bgItemWait = bgItemWait;
    this.bottomBar = bottomBar;
    this.btnClear = btnClear;
    this.btnDistribute = btnDistribute;
    this.btnLock = btnLock;
    this.btnMarkException = btnMarkException;
    this.btnOccupyConfirm = btnOccupyConfirm;
    this.btnRevise = btnRevise;
    this.itemCarInfo = itemCarInfo;
    this.labelCarUnit = labelCarUnit;
    this.parkingSpaceDetail = parkingSpaceDetail;
    this.progressIn = progressIn;
    this.progressOut = progressOut;
    this.progressTotal = progressTotal;
    this.scheduleInfo = scheduleInfo;
    this.tempParkingAreaDetail = tempParkingAreaDetail;
    this.tvScheduleInNum = tvScheduleInNum;
    this.tvScheduleOutNum = tvScheduleOutNum;
    this.tvScheduleTotalNum = tvScheduleTotalNum;
    this.tvWaitScheduleNum = tvWaitScheduleNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, the addView call
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_station_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationScheduleBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled block: each lookup first records its field name, and a null result breaks out to the
    // throw. With 22 lookups, only the first missing ID in this order is reported, even if several
    // are absent.
    missingId: {
      missingId = "barrierCenter";
      Barrier barrierCenter = rootView.findViewById(R.id.barrier_center);
      if (barrierCenter == null) {
        break missingId;
      }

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

      missingId = "btnOccupyConfirm";
      TextView btnOccupyConfirm = rootView.findViewById(R.id.btn_occupy_confirm);
      if (btnOccupyConfirm == null) {
        break missingId;
      }

      missingId = "btnRevise";
      TextView btnRevise = rootView.findViewById(R.id.btn_revise);
      if (btnRevise == null) {
        break missingId;
      }

      missingId = "itemCarInfo";
      View itemCarInfo = rootView.findViewById(R.id.item_car_info);
      if (itemCarInfo == null) {
        break missingId;
      }
      // The found view is bound right away; if the nested bind throws, that exception passes
      // through this block uncaught.
      ItemTempParkingCarBinding binditemCarInfo = ItemTempParkingCarBinding.bind(itemCarInfo);

      missingId = "labelCarUnit";
      TextView labelCarUnit = rootView.findViewById(R.id.label_car_unit);
      if (labelCarUnit == null) {
        break missingId;
      }

      missingId = "parkingSpaceDetail";
      View parkingSpaceDetail = rootView.findViewById(R.id.parking_space_detail);
      if (parkingSpaceDetail == null) {
        break missingId;
      }
      LayoutParkingSpaceDetailBinding bindparkingSpaceDetail = LayoutParkingSpaceDetailBinding.bind(parkingSpaceDetail);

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
      // Found through the generic findViewById, so whatever view carries schedule_info must be a
      // ConstraintLayout or the assignment fails with a cast error.
      ConstraintLayout scheduleInfo = rootView.findViewById(R.id.schedule_info);
      if (scheduleInfo == null) {
        break missingId;
      }

      missingId = "tempParkingAreaDetail";
      View tempParkingAreaDetail = rootView.findViewById(R.id.temp_parking_area_detail);
      if (tempParkingAreaDetail == null) {
        break missingId;
      }
      LayoutTempParkingAreaDetailBinding bindtempParkingAreaDetail = LayoutTempParkingAreaDetailBinding.bind(tempParkingAreaDetail);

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

      missingId = "tvWaitScheduleNum";
      TextView tvWaitScheduleNum = rootView.findViewById(R.id.tv_wait_schedule_num);
      if (tvWaitScheduleNum == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityStationScheduleBinding((ConstraintLayout) rootView, barrierCenter,
          bgItemPass, bgItemWait, bottomBar, btnClear, btnDistribute, btnLock, btnMarkException,
          btnOccupyConfirm, btnRevise, binditemCarInfo, labelCarUnit, bindparkingSpaceDetail,
          progressIn, progressOut, progressTotal, scheduleInfo, bindtempParkingAreaDetail,
          tvScheduleInNum, tvScheduleOutNum, tvScheduleTotalNum, tvWaitScheduleNum);
    }
    // Only a break leads here, so the message names exactly one field, e.g. ending in
    // tvWaitScheduleNum when that is the only view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
