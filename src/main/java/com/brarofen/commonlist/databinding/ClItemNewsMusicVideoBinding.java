/*
 * Binds the cl_item_news_music_video layout, whose root is a LinearLayout, to typed references to
 * its nine required children. Both inflate overloads end in bind, and bind can also be called
 * alone on a view that is already inflated. bind searches for each child by ID in a fixed order
 * and stops at the first one it cannot find. When every lookup succeeds, it passes the views to
 * the private constructor, and the public fields then hold them for the life of the binding.
 */
package com.brarofen.commonlist.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;
import com.brarofen.mediaplayer.player.IjkVideoView;

public final class ClItemNewsMusicVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same object that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final FrameLayout flPostStatus;

  @NonNull
  public final IjkVideoView ijkvPostList;

  @NonNull
  public final ImageView ivVideoBg;

  @NonNull
  public final FrameLayout tlFullScreen;

  @NonNull
  public final TextView tvPostStatus;

  @NonNull
  public final TextView tvSetTop;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Typed as plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ClItemNewsMusicVideoBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdCardview, @NonNull FrameLayout flPostStatus,
      @NonNull IjkVideoView ijkvPostList, @NonNull ImageView ivVideoBg,
      @NonNull FrameLayout tlFullScreen, @NonNull TextView tvPostStatus,
      @NonNull TextView tvSetTop, @NonNull TextView tvVideoTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.flPostStatus = flPostStatus;
    this.ijkvPostList = ijkvPostList;
    this.ivVideoBg = ivVideoBg;
    this.tlFullScreen = tlFullScreen;
    this.tvPostStatus = tvPostStatus;
    this.tvSetTop = tvSetTop;
    this.tvVideoTitle = tvVideoTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemNewsMusicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the returned root
    // has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemNewsMusicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true, it is added below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cl_item_news_music_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemNewsMusicVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each lookup first writes its ID into id, so a break leaves id pointing at the child that was
    // not found. For example, with tv_set_top absent, the six lookups before it succeed and the
    // seventh breaks with id equal to R.id.tv_set_top.
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.fl_post_status;
      FrameLayout flPostStatus = ViewBindings.findChildViewById(rootView, id);
      if (flPostStatus == null) {
        break missingId;
      }

      id = R.id.ijkv_post_list;
      IjkVideoView ijkvPostList = ViewBindings.findChildViewById(rootView, id);
      if (ijkvPostList == null) {
        break missingId;
      }

      id = R.id.iv_video_bg;
      ImageView ivVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBg == null) {
        break missingId;
      }

      id = R.id.tl_full_screen;
      FrameLayout tlFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (tlFullScreen == null) {
        break missingId;
      }

      id = R.id.tv_post_status;
      TextView tvPostStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPostStatus == null) {
        break missingId;
      }

      id = R.id.tv_set_top;
      TextView tvSetTop = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTop == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all nine lookups succeed. A root of another
      // ViewGroup type therefore gets past the lookups and then fails here with
      // ClassCastException.
      return new ClItemNewsMusicVideoBinding((LinearLayout) rootView, cdCardview, flPostStatus,
          ijkvPostList, ivVideoBg, tlFullScreen, tvPostStatus, tvSetTop, tvVideoTitle, viewLine);
    }
    // Reached only by a break. The label and this local share a name legally, because Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
