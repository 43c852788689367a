/*
 * Binds R.layout.uc_wolf_activity_mine_system_setting to an object holding typed references to its
 * root ConstraintLayout and eighteen of its descendant views. Callers get an instance from
 * inflate, which builds the tree and forwards it to bind, or from bind directly on a tree that
 * already exists. bind checks the ids one by one in field order. It either returns an instance
 * whose every field is non-null or throws, naming the first id it could not find. No state exists
 * beyond these final references.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.usercenter.R;

public final class UcWolfActivityMineSystemSettingBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a FrameLayout, so the layout must declare this id on a FrameLayout or a subclass;
   * otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout ivAppIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEijiSwitch;

  /**
   * Held as a plain ImageView here, while the account-setting binding holds its ivUserHeader as a
   * RoundImageView; the two come from different layouts and are not interchangeable.
   */
  @NonNull
  public final ImageView ivUserHeader;

  @NonNull
  public final RoundRelativeLayout rlEijiLayout;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final RoundTextView tvAppLevel;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final RoundTextView tvClearCache;

  @NonNull
  public final RoundTextView tvEijiDes;

  @NonNull
  public final RoundTextView tvHelpFeedback;

  @NonNull
  public final RoundTextView tvInfoCollectList;

  @NonNull
  public final RoundTextView tvInfoShareList;

  @NonNull
  public final RoundTextView tvMsgSet;

  @NonNull
  public final RoundTextView tvPermissionSet;

  @NonNull
  public final RoundTextView tvSetPersonalise;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundTextView tvYouth;

  /**
   * Private so that bind is the only caller; bind passes only references it has already checked
   * for null.
   */
  private UcWolfActivityMineSystemSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ivAppIcon, @NonNull ImageView ivBack, @NonNull ImageView ivEijiSwitch,
      @NonNull ImageView ivUserHeader, @NonNull RoundRelativeLayout rlEijiLayout,
      @NonNull View topView, @NonNull RoundTextView tvAppLevel, @NonNull TextView tvAppVersion,
      @NonNull RoundTextView tvClearCache, @NonNull RoundTextView tvEijiDes,
      @NonNull RoundTextView tvHelpFeedback, @NonNull RoundTextView tvInfoCollectList,
      @NonNull RoundTextView tvInfoShareList, @NonNull RoundTextView tvMsgSet,
      @NonNull RoundTextView tvPermissionSet, @NonNull RoundTextView tvSetPersonalise,
      @NonNull TextView tvTitle, @NonNull RoundTextView tvYouth) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivBack = ivBack;
    this.ivEijiSwitch = ivEijiSwitch;
    this.ivUserHeader = ivUserHeader;
    this.rlEijiLayout = rlEijiLayout;
    this.topView = topView;
    this.tvAppLevel = tvAppLevel;
    this.tvAppVersion = tvAppVersion;
    this.tvClearCache = tvClearCache;
    this.tvEijiDes = tvEijiDes;
    this.tvHelpFeedback = tvHelpFeedback;
    this.tvInfoCollectList = tvInfoCollectList;
    this.tvInfoShareList = tvInfoShareList;
    this.tvMsgSet = tvMsgSet;
    this.tvPermissionSet = tvPermissionSet;
    this.tvSetPersonalise = tvSetPersonalise;
    this.tvTitle = tvTitle;
    this.tvYouth = tvYouth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container; pass a
   * parent to the other overload when one is known.
   */
  @NonNull
  public static UcWolfActivityMineSystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcWolfActivityMineSystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the layout params; the addView below attaches
    // the view.
    View root = inflater.inflate(R.layout.uc_wolf_activity_mine_system_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcWolfActivityMineSystemSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the view that was absent.
    // For example, if tvClearCache alone is missing, the eight lookups before it succeed and the
    // exception names R.id.tvClearCache.
    missingId: {
      id = R.id.ivAppIcon;
      // findChildViewById searches only the descendants of rootView and yields null when the id is
      // absent; a match of another class fails with ClassCastException rather than null.
      FrameLayout ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEijiSwitch;
      ImageView ivEijiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivEijiSwitch == null) {
        break missingId;
      }

      id = R.id.ivUserHeader;
      ImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.rlEijiLayout;
      RoundRelativeLayout rlEijiLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlEijiLayout == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvAppLevel;
      RoundTextView tvAppLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLevel == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvClearCache;
      RoundTextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tvEijiDes;
      RoundTextView tvEijiDes = ViewBindings.findChildViewById(rootView, id);
      if (tvEijiDes == null) {
        break missingId;
      }

      id = R.id.tvHelpFeedback;
      RoundTextView tvHelpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpFeedback == null) {
        break missingId;
      }

      id = R.id.tvInfoCollectList;
      RoundTextView tvInfoCollectList = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCollectList == null) {
        break missingId;
      }

      id = R.id.tvInfoShareList;
      RoundTextView tvInfoShareList = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoShareList == null) {
        break missingId;
      }

      id = R.id.tvMsgSet;
      RoundTextView tvMsgSet = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgSet == null) {
        break missingId;
      }

      id = R.id.tvPermissionSet;
      RoundTextView tvPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSet == null) {
        break missingId;
      }

      id = R.id.tvSetPersonalise;
      RoundTextView tvSetPersonalise = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPersonalise == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYouth;
      RoundTextView tvYouth = ViewBindings.findChildViewById(rootView, id);
      if (tvYouth == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new UcWolfActivityMineSystemSettingBinding((ConstraintLayout) rootView, ivAppIcon,
          ivBack, ivEijiSwitch, ivUserHeader, rlEijiLayout, topView, tvAppLevel, tvAppVersion,
          tvClearCache, tvEijiDes, tvHelpFeedback, tvInfoCollectList, tvInfoShareList, tvMsgSet,
          tvPermissionSet, tvSetPersonalise, tvTitle, tvYouth);
    }
    // Reached only through a break; getResourceName turns the stored id into its package:id/entry
    // name, and only the first missing view is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
