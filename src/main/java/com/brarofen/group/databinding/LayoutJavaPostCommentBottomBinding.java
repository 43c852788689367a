/*
 * Wraps one inflated instance of the layout_java_post_comment_bottom layout and exposes its root
 * plus twenty-one child views as typed, non-null public fields. Both inflate overloads end in
 * bind, and callers may also call bind directly on a view tree they already hold. bind resolves
 * every child by id in a fixed order and only then calls the private constructor, so a binding
 * object exists only when every view was found. getRoot hands back the root as a ConstraintLayout.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutJavaPostCommentBottomBinding implements ViewBinding {
  /**
   * Set only through the constructor, whose sole caller is bind; it is the view passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPostReply;

  @NonNull
  public final ConstraintLayout clBottomEditLayout;

  @NonNull
  public final ConstraintLayout clBottomShowBtn;

  @NonNull
  public final EditText etPostReplay;

  @NonNull
  public final FrameLayout flCollectPost;

  @NonNull
  public final FrameLayout flLikePost;

  @NonNull
  public final FrameLayout flReplayPost;

  @NonNull
  public final FrameLayout flSharedPost;

  /**
   * Typed as GifImageView from the pl.droidsonroids.gif library, like ivLikePost, so both can show
   * animated GIF drawables as well as static images.
   */
  @NonNull
  public final GifImageView ivCollectPost;

  @NonNull
  public final GifImageView ivLikePost;

  @NonNull
  public final View placeHolderView;

  @NonNull
  public final RecyclerView postAttachments;

  @NonNull
  public final ConstraintLayout postEditLayout;

  @NonNull
  public final ImageView postPic;

  @NonNull
  public final ImageView postPic1;

  @NonNull
  public final ImageView postVideo;

  @NonNull
  public final TextView tvCollectPost;

  @NonNull
  public final RoundTextView tvCommon;

  @NonNull
  public final TextView tvLikePost;

  @NonNull
  public final TextView tvReplayPost;

  @NonNull
  public final TextView tvReplayPostDec;

  private LayoutJavaPostCommentBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPostReply, @NonNull ConstraintLayout clBottomEditLayout,
      @NonNull ConstraintLayout clBottomShowBtn, @NonNull EditText etPostReplay,
      @NonNull FrameLayout flCollectPost, @NonNull FrameLayout flLikePost,
      @NonNull FrameLayout flReplayPost, @NonNull FrameLayout flSharedPost,
      @NonNull GifImageView ivCollectPost, @NonNull GifImageView ivLikePost,
      @NonNull View placeHolderView, @NonNull RecyclerView postAttachments,
      @NonNull ConstraintLayout postEditLayout, @NonNull ImageView postPic,
      @NonNull ImageView postPic1, @NonNull ImageView postVideo, @NonNull TextView tvCollectPost,
      @NonNull RoundTextView tvCommon, @NonNull TextView tvLikePost, @NonNull TextView tvReplayPost,
      @NonNull TextView tvReplayPostDec) {
    this.rootView = rootView;
    this.btnPostReply = btnPostReply;
    this.clBottomEditLayout = clBottomEditLayout;
    this.clBottomShowBtn = clBottomShowBtn;
    this.etPostReplay = etPostReplay;
    this.flCollectPost = flCollectPost;
    this.flLikePost = flLikePost;
    this.flReplayPost = flReplayPost;
    this.flSharedPost = flSharedPost;
    this.ivCollectPost = ivCollectPost;
    this.ivLikePost = ivLikePost;
    this.placeHolderView = placeHolderView;
    this.postAttachments = postAttachments;
    this.postEditLayout = postEditLayout;
    this.postPic = postPic;
    this.postPic1 = postPic1;
    this.postVideo = postVideo;
    this.tvCollectPost = tvCollectPost;
    this.tvCommon = tvCommon;
    this.tvLikePost = tvLikePost;
    this.tvReplayPost = tvReplayPost;
    this.tvReplayPostDec = tvReplayPostDec;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot build layout params from the root's layout_
   * attributes. The caller must therefore supply layout params when it later adds the root to a
   * container.
   */
  @NonNull
  public static LayoutJavaPostCommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJavaPostCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root; attachToRoot stays
    // false because with true LayoutInflater returns the parent, and bind would then search the
    // wrong tree.
    View root = inflater.inflate(R.layout.layout_java_post_comment_bottom, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException. The
    // root joins the parent before bind runs, so if bind throws, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any existing view tree. Lookups search the root's descendants, not the root itself. If
   * an id occurs more than once, whichever match the search reaches first is bound.
   */
  @NonNull
  public static LayoutJavaPostCommentBottomBinding bind(@NonNull View rootView) {
    // Looks the views up one by one; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // Lookups follow field declaration order, so the reported id is the earliest missing one. If
      // both etPostReplay and tvCommon were absent, the message names etPostReplay, and tvCommon
      // would surface only once that is present.
      id = R.id.btnPostReply;
      Button btnPostReply = ViewBindings.findChildViewById(rootView, id);
      if (btnPostReply == null) {
        break missingId;
      }

      id = R.id.clBottomEditLayout;
      ConstraintLayout clBottomEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomEditLayout == null) {
        break missingId;
      }

      id = R.id.clBottomShowBtn;
      ConstraintLayout clBottomShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBottomShowBtn == null) {
        break missingId;
      }

      id = R.id.etPostReplay;
      EditText etPostReplay = ViewBindings.findChildViewById(rootView, id);
      if (etPostReplay == null) {
        break missingId;
      }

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

      id = R.id.ivCollectPost;
      GifImageView ivCollectPost = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectPost == null) {
        break missingId;
      }

      id = R.id.ivLikePost;
      GifImageView ivLikePost = ViewBindings.findChildViewById(rootView, id);
      if (ivLikePost == null) {
        break missingId;
      }

      id = R.id.placeHolderView;
      View placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.postAttachments;
      RecyclerView postAttachments = ViewBindings.findChildViewById(rootView, id);
      if (postAttachments == null) {
        break missingId;
      }

      id = R.id.postEditLayout;
      ConstraintLayout postEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (postEditLayout == null) {
        break missingId;
      }

      id = R.id.postPic;
      ImageView postPic = ViewBindings.findChildViewById(rootView, id);
      if (postPic == null) {
        break missingId;
      }

      id = R.id.postPic1;
      ImageView postPic1 = ViewBindings.findChildViewById(rootView, id);
      if (postPic1 == null) {
        break missingId;
      }

      id = R.id.postVideo;
      ImageView postVideo = ViewBindings.findChildViewById(rootView, id);
      if (postVideo == null) {
        break missingId;
      }

      id = R.id.tvCollectPost;
      TextView tvCollectPost = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectPost == null) {
        break missingId;
      }

      id = R.id.tvCommon;
      RoundTextView tvCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon == null) {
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

      id = R.id.tvReplayPostDec;
      TextView tvReplayPostDec = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayPostDec == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The root cast comes last, so a root of
      // another type throws ClassCastException only after every child was found.
      return new LayoutJavaPostCommentBottomBinding((ConstraintLayout) rootView, btnPostReply,
          clBottomEditLayout, clBottomShowBtn, etPostReplay, flCollectPost, flLikePost,
          flReplayPost, flSharedPost, ivCollectPost, ivLikePost, placeHolderView, postAttachments,
          postEditLayout, postPic, postPic1, postVideo, tvCollectPost, tvCommon, tvLikePost,
          tvReplayPost, tvReplayPostDec);
    }
    // id still holds the lookup that failed. getResourceName expands it to the full
    // package:type/entry form, for example a name ending in id/tvReplayPostDec, which is far more
    // useful in the message than the raw integer. Callers wrapping bind must catch
    // NullPointerException to see this.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
