/*
 * Inflates the item_java_post_video layout and exposes 40 of its child views, plus the
 * ConstraintLayout root, as final typed fields. Both inflate overloads funnel into bind, which
 * looks up the 40 ids one by one in alphabetical order of the field names. It leaves the labelled
 * block at the first miss, so the exception names the earliest missing id in that order. Only when
 * every lookup has returned a view does bind cast the root and call the private constructor, which
 * stores each reference once.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.post.view.LabelPostTopicFlowLayout;

import pl.droidsonroids.gif.GifImageView;

public final class ItemJavaPostVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to ConstraintLayout only after every
   * child lookup succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopHeader;

  @NonNull
  public final ConstraintLayout clUserOnLine;

  @NonNull
  public final CardView cvItemVideo;

  @NonNull
  public final FrameLayout flLikePost;

  @NonNull
  public final FrameLayout flReplayPost;

  @NonNull
  public final FrameLayout flSharedPost;

  @NonNull
  public final ImageView hotReplayLikeIcon;

  @NonNull
  public final FrameLayout hotReplayLikeLayout;

  @NonNull
  public final TextView hotReplayLikeNum;

  @NonNull
  public final TextView hotReplayMore;

  @NonNull
  public final TextView hotReplayText;

  @NonNull
  public final RoundImageView hotReplayUserAvatar;

  @NonNull
  public final TextView hotReplayUserName;

  @NonNull
  public final IjkVideoView ijkItemVideo;

  @NonNull
  public final CardView itemCardHot;

  @NonNull
  public final LabelPostTopicFlowLayout itemLabelFlow;

  @NonNull
  public final ImageView itemPicHot;

  @NonNull
  public final SpannableFoldTextView itemPostDesc;

  @NonNull
  public final Button itemPostFollow;

  @NonNull
  public final TextView itemPostTime;

  @NonNull
  public final RoundImageView itemUserAvatar;

  @NonNull
  public final TextView itemUserName;

  @NonNull
  public final ImageView itemVideoIconHot;

  /**
   * ivGifSing and ivLikePost are both typed GifImageView, so the layout must declare that class at
   * both ids or their lookups fail with a ClassCastException.
   */
  @NonNull
  public final GifImageView ivGifSing;

  @NonNull
  public final ImageView ivItemUserSex;

  @NonNull
  public final ImageView ivItemVideoBg;

  @NonNull
  public final GifImageView ivLikePost;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ShadowLayout shadowLayout;

  /**
   * spaceBottomLayout, spaceBottomLayoutDetail and spaceBottomLayoutHot are three separate
   * required lookups, so removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final Space spaceBottomLayout;

  @NonNull
  public final Space spaceBottomLayoutDetail;

  @NonNull
  public final Space spaceBottomLayoutHot;

  /**
   * Typed TextView, so the view with id spaceReplayText must be a TextView or subclass, or bind
   * fails with a ClassCastException at its lookup.
   */
  @NonNull
  public final TextView spaceReplayText;

  @NonNull
  public final TextView tvItemVideoDuration;

  @NonNull
  public final TextView tvLikePost;

  /**
   * Typed RoundTextView, so a plain TextView at this id in the layout fails the lookup's cast in
   * bind.
   */
  @NonNull
  public final RoundTextView tvPostStatus;

  @NonNull
  public final TextView tvReplayPost;

  @NonNull
  public final TextView tvUserState;

  /**
   * Typed as plain View, so its lookup in bind can only fail by returning null, never by a class
   * mismatch.
   */
  @NonNull
  public final View viewBorder;

  @NonNull
  public final ConstraintLayout viewPostListHotReplay;

  /**
   * Arguments are positional and many share a type. For example, hotReplayLikeNum, hotReplayMore
   * and hotReplayText are all TextView, so a swapped pair in the bind call would still compile and
   * wire the wrong views. Keep the parameter list, the field assignments and the bind call in the
   * same order.
   */
  private ItemJavaPostVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopHeader, @NonNull ConstraintLayout clUserOnLine,
      @NonNull CardView cvItemVideo, @NonNull FrameLayout flLikePost,
      @NonNull FrameLayout flReplayPost, @NonNull FrameLayout flSharedPost,
      @NonNull ImageView hotReplayLikeIcon, @NonNull FrameLayout hotReplayLikeLayout,
      @NonNull TextView hotReplayLikeNum, @NonNull TextView hotReplayMore,
      @NonNull TextView hotReplayText, @NonNull RoundImageView hotReplayUserAvatar,
      @NonNull TextView hotReplayUserName, @NonNull IjkVideoView ijkItemVideo,
      @NonNull CardView itemCardHot, @NonNull LabelPostTopicFlowLayout itemLabelFlow,
      @NonNull ImageView itemPicHot, @NonNull SpannableFoldTextView itemPostDesc,
      @NonNull Button itemPostFollow, @NonNull TextView itemPostTime,
      @NonNull RoundImageView itemUserAvatar, @NonNull TextView itemUserName,
      @NonNull ImageView itemVideoIconHot, @NonNull GifImageView ivGifSing,
      @NonNull ImageView ivItemUserSex, @NonNull ImageView ivItemVideoBg,
      @NonNull GifImageView ivLikePost, @NonNull LinearLayout llBottom,
      @NonNull ShadowLayout shadowLayout, @NonNull Space spaceBottomLayout,
      @NonNull Space spaceBottomLayoutDetail, @NonNull Space spaceBottomLayoutHot,
      @NonNull TextView spaceReplayText, @NonNull TextView tvItemVideoDuration,
      @NonNull TextView tvLikePost, @NonNull RoundTextView tvPostStatus,
      @NonNull TextView tvReplayPost, @NonNull TextView tvUserState, @NonNull View viewBorder,
      @NonNull ConstraintLayout viewPostListHotReplay) {
    this.rootView = rootView;
    this.clTopHeader = clTopHeader;
    this.clUserOnLine = clUserOnLine;
    this.cvItemVideo = cvItemVideo;
    this.flLikePost = flLikePost;
    this.flReplayPost = flReplayPost;
    this.flSharedPost = flSharedPost;
    this.hotReplayLikeIcon = hotReplayLikeIcon;
    this.hotReplayLikeLayout = hotReplayLikeLayout;
    this.hotReplayLikeNum = hotReplayLikeNum;
    this.hotReplayMore = hotReplayMore;
    this.hotReplayText = hotReplayText;
    this.hotReplayUserAvatar = hotReplayUserAvatar;
    this.hotReplayUserName = hotReplayUserName;
    this.ijkItemVideo = ijkItemVideo;
    this.itemCardHot = itemCardHot;
    this.itemLabelFlow = itemLabelFlow;
    this.itemPicHot = itemPicHot;
    this.itemPostDesc = itemPostDesc;
    this.itemPostFollow = itemPostFollow;
    this.itemPostTime = itemPostTime;
    this.itemUserAvatar = itemUserAvatar;
    this.itemUserName = itemUserName;
    this.itemVideoIconHot = itemVideoIconHot;
    this.ivGifSing = ivGifSing;
    this.ivItemUserSex = ivItemUserSex;
    this.ivItemVideoBg = ivItemVideoBg;
    this.ivLikePost = ivLikePost;
    this.llBottom = llBottom;
    this.shadowLayout = shadowLayout;
    this.spaceBottomLayout = spaceBottomLayout;
    this.spaceBottomLayoutDetail = spaceBottomLayoutDetail;
    this.spaceBottomLayoutHot = spaceBottomLayoutHot;
    this.spaceReplayText = spaceReplayText;
    this.tvItemVideoDuration = tvItemVideoDuration;
    this.tvLikePost = tvLikePost;
    this.tvPostStatus = tvPostStatus;
    this.tvReplayPost = tvReplayPost;
    this.tvUserState = tvUserState;
    this.viewBorder = viewBorder;
    this.viewPostListHotReplay = viewPostListHotReplay;
  }

  /**
   * Returns the same root view that bind received, which for the inflate overloads is the view
   * just inflated.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJavaPostVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root then gets no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent is still used to build the
    // root's LayoutParams, while adding the view is done below only when asked.
    View root = inflater.inflate(R.layout.item_java_post_video, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere; it works on any tree whose root is a
   * ConstraintLayout and which contains all 40 ids below that root.
   */
  @NonNull
  public static ItemJavaPostVideoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // Each failed lookup breaks out of this block to the throw below; the block itself ends in a
    // return, so the throw is reached only through a break.
    missingId: {
      id = R.id.clTopHeader;
      // findChildViewById is generic, so each assignment casts to the declared type; a view of the
      // wrong class throws ClassCastException here before the null check is reached.
      ConstraintLayout clTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (clTopHeader == null) {
        break missingId;
      }

      id = R.id.clUserOnLine;
      ConstraintLayout clUserOnLine = ViewBindings.findChildViewById(rootView, id);
      if (clUserOnLine == null) {
        break missingId;
      }

      id = R.id.cvItemVideo;
      CardView cvItemVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvItemVideo == null) {
        break missingId;
      }

      id = R.id.flLikePost;
      FrameLayout flLikePost = ViewBindings.findChildViewById(rootView, id);
      if (flLikePost == null) {
        break missingId;
      }

      id = R.id.flReplayPost;
      FrameLayout flReplayPost = ViewBindings.findChildViewById(rootView, id);
      if (flReplayPost == null) {
        break missingId;
      }

      id = R.id.flSharedPost;
      FrameLayout flSharedPost = ViewBindings.findChildViewById(rootView, id);
      if (flSharedPost == null) {
        break missingId;
      }

      id = R.id.hotReplayLikeIcon;
      ImageView hotReplayLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (hotReplayLikeIcon == null) {
        break missingId;
      }

      id = R.id.hotReplayLikeLayout;
      FrameLayout hotReplayLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotReplayLikeLayout == null) {
        break missingId;
      }

      id = R.id.hotReplayLikeNum;
      TextView hotReplayLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (hotReplayLikeNum == null) {
        break missingId;
      }

      id = R.id.hotReplayMore;
      TextView hotReplayMore = ViewBindings.findChildViewById(rootView, id);
      if (hotReplayMore == null) {
        break missingId;
      }

      id = R.id.hotReplayText;
      TextView hotReplayText = ViewBindings.findChildViewById(rootView, id);
      if (hotReplayText == null) {
        break missingId;
      }

      id = R.id.hotReplayUserAvatar;
      RoundImageView hotReplayUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (hotReplayUserAvatar == null) {
        break missingId;
      }

      id = R.id.hotReplayUserName;
      TextView hotReplayUserName = ViewBindings.findChildViewById(rootView, id);
      if (hotReplayUserName == null) {
        break missingId;
      }

      // Example: if ijkItemVideo is the only id missing, the thirteen lookups above have already
      // succeeded, id is left as R.id.ijkItemVideo, and the message names that resource; the
      // lookups after it never run.
      id = R.id.ijkItemVideo;
      IjkVideoView ijkItemVideo = ViewBindings.findChildViewById(rootView, id);
      if (ijkItemVideo == null) {
        break missingId;
      }

      id = R.id.itemCardHot;
      CardView itemCardHot = ViewBindings.findChildViewById(rootView, id);
      if (itemCardHot == null) {
        break missingId;
      }

      id = R.id.itemLabelFlow;
      LabelPostTopicFlowLayout itemLabelFlow = ViewBindings.findChildViewById(rootView, id);
      if (itemLabelFlow == null) {
        break missingId;
      }

      id = R.id.itemPicHot;
      ImageView itemPicHot = ViewBindings.findChildViewById(rootView, id);
      if (itemPicHot == null) {
        break missingId;
      }

      id = R.id.itemPostDesc;
      SpannableFoldTextView itemPostDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemPostDesc == null) {
        break missingId;
      }

      id = R.id.itemPostFollow;
      Button itemPostFollow = ViewBindings.findChildViewById(rootView, id);
      if (itemPostFollow == null) {
        break missingId;
      }

      id = R.id.itemPostTime;
      TextView itemPostTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPostTime == null) {
        break missingId;
      }

      id = R.id.itemUserAvatar;
      RoundImageView itemUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAvatar == null) {
        break missingId;
      }

      id = R.id.itemUserName;
      TextView itemUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserName == null) {
        break missingId;
      }

      id = R.id.itemVideoIconHot;
      ImageView itemVideoIconHot = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoIconHot == null) {
        break missingId;
      }

      id = R.id.ivGifSing;
      GifImageView ivGifSing = ViewBindings.findChildViewById(rootView, id);
      if (ivGifSing == null) {
        break missingId;
      }

      // The layout id here is iv_item_user_sex while the field is ivItemUserSex; the id, not the
      // field name, is what must match the layout.
      id = R.id.iv_item_user_sex;
      ImageView ivItemUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserSex == null) {
        break missingId;
      }

      id = R.id.ivItemVideoBg;
      ImageView ivItemVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVideoBg == null) {
        break missingId;
      }

      id = R.id.ivLikePost;
      GifImageView ivLikePost = ViewBindings.findChildViewById(rootView, id);
      if (ivLikePost == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // The layout id is shadow_layout while the field is shadowLayout, the same pairing the
      // topping binding uses.
      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.spaceBottomLayout;
      Space spaceBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomLayout == null) {
        break missingId;
      }

      id = R.id.spaceBottomLayoutDetail;
      Space spaceBottomLayoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomLayoutDetail == null) {
        break missingId;
      }

      id = R.id.spaceBottomLayoutHot;
      Space spaceBottomLayoutHot = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomLayoutHot == null) {
        break missingId;
      }

      id = R.id.spaceReplayText;
      TextView spaceReplayText = ViewBindings.findChildViewById(rootView, id);
      if (spaceReplayText == null) {
        break missingId;
      }

      id = R.id.tvItemVideoDuration;
      TextView tvItemVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVideoDuration == null) {
        break missingId;
      }

      id = R.id.tvLikePost;
      TextView tvLikePost = ViewBindings.findChildViewById(rootView, id);
      if (tvLikePost == null) {
        break missingId;
      }

      id = R.id.tvPostStatus;
      RoundTextView tvPostStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPostStatus == null) {
        break missingId;
      }

      id = R.id.tvReplayPost;
      TextView tvReplayPost = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayPost == null) {
        break missingId;
      }

      id = R.id.tvUserState;
      TextView tvUserState = ViewBindings.findChildViewById(rootView, id);
      if (tvUserState == null) {
        break missingId;
      }

      id = R.id.viewBorder;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      id = R.id.viewPostListHotReplay;
      ConstraintLayout viewPostListHotReplay = ViewBindings.findChildViewById(rootView, id);
      if (viewPostListHotReplay == null) {
        break missingId;
      }

      // Reached only when all 40 lookups returned non-null views; the root cast comes last, so a
      // root that is not a ConstraintLayout surfaces as a ClassCastException rather than the
      // missing-view message.
      return new ItemJavaPostVideoBinding((ConstraintLayout) rootView, clTopHeader, clUserOnLine,
          cvItemVideo, flLikePost, flReplayPost, flSharedPost, hotReplayLikeIcon,
          hotReplayLikeLayout, hotReplayLikeNum, hotReplayMore, hotReplayText, hotReplayUserAvatar,
          hotReplayUserName, ijkItemVideo, itemCardHot, itemLabelFlow, itemPicHot, itemPostDesc,
          itemPostFollow, itemPostTime, itemUserAvatar, itemUserName, itemVideoIconHot, ivGifSing,
          ivItemUserSex, ivItemVideoBg, ivLikePost, llBottom, shadowLayout, spaceBottomLayout,
          spaceBottomLayoutDetail, spaceBottomLayoutHot, spaceReplayText, tvItemVideoDuration,
          tvLikePost, tvPostStatus, tvReplayPost, tvUserState, viewBorder, viewPostListHotReplay);
    }
    // id still holds the last id tried, which is the one that failed; getResourceName turns it
    // into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown whichever of the 40 ids is missing, so callers can tell
    // the cases apart only by the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
