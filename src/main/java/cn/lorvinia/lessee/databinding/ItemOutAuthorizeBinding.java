/*
 * Collects the fourteen child views of the item_out_authorize layout into public final fields
 * under a LinearLayout root. The inflate methods inflate the layout and pass its root to bind.
 * bind resolves every child by id and either builds the instance or throws for the first id it
 * cannot find. The constructor is private and called only from bind, so a constructed instance
 * never has a null field, and getRoot returns the root bind received.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/** ViewBinding for item_out_authorize.xml. */
public final class ItemOutAuthorizeBinding implements ViewBinding {
    /**
     * Stored after bind casts its argument, so this is the same object the caller handed to bind
     * or that inflate produced.
     */
    private final LinearLayout rootView;

    public final LinearLayout btnLay;

    public final ImageView callBtn;

    public final TextView cardName;

    public final TextView carrier;

    public final ImageView checkImg;

    public final TextView driverName;

    public final TextView enterTime;

    public final ImageView ivEnterEvent;

    public final ImageView lableImg;

    public final LinearLayout llCarrier;

    public final LinearLayout llDriverName;

    public final TextView tvBanOut;

    public final TextView tvCanOut;

    public final TextView vehicleNo;

    /**
     * Arguments arrive already checked by bind, and this constructor assigns them without any
     * checks.
     */
    private ItemOutAuthorizeBinding(LinearLayout rootView, LinearLayout btnLay, ImageView callBtn,
            TextView cardName, TextView carrier, ImageView checkImg, TextView driverName,
            TextView enterTime, ImageView ivEnterEvent, ImageView lableImg, LinearLayout llCarrier,
            LinearLayout llDriverName, TextView tvBanOut, TextView tvCanOut, TextView vehicleNo) {
        this.rootView = rootView;
        this.btnLay = btnLay;
        this.callBtn = callBtn;
        this.cardName = cardName;
        this.carrier = carrier;
        this.checkImg = checkImg;
        this.driverName = driverName;
        this.enterTime = enterTime;
        this.ivEnterEvent = ivEnterEvent;
        this.lableImg = lableImg;
        this.llCarrier = llCarrier;
        this.llDriverName = llDriverName;
        this.tvBanOut = tvBanOut;
        this.tvCanOut = tvCanOut;
        this.vehicleNo = vehicleNo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the view is not attached, and the root's layout_ attributes get no
     * LayoutParams from the inflater.
     */
    public static ItemOutAuthorizeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOutAuthorizeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Never asks the inflater to attach, because with attach true it would return parent and
        // bind would search the wrong view. parent is still passed so the root's LayoutParams
        // match it.
        View root = inflater.inflate(R.layout.item_out_authorize, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here, before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in field order, from btnLay to vehicleNo. Each step records a field name in
     * missingId, then searches rootView and its descendants, and a null result jumps straight to
     * the throw. For example, a layout lacking R.id.tv_ban_out passes the first eleven lookups,
     * stops, and reports tvBanOut.
     */
    public static ItemOutAuthorizeBinding bind(View rootView) {
        String missingId;
        missingId: {
            missingId = "btnLay";
            LinearLayout btnLay = rootView.findViewById(R.id.btn_lay);
            if (btnLay == null) {
                break missingId;
            }
            missingId = "callBtn";
            ImageView callBtn = rootView.findViewById(R.id.call_btn);
            if (callBtn == null) {
                break missingId;
            }
            missingId = "cardName";
            TextView cardName = rootView.findViewById(R.id.card_name);
            if (cardName == null) {
                break missingId;
            }
            missingId = "carrier";
            TextView carrier = rootView.findViewById(R.id.carrier);
            if (carrier == null) {
                break missingId;
            }
            missingId = "checkImg";
            ImageView checkImg = rootView.findViewById(R.id.check_img);
            if (checkImg == null) {
                break missingId;
            }
            missingId = "driverName";
            TextView driverName = rootView.findViewById(R.id.driver_name);
            if (driverName == null) {
                break missingId;
            }
            missingId = "enterTime";
            TextView enterTime = rootView.findViewById(R.id.enter_time);
            if (enterTime == null) {
                break missingId;
            }
            missingId = "ivEnterEvent";
            ImageView ivEnterEvent = rootView.findViewById(R.id.iv_enter_event);
            if (ivEnterEvent == null) {
                break missingId;
            }
            missingId = "lableImg";
            ImageView lableImg = rootView.findViewById(R.id.lable_img);
            if (lableImg == null) {
                break missingId;
            }
            missingId = "llCarrier";
            LinearLayout llCarrier = rootView.findViewById(R.id.ll_carrier);
            if (llCarrier == null) {
                break missingId;
            }
            missingId = "llDriverName";
            LinearLayout llDriverName = rootView.findViewById(R.id.ll_driver_name);
            if (llDriverName == null) {
                break missingId;
            }
            missingId = "tvBanOut";
            TextView tvBanOut = rootView.findViewById(R.id.tv_ban_out);
            if (tvBanOut == null) {
                break missingId;
            }
            missingId = "tvCanOut";
            TextView tvCanOut = rootView.findViewById(R.id.tv_can_out);
            if (tvCanOut == null) {
                break missingId;
            }
            missingId = "vehicleNo";
            TextView vehicleNo = rootView.findViewById(R.id.vehicle_no);
            if (vehicleNo == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is handed a root that is not a
            // LinearLayout.
            return new ItemOutAuthorizeBinding((LinearLayout) rootView, btnLay, callBtn, cardName, carrier, checkImg, driverName, enterTime, ivEnterEvent, lableImg, llCarrier, llDriverName, tvBanOut, tvCanOut, vehicleNo);
        }
        // Reached only by a break, so missingId always names a field whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
