/*
 * Collects the seventeen child views of the fragment_my layout under a ScrollView root. They are a
 * logout TextView, six plain View dividers, six LinearLayout rows, and four TextViews for cache,
 * user name, user org and version. Both inflate overloads funnel into bind. bind resolves the
 * views one after another, in the same order as the constructor parameters, and leaves the
 * labelled block at the first absent one. Only a complete set reaches the private constructor, so
 * no field of a returned binding is null.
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

public final class FragmentMyBinding implements ViewBinding {
  /**
   * The bind cast requires the root to be a ScrollView. That cast runs only after every child has
   * been found, so a root of another type fails after all seventeen lookups.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnLogout;

  /**
   * The dividers are typed as plain View, so any view class with these IDs passes the lookup; only
   * their presence is checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llGrantRule;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserOrg;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which guarantees each argument was found. Many
   * parameters share a type, so the argument order in bind must match this list exactly; a swap
   * would still compile.
   */
  private FragmentMyBinding(@NonNull ScrollView rootView, @NonNull TextView btnLogout,
      @NonNull View divider, @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull LinearLayout llClearCache,
      @NonNull LinearLayout llGrantRule, @NonNull LinearLayout llPrivacyPolicy,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llUserAgreement,
      @NonNull LinearLayout llVersion, @NonNull TextView tvCache, @NonNull TextView tvUserName,
      @NonNull TextView tvUserOrg, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.llClearCache = llClearCache;
    this.llGrantRule = llGrantRule;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llSetting = llSetting;
    this.llUserAgreement = llUserAgreement;
    this.llVersion = llVersion;
    this.tvCache = tvCache;
    this.tvUserName = tvUserName;
    this.tvUserOrg = tvUserOrg;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. The caller is responsible for putting getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when the view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_logout;
      missingId = "btnLogout";
      TextView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      // The six divider lookups below follow the same pattern. If divider3 and tv_cache were both
      // missing, divider3 would be reported because it is checked first.
      id = R.id.divider;
      missingId = "divider";
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      missingId = "divider1";
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      missingId = "divider2";
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      missingId = "divider3";
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      missingId = "divider4";
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      missingId = "divider5";
      View divider5 = rootView.findViewById(id);
      if (divider5 == null) {
        break missingId;
      }

      // The six rows are looked up as LinearLayout. A row declared with another class in the
      // layout throws ClassCastException here rather than the missing-view exception.
      id = R.id.ll_clear_cache;
      missingId = "llClearCache";
      LinearLayout llClearCache = rootView.findViewById(id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.ll_grant_rule;
      missingId = "llGrantRule";
      LinearLayout llGrantRule = rootView.findViewById(id);
      if (llGrantRule == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      missingId = "llPrivacyPolicy";
      LinearLayout llPrivacyPolicy = rootView.findViewById(id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      missingId = "llSetting";
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      missingId = "llUserAgreement";
      LinearLayout llUserAgreement = rootView.findViewById(id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.ll_version;
      missingId = "llVersion";
      LinearLayout llVersion = rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      missingId = "tvCache";
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      missingId = "tvUserName";
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_org;
      missingId = "tvUserOrg";
      TextView tvUserOrg = rootView.findViewById(id);
      if (tvUserOrg == null) {
        break missingId;
      }

      // Unlike the snake-case IDs above, this ID matches the field name exactly. The reported name
      // and the field are both tvVersion.
      id = R.id.tvVersion;
      missingId = "tvVersion";
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The ScrollView cast on the root is the
      // last step that can fail.
      return new FragmentMyBinding((ScrollView) rootView, btnLogout, divider, divider1, divider2,
          divider3, divider4, divider5, llClearCache, llGrantRule, llPrivacyPolicy, llSetting,
          llUserAgreement, llVersion, tvCache, tvUserName, tvUserOrg, tvVersion);
    }
    // The message names the field, not the resource ID. For example, it reads "Missing required
    // view with ID: llSetting" when ll_setting is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
