/*
 * Wraps one inflated account-setting layout in an object that holds direct, typed references to
 * its root ConstraintLayout and twenty-one of its descendant views. The two inflate methods build
 * the view tree from R.layout.uc_wolf_activity_mine_account_setting and pass it to bind. bind is
 * the only caller of the private constructor. It looks up each required id in a fixed order and
 * either returns a fully populated instance or throws, naming the first id it could not find. A
 * caller therefore never receives a binding with a null field, and an instance keeps no state
 * beyond these final references.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.GenderView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.usercenter.R;

public final class UcWolfActivityMineAccountSettingBinding implements ViewBinding {
  /**
   * The root of the inflated tree, exposed only through getRoot; bind casts the view it receives
   * to this type, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBgVip;

  @NonNull
  public final FrameLayout flUserHeader;

  @NonNull
  public final FrameLayout flVipUid;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSuperVip;

  @NonNull
  public final RoundImageView ivUserHeader;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final ImageView ivVipId;

  @NonNull
  public final LinearLayout llNameInfo;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final RoundTextView tvAccountBind;

  @NonNull
  public final RoundTextView tvAccountCancellation;

  @NonNull
  public final RoundTextView tvAttentionManager;

  @NonNull
  public final RoundTextView tvLoginAccount;

  @NonNull
  public final RoundTextView tvLoginDeviceManager;

  @NonNull
  public final RoundTextView tvNameAuthentication;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvVipUid;

  private UcWolfActivityMineAccountSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBgVip, @NonNull FrameLayout flUserHeader,
      @NonNull FrameLayout flVipUid, @NonNull GenderView genderView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSuperVip, @NonNull RoundImageView ivUserHeader,
      @NonNull ImageView ivVipIcon, @NonNull ImageView ivVipId, @NonNull LinearLayout llNameInfo,
      @NonNull View topView, @NonNull RoundTextView tvAccountBind,
      @NonNull RoundTextView tvAccountCancellation, @NonNull RoundTextView tvAttentionManager,
      @NonNull RoundTextView tvLoginAccount, @NonNull RoundTextView tvLoginDeviceManager,
      @NonNull RoundTextView tvNameAuthentication, @NonNull TextView tvNickname,
      @NonNull TextView tvTitle, @NonNull TextView tvUid, @NonNull TextView tvVipUid) {
    this.rootView = rootView;
    this.flBgVip = flBgVip;
    this.flUserHeader = flUserHeader;
    this.flVipUid = flVipUid;
    this.genderView = genderView;
    this.ivBack = ivBack;
    this.ivSuperVip = ivSuperVip;
    this.ivUserHeader = ivUserHeader;
    this.ivVipIcon = ivVipIcon;
    this.ivVipId = ivVipId;
    this.llNameInfo = llNameInfo;
    this.topView = topView;
    this.tvAccountBind = tvAccountBind;
    this.tvAccountCancellation = tvAccountCancellation;
    this.tvAttentionManager = tvAttentionManager;
    this.tvLoginAccount = tvLoginAccount;
    this.tvLoginDeviceManager = tvLoginDeviceManager;
    this.tvNameAuthentication = tvNameAuthentication;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.tvUid = tvUid;
    this.tvVipUid = tvVipUid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container; use the
   * three-argument form when the view will sit inside a known ViewGroup.
   */
  @NonNull
  public static UcWolfActivityMineAccountSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcWolfActivityMineAccountSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params that suit
    // parent without adding the view; the explicit addView below attaches it, so the view is added
    // at most once.
    View root = inflater.inflate(R.layout.uc_wolf_activity_mine_account_setting, parent, false);
    // parent is @Nullable, but it must be non-null whenever attachToParent is true, or addView
    // fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as its top view is a ConstraintLayout and
   * every required id is present among its descendants.
   */
  @NonNull
  public static UcWolfActivityMineAccountSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before looking it up, so a null result breaks out with id still
    // naming that view. For example, if only tvTitle is absent, the eighteen earlier lookups
    // succeed, id equals R.id.tvTitle, and the exception names that id.
    missingId: {
      id = R.id.flBgVip;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // this id; a view with this id but of another class fails here with a ClassCastException
      // instead.
      FrameLayout flBgVip = ViewBindings.findChildViewById(rootView, id);
      if (flBgVip == null) {
        break missingId;
      }

      id = R.id.flUserHeader;
      FrameLayout flUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (flUserHeader == null) {
        break missingId;
      }

      id = R.id.flVipUid;
      FrameLayout flVipUid = ViewBindings.findChildViewById(rootView, id);
      if (flVipUid == null) {
        break missingId;
      }

      id = R.id.genderView;
      GenderView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSuperVip;
      ImageView ivSuperVip = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperVip == null) {
        break missingId;
      }

      id = R.id.ivUserHeader;
      RoundImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ivVipId;
      ImageView ivVipId = ViewBindings.findChildViewById(rootView, id);
      if (ivVipId == null) {
        break missingId;
      }

      id = R.id.llNameInfo;
      LinearLayout llNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (llNameInfo == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvAccountBind;
      RoundTextView tvAccountBind = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBind == null) {
        break missingId;
      }

      id = R.id.tvAccountCancellation;
      RoundTextView tvAccountCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCancellation == null) {
        break missingId;
      }

      id = R.id.tvAttentionManager;
      RoundTextView tvAttentionManager = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionManager == null) {
        break missingId;
      }

      id = R.id.tvLoginAccount;
      RoundTextView tvLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAccount == null) {
        break missingId;
      }

      id = R.id.tvLoginDeviceManager;
      RoundTextView tvLoginDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDeviceManager == null) {
        break missingId;
      }

      id = R.id.tvNameAuthentication;
      RoundTextView tvNameAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAuthentication == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tvVipUid;
      TextView tvVipUid = ViewBindings.findChildViewById(rootView, id);
      if (tvVipUid == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new UcWolfActivityMineAccountSettingBinding((ConstraintLayout) rootView, flBgVip,
          flUserHeader, flVipUid, genderView, ivBack, ivSuperVip, ivUserHeader, ivVipIcon, ivVipId,
          llNameInfo, topView, tvAccountBind, tvAccountCancellation, tvAttentionManager,
          tvLoginAccount, tvLoginDeviceManager, tvNameAuthentication, tvNickname, tvTitle, tvUid,
          tvVipUid);
    }
    // Reached only through a break. getResourceName turns the stored id into its full
    // package:id/entry name for the message, and only the first missing view is reported even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
