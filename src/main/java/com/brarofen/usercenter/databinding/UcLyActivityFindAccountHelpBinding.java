/*
 * Binds the uc_ly_activity_find_account_help layout to an object whose public final fields
 * reference its child views, with a ConstraintLayout as root. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up each id in order and throws on the first missing
 * one, so an instance exists only when every view was found.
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

import com.brarofen.usercenter.R;

public final class UcLyActivityFindAccountHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnToFindAccount;

  @NonNull
  public final TextView btnToService;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvHelpFive;

  @NonNull
  public final TextView tvHelpFour;

  @NonNull
  public final TextView tvHelpOne;

  @NonNull
  public final TextView tvHelpSix;

  @NonNull
  public final TextView tvHelpThree;

  @NonNull
  public final TextView tvHelpTwo;

  /**
   * Most parameters share the TextView type, so the argument order in bind must match this list,
   * or fields bind to the wrong views without a compile error.
   */
  private UcLyActivityFindAccountHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnToFindAccount, @NonNull TextView btnToService, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvHelpFive, @NonNull TextView tvHelpFour,
      @NonNull TextView tvHelpOne, @NonNull TextView tvHelpSix, @NonNull TextView tvHelpThree,
      @NonNull TextView tvHelpTwo) {
    this.rootView = rootView;
    this.btnToFindAccount = btnToFindAccount;
    this.btnToService = btnToService;
    this.ivBack = ivBack;
    this.rlTop = rlTop;
    this.tvHelpFive = tvHelpFive;
    this.tvHelpFour = tvHelpFour;
    this.tvHelpOne = tvHelpOne;
    this.tvHelpSix = tvHelpSix;
    this.tvHelpThree = tvHelpThree;
    this.tvHelpTwo = tvHelpTwo;
  }

  /**
   * Narrowed to ConstraintLayout, which the cast in bind guarantees.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLyActivityFindAccountHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's own layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLyActivityFindAccountHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, letting parent supply only layout params, so the returned view
    // is the layout root that bind expects rather than parent.
    View root = inflater.inflate(R.layout.uc_ly_activity_find_account_help, parent, false);
    if (attachToParent) {
      // Reached only for a true flag; parent must then be non-null or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLyActivityFindAccountHelpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Control leaves this block by break only on a failed lookup; success returns from inside it.
    missingId: {
      id = R.id.btnToFindAccount;
      TextView btnToFindAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnToFindAccount == null) {
        break missingId;
      }

      id = R.id.btnToService;
      TextView btnToService = ViewBindings.findChildViewById(rootView, id);
      if (btnToService == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvHelpFive;
      TextView tvHelpFive = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpFive == null) {
        break missingId;
      }

      id = R.id.tvHelpFour;
      TextView tvHelpFour = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpFour == null) {
        break missingId;
      }

      id = R.id.tvHelpOne;
      TextView tvHelpOne = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpOne == null) {
        break missingId;
      }

      id = R.id.tvHelpSix;
      TextView tvHelpSix = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpSix == null) {
        break missingId;
      }

      id = R.id.tvHelpThree;
      TextView tvHelpThree = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpThree == null) {
        break missingId;
      }

      // The lookups run in the listed order, not the tvHelp numbering. With several views missing,
      // the message names the earliest in this sequence, e.g. tvHelpFive before tvHelpOne.
      id = R.id.tvHelpTwo;
      TextView tvHelpTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTwo == null) {
        break missingId;
      }

      return new UcLyActivityFindAccountHelpBinding((ConstraintLayout) rootView, btnToFindAccount,
          btnToService, ivBack, rlTop, tvHelpFive, tvHelpFour, tvHelpOne, tvHelpSix, tvHelpThree,
          tvHelpTwo);
    }
    // id is the one whose lookup returned null; it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
