/*
 * Binds the activity_cargo_info layout, a ScrollView root with sixteen TextViews and one
 * LinearLayout beneath it, to typed fields. inflate builds the tree and passes its root to bind.
 * bind calls findViewById once per field, in the same order the fields are declared, and leaves at
 * the first null with a NullPointerException naming that field. When all seventeen are found, the
 * root is cast to ScrollView and everything goes through the private constructor into final public
 * fields.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ActivityCargoInfoBinding implements ViewBinding {

    /**
     * This field is private and typed as ScrollView; callers reach it only through getRoot, whose
     * ScrollView return type spares them a cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView cargoName;

    @NonNull
    public final TextView cargoTypeText;

    @NonNull
    public final TextView lastArriveTime;

    @NonNull
    public final TextView money;

    @NonNull
    public final TextView orderCode;

    /**
     * orderLay is the only child field that is not a TextView.
     */
    @NonNull
    public final LinearLayout orderLay;

    @NonNull
    public final TextView orderType;

    @NonNull
    public final TextView pickAddress;

    @NonNull
    public final TextView pickPhone;

    @NonNull
    public final TextView pickTime;

    @NonNull
    public final TextView picker;

    @NonNull
    public final TextView quantity;

    @NonNull
    public final TextView sendAddress;

    @NonNull
    public final TextView sendPhone;

    @NonNull
    public final TextView sender;

    @NonNull
    public final TextView volume;

    @NonNull
    public final TextView weight;

    /**
     * Parameters are positional and nearly all TextView, so the caller must pass them in exactly
     * this order. Swapping, say, pickPhone and sendPhone would compile and put each view in the
     * other's field.
     */
    private ActivityCargoInfoBinding(@NonNull ScrollView rootView, @NonNull TextView cargoName,
                                     @NonNull TextView cargoTypeText, @NonNull TextView lastArriveTime,
                                     @NonNull TextView money, @NonNull TextView orderCode,
                                     @NonNull LinearLayout orderLay, @NonNull TextView orderType,
                                     @NonNull TextView pickAddress, @NonNull TextView pickPhone,
                                     @NonNull TextView pickTime, @NonNull TextView picker,
                                     @NonNull TextView quantity, @NonNull TextView sendAddress,
                                     @NonNull TextView sendPhone, @NonNull TextView sender,
                                     @NonNull TextView volume, @NonNull TextView weight) {
        this.rootView = rootView;
        this.cargoName = cargoName;
        this.cargoTypeText = cargoTypeText;
        this.lastArriveTime = lastArriveTime;
        this.money = money;
        this.orderCode = orderCode;
        this.orderLay = orderLay;
        this.orderType = orderType;
        this.pickAddress = pickAddress;
        this.pickPhone = pickPhone;
        this.pickTime = pickTime;
        this.picker = picker;
        this.quantity = quantity;
        this.sendAddress = sendAddress;
        this.sendPhone = sendPhone;
        this.sender = sender;
        this.volume = volume;
        this.weight = weight;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCargoInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCargoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // With attachToParent false the inflater returns the layout root, a ScrollView, rather
        // than the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.activity_cargo_info, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCargoInfoBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its field name for the error message.
        String missingId;
        missingId:
        {
            missingId = "cargoName";
            // Most IDs here match their field name exactly, so R.id.cargoName fills cargoName. A
            // null result also covers an ID that exists in R but is absent from this particular
            // tree.
            TextView cargoName = rootView.findViewById(R.id.cargoName);
            if (cargoName == null) {
                break missingId;
            }

            missingId = "cargoTypeText";
            TextView cargoTypeText = rootView.findViewById(R.id.cargoTypeText);
            if (cargoTypeText == null) {
                break missingId;
            }

            missingId = "lastArriveTime";
            TextView lastArriveTime = rootView.findViewById(R.id.lastArriveTime);
            if (lastArriveTime == null) {
                break missingId;
            }

            missingId = "money";
            TextView money = rootView.findViewById(R.id.money);
            if (money == null) {
                break missingId;
            }

            missingId = "orderCode";
            TextView orderCode = rootView.findViewById(R.id.orderCode);
            if (orderCode == null) {
                break missingId;
            }

            missingId = "orderLay";
            // Unlike most lookups in this method, this ID and order_type are snake_case, so the
            // field name in the error message differs from the resource name: a missing order_lay
            // reports orderLay.
            LinearLayout orderLay = rootView.findViewById(R.id.order_lay);
            if (orderLay == null) {
                break missingId;
            }

            missingId = "orderType";
            TextView orderType = rootView.findViewById(R.id.order_type);
            if (orderType == null) {
                break missingId;
            }

            missingId = "pickAddress";
            // If a pickAddress view exists but is not a TextView, the inferred cast throws
            // ClassCastException rather than taking the missing-view path.
            TextView pickAddress = rootView.findViewById(R.id.pickAddress);
            if (pickAddress == null) {
                break missingId;
            }

            missingId = "pickPhone";
            TextView pickPhone = rootView.findViewById(R.id.pickPhone);
            if (pickPhone == null) {
                break missingId;
            }

            missingId = "pickTime";
            TextView pickTime = rootView.findViewById(R.id.pickTime);
            if (pickTime == null) {
                break missingId;
            }

            missingId = "picker";
            TextView picker = rootView.findViewById(R.id.picker);
            if (picker == null) {
                break missingId;
            }

            missingId = "quantity";
            TextView quantity = rootView.findViewById(R.id.quantity);
            if (quantity == null) {
                break missingId;
            }

            missingId = "sendAddress";
            TextView sendAddress = rootView.findViewById(R.id.sendAddress);
            if (sendAddress == null) {
                break missingId;
            }

            missingId = "sendPhone";
            TextView sendPhone = rootView.findViewById(R.id.sendPhone);
            if (sendPhone == null) {
                break missingId;
            }

            missingId = "sender";
            TextView sender = rootView.findViewById(R.id.sender);
            if (sender == null) {
                break missingId;
            }

            missingId = "volume";
            TextView volume = rootView.findViewById(R.id.volume);
            if (volume == null) {
                break missingId;
            }

            missingId = "weight";
            TextView weight = rootView.findViewById(R.id.weight);
            if (weight == null) {
                break missingId;
            }

            // This is reached only when all seventeen lookups succeeded; a root that is not a
            // ScrollView still fails the cast here.
            return new ActivityCargoInfoBinding((ScrollView) rootView, cargoName, cargoTypeText, lastArriveTime,
                    money, orderCode, orderLay, orderType, pickAddress, pickPhone, pickTime, picker, quantity,
                    sendAddress, sendPhone, sender, volume, weight);
        }
        // Only the first absent view is reported. With both money and weight missing, the money
        // lookup breaks out first and the message names money, so the weight problem shows up only
        // after money is present.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
