/*
 * Holds typed references to the views of the uc_ly_activity_find_account_sms_verify layout,
 * including a PhoneNumberEditText and a plain EditText for input. An instance comes either from
 * inflate, which builds the view tree and passes it to bind, or from bind called directly on an
 * existing tree. bind looks up ten ids in a fixed order and either returns a fully populated
 * instance or throws, so every public field is non-null once an object exists.
 */
package com.brarofen.usercenter.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.PhoneNumberEditText;
import com.brarofen.usercenter.R;

public final class UcLyActivityFindAccountSmsVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final PhoneNumberEditText etNewPhoneNumber;

  @NonNull
  public final EditText etPhoneVerifyCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llNewPhoneNumber;

  @NonNull
  public final LinearLayout llPhoneVerifyCode;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvGetPhoneVerifyCode;

  @NonNull
  public final TextView tvIdCardText;

  @NonNull
  public final TextView tvPhoneNumberText;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private UcLyActivityFindAccountSmsVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull PhoneNumberEditText etNewPhoneNumber,
      @NonNull EditText etPhoneVerifyCode, @NonNull ImageView ivBack,
      @NonNull LinearLayout llNewPhoneNumber, @NonNull LinearLayout llPhoneVerifyCode,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvGetPhoneVerifyCode,
      @NonNull TextView tvIdCardText, @NonNull TextView tvPhoneNumberText) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etNewPhoneNumber = etNewPhoneNumber;
    this.etPhoneVerifyCode = etPhoneVerifyCode;
    this.ivBack = ivBack;
    this.llNewPhoneNumber = llNewPhoneNumber;
    this.llPhoneVerifyCode = llPhoneVerifyCode;
    this.rlTop = rlTop;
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
  public static UcLyActivityFindAccountSmsVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLyActivityFindAccountSmsVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root instead of parent; attachment
    // is done by addView below, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.uc_ly_activity_find_account_sms_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLyActivityFindAccountSmsVerifyBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnNext;
      // findChildViewById is generic, so the assignment inserts a cast: a view of the wrong type
      // at this id throws ClassCastException here rather than yielding null.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llNewPhoneNumber;
      LinearLayout llNewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.llPhoneVerifyCode;
      LinearLayout llPhoneVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneVerifyCode == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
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

      // Reached only when all ten lookups succeeded; the cast still requires the layout root to be
      // a ConstraintLayout.
      return new UcLyActivityFindAccountSmsVerifyBinding((ConstraintLayout) rootView, btnNext,
          etNewPhoneNumber, etPhoneVerifyCode, ivBack, llNewPhoneNumber, llPhoneVerifyCode, rlTop,
          tvGetPhoneVerifyCode, tvIdCardText, tvPhoneNumberText);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
