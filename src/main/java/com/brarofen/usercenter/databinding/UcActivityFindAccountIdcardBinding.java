/*
 * Binds the views of the uc_activity_find_account_idcard layout to typed final fields. Both
 * inflate methods end in bind, and bind also accepts a view tree that was inflated elsewhere. bind
 * looks up every required child by ID and calls the private constructor only after all of them are
 * found, so an instance never holds a null field. The first missing child stops binding with a
 * NullPointerException that names its ID.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcActivityFindAccountIdcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etUserIdCardNum;

  @NonNull
  public final EditText etUserRealName;

  @NonNull
  public final LinearLayout llUserIdCardNum;

  @NonNull
  public final LinearLayout llUserRealName;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvIdCardText;

  @NonNull
  public final TextView tvTipMsg;

  /**
   * Private, so bind is the only way to build an instance; the constructor only stores the views
   * it is given and checks nothing itself.
   */
  private UcActivityFindAccountIdcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull EditText etUserIdCardNum, @NonNull EditText etUserRealName,
      @NonNull LinearLayout llUserIdCardNum, @NonNull LinearLayout llUserRealName,
      @NonNull TextView tvIdCard, @NonNull TextView tvIdCardText, @NonNull TextView tvTipMsg) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etUserIdCardNum = etUserIdCardNum;
    this.etUserRealName = etUserRealName;
    this.llUserIdCardNum = llUserIdCardNum;
    this.llUserRealName = llUserRealName;
    this.tvIdCard = tvIdCard;
    this.tvIdCardText = tvIdCardText;
    this.tvTipMsg = tvTipMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityFindAccountIdcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityFindAccountIdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params, then attaches
    // by hand. Inflating with attach set to true would return the parent instead of the layout
    // root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.uc_activity_find_account_idcard, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityFindAccountIdcardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id holding the first view that was not found. Lookups run in field order, so if both
    // etUserRealName and tvTipMsg are absent, only etUserRealName is reported.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etUserIdCardNum;
      EditText etUserIdCardNum = ViewBindings.findChildViewById(rootView, id);
      if (etUserIdCardNum == null) {
        break missingId;
      }

      id = R.id.etUserRealName;
      EditText etUserRealName = ViewBindings.findChildViewById(rootView, id);
      if (etUserRealName == null) {
        break missingId;
      }

      id = R.id.llUserIdCardNum;
      LinearLayout llUserIdCardNum = ViewBindings.findChildViewById(rootView, id);
      if (llUserIdCardNum == null) {
        break missingId;
      }

      id = R.id.llUserRealName;
      LinearLayout llUserRealName = ViewBindings.findChildViewById(rootView, id);
      if (llUserRealName == null) {
        break missingId;
      }

      id = R.id.tvIdCard;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tvIdCardText;
      TextView tvIdCardText = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardText == null) {
        break missingId;
      }

      id = R.id.tvTipMsg;
      TextView tvTipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new UcActivityFindAccountIdcardBinding((ConstraintLayout) rootView, btnNext,
          etUserIdCardNum, etUserRealName, llUserIdCardNum, llUserRealName, tvIdCard, tvIdCardText,
          tvTipMsg);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the message
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
