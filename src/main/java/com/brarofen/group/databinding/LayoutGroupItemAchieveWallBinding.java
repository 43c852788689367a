/*
 * Gives typed access to a layout with a ConstraintLayout root, four image views and three text
 * views. inflate builds the tree detached, adds it to the parent when asked, and calls bind, which
 * resolves the seven children in declaration order and builds the holder only if none is missing.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class LayoutGroupItemAchieveWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the cast root, not from an id lookup, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout itemRootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivUserTitle;

  @NonNull
  public final ImageView ivUserVipGrade;

  @NonNull
  public final TextView tvGradeName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  private LayoutGroupItemAchieveWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCover, @NonNull ImageView ivUserTitle, @NonNull ImageView ivUserVipGrade,
      @NonNull TextView tvGradeName, @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.itemRootView = itemRootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivUserTitle = ivUserTitle;
    this.ivUserVipGrade = ivUserVipGrade;
    this.tvGradeName = tvGradeName;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupItemAchieveWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupItemAchieveWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns this layout's root instead of parent, giving bind
    // the right view while parent still sets layout params; a true flag needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.layout_group_item_achieve_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupItemAchieveWallBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The root cast comes first, so a root of another type throws ClassCastException before any
      // child is searched.
      ConstraintLayout itemRootView = (ConstraintLayout) rootView;

      // Each id is searched among the root's descendants; a null result jumps past the constructor
      // with id still holding the failed lookup, e.g. R.id.iv_cover if the avatar was found but
      // the cover was not.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_user_title;
      ImageView ivUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivUserTitle == null) {
        break missingId;
      }

      id = R.id.iv_user_vip_grade;
      ImageView ivUserVipGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVipGrade == null) {
        break missingId;
      }

      id = R.id.tv_grade_name;
      TextView tvGradeName = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned views.
      return new LayoutGroupItemAchieveWallBinding((ConstraintLayout) rootView, itemRootView,
          ivAvatar, ivCover, ivUserTitle, ivUserVipGrade, tvGradeName, tvTime, tvUserName);
    }
    // The id's resource name, such as one ending in id/tv_time, makes the message point at the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
