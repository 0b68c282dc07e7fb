/*
 * Binds the head_view layout: the root LinearLayout plus eleven descendants, each held in a final
 * public field. Both inflate overloads end in bind, which checks each ID in field order and throws
 * for the first view it cannot find. Otherwise bind passes all the views to the private
 * constructor in that same order. Callers take the children from the fields and the root from
 * getRoot.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class HeadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bespeakBtn;

  /**
   * Typed as plain View, so any widget carrying the bespeak_divide ID satisfies the lookup; the
   * same holds for normalDivide.
   */
  @NonNull
  public final View bespeakDivide;

  @NonNull
  public final TextView bespeakTxt;

  @NonNull
  public final LinearLayout netError;

  @NonNull
  public final LinearLayout normalBtn;

  @NonNull
  public final View normalDivide;

  @NonNull
  public final TextView normalTxt;

  /**
   * Found by ID like the others, so this is a separate view from rootView unless the root itself
   * carries the root_lay ID.
   */
  @NonNull
  public final LinearLayout rootLay;

  @NonNull
  public final LinearLayout searchBtn;

  @NonNull
  public final LinearLayout tableLay;

  @NonNull
  public final TextView titleTxt;

  /**
   * Arguments are passed by position from bind, and several neighbours share a type, so reordering
   * either side would still compile but wire the wrong views.
   */
  private HeadViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bespeakBtn,
      @NonNull View bespeakDivide, @NonNull TextView bespeakTxt, @NonNull LinearLayout netError,
      @NonNull LinearLayout normalBtn, @NonNull View normalDivide, @NonNull TextView normalTxt,
      @NonNull LinearLayout rootLay, @NonNull LinearLayout searchBtn,
      @NonNull LinearLayout tableLay, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.bespeakBtn = bespeakBtn;
    this.bespeakDivide = bespeakDivide;
    this.bespeakTxt = bespeakTxt;
    this.netError = netError;
    this.normalBtn = normalBtn;
    this.normalDivide = normalDivide;
    this.normalTxt = normalTxt;
    this.rootLay = rootLay;
    this.searchBtn = searchBtn;
    this.tableLay = tableLay;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then calls addView only on request, so the parent shapes layout params
    // either way. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the field name of the first missing view.
    int id;
    String missingId;
    // The eleven lookups run in declaration order. Any null result records the field name and
    // breaks out past the return.
    missingId: {
      id = R.id.bespeak_btn;
      LinearLayout bespeakBtn = rootView.findViewById(id);
      if (bespeakBtn == null) {
        missingId = "bespeakBtn";
        break missingId;
      }

      id = R.id.bespeak_divide;
      View bespeakDivide = rootView.findViewById(id);
      if (bespeakDivide == null) {
        missingId = "bespeakDivide";
        break missingId;
      }

      id = R.id.bespeak_txt;
      TextView bespeakTxt = rootView.findViewById(id);
      if (bespeakTxt == null) {
        missingId = "bespeakTxt";
        break missingId;
      }

      id = R.id.net_error;
      LinearLayout netError = rootView.findViewById(id);
      if (netError == null) {
        missingId = "netError";
        break missingId;
      }

      id = R.id.normal_btn;
      LinearLayout normalBtn = rootView.findViewById(id);
      if (normalBtn == null) {
        missingId = "normalBtn";
        break missingId;
      }

      id = R.id.normal_divide;
      View normalDivide = rootView.findViewById(id);
      if (normalDivide == null) {
        missingId = "normalDivide";
        break missingId;
      }

      id = R.id.normal_txt;
      TextView normalTxt = rootView.findViewById(id);
      if (normalTxt == null) {
        missingId = "normalTxt";
        break missingId;
      }

      id = R.id.root_lay;
      LinearLayout rootLay = rootView.findViewById(id);
      if (rootLay == null) {
        missingId = "rootLay";
        break missingId;
      }

      id = R.id.search_btn;
      LinearLayout searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        missingId = "searchBtn";
        break missingId;
      }

      id = R.id.table_lay;
      LinearLayout tableLay = rootView.findViewById(id);
      if (tableLay == null) {
        missingId = "tableLay";
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        missingId = "titleTxt";
        break missingId;
      }

      // Only reached when all eleven views exist. The cast requires the bound root to be a
      // LinearLayout.
      return new HeadViewBinding((LinearLayout) rootView, bespeakBtn, bespeakDivide, bespeakTxt,
          netError, normalBtn, normalDivide, normalTxt, rootLay, searchBtn, tableLay, titleTxt);
    }
    // For example, if net_error is the first missing ID, the message is "Missing required view
    // with ID: netError" and the seven later lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
