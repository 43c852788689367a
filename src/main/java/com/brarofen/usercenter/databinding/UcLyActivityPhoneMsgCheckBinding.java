/*
 * Holds the views of the phone-number verification screen, built from one layout. The inflate
 * methods create the tree and pass it to bind, which checks that all seven listed views exist
 * before building the holder. A missing view stops binding with an exception that names that
 * view's resource. Callers use the public final fields and add getRoot to the screen.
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

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.PhoneNumberEditText;
import com.brarofen.usercenter.R;

public final class UcLyActivityPhoneMsgCheckBinding implements ViewBinding {
  /**
   * Layout root. getRoot returns it, and it is the container that bind searches.
   */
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
  public final RoundTextView tvGetPhoneMsgCode;

  @NonNull
  public final TextView tvPhoneForget;

  /**
   * Reachable only through bind, so no field can hold null.
   */
  private UcLyActivityPhoneMsgCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhoneNumberEditText etPhoneNumber, @NonNull ImageView ivBack,
      @NonNull View statusBar, @NonNull RelativeLayout toolbar, @NonNull TextView tvBindText,
      @NonNull RoundTextView tvGetPhoneMsgCode, @NonNull TextView tvPhoneForget) {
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
  public static UcLyActivityPhoneMsgCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLyActivityPhoneMsgCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent is used only for layout params. The separate addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.uc_ly_activity_phone_msg_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLyActivityPhoneMsgCheckBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves the failing id in it. The lookup order
    // decides which view is named if more than one is missing, and etPhoneNumber is checked first.
    missingId: {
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
      // Fetched as a plain View, so any view type with this id satisfies the check.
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
      RoundTextView tvGetPhoneMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPhoneMsgCode == null) {
        break missingId;
      }

      id = R.id.tvPhoneForget;
      TextView tvPhoneForget = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneForget == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type fails the cast with
      // ClassCastException.
      return new UcLyActivityPhoneMsgCheckBinding((ConstraintLayout) rootView, etPhoneNumber, ivBack,
          statusBar, toolbar, tvBindText, tvGetPhoneMsgCode, tvPhoneForget);
    }
    // For example, if tvGetPhoneMsgCode is missing, the break leaves id at R.id.tvGetPhoneMsgCode
    // and the resource name built from it ends in ":id/tvGetPhoneMsgCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
