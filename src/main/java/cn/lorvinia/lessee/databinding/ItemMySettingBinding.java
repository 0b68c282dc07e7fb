/*
 * Holds typed references to the five child views of the item_my_setting layout under a
 * LinearLayout root. The inflate methods inflate the layout and delegate to bind. bind finds each
 * child by id and fails fast on the first one absent; otherwise it builds the instance, so each
 * public field is non-null.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

/** ViewBinding for item_my_setting.xml. */
public final class ItemMySettingBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout clear;

    public final TextView tvCache;

    public final LinearLayout userAgreement;

    public final LinearLayout versionLay;

    public final TextView versionTv;

    private ItemMySettingBinding(LinearLayout rootView, LinearLayout clear, TextView tvCache,
            LinearLayout userAgreement, LinearLayout versionLay, TextView versionTv) {
        this.rootView = rootView;
        this.clear = clear;
        this.tvCache = tvCache;
        this.userAgreement = userAgreement;
        this.versionLay = versionLay;
        this.versionTv = versionTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemMySettingBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams until
        // a container adds the view.
        return inflate(inflater, null, false);
    }

    public static ItemMySettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not forwarded, so the inflater always returns the item root that bind
        // expects; attaching is done on the next lines.
        View root = inflater.inflate(R.layout.item_my_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMySettingBinding bind(View rootView) {
        // Holds the name of the view being looked up, and a failed lookup breaks out with it still
        // set. If R.id.tv_cache is absent, the message reads Missing required view with ID:
        // tvCache, using the field name rather than the resource name.
        String missingId;
        missingId: {
            missingId = "clear";
            LinearLayout clear = rootView.findViewById(R.id.clear);
            if (clear == null) {
                break missingId;
            }
            missingId = "tvCache";
            TextView tvCache = rootView.findViewById(R.id.tv_cache);
            if (tvCache == null) {
                break missingId;
            }
            missingId = "userAgreement";
            LinearLayout userAgreement = rootView.findViewById(R.id.user_agreement);
            if (userAgreement == null) {
                break missingId;
            }
            missingId = "versionLay";
            LinearLayout versionLay = rootView.findViewById(R.id.version_lay);
            if (versionLay == null) {
                break missingId;
            }
            missingId = "versionTv";
            TextView versionTv = rootView.findViewById(R.id.versionTv);
            if (versionTv == null) {
                break missingId;
            }

            return new ItemMySettingBinding((LinearLayout) rootView, clear, tvCache, userAgreement, versionLay, versionTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
