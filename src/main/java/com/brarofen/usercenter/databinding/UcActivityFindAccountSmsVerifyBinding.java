/*
 * Binds the uc_activity_find_account_sms_verify layout to typed fields. The layout holds a next
 * button, a PhoneNumberEditText input, a code EditText, their containers and three text views.
 * inflate turns the layout resource into a detached or attached tree and passes its root to bind,
 * which resolves nine children by ID in a fixed order before it creates the instance. A root that
 * lacks any of them, or that is not a ConstraintLayout, fails inside bind rather than leaving a
 * null field for later code to trip over.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.PhoneNumberEditText;
import com.brarofen.usercenter.R;

public final class UcActivityFindAccountSmsVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Declared as PhoneNumberEditText, so the view under this ID must be that class or a subclass; a
   * plain EditText there makes bind throw ClassCastException.
   */
  @NonNull
  public final PhoneNumberEditText etNewPhoneNumber;

  @NonNull
  public final EditText etPhoneVerifyCode;

  @NonNull
  public final LinearLayout ll;

  /**
   * This field and llPhoneVerifyCode are RelativeLayouts despite the ll prefix, so layout params
   * for their children must be RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout llNewPhoneNumber;

  @NonNull
  public final RelativeLayout llPhoneVerifyCode;

  @NonNull
  public final TextView tvGetPhoneVerifyCode;

  @NonNull
  public final TextView tvIdCardText;

  @NonNull
  public final TextView tvPhoneNumberText;

  private UcActivityFindAccountSmsVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull PhoneNumberEditText etNewPhoneNumber,
      @NonNull EditText etPhoneVerifyCode, @NonNull LinearLayout ll,
      @NonNull RelativeLayout llNewPhoneNumber, @NonNull RelativeLayout llPhoneVerifyCode,
      @NonNull TextView tvGetPhoneVerifyCode, @NonNull TextView tvIdCardText,
      @NonNull TextView tvPhoneNumberText) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etNewPhoneNumber = etNewPhoneNumber;
    this.etPhoneVerifyCode = etPhoneVerifyCode;
    this.ll = ll;
    this.llNewPhoneNumber = llNewPhoneNumber;
    this.llPhoneVerifyCode = llPhoneVerifyCode;
    this.tvGetPhoneVerifyCode = tvGetPhoneVerifyCode;
    this.tvIdCardText = tvIdCardText;
    this.tvPhoneNumberText = tvPhoneNumberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityFindAccountSmsVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached; the
    // caller must put getRoot into a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityFindAccountSmsVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the inflater always returns the layout
    // root, which bind needs as its search root.
    View root = inflater.inflate(R.layout.uc_activity_find_account_sms_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityFindAccountSmsVerifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnNext;
      // The generic lookup takes its type from this variable. A view of another class under this
      // ID therefore throws ClassCastException here instead of returning null.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etNewPhoneNumber;
      PhoneNumberEditText etNewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etPhoneVerifyCode;
      EditText etPhoneVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneVerifyCode == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llNewPhoneNumber;
      RelativeLayout llNewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.llPhoneVerifyCode;
      RelativeLayout llPhoneVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneVerifyCode == null) {
        break missingId;
      }

      id = R.id.tvGetPhoneVerifyCode;
      TextView tvGetPhoneVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPhoneVerifyCode == null) {
        break missingId;
      }

      id = R.id.tvIdCardText;
      TextView tvIdCardText = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardText == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberText;
      TextView tvPhoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberText == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded, which is what keeps the @NonNull
      // promise on every field.
      return new UcActivityFindAccountSmsVerifyBinding((ConstraintLayout) rootView, btnNext,
          etNewPhoneNumber, etPhoneVerifyCode, ll, llNewPhoneNumber, llPhoneVerifyCode,
          tvGetPhoneVerifyCode, tvIdCardText, tvPhoneNumberText);
    }
    // id still holds the value set just before the failed lookup, so the message points at that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
