/*
 * Wraps the views of the item_line_call_child layout so callers reach them through typed fields
 * instead of repeated lookups. An inflate method inflates the layout and hands the root to bind,
 * or a caller passes an already inflated root to bind directly. bind finds all sixteen child views
 * by id and then calls the private constructor to store them. Instances come only from bind, so
 * every field holds a non-null view, and getRoot returns the same LinearLayout that bind received.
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
import cn.lorvinia.lessee.ui.view.LineTextView;

/** ViewBinding for item_line_call_child.xml. */
public final class ItemLineCallChildBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the view it receives to LinearLayout before storing
     * it here, so this is the object getRoot hands out.
     */
    private final LinearLayout rootView;

    public final ImageView call;

    public final ImageView callStatus;

    public final TextView cardName;

    /**
     * Declared as the project's LineTextView rather than plain TextView, so the view with this id
     * must be that class or a subclass; a different view class at that id fails with a
     * ClassCastException in bind.
     */
    public final LineTextView cardNameTitle;

    public final LinearLayout carrierLay;

    public final TextView carrierName;

    public final LineTextView carrierTitle;

    public final View divide;

    public final ImageView guo;

    public final TextView queuingNumber;

    public final TextView remark;

    public final LinearLayout remarkLay;

    public final LineTextView remarkTitle;

    public final TextView vehicleLength;

    public final LinearLayout vehicleLengthLay;

    public final TextView vehicleNo;

    private ItemLineCallChildBinding(LinearLayout rootView, ImageView call, ImageView callStatus,
            TextView cardName, LineTextView cardNameTitle, LinearLayout carrierLay,
            TextView carrierName, LineTextView carrierTitle, View divide, ImageView guo,
            TextView queuingNumber, TextView remark, LinearLayout remarkLay,
            LineTextView remarkTitle, TextView vehicleLength, LinearLayout vehicleLengthLay,
            TextView vehicleNo) {
        this.rootView = rootView;
        this.call = call;
        this.callStatus = callStatus;
        this.cardName = cardName;
        this.cardNameTitle = cardNameTitle;
        this.carrierLay = carrierLay;
        this.carrierName = carrierName;
        this.carrierTitle = carrierTitle;
        this.divide = divide;
        this.guo = guo;
        this.queuingNumber = queuingNumber;
        this.remark = remark;
        this.remarkLay = remarkLay;
        this.remarkTitle = remarkTitle;
        this.vehicleLength = vehicleLength;
        this.vehicleLengthLay = vehicleLengthLay;
        this.vehicleNo = vehicleNo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the inflater cannot build LayoutParams for the root, and the
     * layout_ attributes on the root element are not applied until some container assigns its own.
     */
    public static ItemLineCallChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemLineCallChildBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes false even when attachToParent is true, because with true LayoutInflater returns
        // the parent rather than the inflated view, and bind needs the item root. The parent is
        // still passed so the root gets LayoutParams built for that parent type.
        View root = inflater.inflate(R.layout.item_line_call_child, parent, false);
        // Attaching happens here instead, so a null parent with attachToParent set to true fails
        // with a NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child in a fixed order, from call to vehicleNo, setting missingId to the
     * field's name before each lookup. A null result breaks out of the labelled block with that
     * name still set and skips the remaining lookups. For example, a layout lacking R.id.divide
     * stops after carrierTitle and throws a message ending in divide.
     */
    public static ItemLineCallChildBinding bind(View rootView) {
        String missingId;
        missingId: {
            missingId = "call";
            ImageView call = rootView.findViewById(R.id.call);
            if (call == null) {
                break missingId;
            }
            missingId = "callStatus";
            ImageView callStatus = rootView.findViewById(R.id.callStatus);
            if (callStatus == null) {
                break missingId;
            }
            missingId = "cardName";
            TextView cardName = rootView.findViewById(R.id.cardName);
            if (cardName == null) {
                break missingId;
            }
            missingId = "cardNameTitle";
            LineTextView cardNameTitle = rootView.findViewById(R.id.cardNameTitle);
            if (cardNameTitle == null) {
                break missingId;
            }
            missingId = "carrierLay";
            // The resource id is carrier_lay while missingId records carrierLay, so the error
            // message names the field, not the XML id.
            LinearLayout carrierLay = rootView.findViewById(R.id.carrier_lay);
            if (carrierLay == null) {
                break missingId;
            }
            missingId = "carrierName";
            TextView carrierName = rootView.findViewById(R.id.carrierName);
            if (carrierName == null) {
                break missingId;
            }
            missingId = "carrierTitle";
            LineTextView carrierTitle = rootView.findViewById(R.id.carrierTitle);
            if (carrierTitle == null) {
                break missingId;
            }
            missingId = "divide";
            View divide = rootView.findViewById(R.id.divide);
            if (divide == null) {
                break missingId;
            }
            missingId = "guo";
            ImageView guo = rootView.findViewById(R.id.guo);
            if (guo == null) {
                break missingId;
            }
            missingId = "queuingNumber";
            TextView queuingNumber = rootView.findViewById(R.id.queuingNumber);
            if (queuingNumber == null) {
                break missingId;
            }
            missingId = "remark";
            TextView remark = rootView.findViewById(R.id.remark);
            if (remark == null) {
                break missingId;
            }
            missingId = "remarkLay";
            LinearLayout remarkLay = rootView.findViewById(R.id.remarkLay);
            if (remarkLay == null) {
                break missingId;
            }
            missingId = "remarkTitle";
            LineTextView remarkTitle = rootView.findViewById(R.id.remarkTitle);
            if (remarkTitle == null) {
                break missingId;
            }
            missingId = "vehicleLength";
            TextView vehicleLength = rootView.findViewById(R.id.vehicleLength);
            if (vehicleLength == null) {
                break missingId;
            }
            missingId = "vehicleLengthLay";
            LinearLayout vehicleLengthLay = rootView.findViewById(R.id.vehicleLengthLay);
            if (vehicleLengthLay == null) {
                break missingId;
            }
            missingId = "vehicleNo";
            TextView vehicleNo = rootView.findViewById(R.id.vehicleNo);
            if (vehicleNo == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. The cast assumes the root is a
            // LinearLayout; any other root type throws ClassCastException here rather than the
            // NullPointerException below.
            return new ItemLineCallChildBinding((LinearLayout) rootView, call, callStatus, cardName, cardNameTitle, carrierLay, carrierName, carrierTitle, divide, guo, queuingNumber, remark, remarkLay, remarkTitle, vehicleLength, vehicleLengthLay, vehicleNo);
        }
        // Only reachable through a break, so missingId always holds the name of the first view
        // that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
