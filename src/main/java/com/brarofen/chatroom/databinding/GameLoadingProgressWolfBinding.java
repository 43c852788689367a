/*
 * Gives typed access to the sixteen child views of the game_loading_progress_wolf layout plus its
 * ConstraintLayout root. Both inflate overloads funnel into bind, which can also be called on a
 * root inflated elsewhere. bind looks the children up one by one in declaration order, leaves at
 * the first one that is missing and throws with that view's resource name. Only when all sixteen
 * are found does it build the binding through the private constructor. After that the instance
 * holds only final references and adds no behaviour beyond getRoot.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;

public final class GameLoadingProgressWolfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNomal;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final FrameLayout flSpine;

  @NonNull
  public final ImageView ivBackLy;

  @NonNull
  public final ImageView ivProgressBg;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final ProgressBar pbGameAssetLoad;

  @NonNull
  public final RoundRelativeLayout rlOutProgress;

  @NonNull
  public final SVGAImageView sivProgressHot;

  @NonNull
  public final SVGAImageView svgaSpine;

  @NonNull
  public final TextView tvGameBack;

  @NonNull
  public final TextView tvGameTips;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTipsDuration;

  @NonNull
  public final TextView tvVersionCode;

  /**
   * The parameters come in the same order bind looks the views up. Because the constructor is
   * private and called only from bind, no field can end up null.
   */
  private GameLoadingProgressWolfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNomal, @NonNull ConstraintLayout clTips,
      @NonNull FrameLayout flSpine, @NonNull ImageView ivBackLy, @NonNull ImageView ivProgressBg,
      @NonNull LinearLayout llStatus, @NonNull ProgressBar pbGameAssetLoad,
      @NonNull RoundRelativeLayout rlOutProgress, @NonNull SVGAImageView sivProgressHot,
      @NonNull SVGAImageView svgaSpine, @NonNull TextView tvGameBack, @NonNull TextView tvGameTips,
      @NonNull TextView tvProgress, @NonNull TextView tvStatus, @NonNull TextView tvTipsDuration,
      @NonNull TextView tvVersionCode) {
    this.rootView = rootView;
    this.clNomal = clNomal;
    this.clTips = clTips;
    this.flSpine = flSpine;
    this.ivBackLy = ivBackLy;
    this.ivProgressBg = ivProgressBg;
    this.llStatus = llStatus;
    this.pbGameAssetLoad = pbGameAssetLoad;
    this.rlOutProgress = rlOutProgress;
    this.sivProgressHot = sivProgressHot;
    this.svgaSpine = svgaSpine;
    this.tvGameBack = tvGameBack;
    this.tvGameTips = tvGameTips;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
    this.tvTipsDuration = tvTipsDuration;
    this.tvVersionCode = tvVersionCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLoadingProgressWolfBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a standalone layout: no parent means no container layout params, and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLoadingProgressWolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. The parent still shapes the root's layout params, and addView below uses those
    // params.
    View root = inflater.inflate(R.layout.game_loading_progress_wolf, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLoadingProgressWolfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If any id in this chain is absent, id keeps that value and control jumps past the return.
      // The lookups after it are skipped, so views later in the chain are never checked.
      id = R.id.clNomal;
      ConstraintLayout clNomal = ViewBindings.findChildViewById(rootView, id);
      if (clNomal == null) {
        break missingId;
      }

      id = R.id.clTips;
      ConstraintLayout clTips = ViewBindings.findChildViewById(rootView, id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.flSpine;
      FrameLayout flSpine = ViewBindings.findChildViewById(rootView, id);
      if (flSpine == null) {
        break missingId;
      }

      id = R.id.ivBackLy;
      ImageView ivBackLy = ViewBindings.findChildViewById(rootView, id);
      if (ivBackLy == null) {
        break missingId;
      }

      id = R.id.ivProgressBg;
      ImageView ivProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBg == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.pbGameAssetLoad;
      ProgressBar pbGameAssetLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbGameAssetLoad == null) {
        break missingId;
      }

      id = R.id.rlOutProgress;
      RoundRelativeLayout rlOutProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlOutProgress == null) {
        break missingId;
      }

      id = R.id.sivProgressHot;
      SVGAImageView sivProgressHot = ViewBindings.findChildViewById(rootView, id);
      if (sivProgressHot == null) {
        break missingId;
      }

      id = R.id.svgaSpine;
      SVGAImageView svgaSpine = ViewBindings.findChildViewById(rootView, id);
      if (svgaSpine == null) {
        break missingId;
      }

      id = R.id.tvGameBack;
      TextView tvGameBack = ViewBindings.findChildViewById(rootView, id);
      if (tvGameBack == null) {
        break missingId;
      }

      id = R.id.tvGameTips;
      TextView tvGameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTips == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      // Declared here as a plain TextView, so any TextView subclass with this id in the layout
      // satisfies the lookup.
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTipsDuration;
      TextView tvTipsDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsDuration == null) {
        break missingId;
      }

      id = R.id.tvVersionCode;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null. The root cast throws
      // ClassCastException if the inflated root is some other type.
      return new GameLoadingProgressWolfBinding((ConstraintLayout) rootView, clNomal, clTips,
          flSpine, ivBackLy, ivProgressBg, llStatus, pbGameAssetLoad, rlOutProgress, sivProgressHot,
          svgaSpine, tvGameBack, tvGameTips, tvProgress, tvStatus, tvTipsDuration, tvVersionCode);
    }
    // For example, with clTips missing, id is R.id.clTips here and the message ends with the
    // clTips entry name. A missing clNomal would be reported first, since it is checked before
    // clTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
