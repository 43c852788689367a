/*
 * Wraps the recharge layout, a LinearLayout holding a money text view and a Button. inflate builds
 * it from R.layout.activity_recharge. bind fetches money_recharge and then recharge_sure by ID and
 * stores them in final fields, throwing a NullPointerException that names the first one missing.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moneyRecharge;

  /**
   * Looked up as Button, so a view of another class with ID recharge_sure fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final Button rechargeSure;

  private ActivityRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moneyRecharge, @NonNull Button rechargeSure) {
    this.rootView = rootView;
    this.moneyRecharge = moneyRecharge;
    this.rechargeSure = rechargeSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root itself; attaching is done below only on
    // request.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.money_recharge;
      TextView moneyRecharge = ViewBindings.findChildViewById(rootView, id);
      if (moneyRecharge == null) {
        break missingId;
      }

      id = R.id.recharge_sure;
      // Checked only after money_recharge is found, so if both views are missing the message names
      // money_recharge.
      Button rechargeSure = ViewBindings.findChildViewById(rootView, id);
      if (rechargeSure == null) {
        break missingId;
      }

      return new ActivityRechargeBinding((LinearLayout) rootView, moneyRecharge, rechargeSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
