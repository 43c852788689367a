/*
 * Binds the pop_news_release_select layout to an object that holds its root LinearLayout and three
 * required child views in final fields. Both inflate overloads lead to the three-argument one,
 * which inflates the layout, attaches it to the parent if asked, and hands the root to bind. Only
 * bind calls the private constructor, so an instance exists only when all three views were found.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class PopNewsReleaseSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flReleasePopCancel;

  @NonNull
  public final LinearLayout llReleasePost;

  @NonNull
  public final LinearLayout llReleaseVideo;

  private PopNewsReleaseSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flReleasePopCancel, @NonNull LinearLayout llReleasePost,
      @NonNull LinearLayout llReleaseVideo) {
    this.rootView = rootView;
    this.flReleasePopCancel = flReleasePopCancel;
    this.llReleasePost = llReleasePost;
    this.llReleaseVideo = llReleaseVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNewsReleaseSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewsReleaseSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent. A non-null parent still supplies layout params for the root, and the attach is done
    // by hand below.
    View root = inflater.inflate(R.layout.pop_news_release_select, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewsReleaseSelectBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Example: if ll_release_post is missing, id still holds R.id.ll_release_post at the break, so
    // the message names that view and ll_release_video is never looked up.
    missingId: {
      id = R.id.fl_release_pop_cancel;
      FrameLayout flReleasePopCancel = ViewBindings.findChildViewById(rootView, id);
      if (flReleasePopCancel == null) {
        break missingId;
      }

      id = R.id.ll_release_post;
      LinearLayout llReleasePost = ViewBindings.findChildViewById(rootView, id);
      if (llReleasePost == null) {
        break missingId;
      }

      id = R.id.ll_release_video;
      LinearLayout llReleaseVideo = ViewBindings.findChildViewById(rootView, id);
      if (llReleaseVideo == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of reaching the constructor.
      return new PopNewsReleaseSelectBinding((LinearLayout) rootView, flReleasePopCancel,
          llReleasePost, llReleaseVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
