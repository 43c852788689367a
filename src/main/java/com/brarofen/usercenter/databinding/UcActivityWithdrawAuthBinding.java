/*
 * Binds the views of the uc_activity_withdraw_auth layout, rooted in a ConstraintLayout, to typed
 * final fields: three image views, their three containing RelativeLayouts and a commit button.
 * inflate produces the root and bind resolves each child by id, throwing on the first one missing.
 * A constructed binding therefore always holds all seven views.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.usercenter.R;

public final class UcActivityWithdrawAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final ImageView ivIdCardHand;

  @NonNull
  public final RelativeLayout rlIdCardBack;

  @NonNull
  public final RelativeLayout rlIdCardFront;

  @NonNull
  public final RelativeLayout rlIdCardHand;

  @NonNull
  public final RoundTextView tvCommit;

  /**
   * Only bind calls this, after every view has been found.
   */
  private UcActivityWithdrawAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIdCardBack, @NonNull ImageView ivIdCardFront,
      @NonNull ImageView ivIdCardHand, @NonNull RelativeLayout rlIdCardBack,
      @NonNull RelativeLayout rlIdCardFront, @NonNull RelativeLayout rlIdCardHand,
      @NonNull RoundTextView tvCommit) {
    this.rootView = rootView;
    this.ivIdCardBack = ivIdCardBack;
    this.ivIdCardFront = ivIdCardFront;
    this.ivIdCardHand = ivIdCardHand;
    this.rlIdCardBack = rlIdCardBack;
    this.rlIdCardFront = rlIdCardFront;
    this.rlIdCardHand = rlIdCardHand;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityWithdrawAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityWithdrawAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. parent only supplies layout params, and the
    // addView below attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.uc_activity_withdraw_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityWithdrawAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Lookups run in field order and stop at the first missing id, which is left in id for the
    // error message.
    missingId: {
      id = R.id.ivIdCardBack;
      ImageView ivIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardBack == null) {
        break missingId;
      }

      id = R.id.ivIdCardFront;
      ImageView ivIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardFront == null) {
        break missingId;
      }

      id = R.id.ivIdCardHand;
      ImageView ivIdCardHand = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardHand == null) {
        break missingId;
      }

      id = R.id.rlIdCardBack;
      RelativeLayout rlIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (rlIdCardBack == null) {
        break missingId;
      }

      id = R.id.rlIdCardFront;
      RelativeLayout rlIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (rlIdCardFront == null) {
        break missingId;
      }

      id = R.id.rlIdCardHand;
      RelativeLayout rlIdCardHand = ViewBindings.findChildViewById(rootView, id);
      if (rlIdCardHand == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      RoundTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new UcActivityWithdrawAuthBinding((ConstraintLayout) rootView, ivIdCardBack,
          ivIdCardFront, ivIdCardHand, rlIdCardBack, rlIdCardFront, rlIdCardHand, tvCommit);
    }
    // For example, if rlIdCardFront is absent the block breaks with id equal to R.id.rlIdCardFront
    // and that resource name goes into the exception; rlIdCardHand and tvCommit are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
