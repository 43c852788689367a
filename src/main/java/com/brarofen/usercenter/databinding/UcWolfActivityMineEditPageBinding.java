/*
 * Binds R.layout.uc_wolf_activity_mine_edit_page to an object with typed references to its root
 * ConstraintLayout and sixteen views beneath it. One of those references is itself a nested
 * binding for an included section rather than a View. inflate builds the tree and passes it to
 * bind. bind checks each required id in turn and hands the included view to
 * BaseUcWolfTitleViewTopBinding.bind. It then either returns a complete instance through the
 * private constructor or throws for the first id it could not find.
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

public final class UcWolfActivityMineEditPageBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Holds the object returned by BaseUcWolfTitleViewTopBinding.bind for the view found under
   * R.id.ic_title_top, not that View itself.
   */
  @NonNull
  public final BaseUcWolfTitleViewTopBinding icTitleTop;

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
   * Private so that bind is the only caller, and bind passes only non-null references.
   */
  private UcWolfActivityMineEditPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull BaseUcWolfTitleViewTopBinding icTitleTop,
      @NonNull ImageView ivEditNickName, @NonNull RoundImageView ivUserHeader,
      @NonNull LinearLayout llBaseInfo, @NonNull LinearLayout llNameInfo,
      @NonNull RelativeLayout rlBanner, @NonNull RoundTextView tvAge, @NonNull RoundTextView tvBindQQ,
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
  public static UcWolfActivityMineEditPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcWolfActivityMineEditPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to the addView below, so the view
    // is never added twice.
    View root = inflater.inflate(R.layout.uc_wolf_activity_mine_edit_page, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcWolfActivityMineEditPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so a break leaves it naming the view that was absent. For
    // example, if tvBindQQ is the only one missing, the eight earlier lookups succeed and the
    // exception names R.id.tvBindQQ.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ic_title_top;
      // Looked up as a plain View because it is only handed on to the nested bind below.
      View icTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (icTitleTop == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception the nested bind throws leaves this
      // method before later ids are checked and is not turned into the message below.
      BaseUcWolfTitleViewTopBinding binding_icTitleTop = BaseUcWolfTitleViewTopBinding.bind(icTitleTop);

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

      // Passes the nested binding, not the ic_title_top View; the cast requires the layout's top
      // view to be a ConstraintLayout.
      return new UcWolfActivityMineEditPageBinding((ConstraintLayout) rootView, banner,
          binding_icTitleTop, ivEditNickName, ivUserHeader, llBaseInfo, llNameInfo, rlBanner, tvAge,
          tvBindQQ, tvBindWechat, tvEditPhoto, tvHeight, tvMimeSign, tvNickname, tvSex, tvWeight);
    }
    // Reached only through a break; getResourceName gives the package:id/entry form of the stored
    // id, and only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
