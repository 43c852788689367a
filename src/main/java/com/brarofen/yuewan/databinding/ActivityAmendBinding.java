/*
 * Holds typed references to the fifteen child views of the activity_amend layout, which has a
 * RelativeLayout root: three EditText inputs, text views, images, nested layouts and two plain
 * View elements. inflate builds the tree and hands it to bind. bind resolves every child in a
 * fixed order and constructs the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id. Screens then use getRoot as their content view
 * and the public fields to read input or attach listeners.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ActivityAmendBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the layout root to RelativeLayout, so a different root type
   * throws ClassCastException.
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
  public final EditText etRegisterPas;

  /**
   * A plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRegisterLook;

  @NonNull
  public final TextView registerKfss;

  @NonNull
  public final RelativeLayout rlMima;

  @NonNull
  public final RelativeLayout rlRegisterLook;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Declared as LinearLayout, so the view with this id in the layout must be one.
   */
  @NonNull
  public final LinearLayout rlVerfication;

  @NonNull
  public final TextView titleReg;

  @NonNull
  public final View viewLineVerfication;

  /**
   * Private so that a binding exists only once bind has found all fifteen views.
   */
  private ActivityAmendBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnRegister,
      @NonNull TextView btnRegisterGet, @NonNull EditText etRegisterMa,
      @NonNull EditText etRegisterNumber, @NonNull EditText etRegisterPas,
      @NonNull View fakeStatusBar, @NonNull ImageView ivBack, @NonNull ImageView ivRegisterLook,
      @NonNull TextView registerKfss, @NonNull RelativeLayout rlMima,
      @NonNull RelativeLayout rlRegisterLook, @NonNull RelativeLayout rlToolbar,
      @NonNull LinearLayout rlVerfication, @NonNull TextView titleReg,
      @NonNull View viewLineVerfication) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnRegisterGet = btnRegisterGet;
    this.etRegisterMa = etRegisterMa;
    this.etRegisterNumber = etRegisterNumber;
    this.etRegisterPas = etRegisterPas;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBack = ivBack;
    this.ivRegisterLook = ivRegisterLook;
    this.registerKfss = registerKfss;
    this.rlMima = rlMima;
    this.rlRegisterLook = rlRegisterLook;
    this.rlToolbar = rlToolbar;
    this.rlVerfication = rlVerfication;
    this.titleReg = titleReg;
    this.viewLineVerfication = viewLineVerfication;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmendBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience form: no parent, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent can still supply layout params, then attached only on
    // request. attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_amend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmendBinding bind(@NonNull View rootView) {
    // Records the id being searched, so the message after the labeled block can name the view that
    // was not found.
    int id;
    // Each lookup either succeeds or breaks out at once. For example, if iv_register_look is
    // missing, id stays at that value, the lookups from register_kfss onward never run, and the
    // throw below names it.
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

      id = R.id.et_register_pas;
      EditText etRegisterPas = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPas == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_register_look;
      ImageView ivRegisterLook = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterLook == null) {
        break missingId;
      }

      id = R.id.register_kfss;
      TextView registerKfss = ViewBindings.findChildViewById(rootView, id);
      if (registerKfss == null) {
        break missingId;
      }

      id = R.id.rl_mima;
      RelativeLayout rlMima = ViewBindings.findChildViewById(rootView, id);
      if (rlMima == null) {
        break missingId;
      }

      id = R.id.rl_register_look;
      RelativeLayout rlRegisterLook = ViewBindings.findChildViewById(rootView, id);
      if (rlRegisterLook == null) {
        break missingId;
      }

      // Ids must match the layout exactly, including the camelCase ones such as rlToolbar and
      // ivBack.
      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rl_verfication;
      // findChildViewById returns a generic result that is cast at this assignment, so a view of
      // another type with this id throws ClassCastException here rather than returning null.
      LinearLayout rlVerfication = ViewBindings.findChildViewById(rootView, id);
      if (rlVerfication == null) {
        break missingId;
      }

      id = R.id.title_reg;
      TextView titleReg = ViewBindings.findChildViewById(rootView, id);
      if (titleReg == null) {
        break missingId;
      }

      id = R.id.view_line_verfication;
      View viewLineVerfication = ViewBindings.findChildViewById(rootView, id);
      if (viewLineVerfication == null) {
        break missingId;
      }

      return new ActivityAmendBinding((RelativeLayout) rootView, btnRegister, btnRegisterGet,
          etRegisterMa, etRegisterNumber, etRegisterPas, fakeStatusBar, ivBack, ivRegisterLook,
          registerKfss, rlMima, rlRegisterLook, rlToolbar, rlVerfication, titleReg,
          viewLineVerfication);
    }
    // Converts the id to its resource name; this lookup throws if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
