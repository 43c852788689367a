/*
 * Builds the edit-profile screen's view holder: it inflates one layout, looks up seventeen
 * required views in it, and keeps a typed reference to each. The inflate methods build the view
 * tree and always end in bind, so every instance comes through the same checked lookups. bind
 * looks the views up in a fixed order and stops at the first one that is absent. The included
 * title bar is not stored as a raw view; it is wrapped in its own holder. Callers then reach child
 * views through the public final fields and hand getRoot to the screen.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.usercenter.R;
import com.youth.banner.Banner;

public final class UcLyActivityMineEditPageBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. getRoot returns it, and bind searches under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Holds the included title bar's own holder rather than its view, so the bar's children are
   * reached as icTitleTop.<field>.
   */
  @NonNull
  public final BaseUcLyTitleViewTopBinding icTitleTop;

  @NonNull
  public final ImageView ivEditNickName;

  @NonNull
  public final RoundImageView ivUserHeader;

  @NonNull
  public final LinearLayout llBaseInfo;

  @NonNull
  public final LinearLayout llNameInfo;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RoundTextView tvAge;

  @NonNull
  public final RoundTextView tvBindQQ;

  @NonNull
  public final RoundTextView tvBindWechat;

  @NonNull
  public final RoundTextView tvEditPhoto;

  @NonNull
  public final RoundTextView tvHeight;

  @NonNull
  public final RoundTextView tvMimeSign;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final RoundTextView tvSex;

  @NonNull
  public final RoundTextView tvWeight;

  /**
   * Private, so bind is the only way in: every field comes from a lookup that returned non-null.
   */
  private UcLyActivityMineEditPageBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull BaseUcLyTitleViewTopBinding icTitleTop, @NonNull ImageView ivEditNickName,
      @NonNull RoundImageView ivUserHeader, @NonNull LinearLayout llBaseInfo,
      @NonNull LinearLayout llNameInfo, @NonNull RelativeLayout rlBanner,
      @NonNull RoundTextView tvAge, @NonNull RoundTextView tvBindQQ,
      @NonNull RoundTextView tvBindWechat, @NonNull RoundTextView tvEditPhoto,
      @NonNull RoundTextView tvHeight, @NonNull RoundTextView tvMimeSign,
      @NonNull TextView tvNickname, @NonNull RoundTextView tvSex,
      @NonNull RoundTextView tvWeight) {
    this.rootView = rootView;
    this.banner = banner;
    this.icTitleTop = icTitleTop;
    this.ivEditNickName = ivEditNickName;
    this.ivUserHeader = ivUserHeader;
    this.llBaseInfo = llBaseInfo;
    this.llNameInfo = llNameInfo;
    this.rlBanner = rlBanner;
    this.tvAge = tvAge;
    this.tvBindQQ = tvBindQQ;
    this.tvBindWechat = tvBindWechat;
    this.tvEditPhoto = tvEditPhoto;
    this.tvHeight = tvHeight;
    this.tvMimeSign = tvMimeSign;
    this.tvNickname = tvNickname;
    this.tvSex = tvSex;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLyActivityMineEditPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved against any container
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLyActivityMineEditPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params. Attaching is done
    // separately below, so when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.uc_ly_activity_mine_edit_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLyActivityMineEditPageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step stores its id before searching and breaks on null. Success returns from inside the
    // block, so reaching the code after it always means a view was missing. When several views are
    // absent, the first one in this order is the one reported.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ic_title_top;
      View icTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (icTitleTop == null) {
        break missingId;
      }
      // Runs only after the include itself was found. The nested bind makes its own checks and can
      // throw its own exception naming a view inside the title bar.
      BaseUcLyTitleViewTopBinding binding_icTitleTop = BaseUcLyTitleViewTopBinding.bind(icTitleTop);

      id = R.id.ivEditNickName;
      ImageView ivEditNickName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNickName == null) {
        break missingId;
      }

      id = R.id.ivUserHeader;
      RoundImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.llBaseInfo;
      LinearLayout llBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBaseInfo == null) {
        break missingId;
      }

      id = R.id.llNameInfo;
      LinearLayout llNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (llNameInfo == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.tvAge;
      RoundTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvBindQQ;
      RoundTextView tvBindQQ = ViewBindings.findChildViewById(rootView, id);
      if (tvBindQQ == null) {
        break missingId;
      }

      id = R.id.tvBindWechat;
      RoundTextView tvBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWechat == null) {
        break missingId;
      }

      id = R.id.tvEditPhoto;
      RoundTextView tvEditPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhoto == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      RoundTextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvMimeSign;
      RoundTextView tvMimeSign = ViewBindings.findChildViewById(rootView, id);
      if (tvMimeSign == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSex;
      RoundTextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      RoundTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new UcLyActivityMineEditPageBinding((ConstraintLayout) rootView, banner,
          binding_icTitleTop, ivEditNickName, ivUserHeader, llBaseInfo, llNameInfo, rlBanner, tvAge,
          tvBindQQ, tvBindWechat, tvEditPhoto, tvHeight, tvMimeSign, tvNickname, tvSex, tvWeight);
    }
    // getResourceName returns the "package:type/entry" form. For example, if tvAge is absent, id
    // is still R.id.tvAge and the message ends in ":id/tvAge".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
