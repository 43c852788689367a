/*
 * Binds the views of the item_java_post_comment_second layout to typed final fields, so callers
 * can reach them without repeated ID lookups. Both inflate overloads inflate the layout and hand
 * its root to bind. bind looks up fourteen child views by ID in a fixed order and passes them,
 * with the root, to the private constructor. bind throws as soon as any one of those views is
 * absent, so an instance exists only when every field holds a view. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemJavaPostCommentSecondBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns: the same view that bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and set only in the constructor, which bind calls only after every
   * lookup returned a view, so none of them is null on a built instance.
   */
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
  public final TextView itemReplyUserName;

  @NonNull
  public final RoundImageView itemUserAvatar;

  @NonNull
  public final TextView itemUserName;

  @NonNull
  public final ImageView itemVideoPauseIcon;

  /**
   * The view with this ID must be a GifImageView or a subclass; otherwise the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final GifImageView ivLikePost;

  @NonNull
  public final LinearLayout llItemSecondReplay;

  @NonNull
  public final TextView tvItemSecondReplay;

  @NonNull
  public final TextView tvLikePost;

  /**
   * Private, so instances come only from bind; the constructor only stores the references it
   * receives.
   */
  private ItemJavaPostCommentSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLikePost, @NonNull CardView itemCardPostPic,
      @NonNull TextView itemPostDesc, @NonNull ImageView itemPostPic,
      @NonNull TextView itemPostTime, @NonNull TextView itemReplyLevelOne,
      @NonNull TextView itemReplyUserName, @NonNull RoundImageView itemUserAvatar,
      @NonNull TextView itemUserName, @NonNull ImageView itemVideoPauseIcon,
      @NonNull GifImageView ivLikePost, @NonNull LinearLayout llItemSecondReplay,
      @NonNull TextView tvItemSecondReplay, @NonNull TextView tvLikePost) {
    this.rootView = rootView;
    this.flLikePost = flLikePost;
    this.itemCardPostPic = itemCardPostPic;
    this.itemPostDesc = itemPostDesc;
    this.itemPostPic = itemPostPic;
    this.itemPostTime = itemPostTime;
    this.itemReplyLevelOne = itemReplyLevelOne;
    this.itemReplyUserName = itemReplyUserName;
    this.itemUserAvatar = itemUserAvatar;
    this.itemUserName = itemUserName;
    this.itemVideoPauseIcon = itemVideoPauseIcon;
    this.ivLikePost = ivLikePost;
    this.llItemSecondReplay = llItemSecondReplay;
    this.tvItemSecondReplay = tvItemSecondReplay;
    this.tvLikePost = tvLikePost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJavaPostCommentSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout parameters are not resolved against any
    // parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJavaPostCommentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only to build layout parameters;
    // when attaching is requested, the addView below does it before bind runs.
    View root = inflater.inflate(R.layout.item_java_post_comment_second, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true and adds the inflated root to parent as its last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJavaPostCommentSecondBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID that was not found,
    // which skips the return and reaches the throw. Lookups run in the order written, so if both
    // itemPostPic and tvLikePost are missing, the exception names itemPostPic.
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

      id = R.id.itemReplyLevelOne;
      TextView itemReplyLevelOne = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyLevelOne == null) {
        break missingId;
      }

      id = R.id.itemReplyUserName;
      TextView itemReplyUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyUserName == null) {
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

      id = R.id.itemVideoPauseIcon;
      ImageView itemVideoPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoPauseIcon == null) {
        break missingId;
      }

      id = R.id.ivLikePost;
      GifImageView ivLikePost = ViewBindings.findChildViewById(rootView, id);
      if (ivLikePost == null) {
        break missingId;
      }

      id = R.id.llItemSecondReplay;
      LinearLayout llItemSecondReplay = ViewBindings.findChildViewById(rootView, id);
      if (llItemSecondReplay == null) {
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

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemJavaPostCommentSecondBinding((ConstraintLayout) rootView, flLikePost,
          itemCardPostPic, itemPostDesc, itemPostPic, itemPostTime, itemReplyLevelOne,
          itemReplyUserName, itemUserAvatar, itemUserName, itemVideoPauseIcon, ivLikePost,
          llItemSecondReplay, tvItemSecondReplay, tvLikePost);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view by its layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
