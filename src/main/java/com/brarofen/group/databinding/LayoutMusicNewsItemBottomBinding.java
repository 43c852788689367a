/*
 * Binds the layout_music_news_item_bottom tree: a LinearLayout root with five FrameLayouts, a GIF
 * view, a like image, a title text and a second LinearLayout. inflate builds the tree and hands
 * its root to bind, and bind may also be called directly on a tree inflated elsewhere. Each child
 * is looked up once, in a fixed order, and a missing one aborts with an exception naming it. The
 * root is stored twice: as the private rootView returned by getRoot and as the public llBottom.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * View binding for {@code R.layout.layout_music_news_item_bottom}.
 *
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #bind(View)
 */
public final class LayoutMusicNewsItemBottomBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final FrameLayout flRoomTitle;

  @NonNull public final FrameLayout fvIm;

  @NonNull public final FrameLayout fvLike;

  @NonNull public final FrameLayout fvMore;

  @NonNull public final FrameLayout fvShare;

  @NonNull public final GifImageView gfvRoom;

  @NonNull public final ImageView ivLike;

  /**
   * Refers to the root view itself, not to a child, as bind shows.
   */
  @NonNull public final LinearLayout llBottom;

  @NonNull public final LinearLayout llRoomInfo;

  @NonNull public final TextView tvRoomTitle;

  private LayoutMusicNewsItemBottomBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRoomTitle, @NonNull FrameLayout fvIm, @NonNull FrameLayout fvLike,
      @NonNull FrameLayout fvMore, @NonNull FrameLayout fvShare, @NonNull GifImageView gfvRoom,
      @NonNull ImageView ivLike, @NonNull LinearLayout llBottom, @NonNull LinearLayout llRoomInfo,
      @NonNull TextView tvRoomTitle) {
    this.rootView = rootView;
    this.flRoomTitle = flRoomTitle;
    this.fvIm = fvIm;
    this.fvLike = fvLike;
    this.fvMore = fvMore;
    this.fvShare = fvShare;
    this.gfvRoom = gfvRoom;
    this.ivLike = ivLike;
    this.llBottom = llBottom;
    this.llRoomInfo = llRoomInfo;
    this.tvRoomTitle = tvRoomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicNewsItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicNewsItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the layout's own root rather than the
    // parent; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_music_news_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicNewsItemBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Nine children are checked in turn, and on the first null id still holds that view's id; for
    // example, a missing gfv_room exits with id == R.id.gfv_room, and iv_like onward are skipped.
    missingId: {
      id = R.id.fl_room_title;
      FrameLayout flRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (flRoomTitle == null) {
        break missingId;
      }

      id = R.id.fv_im;
      FrameLayout fvIm = ViewBindings.findChildViewById(rootView, id);
      if (fvIm == null) {
        break missingId;
      }

      id = R.id.fv_like;
      FrameLayout fvLike = ViewBindings.findChildViewById(rootView, id);
      if (fvLike == null) {
        break missingId;
      }

      id = R.id.fv_more;
      FrameLayout fvMore = ViewBindings.findChildViewById(rootView, id);
      if (fvMore == null) {
        break missingId;
      }

      id = R.id.fv_share;
      FrameLayout fvShare = ViewBindings.findChildViewById(rootView, id);
      if (fvShare == null) {
        break missingId;
      }

      id = R.id.gfv_room;
      GifImageView gfvRoom = ViewBindings.findChildViewById(rootView, id);
      if (gfvRoom == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, not the root itself, so the root's own
      // view is taken by casting instead of by id; this step sets no id and cannot break out.
      LinearLayout llBottom = (LinearLayout) rootView;

      id = R.id.ll_room_info;
      LinearLayout llRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRoomInfo == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      // Every lookup succeeded; rootView and llBottom are passed as the same object.
      return new LayoutMusicNewsItemBottomBinding((LinearLayout) rootView, flRoomTitle, fvIm, fvLike,
          fvMore, fvShare, gfvRoom, ivLike, llBottom, llRoomInfo, tvRoomTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
