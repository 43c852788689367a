/*
 * Gives typed access to sixteen views of the uc_ly_activity_mine_account_setting layout plus its
 * ConstraintLayout root, mixing custom widgets such as GenderView, RoundImageView and
 * RoundTextView with platform views. Construction always goes through bind, which inflate calls on
 * a freshly inflated tree and which can also be called on an existing one. bind checks the sixteen
 * ids one at a time and gives up at the first absent one, so a returned instance never has a null
 * field.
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

public final class UcLyActivityMineAccountSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flUserHeader;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final RoundImageView ivUserHeader;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llNameInfo;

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
  public final TextView tvUid;

  private UcLyActivityMineAccountSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flUserHeader, @NonNull GenderView genderView, @NonNull ImageView ivBack,
      @NonNull TextView ivTitle, @NonNull RoundImageView ivUserHeader, @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout llNameInfo, @NonNull View topView,
      @NonNull RoundTextView tvAccountBind, @NonNull RoundTextView tvAccountCancellation,
      @NonNull RoundTextView tvAttentionManager, @NonNull RoundTextView tvLoginAccount,
      @NonNull RoundTextView tvLoginDeviceManager, @NonNull RoundTextView tvNameAuthentication,
      @NonNull TextView tvNickname, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.flUserHeader = flUserHeader;
    this.genderView = genderView;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.ivUserHeader = ivUserHeader;
    this.ivVipIcon = ivVipIcon;
    this.llNameInfo = llNameInfo;
    this.topView = topView;
    this.tvAccountBind = tvAccountBind;
    this.tvAccountCancellation = tvAccountCancellation;
    this.tvAttentionManager = tvAttentionManager;
    this.tvLoginAccount = tvLoginAccount;
    this.tvLoginDeviceManager = tvLoginDeviceManager;
    this.tvNameAuthentication = tvNameAuthentication;
    this.tvNickname = tvNickname;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLyActivityMineAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLyActivityMineAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; attaching
    // manually below keeps bind working on that root.
    View root = inflater.inflate(R.layout.uc_ly_activity_mine_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLyActivityMineAccountSettingBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.flUserHeader;
      FrameLayout flUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (flUserHeader == null) {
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

      id = R.id.ivTitle;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ivUserHeader;
      // The generic result is cast on assignment, so a view at this id that is not a
      // RoundImageView throws ClassCastException here instead of reaching the null check.
      RoundImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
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

      id = R.id.tvUid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the root cast still throws
      // ClassCastException if the layout root is another ViewGroup type.
      return new UcLyActivityMineAccountSettingBinding((ConstraintLayout) rootView, flUserHeader,
          genderView, ivBack, ivTitle, ivUserHeader, ivVipIcon, llNameInfo, topView,
          tvAccountBind, tvAccountCancellation, tvAttentionManager, tvLoginAccount,
          tvLoginDeviceManager, tvNameAuthentication, tvNickname, tvUid);
    }
    // Callers see a NullPointerException whose message carries the package:type/entry name of the
    // failing id, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
