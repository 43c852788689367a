/*
 * Maps a layout of fifteen child views under a ConstraintLayout root onto typed final fields.
 * inflate creates the tree from R.layout.item_java_post_reply_second and hands the root to bind,
 * which resolves every child by id and builds the binding only when all are present. Otherwise
 * bind throws a NullPointerException naming the first absent id, so a binding object always holds
 * non-null references to every view.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

public final class ItemJavaPostReplySecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLikePost;

  @NonNull
  public final CardView itemCardPostPic;

  @NonNull
  public final TextView itemPostDesc;

  @NonNull
  public final ImageView itemPostPic;

  @NonNull
  public final TextView itemPostTime;

  @NonNull
  public final TextView itemReplyLevelOne;

  @NonNull
  public final TextView itemReplyText;

  @NonNull
  public final TextView itemReplyUserName;

  @NonNull
  public final RoundImageView itemUserAvatar;

  @NonNull
  public final TextView itemUserName;

  @NonNull
  public final TextView itemUserNameTag;

  @NonNull
  public final ImageView itemVideoPauseIcon;

  @NonNull
  public final ImageView ivLikePost;

  @NonNull
  public final TextView tvItemSecondReplay;

  @NonNull
  public final TextView tvLikePost;

  private ItemJavaPostReplySecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLikePost, @NonNull CardView itemCardPostPic,
      @NonNull TextView itemPostDesc, @NonNull ImageView itemPostPic,
      @NonNull TextView itemPostTime, @NonNull TextView itemReplyLevelOne,
      @NonNull TextView itemReplyText, @NonNull TextView itemReplyUserName,
      @NonNull RoundImageView itemUserAvatar, @NonNull TextView itemUserName,
      @NonNull TextView itemUserNameTag, @NonNull ImageView itemVideoPauseIcon,
      @NonNull ImageView ivLikePost, @NonNull TextView tvItemSecondReplay,
      @NonNull TextView tvLikePost) {
    this.rootView = rootView;
    this.flLikePost = flLikePost;
    this.itemCardPostPic = itemCardPostPic;
    this.itemPostDesc = itemPostDesc;
    this.itemPostPic = itemPostPic;
    this.itemPostTime = itemPostTime;
    this.itemReplyLevelOne = itemReplyLevelOne;
    this.itemReplyText = itemReplyText;
    this.itemReplyUserName = itemReplyUserName;
    this.itemUserAvatar = itemUserAvatar;
    this.itemUserName = itemUserName;
    this.itemUserNameTag = itemUserNameTag;
    this.itemVideoPauseIcon = itemVideoPauseIcon;
    this.ivLikePost = ivLikePost;
    this.tvItemSecondReplay = tvItemSecondReplay;
    this.tvLikePost = tvLikePost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJavaPostReplySecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: inflates with no parent and without attaching, leaving the caller to add
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostReplySecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the View returned is the layout root
    // rather than parent; when it is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_java_post_reply_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostReplySecondBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so on break the id names the view just found missing;
    // views later in the chain are never looked up.
    missingId: {
      id = R.id.flLikePost;
      FrameLayout flLikePost = ViewBindings.findChildViewById(rootView, id);
      if (flLikePost == null) {
        break missingId;
      }

      id = R.id.itemCardPostPic;
      CardView itemCardPostPic = ViewBindings.findChildViewById(rootView, id);
      if (itemCardPostPic == null) {
        break missingId;
      }

      id = R.id.itemPostDesc;
      TextView itemPostDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemPostDesc == null) {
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

      // Order matters only for the error message: if itemReplyLevelOne and tvLikePost were both
      // absent, the chain stops here and reports itemReplyLevelOne.
      id = R.id.itemReplyLevelOne;
      TextView itemReplyLevelOne = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyLevelOne == null) {
        break missingId;
      }

      id = R.id.itemReplyText;
      TextView itemReplyText = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyText == null) {
        break missingId;
      }

      id = R.id.itemReplyUserName;
      TextView itemReplyUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyUserName == null) {
        break missingId;
      }

      id = R.id.itemUserAvatar;
      // The lookup is generic, so a view of another class carrying this id would fail with
      // ClassCastException at this assignment rather than with the missing-view error.
      RoundImageView itemUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAvatar == null) {
        break missingId;
      }

      id = R.id.itemUserName;
      TextView itemUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserName == null) {
        break missingId;
      }

      id = R.id.itemUserNameTag;
      TextView itemUserNameTag = ViewBindings.findChildViewById(rootView, id);
      if (itemUserNameTag == null) {
        break missingId;
      }

      id = R.id.itemVideoPauseIcon;
      ImageView itemVideoPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoPauseIcon == null) {
        break missingId;
      }

      id = R.id.ivLikePost;
      ImageView ivLikePost = ViewBindings.findChildViewById(rootView, id);
      if (ivLikePost == null) {
        break missingId;
      }

      id = R.id.tvItemSecondReplay;
      TextView tvItemSecondReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSecondReplay == null) {
        break missingId;
      }

      id = R.id.tvLikePost;
      TextView tvLikePost = ViewBindings.findChildViewById(rootView, id);
      if (tvLikePost == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the root is cast to
      // ConstraintLayout here, so a layout with another root type throws ClassCastException
      // instead.
      return new ItemJavaPostReplySecondBinding((ConstraintLayout) rootView, flLikePost,
          itemCardPostPic, itemPostDesc, itemPostPic, itemPostTime, itemReplyLevelOne, itemReplyText,
          itemReplyUserName, itemUserAvatar, itemUserName, itemUserNameTag, itemVideoPauseIcon,
          ivLikePost, tvItemSecondReplay, tvLikePost);
    }
    // getResourceName turns the numeric id into its qualified resource name for the message, one
    // ending in id/tvLikePost when only the last check fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers receive either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
