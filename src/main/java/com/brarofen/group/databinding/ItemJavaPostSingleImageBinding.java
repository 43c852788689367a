/*
 * Binds the views of the single-image post item layout to typed, final fields so callers can reach
 * each child without repeated lookups. Both inflate overloads inflate the layout without attaching
 * it, attach it by hand only when asked, and then hand the root to bind. bind looks up every child
 * by id in a fixed order and stops at the first one not found, throwing with that id's resource
 * name. The private constructor runs only after every lookup succeeds, so no field of a returned
 * binding is null, and no field can be reassigned.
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
 * Holds one final field per child view with an id in the layout. Instances come only from bind or
 * the inflate overloads, because the constructor is private.
 */
public final class ItemJavaPostSingleImageBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout. It stays private and is reached through
   * getRoot, while the child views are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopHeader;

  @NonNull
  public final ConstraintLayout clUserOnLine;

  @NonNull
  public final FrameLayout flLikePost;

  @NonNull
  public final FrameLayout flReplayPost;

  @NonNull
  public final FrameLayout flSharedPost;

  /**
   * Child views are typed exactly as bind's lookups cast them, so a layout change that alters a
   * view's class must be matched here and in bind.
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
  public final CardView itemCardPostPic;

  @NonNull
  public final LabelPostTopicFlowLayout itemLabelFlow;

  @NonNull
  public final ImageView itemPicHot;

  @NonNull
  public final SpannableFoldTextView itemPostDesc;

  @NonNull
  public final Button itemPostFollow;

  @NonNull
  public final ImageView itemPostPic;

  @NonNull
  public final TextView itemPostTime;

  @NonNull
  public final RoundImageView itemUserAvatar;

  @NonNull
  public final TextView itemUserName;

  @NonNull
  public final ImageView itemVideoIconHot;

  /**
   * Both this field and ivLikePost are GifImageView rather than plain ImageView, so callers can
   * use that class's GIF-specific methods on them.
   */
  @NonNull
  public final GifImageView ivGifSing;

  /**
   * Filled from the snake-case id iv_item_user_sex, not from an id that matches the field name.
   */
  @NonNull
  public final ImageView ivItemUserSex;

  @NonNull
  public final GifImageView ivLikePost;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Filled from the snake-case id shadow_layout.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final Space spaceBottomLayout;

  @NonNull
  public final Space spaceBottomLayoutDetail;

  @NonNull
  public final Space spaceBottomLayoutHot;

  /**
   * Despite its prefix this is a TextView, unlike the three Space fields above it.
   */
  @NonNull
  public final TextView spaceReplayText;

  @NonNull
  public final TextView tvLikePost;

  @NonNull
  public final RoundTextView tvPostStatus;

  @NonNull
  public final TextView tvReplayPost;

  @NonNull
  public final TextView tvUserState;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View viewBorder;

  @NonNull
  public final ConstraintLayout viewPostListHotReplay;

  /**
   * Called only from bind, once all lookups have returned non-null views. The parameter order must
   * match both the field list and the argument order in bind, because every argument is a
   * positional view reference.
   */
  private ItemJavaPostSingleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopHeader, @NonNull ConstraintLayout clUserOnLine,
      @NonNull FrameLayout flLikePost, @NonNull FrameLayout flReplayPost,
      @NonNull FrameLayout flSharedPost, @NonNull ImageView hotReplayLikeIcon,
      @NonNull FrameLayout hotReplayLikeLayout, @NonNull TextView hotReplayLikeNum,
      @NonNull TextView hotReplayMore, @NonNull TextView hotReplayText,
      @NonNull RoundImageView hotReplayUserAvatar, @NonNull TextView hotReplayUserName,
      @NonNull CardView itemCardHot, @NonNull CardView itemCardPostPic,
      @NonNull LabelPostTopicFlowLayout itemLabelFlow, @NonNull ImageView itemPicHot,
      @NonNull SpannableFoldTextView itemPostDesc, @NonNull Button itemPostFollow,
      @NonNull ImageView itemPostPic, @NonNull TextView itemPostTime,
      @NonNull RoundImageView itemUserAvatar, @NonNull TextView itemUserName,
      @NonNull ImageView itemVideoIconHot, @NonNull GifImageView ivGifSing,
      @NonNull ImageView ivItemUserSex, @NonNull GifImageView ivLikePost,
      @NonNull LinearLayout llBottom, @NonNull ShadowLayout shadowLayout,
      @NonNull Space spaceBottomLayout, @NonNull Space spaceBottomLayoutDetail,
      @NonNull Space spaceBottomLayoutHot, @NonNull TextView spaceReplayText,
      @NonNull TextView tvLikePost, @NonNull RoundTextView tvPostStatus,
      @NonNull TextView tvReplayPost, @NonNull TextView tvUserState, @NonNull View viewBorder,
      @NonNull ConstraintLayout viewPostListHotReplay) {
    // Stores each argument unchanged. No view is copied or checked here; the non-null guarantee
    // comes entirely from bind.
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
    this.itemCardPostPic = itemCardPostPic;
    this.itemLabelFlow = itemLabelFlow;
    this.itemPicHot = itemPicHot;
    this.itemPostDesc = itemPostDesc;
    this.itemPostFollow = itemPostFollow;
    this.itemPostPic = itemPostPic;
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

  /**
   * Returns the same object that was passed to bind. It is already cast to ConstraintLayout, so
   * callers need no further cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With a null parent, LayoutInflater does not
   * generate layout params from the layout root's width and height attributes, so the caller must
   * supply them when adding the view somewhere.
   */
  @NonNull
  public static ItemJavaPostSingleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent set to true, parent must be non-null, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static ItemJavaPostSingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, so inflate returns the layout root itself rather
    // than parent. bind needs that root. The parent is still passed so that layout params are
    // generated against it.
    View root = inflater.inflate(R.layout.item_java_post_single_image, parent, false);
    // Attaching happens only after inflation, so the view is added as the last child of parent.
    // For example, a parent with 2 children ends up with the new root at index 2.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the inflated root whether or not it was attached, so a failed
    // lookup throws after the view has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView in declaration order. It returns a fully populated
   * binding, or throws for the first missing id. Callers that already hold an inflated view of
   * this layout can call it directly instead of inflating again.
   */
  @NonNull
  public static ItemJavaPostSingleImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view left in 'id'.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path below. A successful run never leaves the block, because it returns from inside.
    missingId: {
      // id is set before each lookup so that, if the lookup yields null, the value left in id
      // after the break is exactly the one that failed.
      id = R.id.clTopHeader;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no child has the id. The typed local takes its type from the assignment
      // target.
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

      id = R.id.itemCardPostPic;
      CardView itemCardPostPic = ViewBindings.findChildViewById(rootView, id);
      if (itemCardPostPic == null) {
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

      id = R.id.itemPostPic;
      ImageView itemPostPic = ViewBindings.findChildViewById(rootView, id);
      if (itemPostPic == null) {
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

      // The lookup uses the layout's snake-case id even though the local and field use camel case.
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

      // The snake-case id shadow_layout is looked up here and stored in the camel-case field
      // shadowLayout.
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

      // Looked up as a TextView. If the layout changed this view to a Space, the assignment would
      // throw ClassCastException instead of reporting a missing id.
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

      // Typed as View, so any view class in the layout with this id satisfies the lookup.
      id = R.id.viewBorder;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // The last lookup. If it succeeds, every local holds a non-null view and control reaches the
      // constructor call.
      id = R.id.viewPostListHotReplay;
      ConstraintLayout viewPostListHotReplay = ViewBindings.findChildViewById(rootView, id);
      if (viewPostListHotReplay == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout. A root of another class throws ClassCastException
      // here, after all child lookups have already passed.
      return new ItemJavaPostSingleImageBinding((ConstraintLayout) rootView, clTopHeader,
          clUserOnLine, flLikePost, flReplayPost, flSharedPost, hotReplayLikeIcon,
          hotReplayLikeLayout, hotReplayLikeNum, hotReplayMore, hotReplayText, hotReplayUserAvatar,
          hotReplayUserName, itemCardHot, itemCardPostPic, itemLabelFlow, itemPicHot, itemPostDesc,
          itemPostFollow, itemPostPic, itemPostTime, itemUserAvatar, itemUserName, itemVideoIconHot,
          ivGifSing, ivItemUserSex, ivLikePost, llBottom, shadowLayout, spaceBottomLayout,
          spaceBottomLayoutDetail, spaceBottomLayoutHot, spaceReplayText, tvLikePost, tvPostStatus,
          tvReplayPost, tvUserState, viewBorder, viewPostListHotReplay);
    }
    // Reached only through a break, when id holds the failed lookup's id. getResourceName turns it
    // into the package:type/entry form, for example a missing viewBorder reports an entry of
    // id/viewBorder, and it throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException carrying the resource name. Callers see a
    // clear message rather than a later null dereference on a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
