/*
 * Wraps the uc_activity_check_new layout in typed references: a phone-number field, two text views
 * and a button under a ConstraintLayout root. Both inflate methods end in bind, which looks up
 * each required child by id and builds an instance only after all four are found, so no public
 * field is left null. A layout without one of these ids, or with a root of another class, makes
 * bind throw instead of returning a partial binding.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.PhoneNumberEditText;
import com.brarofen.usercenter.R;

public final class UcActivityCheckNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhoneNumberEditText etPhoneNumber;

  @NonNull
  public final TextView tvBindText;

  @NonNull
  public final Button tvGetPhoneMsgCode;

  @NonNull
  public final TextView tvPhoneForget;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private UcActivityCheckNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhoneNumberEditText etPhoneNumber, @NonNull TextView tvBindText,
      @NonNull Button tvGetPhoneMsgCode, @NonNull TextView tvPhoneForget) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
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
  public static UcActivityCheckNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are ignored and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityCheckNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.uc_activity_check_new, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityCheckNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // Ids are checked in this order, so if etPhoneNumber and tvPhoneForget are both absent, the
      // error names etPhoneNumber.
      id = R.id.etPhoneNumber;
      PhoneNumberEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvBindText;
      TextView tvBindText = ViewBindings.findChildViewById(rootView, id);
      if (tvBindText == null) {
        break missingId;
      }

      id = R.id.tvGetPhoneMsgCode;
      Button tvGetPhoneMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPhoneMsgCode == null) {
        break missingId;
      }

      id = R.id.tvPhoneForget;
      TextView tvPhoneForget = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneForget == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new UcActivityCheckNewBinding((ConstraintLayout) rootView, etPhoneNumber, tvBindText,
          tvGetPhoneMsgCode, tvPhoneForget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
