/*
 * Binds the view_bottom_lol_message_layout layout to an object that holds its root RelativeLayout
 * and twenty-four required child views: cards, an EditText, images, linear and relative layouts,
 * two RecyclerViews, text views and one plain View. The inflate overloads inflate the layout,
 * attach it only on request, and pass the root to bind. bind looks up every id in a fixed order,
 * stops at the first one that is absent, and throws NullPointerException naming it. Only when all
 * twenty-four are found does it call the private constructor, so every field of an instance is
 * non-null.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ViewBottomLolMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final EditText etEditBottom;

  @NonNull
  public final ImageView ivCenterIcon;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final LinearLayout llBottomEmoji;

  @NonNull
  public final LinearLayout llBottomOpera;

  @NonNull
  public final LinearLayout llBottomRecode;

  @NonNull
  public final LinearLayout llEditAll;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final ImageView releaseIvEmoji;

  @NonNull
  public final ImageView releaseIvPic;

  @NonNull
  public final ImageView releaseIvRecode;

  @NonNull
  public final ImageView releaseIvVideo;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCenterIcons;

  @NonNull
  public final RelativeLayout rlMediaContent;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final TextView tvRecodeBottom;

  @NonNull
  public final TextView tvRecodeTop;

  @NonNull
  public final TextView tvReplayContent;

  @NonNull
  public final TextView tvSendReply;

  @NonNull
  public final View viewTop;

  /**
   * Takes the root plus twenty-four views in the same order that bind passes them. Because several
   * parameters share a type (five ImageViews besides the release ones, four LinearLayouts and
   * more), swapping two arguments would still compile but would point fields at the wrong views.
   */
  private ViewBottomLolMessageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cdCardview, @NonNull EditText etEditBottom, @NonNull ImageView ivCenterIcon,
      @NonNull ImageView ivLeftIcon, @NonNull ImageView ivRightIcon,
      @NonNull LinearLayout llBottomEmoji, @NonNull LinearLayout llBottomOpera,
      @NonNull LinearLayout llBottomRecode, @NonNull LinearLayout llEditAll,
      @NonNull LinearLayout llLabel, @NonNull ImageView releaseIvEmoji,
      @NonNull ImageView releaseIvPic, @NonNull ImageView releaseIvRecode,
      @NonNull ImageView releaseIvVideo, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlCenterIcons, @NonNull RelativeLayout rlMediaContent,
      @NonNull RecyclerView rvLabel, @NonNull RecyclerView rvPic, @NonNull TextView tvRecodeBottom,
      @NonNull TextView tvRecodeTop, @NonNull TextView tvReplayContent,
      @NonNull TextView tvSendReply, @NonNull View viewTop) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.etEditBottom = etEditBottom;
    this.ivCenterIcon = ivCenterIcon;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRightIcon = ivRightIcon;
    this.llBottomEmoji = llBottomEmoji;
    this.llBottomOpera = llBottomOpera;
    this.llBottomRecode = llBottomRecode;
    this.llEditAll = llEditAll;
    this.llLabel = llLabel;
    this.releaseIvEmoji = releaseIvEmoji;
    this.releaseIvPic = releaseIvPic;
    this.releaseIvRecode = releaseIvRecode;
    this.releaseIvVideo = releaseIvVideo;
    this.rlBottom = rlBottom;
    this.rlCenterIcons = rlCenterIcons;
    this.rlMediaContent = rlMediaContent;
    this.rvLabel = rvLabel;
    this.rvPic = rvPic;
    this.tvRecodeBottom = tvRecodeBottom;
    this.tvRecodeTop = tvRecodeTop;
    this.tvReplayContent = tvReplayContent;
    this.tvSendReply = tvSendReply;
    this.viewTop = viewTop;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers can use it
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root gets no layout params from a parent and is returned unattached.
   */
  @NonNull
  public static ViewBottomLolMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomLolMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, and a non-null
    // parent still supplies layout params for it; the attach, if requested, is done separately.
    View root = inflater.inflate(R.layout.view_bottom_lol_message_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated root. Every id must be found under the root's
   * children, and the root itself must be a RelativeLayout for the cast at the end.
   */
  @NonNull
  public static ViewBottomLolMessageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Example: if rl_bottom is absent, the fourteen lookups before it succeed, id then holds
    // R.id.rl_bottom, and the remaining nine ids are never checked.
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.et_edit_bottom;
      // findChildViewById is generic, so the EditText type comes from this assignment; a view with
      // this id of another type throws ClassCastException here, not a NullPointerException.
      EditText etEditBottom = ViewBindings.findChildViewById(rootView, id);
      if (etEditBottom == null) {
        break missingId;
      }

      id = R.id.iv_center_icon;
      ImageView ivCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_emoji;
      LinearLayout llBottomEmoji = ViewBindings.findChildViewById(rootView, id);
      if (llBottomEmoji == null) {
        break missingId;
      }

      id = R.id.ll_bottom_opera;
      LinearLayout llBottomOpera = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOpera == null) {
        break missingId;
      }

      id = R.id.ll_bottom_recode;
      LinearLayout llBottomRecode = ViewBindings.findChildViewById(rootView, id);
      if (llBottomRecode == null) {
        break missingId;
      }

      id = R.id.ll_edit_all;
      LinearLayout llEditAll = ViewBindings.findChildViewById(rootView, id);
      if (llEditAll == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      // The four release_iv ids are looked up next as ImageViews. They are checked after ll_label,
      // so a missing ll_label is reported even if these are also absent.
      id = R.id.release_iv_emoji;
      ImageView releaseIvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (releaseIvEmoji == null) {
        break missingId;
      }

      id = R.id.release_iv_pic;
      ImageView releaseIvPic = ViewBindings.findChildViewById(rootView, id);
      if (releaseIvPic == null) {
        break missingId;
      }

      id = R.id.release_iv_recode;
      ImageView releaseIvRecode = ViewBindings.findChildViewById(rootView, id);
      if (releaseIvRecode == null) {
        break missingId;
      }

      id = R.id.release_iv_video;
      ImageView releaseIvVideo = ViewBindings.findChildViewById(rootView, id);
      if (releaseIvVideo == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_center_icons;
      RelativeLayout rlCenterIcons = ViewBindings.findChildViewById(rootView, id);
      if (rlCenterIcons == null) {
        break missingId;
      }

      id = R.id.rl_media_content;
      RelativeLayout rlMediaContent = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaContent == null) {
        break missingId;
      }

      id = R.id.rv_label;
      // Both RecyclerViews are found here. No adapter or layout manager is set on them, so callers
      // must configure these fields themselves.
      RecyclerView rvLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.tv_recode_bottom;
      TextView tvRecodeBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvRecodeBottom == null) {
        break missingId;
      }

      id = R.id.tv_recode_top;
      TextView tvRecodeTop = ViewBindings.findChildViewById(rootView, id);
      if (tvRecodeTop == null) {
        break missingId;
      }

      id = R.id.tv_replay_content;
      TextView tvReplayContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayContent == null) {
        break missingId;
      }

      id = R.id.tv_send_reply;
      TextView tvSendReply = ViewBindings.findChildViewById(rootView, id);
      if (tvSendReply == null) {
        break missingId;
      }

      id = R.id.view_top;
      // Declared as a plain View, this lookup accepts any view type with the id view_top, so only
      // its absence can fail here.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly, because
      // same-typed views would be misassigned without any compile error.
      return new ViewBottomLolMessageLayoutBinding((RelativeLayout) rootView, cdCardview,
          etEditBottom, ivCenterIcon, ivLeftIcon, ivRightIcon, llBottomEmoji, llBottomOpera,
          llBottomRecode, llEditAll, llLabel, releaseIvEmoji, releaseIvPic, releaseIvRecode,
          releaseIvVideo, rlBottom, rlCenterIcons, rlMediaContent, rvLabel, rvPic, tvRecodeBottom,
          tvRecodeTop, tvReplayContent, tvSendReply, viewTop);
    }
    // getResourceName turns the id held at the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
