/*
 * Binds the uc_ly_activity_find_account_idcard layout to an object whose public final fields
 * reference its child views, including the two EditText inputs, under a ConstraintLayout root. The
 * inflate overloads inflate the layout and hand the root to bind. bind looks up each id in a fixed
 * order and throws on the first one it cannot find, so no instance is ever built with a view
 * absent.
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

import com.brarofen.usercenter.R;

/**
 * Final, and only bind can call its constructor, so every instance comes from a full set of
 * successful lookups.
 */
public final class UcLyActivityFindAccountIdcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  /**
   * Both inputs are declared as EditText, so bind's cast accepts EditText or any subclass placed
   * at these ids.
   */
  @NonNull
  public final EditText etUserIdCardNum;

  @NonNull
  public final EditText etUserRealName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llUserIdCardNum;

  @NonNull
  public final LinearLayout llUserRealName;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvIdCardText;

  @NonNull
  public final TextView tvTipMsg;

  /**
   * Several parameters come in same-typed groups (TextView, EditText, LinearLayout), so bind must
   * pass arguments in exactly this order; a swap would compile and bind the wrong views.
   */
  private UcLyActivityFindAccountIdcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull EditText etUserIdCardNum, @NonNull EditText etUserRealName,
      @NonNull ImageView ivBack, @NonNull LinearLayout llUserIdCardNum,
      @NonNull LinearLayout llUserRealName, @NonNull RelativeLayout rlTop, @NonNull TextView tvIdCard,
      @NonNull TextView tvIdCardText, @NonNull TextView tvTipMsg) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etUserIdCardNum = etUserIdCardNum;
    this.etUserRealName = etUserRealName;
    this.ivBack = ivBack;
    this.llUserIdCardNum = llUserIdCardNum;
    this.llUserRealName = llUserRealName;
    this.rlTop = rlTop;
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
  public static UcLyActivityFindAccountIdcardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLyActivityFindAccountIdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the inflated root, not parent; parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.uc_ly_activity_find_account_idcard, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-view exception leaves the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static UcLyActivityFindAccountIdcardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The only normal exit is the return at the end of this block; a break skips it and reaches
    // the error path.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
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

      // The cast to ConstraintLayout throws ClassCastException if rootView is another class; it
      // runs only after every child lookup succeeded.
      return new UcLyActivityFindAccountIdcardBinding((ConstraintLayout) rootView, btnNext,
          etUserIdCardNum, etUserRealName, ivBack, llUserIdCardNum, llUserRealName, rlTop, tvIdCard,
          tvIdCardText, tvTipMsg);
    }
    // Example: with btnNext present but etUserIdCardNum missing, id still holds
    // R.id.etUserIdCardNum here, and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
