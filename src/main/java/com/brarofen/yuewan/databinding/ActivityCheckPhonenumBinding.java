/*
 * Binds the activity_check_phonenum layout, rooted in a RelativeLayout, to ten typed fields.
 * inflate builds the layout and hands the root to bind, which looks up btn_register through
 * view_line_verfication in constructor parameter order. The binding is built only when all ten
 * views are present; the first missing id is named in a NullPointerException.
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

/**
 * Holds references into one view hierarchy and is created only by bind.
 */
public final class ActivityCheckPhonenumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so any TextView or subclass with this id satisfies bind; btnRegisterGet is
   * bound the same way.
   */
  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView btnRegisterGet;

  @NonNull
  public final EditText etRegisterMa;

  @NonNull
  public final EditText etRegisterNumber;

  /**
   * Held as a plain View, so bind accepts any view class at fake_status_bar; the two viewLine
   * fields are bound the same way.
   */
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

  private ActivityCheckPhonenumBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityCheckPhonenumBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent without attaching; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckPhonenumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; attaching happens below.
    View root = inflater.inflate(R.layout.activity_check_phonenum, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckPhonenumBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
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
      // With View as the target type, this lookup can fail only if the id is absent, never because
      // of the view's class.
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

      // The cast requires the root to be a RelativeLayout, matching getRoot's return type.
      return new ActivityCheckPhonenumBinding((RelativeLayout) rootView, btnRegister, btnRegisterGet,
          etRegisterMa, etRegisterNumber, fakeStatusBar, rlTop, rlVerfication, titleReg,
          viewLinePhone, viewLineVerfication);
    }
    // Example: if only view_line_phone is absent, the first eight lookups succeed, id holds
    // R.id.view_line_phone, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
