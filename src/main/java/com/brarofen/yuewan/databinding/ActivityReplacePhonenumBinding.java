/*
 * Binds the activity_replace_phonenum layout, whose root must be a RelativeLayout, to typed final
 * fields. Each inflate overload builds the view tree and passes its root to bind. bind looks up
 * ten child views by id in a fixed order and calls the private constructor only when all ten are
 * found. A missing view makes bind throw a NullPointerException that names its id, so a built
 * instance never holds a null field. Nothing here changes after construction.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ActivityReplacePhonenumBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to RelativeLayout. getRoot returns this same object
   * rather than doing a new lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView btnRegisterGet;

  @NonNull
  public final EditText etRegisterMa;

  @NonNull
  public final EditText etRegisterNumber;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlVerfication;

  @NonNull
  public final TextView titleReg;

  @NonNull
  public final View viewLinePhone;

  @NonNull
  public final View viewLineVerfication;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityReplacePhonenumBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnRegister, @NonNull TextView btnRegisterGet,
      @NonNull EditText etRegisterMa, @NonNull EditText etRegisterNumber,
      @NonNull View fakeStatusBar, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlVerfication, @NonNull TextView titleReg,
      @NonNull View viewLinePhone, @NonNull View viewLineVerfication) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnRegisterGet = btnRegisterGet;
    this.etRegisterMa = etRegisterMa;
    this.etRegisterNumber = etRegisterNumber;
    this.fakeStatusBar = fakeStatusBar;
    this.rlTop = rlTop;
    this.rlVerfication = rlVerfication;
    this.titleReg = titleReg;
    this.viewLinePhone = viewLinePhone;
    this.viewLineVerfication = viewLineVerfication;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplacePhonenumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplacePhonenumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params that suit it. Attaching by hand below means bind gets the layout's own root;
    // inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_replace_phonenum, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true. With a null parent, this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplacePhonenumBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_register_get;
      TextView btnRegisterGet = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterGet == null) {
        break missingId;
      }

      id = R.id.et_register_ma;
      EditText etRegisterMa = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterMa == null) {
        break missingId;
      }

      id = R.id.et_register_number;
      EditText etRegisterNumber = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterNumber == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_verfication;
      RelativeLayout rlVerfication = ViewBindings.findChildViewById(rootView, id);
      if (rlVerfication == null) {
        break missingId;
      }

      id = R.id.title_reg;
      TextView titleReg = ViewBindings.findChildViewById(rootView, id);
      if (titleReg == null) {
        break missingId;
      }

      id = R.id.view_line_phone;
      View viewLinePhone = ViewBindings.findChildViewById(rootView, id);
      if (viewLinePhone == null) {
        break missingId;
      }

      id = R.id.view_line_verfication;
      View viewLineVerfication = ViewBindings.findChildViewById(rootView, id);
      if (viewLineVerfication == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout, even
      // when all ten ids were found.
      return new ActivityReplacePhonenumBinding((RelativeLayout) rootView, btnRegister,
          btnRegisterGet, etRegisterMa, etRegisterNumber, fakeStatusBar, rlTop, rlVerfication,
          titleReg, viewLinePhone, viewLineVerfication);
    }
    // This line is reached only through a break, so id holds the first id, in lookup order, that
    // was not found. For example, if btn_register and btn_register_get exist but et_register_ma
    // does not, getResourceName gives a name of the form package:id/et_register_ma and the message
    // ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
