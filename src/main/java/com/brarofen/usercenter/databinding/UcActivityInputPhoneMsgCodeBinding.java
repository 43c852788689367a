/*
 * Binds the uc_activity_input_phone_msg_code layout to typed fields: a SeparatedEditText input,
 * three text views, a fake_status_bar view and a toolbar with a back image. inflate creates the
 * tree, and bind resolves all seven children in field order before it calls the private
 * constructor. An absent child ends binding with a NullPointerException that names it. A root
 * other than ConstraintLayout ends it with a ClassCastException.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SeparatedEditText;
import com.brarofen.usercenter.R;

public final class UcActivityInputPhoneMsgCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SeparatedEditText, so bind throws ClassCastException if the layout places another
   * view class under etInputPhoneMsgCode.
   */
  @NonNull
  public final SeparatedEditText etInputPhoneMsgCode;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvBindText;

  @NonNull
  public final TextView tvPhoneMsgCodeCountdown;

  @NonNull
  public final TextView tvSendMsgToPhoneNumber;

  private UcActivityInputPhoneMsgCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeparatedEditText etInputPhoneMsgCode, @NonNull View fakeStatusBar,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlToolbar, @NonNull TextView tvBindText,
      @NonNull TextView tvPhoneMsgCodeCountdown, @NonNull TextView tvSendMsgToPhoneNumber) {
    this.rootView = rootView;
    this.etInputPhoneMsgCode = etInputPhoneMsgCode;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBack = ivBack;
    this.rlToolbar = rlToolbar;
    this.tvBindText = tvBindText;
    this.tvPhoneMsgCodeCountdown = tvPhoneMsgCodeCountdown;
    this.tvSendMsgToPhoneNumber = tvSendMsgToPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityInputPhoneMsgCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityInputPhoneMsgCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the returned view is the layout root; otherwise the
    // parent would come back and bind would search from it.
    View root = inflater.inflate(R.layout.uc_activity_input_phone_msg_code, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityInputPhoneMsgCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom and each one overwrites id first. For example, if tvBindText is
    // missing, id ends as R.id.tvBindText, and the lookups for the last two views never run.
    missingId: {
      id = R.id.etInputPhoneMsgCode;
      SeparatedEditText etInputPhoneMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhoneMsgCode == null) {
        break missingId;
      }

      // The resource ID fake_status_bar maps to the field fakeStatusBar; errors use the resource
      // name.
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

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvBindText;
      TextView tvBindText = ViewBindings.findChildViewById(rootView, id);
      if (tvBindText == null) {
        break missingId;
      }

      id = R.id.tvPhoneMsgCodeCountdown;
      TextView tvPhoneMsgCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneMsgCodeCountdown == null) {
        break missingId;
      }

      id = R.id.tvSendMsgToPhoneNumber;
      TextView tvSendMsgToPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsgToPhoneNumber == null) {
        break missingId;
      }

      // Runs only after all seven lookups have returned non-null views, so every @NonNull field is
      // really set.
      return new UcActivityInputPhoneMsgCodeBinding((ConstraintLayout) rootView, etInputPhoneMsgCode,
          fakeStatusBar, ivBack, rlToolbar, tvBindText, tvPhoneMsgCodeCountdown,
          tvSendMsgToPhoneNumber);
    }
    // Converts the ID left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
