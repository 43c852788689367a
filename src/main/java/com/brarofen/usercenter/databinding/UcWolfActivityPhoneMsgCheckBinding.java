/*
 * Holds typed references to the eight views of the phone-message check screen: a ConstraintLayout
 * root and seven children. Both inflate methods inflate the layout and hand its root to bind, and
 * callers may also pass bind a view they inflated themselves. bind looks up each child by id in a
 * fixed order and builds an instance only when all of them are present, so every public field is
 * non-null once an object exists.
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

import com.brarofen.android.widget.PhoneNumberEditText;
import com.brarofen.usercenter.R;

public final class UcWolfActivityPhoneMsgCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhoneNumberEditText etPhoneNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvBindText;

  @NonNull
  public final TextView tvGetPhoneMsgCode;

  @NonNull
  public final TextView tvPhoneForget;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked each
   * argument against null.
   */
  private UcWolfActivityPhoneMsgCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhoneNumberEditText etPhoneNumber, @NonNull ImageView ivBack,
      @NonNull View statusBar, @NonNull RelativeLayout toolbar, @NonNull TextView tvBindText,
      @NonNull TextView tvGetPhoneMsgCode, @NonNull TextView tvPhoneForget) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.ivBack = ivBack;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvBindText = tvBindText;
    this.tvGetPhoneMsgCode = tvGetPhoneMsgCode;
    this.tvPhoneForget = tvPhoneForget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcWolfActivityPhoneMsgCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root, and the returned root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcWolfActivityPhoneMsgCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root even when a parent is
    // given, and the parent only supplies layout params. Attaching is done by hand below, so bind
    // receives that root and not the parent.
    View root = inflater.inflate(R.layout.uc_wolf_activity_phone_msg_check, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; a null parent throws
      // NullPointerException here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcWolfActivityPhoneMsgCheckBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so only the first absent view is reported. For example, if
      // tvBindText and tvPhoneForget are both missing, the break comes at tvBindText and
      // tvPhoneForget is never checked.
      id = R.id.etPhoneNumber;
      PhoneNumberEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBindText;
      TextView tvBindText = ViewBindings.findChildViewById(rootView, id);
      if (tvBindText == null) {
        break missingId;
      }

      id = R.id.tvGetPhoneMsgCode;
      TextView tvGetPhoneMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPhoneMsgCode == null) {
        break missingId;
      }

      id = R.id.tvPhoneForget;
      TextView tvPhoneForget = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneForget == null) {
        break missingId;
      }

      // The cast runs only after all seven children were found, and it throws ClassCastException
      // if the given root is not a ConstraintLayout.
      return new UcWolfActivityPhoneMsgCheckBinding((ConstraintLayout) rootView, etPhoneNumber,
          ivBack, statusBar, toolbar, tvBindText, tvGetPhoneMsgCode, tvPhoneForget);
    }
    // Reached only through a break, so id holds the first missing view's id, which getResourceName
    // turns into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
