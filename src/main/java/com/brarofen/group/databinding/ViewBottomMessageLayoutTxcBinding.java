/*
 * Binds the same set of bottom bar views as ViewBottomMessageLayoutBinding, but inflates them from
 * the view_bottom_message_layout_txc layout. The inflate methods create the tree and pass its root
 * to bind. bind finds every child by id and hands them to the private constructor. The resulting
 * fields are final and non-null. A missing child makes bind throw, so no instance is ever built
 * with a gap.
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

public final class ViewBottomMessageLayoutTxcBinding implements ViewBinding {
  /**
   * This is the root passed to bind, stored after a cast to RelativeLayout; getRoot returns this
   * exact object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public view fields are set once, in the constructor, from lookups in bind that passed
   * their null check.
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
   * The constructor is private so that only bind, after proving every view present, can create an
   * instance. Its parameter order must stay aligned with the call in bind, since swapping two
   * arguments of the same type would still compile.
   */
  private ViewBottomMessageLayoutTxcBinding(@NonNull RelativeLayout rootView,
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
   * Inflates with no parent, so root layout attributes that need a parent are ignored.
   */
  @NonNull
  public static ViewBottomMessageLayoutTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ViewBottomMessageLayoutTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree comes from the txc layout, but bind looks up the same ids as the other bottom bar
    // binding, so this layout must declare every one of them. Inflating with false keeps the
    // return value as this layout's root; attachment is done by the addView below.
    View root = inflater.inflate(R.layout.view_bottom_message_layout_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the root is attached before bind runs, a missing child still leaves the root added
    // to parent when the exception propagates.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and reports only the first one missing. It throws
   * NullPointerException for a missing id, and ClassCastException if every child exists but
   * rootView is not a RelativeLayout.
   */
  @NonNull
  public static ViewBottomMessageLayoutTxcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block means a lookup failed; control lands on the throw, with id still
    // set to the failing id.
    missingId: {
      // id is updated before each lookup so that the error message names exactly the view that
      // could not be found.
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.et_edit_bottom;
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

      // This return runs only when every lookup succeeded; the cast of rootView happens here,
      // last.
      return new ViewBottomMessageLayoutTxcBinding((RelativeLayout) rootView, cdCardview,
          etEditBottom, ivCenterIcon, ivLeftIcon, ivRightIcon, llBottomEmoji, llBottomRecode,
          llEditAll, releaseIvEmoji, releaseIvPic, releaseIvRecode, releaseIvVideo, rlBottom,
          rlCenterIcons, rlMediaContent, rvPic, tvRecodeBottom, tvRecodeTop, tvReplayContent,
          tvSendReply, viewTop);
    }
    // getResourceName converts the int id into its package:id/entry name; for example, a missing
    // tv_send_reply is reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
