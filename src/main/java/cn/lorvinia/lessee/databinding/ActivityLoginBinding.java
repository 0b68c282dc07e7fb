/*
 * Wraps the login screen's layout in an object with one typed field for each of its sixteen
 * required views, so callers need no lookups of their own. Both inflate overloads build the tree
 * from R.layout.activity_login and pass its root to bind. bind resolves every ID in a fixed order
 * and then either builds the binding or throws, naming the first view it did not find. Every field
 * is final and set once, so a binding always refers to a single inflated tree.
 */
package cn.lorvinia.lessee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lorvinia.lessee.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox autoLogin;

  @NonNull
  public final TextView forgetPwd;

  @NonNull
  public final TextView hello;

  @NonNull
  public final Button loginBt;

  @NonNull
  public final LinearLayout loginLay;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView nameDelete;

  @NonNull
  public final ImageView pwdDelete;

  @NonNull
  public final View pwdDivide;

  @NonNull
  public final LinearLayout pwdLay;

  @NonNull
  public final ImageView pwdShow;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final View userDivide;

  @NonNull
  public final EditText userName;

  @NonNull
  public final EditText userPwd;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null and
   * cast it to its field's type.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox autoLogin,
      @NonNull TextView forgetPwd, @NonNull TextView hello, @NonNull Button loginBt,
      @NonNull LinearLayout loginLay, @NonNull LinearLayout mainLayout,
      @NonNull ImageView nameDelete, @NonNull ImageView pwdDelete, @NonNull View pwdDivide,
      @NonNull LinearLayout pwdLay, @NonNull ImageView pwdShow, @NonNull TextView tvPrivacy,
      @NonNull TextView tvUserAgreement, @NonNull View userDivide, @NonNull EditText userName,
      @NonNull EditText userPwd) {
    this.rootView = rootView;
    this.autoLogin = autoLogin;
    this.forgetPwd = forgetPwd;
    this.hello = hello;
    this.loginBt = loginBt;
    this.loginLay = loginLay;
    this.mainLayout = mainLayout;
    this.nameDelete = nameDelete;
    this.pwdDelete = pwdDelete;
    this.pwdDivide = pwdDivide;
    this.pwdLay = pwdLay;
    this.pwdShow = pwdShow;
    this.tvPrivacy = tvPrivacy;
    this.tvUserAgreement = tvUserAgreement;
    this.userDivide = userDivide;
    this.userName = userName;
    this.userPwd = userPwd;
  }

  /**
   * Returns the root given to bind, typed as LinearLayout rather than the plain View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is left unattached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so parent only supplies the root's layout
   * parameters and attaching is a separate addView step. If attachToParent is true, parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // The root is added before bind runs, so it stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and the first ID that is not found ends the search. For
   * example, if auto_login and forget_pwd exist but hello does not, the block breaks with name
   * "hello" and the later IDs are never looked up. A view that is found but has the wrong class
   * fails with a ClassCastException at its cast instead.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String name;
    missingId: {
      // Each name is set before its lookup so that a break reports the view that actually failed;
      // setting it after the null check would report the view before it.
      name = "autoLogin";
      CheckBox autoLogin = (CheckBox) rootView.findViewById(R.id.auto_login);
      if (autoLogin == null) {
        break missingId;
      }

      name = "forgetPwd";
      TextView forgetPwd = (TextView) rootView.findViewById(R.id.forget_pwd);
      if (forgetPwd == null) {
        break missingId;
      }

      name = "hello";
      TextView hello = (TextView) rootView.findViewById(R.id.hello);
      if (hello == null) {
        break missingId;
      }

      name = "loginBt";
      Button loginBt = (Button) rootView.findViewById(R.id.login_bt);
      if (loginBt == null) {
        break missingId;
      }

      name = "loginLay";
      LinearLayout loginLay = (LinearLayout) rootView.findViewById(R.id.login_lay);
      if (loginLay == null) {
        break missingId;
      }

      name = "mainLayout";
      LinearLayout mainLayout = (LinearLayout) rootView.findViewById(R.id.main_layout);
      if (mainLayout == null) {
        break missingId;
      }

      name = "nameDelete";
      ImageView nameDelete = (ImageView) rootView.findViewById(R.id.name_delete);
      if (nameDelete == null) {
        break missingId;
      }

      name = "pwdDelete";
      ImageView pwdDelete = (ImageView) rootView.findViewById(R.id.pwd_delete);
      if (pwdDelete == null) {
        break missingId;
      }

      name = "pwdDivide";
      // This view is not cast, so a widget of any type with this ID is accepted; userDivide below
      // works the same way.
      View pwdDivide = rootView.findViewById(R.id.pwd_divide);
      if (pwdDivide == null) {
        break missingId;
      }

      name = "pwdLay";
      LinearLayout pwdLay = (LinearLayout) rootView.findViewById(R.id.pwd_lay);
      if (pwdLay == null) {
        break missingId;
      }

      name = "pwdShow";
      ImageView pwdShow = (ImageView) rootView.findViewById(R.id.pwd_show);
      if (pwdShow == null) {
        break missingId;
      }

      name = "tvPrivacy";
      TextView tvPrivacy = (TextView) rootView.findViewById(R.id.tv_privacy);
      if (tvPrivacy == null) {
        break missingId;
      }

      name = "tvUserAgreement";
      TextView tvUserAgreement = (TextView) rootView.findViewById(R.id.tv_user_agreement);
      if (tvUserAgreement == null) {
        break missingId;
      }

      name = "userDivide";
      View userDivide = rootView.findViewById(R.id.user_divide);
      if (userDivide == null) {
        break missingId;
      }

      name = "userName";
      EditText userName = (EditText) rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      name = "userPwd";
      EditText userPwd = (EditText) rootView.findViewById(R.id.user_pwd);
      if (userPwd == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed, so a tree whose root is not a
      // LinearLayout passes every ID check and then fails here.
      return new ActivityLoginBinding((LinearLayout) rootView, autoLogin, forgetPwd, hello, loginBt,
          loginLay, mainLayout, nameDelete, pwdDelete, pwdDivide, pwdLay, pwdShow, tvPrivacy,
          tvUserAgreement, userDivide, userName, userPwd);
    }
    // This line is reached only through a break, and the message gives the field name, not the
    // numeric resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
