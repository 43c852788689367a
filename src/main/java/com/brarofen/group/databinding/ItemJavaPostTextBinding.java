/*
 * Wraps the post text list item layout in an object whose public fields point straight at its
 * child views, so code that fills the item reads fields instead of searching the tree each time.
 * An instance is made only through the static methods: inflate builds the view tree from
 * R.layout.item_java_post_text and hands its root to bind. bind looks up 36 ids in a fixed order
 * beneath that root and passes what it finds to the private constructor. Any id that is not found
 * makes bind throw, so a returned binding never has a null field. Nothing changes after
 * construction; the object only holds references.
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
import com.brarofen.post.view.LabelPostTopicFlowLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * The layout's root must be a ConstraintLayout, because bind casts the view it is given to that
 * type; a root of another class fails with ClassCastException, and only after all child lookups
 * have succeeded.
 */
public final class ItemJavaPostTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopHeader;

  @NonNull
  public final ConstraintLayout clUserOnLine;

  /**
   * 点赞
   */
  @NonNull
  public final FrameLayout flLikePost;

  /**
   * 回复
   */
  @NonNull
  public final FrameLayout flReplayPost;

  /**
   * 分享
   */
  @NonNull
  public final FrameLayout flSharedPost;

  /**
   * Each public field refers to the view object inside the inflated tree itself, so setting text,
   * images or listeners through it changes what is shown; the same holds for every field below.
   */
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

  @NonNull
  public final GifImageView ivGifSing;

  /**
   * Filled from the layout id iv_item_user_sex, whose underscores the field name drops; renaming
   * either side means changing the lookup in bind too.
   */
  @NonNull
  public final ImageView ivItemUserSex;

  @NonNull
  public final GifImageView ivLikePost;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Filled from the layout id shadow_layout; the topic header binding in this package looks up the
   * same id with the same type.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final Space spaceBottomLayout;

  @NonNull
  public final Space spaceBottomLayoutDetail;

  @NonNull
  public final Space spaceBottomLayoutHot;

  @NonNull
  public final TextView spaceReplayText;

  /**
   * 点赞
   */
  @NonNull
  public final TextView tvLikePost;

  @NonNull
  public final RoundTextView tvPostStatus;

  /**
   * 回复
   */
  @NonNull
  public final TextView tvReplayPost;

  @NonNull
  public final TextView tvUserState;

  /**
   * Typed as plain View, so a view of any class under R.id.viewBorder satisfies the lookup.
   */
  @NonNull
  public final View viewBorder;

  @NonNull
  public final ConstraintLayout viewPostListHotReplay;

  /**
   * Does no checking of its own: bind calls it only after every lookup has returned a non-null
   * view, which is what makes the NonNull marks on the fields hold.
   */
  private ItemJavaPostTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopHeader, @NonNull ConstraintLayout clUserOnLine,
      @NonNull FrameLayout flLikePost, @NonNull FrameLayout flReplayPost,
      @NonNull FrameLayout flSharedPost, @NonNull ImageView hotReplayLikeIcon,
      @NonNull FrameLayout hotReplayLikeLayout, @NonNull TextView hotReplayLikeNum,
      @NonNull TextView hotReplayMore, @NonNull TextView hotReplayText,
      @NonNull RoundImageView hotReplayUserAvatar, @NonNull TextView hotReplayUserName,
      @NonNull CardView itemCardHot, @NonNull LabelPostTopicFlowLayout itemLabelFlow,
      @NonNull ImageView itemPicHot, @NonNull SpannableFoldTextView itemPostDesc,
      @NonNull Button itemPostFollow, @NonNull TextView itemPostTime,
      @NonNull RoundImageView itemUserAvatar, @NonNull TextView itemUserName,
      @NonNull ImageView itemVideoIconHot, @NonNull GifImageView ivGifSing,
      @NonNull ImageView ivItemUserSex, @NonNull GifImageView ivLikePost,
      @NonNull LinearLayout llBottom, @NonNull ShadowLayout shadowLayout,
      @NonNull Space spaceBottomLayout, @NonNull Space spaceBottomLayoutDetail,
      @NonNull Space spaceBottomLayoutHot, @NonNull TextView spaceReplayText,
      @NonNull TextView tvLikePost, @NonNull RoundTextView tvPostStatus,
      @NonNull TextView tvReplayPost, @NonNull TextView tvUserState, @NonNull View viewBorder,
      @NonNull ConstraintLayout viewPostListHotReplay) {
    // Adding a view to the binding takes four matching edits: a field, a constructor parameter,
    // this assignment, and a lookup plus argument in bind. The arguments are positional, so two
    // parameters of the same type swapped in order would still compile and bind the wrong views.
    this.rootView = rootView;
    this.clTopHeader = clTopHeader;
    this.clUserOnLine = clUserOnLine;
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
    this.ivLikePost = ivLikePost;
    this.llBottom = llBottom;
    this.shadowLayout = shadowLayout;
    this.spaceBottomLayout = spaceBottomLayout;
    this.spaceBottomLayoutDetail = spaceBottomLayoutDetail;
    this.spaceBottomLayoutHot = spaceBottomLayoutHot;
    this.spaceReplayText = spaceReplayText;
    this.tvLikePost = tvLikePost;
    this.tvPostStatus = tvPostStatus;
    this.tvReplayPost = tvReplayPost;
    this.tvUserState = tvUserState;
    this.viewBorder = viewBorder;
    this.viewPostListHotReplay = viewPostListHotReplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as ConstraintLayout rather than View,
    // so callers can use its layout methods without casting.
    return rootView;
  }

  @NonNull
  public static ItemJavaPostTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params for the root from, so the
    // root's own layout_ attributes are not applied until a parent assigns params when the view is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the item root rather than
    // the parent; the parent is still used to create the root's layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_java_post_text, parent, false);
    // A caller passing true must also pass a parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups bind does for an existing view, so both paths fail the same way on a
    // missing id.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, such as an item view inflated by other
   * code; it does not inflate anything itself.
   */
  @NonNull
  public static ItemJavaPostTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The only normal way out of this block is the return at its end; every break skips that
    // return and lands on the error code, with id still holding the lookup that failed.
    missingId: {
      // Each id is set before its lookup so that a break reports that id. Example: if clTopHeader
      // is found but clUserOnLine is not, id equals R.id.clUserOnLine when the break runs, and the
      // message reads "Missing required view with ID: " followed by the package name, a colon and
      // id/clUserOnLine.
      id = R.id.clTopHeader;
      // findChildViewById searches the views below the root, and its generic result is cast by
      // this assignment, so a view of the wrong class under this id throws ClassCastException here
      // instead of the missing view error.
      ConstraintLayout clTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (clTopHeader == null) {
        break missingId;
      }

      id = R.id.clUserOnLine;
      ConstraintLayout clUserOnLine = ViewBindings.findChildViewById(rootView, id);
      if (clUserOnLine == null) {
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

      id = R.id.iv_item_user_sex;
      ImageView ivItemUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserSex == null) {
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

      // Reached only when all 36 lookups found a view; the cast of rootView is the last check and
      // depends on the class of the layout root.
      return new ItemJavaPostTextBinding((ConstraintLayout) rootView, clTopHeader, clUserOnLine,
          flLikePost, flReplayPost, flSharedPost, hotReplayLikeIcon, hotReplayLikeLayout,
          hotReplayLikeNum, hotReplayMore, hotReplayText, hotReplayUserAvatar, hotReplayUserName,
          itemCardHot, itemLabelFlow, itemPicHot, itemPostDesc, itemPostFollow, itemPostTime,
          itemUserAvatar, itemUserName, itemVideoIconHot, ivGifSing, ivItemUserSex, ivLikePost,
          llBottom, shadowLayout, spaceBottomLayout, spaceBottomLayoutDetail, spaceBottomLayoutHot,
          spaceReplayText, tvLikePost, tvPostStatus, tvReplayPost, tvUserState, viewBorder,
          viewPostListHotReplay);
    }
    // Turns the numeric id into its full resource name for the message; this relies on the id
    // existing in the app's resources, which holds for the R.id constants used above.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, so a caller that wants to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
