package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.usercenter.R;

/**
 * Holds the views of the uc_layout_knighthood layout (included by the user home page header).
 */
public final class UcLayoutKnighthoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout awardGroup;

  @NonNull
  public final ImageView ivTeacherInfoDevoteLevel;

  @NonNull
  public final ImageView ivTeacherInfoNextDevoteLevel;

  @NonNull
  public final ProgressBar progressBarDevoteLevel;

  @NonNull
  public final TextView tvRemainWealth;

  @NonNull
  public final TextView tvRemainWealthClick;

  @NonNull
  public final LinearLayout promoteLevelRoot;

  @NonNull
  public final ImageView ivPromoteLevelOne;

  @NonNull
  public final ImageView ivPromoteLevelTwo;

  @NonNull
  public final ImageView ivPromoteLevelThree;

  @NonNull
  public final TextView tvPromoteLevelOne;

  @NonNull
  public final TextView tvPromoteLevelTwo;

  @NonNull
  public final TextView tvPromoteLevelThree;

  @NonNull
  public final TextView tvPromoteLevelClick;

  @NonNull
  public final RecyclerView promoteLevelRecycle;

  private UcLayoutKnighthoodBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout awardGroup, @NonNull ImageView ivTeacherInfoDevoteLevel, @NonNull ImageView ivTeacherInfoNextDevoteLevel, @NonNull ProgressBar progressBarDevoteLevel, @NonNull TextView tvRemainWealth, @NonNull TextView tvRemainWealthClick, @NonNull LinearLayout promoteLevelRoot, @NonNull ImageView ivPromoteLevelOne, @NonNull ImageView ivPromoteLevelTwo, @NonNull ImageView ivPromoteLevelThree, @NonNull TextView tvPromoteLevelOne, @NonNull TextView tvPromoteLevelTwo, @NonNull TextView tvPromoteLevelThree, @NonNull TextView tvPromoteLevelClick, @NonNull RecyclerView promoteLevelRecycle) {
    this.rootView = rootView;
    this.awardGroup = awardGroup;
    this.ivTeacherInfoDevoteLevel = ivTeacherInfoDevoteLevel;
    this.ivTeacherInfoNextDevoteLevel = ivTeacherInfoNextDevoteLevel;
    this.progressBarDevoteLevel = progressBarDevoteLevel;
    this.tvRemainWealth = tvRemainWealth;
    this.tvRemainWealthClick = tvRemainWealthClick;
    this.promoteLevelRoot = promoteLevelRoot;
    this.ivPromoteLevelOne = ivPromoteLevelOne;
    this.ivPromoteLevelTwo = ivPromoteLevelTwo;
    this.ivPromoteLevelThree = ivPromoteLevelThree;
    this.tvPromoteLevelOne = tvPromoteLevelOne;
    this.tvPromoteLevelTwo = tvPromoteLevelTwo;
    this.tvPromoteLevelThree = tvPromoteLevelThree;
    this.tvPromoteLevelClick = tvPromoteLevelClick;
    this.promoteLevelRecycle = promoteLevelRecycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLayoutKnighthoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLayoutKnighthoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_layout_knighthood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLayoutKnighthoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.awardGroup;
      LinearLayout awardGroup = ViewBindings.findChildViewById(rootView, id);
      if (awardGroup == null) {
        break missingId;
      }

      id = R.id.ivTeacherInfoDevoteLevel;
      ImageView ivTeacherInfoDevoteLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherInfoDevoteLevel == null) {
        break missingId;
      }

      id = R.id.ivTeacherInfoNextDevoteLevel;
      ImageView ivTeacherInfoNextDevoteLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherInfoNextDevoteLevel == null) {
        break missingId;
      }

      id = R.id.progressBarDevoteLevel;
      ProgressBar progressBarDevoteLevel = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDevoteLevel == null) {
        break missingId;
      }

      id = R.id.tvRemainWealth;
      TextView tvRemainWealth = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainWealth == null) {
        break missingId;
      }

      id = R.id.tvRemainWealthClick;
      TextView tvRemainWealthClick = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainWealthClick == null) {
        break missingId;
      }

      id = R.id.promoteLevelRoot;
      LinearLayout promoteLevelRoot = ViewBindings.findChildViewById(rootView, id);
      if (promoteLevelRoot == null) {
        break missingId;
      }

      id = R.id.ivPromoteLevelOne;
      ImageView ivPromoteLevelOne = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoteLevelOne == null) {
        break missingId;
      }

      id = R.id.ivPromoteLevelTwo;
      ImageView ivPromoteLevelTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoteLevelTwo == null) {
        break missingId;
      }

      id = R.id.ivPromoteLevelThree;
      ImageView ivPromoteLevelThree = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoteLevelThree == null) {
        break missingId;
      }

      id = R.id.tvPromoteLevelOne;
      TextView tvPromoteLevelOne = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoteLevelOne == null) {
        break missingId;
      }

      id = R.id.tvPromoteLevelTwo;
      TextView tvPromoteLevelTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoteLevelTwo == null) {
        break missingId;
      }

      id = R.id.tvPromoteLevelThree;
      TextView tvPromoteLevelThree = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoteLevelThree == null) {
        break missingId;
      }

      id = R.id.tvPromoteLevelClick;
      TextView tvPromoteLevelClick = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoteLevelClick == null) {
        break missingId;
      }

      id = R.id.promoteLevelRecycle;
      RecyclerView promoteLevelRecycle = ViewBindings.findChildViewById(rootView, id);
      if (promoteLevelRecycle == null) {
        break missingId;
      }

      return new UcLayoutKnighthoodBinding((ConstraintLayout) rootView, awardGroup, ivTeacherInfoDevoteLevel, ivTeacherInfoNextDevoteLevel, progressBarDevoteLevel, tvRemainWealth, tvRemainWealthClick, promoteLevelRoot, ivPromoteLevelOne, ivPromoteLevelTwo, ivPromoteLevelThree, tvPromoteLevelOne, tvPromoteLevelTwo, tvPromoteLevelThree, tvPromoteLevelClick, promoteLevelRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
