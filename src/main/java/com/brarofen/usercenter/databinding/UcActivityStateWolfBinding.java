/*
 * Gives typed, non-null access to the views of the uc_activity_state_wolf layout. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up seven children by id and
 * hands them, with the root cast to RelativeLayout, to the private constructor. If any child is
 * absent, bind throws instead of returning, so a binding that exists always has every field set.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcActivityStateWolfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addinfoToobar;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView tvStateReview;

  @NonNull
  public final TextView tvStateReviewDesc;

  @NonNull
  public final TextView tvTital;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private UcActivityStateWolfBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addinfoToobar, @NonNull View fakeStatusBar, @NonNull ImageView ivBack,
      @NonNull ImageView stateIcon, @NonNull TextView tvStateReview,
      @NonNull TextView tvStateReviewDesc, @NonNull TextView tvTital) {
    this.rootView = rootView;
    this.addinfoToobar = addinfoToobar;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBack = ivBack;
    this.stateIcon = stateIcon;
    this.tvStateReview = tvStateReview;
    this.tvStateReviewDesc = tvStateReviewDesc;
    this.tvTital = tvTital;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityStateWolfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityStateWolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // without adding it; addView then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.uc_activity_state_wolf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityStateWolfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup so the throw below names that view; if only ivBack is
      // absent, the first two lookups succeed and id still holds R.id.ivBack when the block is
      // left.
      id = R.id.addinfo_toobar;
      FrameLayout addinfoToobar = ViewBindings.findChildViewById(rootView, id);
      if (addinfoToobar == null) {
        break missingId;
      }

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

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.tvStateReview;
      TextView tvStateReview = ViewBindings.findChildViewById(rootView, id);
      if (tvStateReview == null) {
        break missingId;
      }

      id = R.id.tvStateReviewDesc;
      TextView tvStateReviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStateReviewDesc == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new UcActivityStateWolfBinding((RelativeLayout) rootView, addinfoToobar, fakeStatusBar,
          ivBack, stateIcon, tvStateReview, tvStateReviewDesc, tvTital);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
