/*
 * Wraps one inflated instance of the layout_java_post_html layout, exposing the root and eighteen
 * child views as typed, non-null fields. Inflation goes through inflate, which always ends in
 * bind. bind looks up every child by id and builds the binding only if none is absent; otherwise
 * it throws, naming the first absent id. The root must be a ConstraintLayout, checked by a cast
 * once all lookups pass.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutJavaPostHtmlBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, so callers cannot swap the root after
   * binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCollectPost;

  @NonNull
  public final FrameLayout flLikePost;

  @NonNull
  public final FrameLayout flReplayPost;

  @NonNull
  public final FrameLayout flSharedPost;

  @NonNull
  public final Button itemPostFollow;

  @NonNull
  public final TextView itemPostTime;

  @NonNull
  public final TextView itemPostTital;

  @NonNull
  public final RoundImageView itemUserAvatar;

  @NonNull
  public final TextView itemUserName;

  /**
   * A plain ImageView here, while ivLikePost beside it is a GifImageView. Only the like icon in
   * this layout can take animated GIF drawables through that library's view type.
   */
  @NonNull
  public final ImageView ivCollectPost;

  @NonNull
  public final GifImageView ivLikePost;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * A Space draws nothing, yet it is required like any other field. Deleting it from the layout
   * makes bind throw even though nothing visible would change.
   */
  @NonNull
  public final Space spaceUserCenter;

  @NonNull
  public final TextView tvCollectPost;

  @NonNull
  public final TextView tvLikePost;

  @NonNull
  public final TextView tvReplayPost;

  @NonNull
  public final View viewPostDetailBottomLine;

  @NonNull
  public final FrameLayout webContent;

  /**
   * Private; bind passes the eighteen views in the same order they are looked up, and each has
   * already been checked for null.
   */
  private LayoutJavaPostHtmlBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCollectPost, @NonNull FrameLayout flLikePost,
      @NonNull FrameLayout flReplayPost, @NonNull FrameLayout flSharedPost,
      @NonNull Button itemPostFollow, @NonNull TextView itemPostTime,
      @NonNull TextView itemPostTital, @NonNull RoundImageView itemUserAvatar,
      @NonNull TextView itemUserName, @NonNull ImageView ivCollectPost,
      @NonNull GifImageView ivLikePost, @NonNull LinearLayout llBottom,
      @NonNull Space spaceUserCenter, @NonNull TextView tvCollectPost,
      @NonNull TextView tvLikePost, @NonNull TextView tvReplayPost,
      @NonNull View viewPostDetailBottomLine, @NonNull FrameLayout webContent) {
    this.rootView = rootView;
    this.flCollectPost = flCollectPost;
    this.flLikePost = flLikePost;
    this.flReplayPost = flReplayPost;
    this.flSharedPost = flSharedPost;
    this.itemPostFollow = itemPostFollow;
    this.itemPostTime = itemPostTime;
    this.itemPostTital = itemPostTital;
    this.itemUserAvatar = itemUserAvatar;
    this.itemUserName = itemUserName;
    this.ivCollectPost = ivCollectPost;
    this.ivLikePost = ivLikePost;
    this.llBottom = llBottom;
    this.spaceUserCenter = spaceUserCenter;
    this.tvCollectPost = tvCollectPost;
    this.tvLikePost = tvLikePost;
    this.tvReplayPost = tvReplayPost;
    this.viewPostDetailBottomLine = viewPostDetailBottomLine;
    this.webContent = webContent;
  }

  /**
   * Returns the ConstraintLayout handed to bind, so callers get the concrete layout type without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into layout params; the
   * caller must set them when placing the root.
   */
  @NonNull
  public static LayoutJavaPostHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJavaPostHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root rather than the
    // parent, keeping bind pointed at the right tree.
    View root = inflater.inflate(R.layout.layout_java_post_html, parent, false);
    // Attaching needs a non-null parent; with a null parent, addView throws a
    // NullPointerException. Because addView precedes bind, a failing bind leaves the root already
    // added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view tree that holds these ids, not only one just produced by inflate; the
   * root's own id is not searched, only its descendants.
   */
  @NonNull
  public static LayoutJavaPostHtmlBinding bind(@NonNull View rootView) {
    // Looks the views up one by one; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // The check order sets which id is reported. If itemUserName and webContent were both
      // absent, the exception would name itemUserName, because it is looked up first.
      id = R.id.flCollectPost;
      FrameLayout flCollectPost = ViewBindings.findChildViewById(rootView, id);
      if (flCollectPost == null) {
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

      id = R.id.itemPostTital;
      TextView itemPostTital = ViewBindings.findChildViewById(rootView, id);
      if (itemPostTital == null) {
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

      id = R.id.ivCollectPost;
      ImageView ivCollectPost = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectPost == null) {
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

      id = R.id.spaceUserCenter;
      Space spaceUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (spaceUserCenter == null) {
        break missingId;
      }

      id = R.id.tvCollectPost;
      TextView tvCollectPost = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectPost == null) {
        break missingId;
      }

      id = R.id.tvLikePost;
      TextView tvLikePost = ViewBindings.findChildViewById(rootView, id);
      if (tvLikePost == null) {
        break missingId;
      }

      id = R.id.tvReplayPost;
      TextView tvReplayPost = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayPost == null) {
        break missingId;
      }

      id = R.id.viewPostDetailBottomLine;
      View viewPostDetailBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPostDetailBottomLine == null) {
        break missingId;
      }

      id = R.id.webContent;
      FrameLayout webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. A root that is not a ConstraintLayout
      // then fails here with ClassCastException rather than with the missing-view message.
      return new LayoutJavaPostHtmlBinding((ConstraintLayout) rootView, flCollectPost, flLikePost,
          flReplayPost, flSharedPost, itemPostFollow, itemPostTime, itemPostTital, itemUserAvatar,
          itemUserName, ivCollectPost, ivLikePost, llBottom, spaceUserCenter, tvCollectPost,
          tvLikePost, tvReplayPost, viewPostDetailBottomLine, webContent);
    }
    // Converts the failed id to its full resource name so the message reads as package:id/entry
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
