/*
 * Binds the layout activity_lib_group_manage, whose root is a RelativeLayout, to seventeen typed
 * final fields, one for each id looked up in bind. Construction goes through inflate, which
 * inflates without attaching and then optionally adds the root to a parent, and then through bind,
 * which checks the ids in the same order the fields are declared before calling the private
 * constructor. Callers reach the tree only through these public fields or getRoot; no other state
 * is kept, and an absent id stops binding with a NullPointerException carrying that id's resource
 * name.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

public final class ActivityLibGroupManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RoundImageView ivGroupIcon;

  @NonNull
  public final RelativeLayout rlBackRoom;

  @NonNull
  public final RelativeLayout rlBlackLibGroupManage;

  @NonNull
  public final RelativeLayout rlGroupAppellation;

  @NonNull
  public final RelativeLayout rlGroupDescription;

  @NonNull
  public final RelativeLayout rlGroupIcon;

  @NonNull
  public final RelativeLayout rlGroupName;

  @NonNull
  public final RelativeLayout rlManagerNum;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvManagerListLibGroupManage;

  @NonNull
  public final TextView tvAppellation;

  @NonNull
  public final TextView tvBlackNum;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvManagerNum;

  @NonNull
  public final TextView tvTital;

  /**
   * Private so instances come only from bind, which passes views it has already checked for null.
   * The argument order must match the call in bind, since most parameters share a type with others
   * and a swap would still compile.
   */
  private ActivityLibGroupManageBinding(@NonNull RelativeLayout rootView,
      @NonNull View fakeStatusBar, @NonNull RoundImageView ivGroupIcon,
      @NonNull RelativeLayout rlBackRoom, @NonNull RelativeLayout rlBlackLibGroupManage,
      @NonNull RelativeLayout rlGroupAppellation, @NonNull RelativeLayout rlGroupDescription,
      @NonNull RelativeLayout rlGroupIcon, @NonNull RelativeLayout rlGroupName,
      @NonNull RelativeLayout rlManagerNum, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvManagerListLibGroupManage, @NonNull TextView tvAppellation,
      @NonNull TextView tvBlackNum, @NonNull TextView tvDescription, @NonNull TextView tvGroupName,
      @NonNull TextView tvManagerNum, @NonNull TextView tvTital) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivGroupIcon = ivGroupIcon;
    this.rlBackRoom = rlBackRoom;
    this.rlBlackLibGroupManage = rlBlackLibGroupManage;
    this.rlGroupAppellation = rlGroupAppellation;
    this.rlGroupDescription = rlGroupDescription;
    this.rlGroupIcon = rlGroupIcon;
    this.rlGroupName = rlGroupName;
    this.rlManagerNum = rlManagerNum;
    this.rlTop = rlTop;
    this.rvManagerListLibGroupManage = rvManagerListLibGroupManage;
    this.tvAppellation = tvAppellation;
    this.tvBlackNum = tvBlackNum;
    this.tvDescription = tvDescription;
    this.tvGroupName = tvGroupName;
    this.tvManagerNum = tvManagerNum;
    this.tvTital = tvTital;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind or produced by inflate, only cast, not a
    // copy.
    return rootView;
  }

  @NonNull
  public static ActivityLibGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.activity_lib_group_manage, parent, false);
    // Attaching is a separate step; a null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibGroupManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is written to id before its lookup, so after a break the variable still holds the
      // id that failed; doing the lookup before the assignment would report the previous view's
      // name. Field names mirror the ids in camel case, such as rl_black_lib_group_manage becoming
      // rlBlackLibGroupManage.
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_group_icon;
      RoundImageView ivGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupIcon == null) {
        break missingId;
      }

      id = R.id.rl_back_room;
      RelativeLayout rlBackRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlBackRoom == null) {
        break missingId;
      }

      id = R.id.rl_black_lib_group_manage;
      RelativeLayout rlBlackLibGroupManage = ViewBindings.findChildViewById(rootView, id);
      if (rlBlackLibGroupManage == null) {
        break missingId;
      }

      id = R.id.rl_group_appellation;
      RelativeLayout rlGroupAppellation = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupAppellation == null) {
        break missingId;
      }

      id = R.id.rl_group_description;
      RelativeLayout rlGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupDescription == null) {
        break missingId;
      }

      id = R.id.rl_group_icon;
      RelativeLayout rlGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupIcon == null) {
        break missingId;
      }

      id = R.id.rl_group_name;
      RelativeLayout rlGroupName = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupName == null) {
        break missingId;
      }

      id = R.id.rl_manager_num;
      RelativeLayout rlManagerNum = ViewBindings.findChildViewById(rootView, id);
      if (rlManagerNum == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // Looked up like every other view. A missing list fails binding just as a missing label
      // would, since no view here is optional.
      id = R.id.rv_manager_list_lib_group_manage;
      RecyclerView rvManagerListLibGroupManage = ViewBindings.findChildViewById(rootView, id);
      if (rvManagerListLibGroupManage == null) {
        break missingId;
      }

      id = R.id.tv_appellation;
      TextView tvAppellation = ViewBindings.findChildViewById(rootView, id);
      if (tvAppellation == null) {
        break missingId;
      }

      id = R.id.tv_black_num;
      TextView tvBlackNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackNum == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_manager_num;
      TextView tvManagerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerNum == null) {
        break missingId;
      }

      // Last lookup. Only once this succeeds are all seventeen references known to be non-null.
      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root type throws ClassCastException here
      // instead of a NullPointerException.
      return new ActivityLibGroupManageBinding((RelativeLayout) rootView, fakeStatusBar, ivGroupIcon,
          rlBackRoom, rlBlackLibGroupManage, rlGroupAppellation, rlGroupDescription, rlGroupIcon,
          rlGroupName, rlManagerNum, rlTop, rvManagerListLibGroupManage, tvAppellation, tvBlackNum,
          tvDescription, tvGroupName, tvManagerNum, tvTital);
    }
    // Runs only on the failure path. Because ids are checked in order, a tree lacking both rl_top
    // and tv_tital reports only rl_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
