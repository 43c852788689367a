/*
 * Binds the music room card, whose ScaleFrameLayout root holds a header image and an
 * SVGAImageView. inflate builds the tree and bind looks up both children by id, returning them
 * with the root or throwing when one is absent.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.ScaleFrameLayout;

public final class ItemNewWolfMusicRoomViewBinding implements ViewBinding {
  @NonNull
  private final ScaleFrameLayout rootView;

  @NonNull
  public final ImageView ivRecommendHostHeader;

  @NonNull
  public final SVGAImageView svga;

  private ItemNewWolfMusicRoomViewBinding(@NonNull ScaleFrameLayout rootView,
      @NonNull ImageView ivRecommendHostHeader, @NonNull SVGAImageView svga) {
    this.rootView = rootView;
    this.ivRecommendHostHeader = ivRecommendHostHeader;
    this.svga = svga;
  }

  @Override
  @NonNull
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewWolfMusicRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewWolfMusicRoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here. Adding to it happens below when attachToParent
    // is true, and with a null parent that step throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_new_wolf_music_room_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewWolfMusicRoomViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_recommend_host_header;
      ImageView ivRecommendHostHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendHostHeader == null) {
        break missingId;
      }

      // Reached only once the header image is found; if both views are missing, the error names
      // iv_recommend_host_header, the first id checked.
      id = R.id.svga;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is another view class fails with
      // ClassCastException rather than the missing-view error.
      return new ItemNewWolfMusicRoomViewBinding((ScaleFrameLayout) rootView, ivRecommendHostHeader,
          svga);
    }
    // getResourceName turns the int id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
