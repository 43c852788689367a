/*
 * Inflates or wraps the uc_activity_phone_msg_check layout and holds typed references to its
 * ConstraintLayout root and four required child views. Both inflate overloads end in bind, which
 * is the only place an instance is built, so every instance has passed the same lookups. bind
 * searches the children in a fixed order and throws on the first one that is absent.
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

public final class UcActivityPhoneMsgCheckBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as the layout's ConstraintLayout root.
   */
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

  private UcActivityPhoneMsgCheckBinding(@NonNull ConstraintLayout rootView,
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
  public static UcActivityPhoneMsgCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityPhoneMsgCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. Attaching is left to
    // attachToParent, which then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.uc_activity_phone_msg_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityPhoneMsgCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its search, so a break leaves id naming the first missing view: if
    // tvBindText is absent, id is R.id.tvBindText and the last two views are never searched.
    missingId: {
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

      // The cast needs the root given to bind to be a ConstraintLayout; any other type raises
      // ClassCastException.
      return new UcActivityPhoneMsgCheckBinding((ConstraintLayout) rootView, etPhoneNumber,
          tvBindText, tvGetPhoneMsgCode, tvPhoneForget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
