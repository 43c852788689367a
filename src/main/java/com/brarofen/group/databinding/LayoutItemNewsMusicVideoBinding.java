/*
 * Holds direct references to the nine required child views of the music-video news item layout,
 * including the IjkVideoView player. Callers either inflate the layout through inflate, which then
 * calls bind, or hand an existing root straight to bind. bind resolves each child in a fixed order
 * and throws with the first missing id's name if any is absent. A returned binding therefore
 * always has all nine children set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;
import com.brarofen.mediaplayer.player.IjkVideoView;

public final class LayoutItemNewsMusicVideoBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot and obtained by casting the view passed to bind.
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
   * Declared as plain View, so the layout may use any view class for view_line; the other item
   * bindings in this package type the same id as ImageView.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private LayoutItemNewsMusicVideoBinding(@NonNull LinearLayout rootView,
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
  public static LayoutItemNewsMusicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached, with parent used only for layout params; when attachToParent
   * is true it is added with addView, so parent cannot be null in that case.
   */
  @NonNull
  public static LayoutItemNewsMusicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_news_music_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNewsMusicVideoBinding bind(@NonNull View rootView) {
    // Left holding the id of the lookup that failed, because each failing check breaks before id
    // is reassigned.
    int id;
    // Every lookup must succeed for control to reach the return; a null result breaks to the error
    // path. Since checks run top to bottom, if both tv_post_status and tv_video_title were
    // missing, only tv_post_status would be named.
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
      // Assigning the generic findChildViewById result to a FrameLayout casts it, so a view with
      // this id but another class throws ClassCastException rather than being treated as missing.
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

      return new LayoutItemNewsMusicVideoBinding((LinearLayout) rootView, cdCardview, flPostStatus,
          ijkvPostList, ivVideoBg, tlFullScreen, tvPostStatus, tvSetTop, tvVideoTitle, viewLine);
    }
    // Resolves the stored int id to its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
