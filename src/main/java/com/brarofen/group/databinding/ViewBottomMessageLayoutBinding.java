/*
 * Wraps one inflated bottom message bar and exposes each of its child views as a typed, non-null
 * field. Callers get an instance through one of the inflate methods or through bind on a view they
 * already hold. The inflate methods build the view tree and pass its root to bind, which looks up
 * every child by id before the private constructor stores them. The fields are final, so they
 * point at the same view objects for the life of the binding. If any required child is absent,
 * bind throws instead of returning a partial binding.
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

public final class ViewBottomMessageLayoutBinding implements ViewBinding {
  /**
   * Holds the root of the tree, typed as RelativeLayout because bind casts the view it receives to
   * that type before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once in the constructor, from a lookup in bind that has
   * already been checked for null.
   */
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
  public final LinearLayout llBottomRecode;

  @NonNull
  public final LinearLayout llEditAll;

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
   * The constructor is private, so bind is the only way to build an instance and every argument
   * has been found. The argument order must match the call in bind, because many arguments share a
   * type and a swap would still compile.
   */
  private ViewBottomMessageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cdCardview, @NonNull EditText etEditBottom, @NonNull ImageView ivCenterIcon,
      @NonNull ImageView ivLeftIcon, @NonNull ImageView ivRightIcon,
      @NonNull LinearLayout llBottomEmoji, @NonNull LinearLayout llBottomRecode,
      @NonNull LinearLayout llEditAll, @NonNull ImageView releaseIvEmoji,
      @NonNull ImageView releaseIvPic, @NonNull ImageView releaseIvRecode,
      @NonNull ImageView releaseIvVideo, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlCenterIcons, @NonNull RelativeLayout rlMediaContent,
      @NonNull RecyclerView rvPic, @NonNull TextView tvRecodeBottom, @NonNull TextView tvRecodeTop,
      @NonNull TextView tvReplayContent, @NonNull TextView tvSendReply, @NonNull View viewTop) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.etEditBottom = etEditBottom;
    this.ivCenterIcon = ivCenterIcon;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRightIcon = ivRightIcon;
    this.llBottomEmoji = llBottomEmoji;
    this.llBottomRecode = llBottomRecode;
    this.llEditAll = llEditAll;
    this.releaseIvEmoji = releaseIvEmoji;
    this.releaseIvPic = releaseIvPic;
    this.releaseIvRecode = releaseIvRecode;
    this.releaseIvVideo = releaseIvVideo;
    this.rlBottom = rlBottom;
    this.rlCenterIcons = rlCenterIcons;
    this.rlMediaContent = rlMediaContent;
    this.rvPic = rvPic;
    this.tvRecodeBottom = tvRecodeBottom;
    this.tvRecodeTop = tvRecodeTop;
    this.tvReplayContent = tvReplayContent;
    this.tvSendReply = tvSendReply;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout attributes that depend on a parent are not applied.
   */
  @NonNull
  public static ViewBottomMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static ViewBottomMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from the parent while
    // leaving attachment to the explicit addView. The returned root is therefore always this
    // layout's own root, never the parent.
    View root = inflater.inflate(R.layout.view_bottom_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Resolves each required child by id in a fixed order and builds the binding. It throws
   * NullPointerException naming the first id that is not found, and ClassCastException if rootView
   * is not a RelativeLayout.
   */
  @NonNull
  public static ViewBottomMessageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single exit for every failed lookup: a break skips the return and
    // falls through to the throw, with id still holding the id being looked up.
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.et_edit_bottom;
      EditText etEditBottom = ViewBindings.findChildViewById(rootView, id);
      // Example: if cd_cardview is found but et_edit_bottom is not, this break leaves id equal to
      // R.id.et_edit_bottom, and no later lookup runs.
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
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // rootView is cast only here, after every child has been found, so a root of the wrong type
      // shows up as ClassCastException rather than as the missing-view message.
      return new ViewBottomMessageLayoutBinding((RelativeLayout) rootView, cdCardview, etEditBottom,
          ivCenterIcon, ivLeftIcon, ivRightIcon, llBottomEmoji, llBottomRecode, llEditAll,
          releaseIvEmoji, releaseIvPic, releaseIvRecode, releaseIvVideo, rlBottom, rlCenterIcons,
          rlMediaContent, rvPic, tvRecodeBottom, tvRecodeTop, tvReplayContent, tvSendReply,
          viewTop);
    }
    // Reached only through a break; getResourceName turns the numeric id into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
