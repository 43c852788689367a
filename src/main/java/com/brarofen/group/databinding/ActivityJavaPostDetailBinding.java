/*
 * Wraps the post detail layout: a root ConstraintLayout plus eight required children. These cover
 * a bottom comment bar, an empty-state parent and status view, a comment layout, a nested scroll
 * view, a refresh layout, a RecyclerView and a top layout. An instance is built by calling bind
 * directly, or through either inflate overload after R.layout.activity_java_post_detail has been
 * inflated. bind resolves each id under the root in declaration order and aborts with a
 * NullPointerException naming the first id that is absent. Because of that, a binding that is
 * built never holds a null field.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;
import com.brarofen.post.view.JavaPostCommentBottomLayout;
import com.brarofen.post.view.JavaPostDetailTopLayout;
import com.brarofen.post.view.lineup.LineupCommentLayout;

public final class ActivityJavaPostDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JavaPostCommentBottomLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clEmptyParent;

  /**
   * Same LineupCommentLayout class that the lineup detail binding uses for its comment section, so
   * code written against that type works with either screen.
   */
  @NonNull
  public final LineupCommentLayout layoutComment;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final EmptyStatusView pageStatusView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPostDetail;

  @NonNull
  public final JavaPostDetailTopLayout topLayout;

  private ActivityJavaPostDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull JavaPostCommentBottomLayout bottomLayout,
      @NonNull ConstraintLayout clEmptyParent, @NonNull LineupCommentLayout layoutComment,
      @NonNull NestedScrollView nestScrollView, @NonNull EmptyStatusView pageStatusView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvPostDetail,
      @NonNull JavaPostDetailTopLayout topLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clEmptyParent = clEmptyParent;
    this.layoutComment = layoutComment;
    this.nestScrollView = nestScrollView;
    this.pageStatusView = pageStatusView;
    this.refreshLayout = refreshLayout;
    this.rvPostDetail = rvPostDetail;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJavaPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root comes back
    // detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJavaPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent;
    // attaching, when requested, is done by the addView below.
    View root = inflater.inflate(R.layout.activity_java_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJavaPostDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error message.
    int id;
    // Trace a layout lacking rvPostDetail: the first six lookups succeed, then id becomes
    // R.id.rvPostDetail and the lookup returns null. The break skips the topLayout lookup
    // entirely, so the message names rvPostDetail even if topLayout is missing too.
    missingId: {
      id = R.id.bottomLayout;
      JavaPostCommentBottomLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clEmptyParent;
      ConstraintLayout clEmptyParent = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyParent == null) {
        break missingId;
      }

      id = R.id.layoutComment;
      LineupCommentLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.nestScrollView;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.pageStatusView;
      EmptyStatusView pageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pageStatusView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvPostDetail;
      // Any view under this id must be a RecyclerView or a subclass of it; a different class
      // throws ClassCastException at this assignment.
      RecyclerView rvPostDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvPostDetail == null) {
        break missingId;
      }

      id = R.id.topLayout;
      JavaPostDetailTopLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityJavaPostDetailBinding((ConstraintLayout) rootView, bottomLayout,
          clEmptyParent, layoutComment, nestScrollView, pageStatusView, refreshLayout, rvPostDetail,
          topLayout);
    }
    // getResourceName gives the package:type/entry form of the stored id, so the message
    // identifies the first missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
