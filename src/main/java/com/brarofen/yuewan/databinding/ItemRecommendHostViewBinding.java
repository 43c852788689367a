/*
 * Binds the views of the item_recommend_host_view layout, whose root is a FrameLayout, to typed
 * final fields. The inflate overloads create the tree and pass its root to bind. bind finds seven
 * required descendants by id, in a fixed order, and stores them through the private constructor,
 * which takes no nulls. A binding exists only when every one of those views was found, and each
 * instance refers to exactly one inflated tree.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.yuewan.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemRecommendHostViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flGangUpHeaderLiving;

  @NonNull
  public final FrameLayout flGangUpLiveContainer;

  @NonNull
  public final GifImageView ivGifRoom;

  /**
   * Plain ImageView, unlike ivGifRoom, which is a GifImageView from the android-gif-drawable
   * library.
   */
  @NonNull
  public final ImageView ivRecommendHostHeader;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvRecommendGameName;

  @NonNull
  public final TextView tvRecommendHostName;

  private ItemRecommendHostViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGangUpHeaderLiving, @NonNull FrameLayout flGangUpLiveContainer,
      @NonNull GifImageView ivGifRoom, @NonNull ImageView ivRecommendHostHeader,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvRecommendGameName,
      @NonNull TextView tvRecommendHostName) {
    this.rootView = rootView;
    this.flGangUpHeaderLiving = flGangUpHeaderLiving;
    this.flGangUpLiveContainer = flGangUpLiveContainer;
    this.ivGifRoom = ivGifRoom;
    this.ivRecommendHostHeader = ivRecommendHostHeader;
    this.shadowLayout = shadowLayout;
    this.tvRecommendGameName = tvRecommendGameName;
    this.tvRecommendHostName = tvRecommendHostName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendHostViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching. The caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendHostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, because the inflater is always told not to
    // attach. Attaching happens separately below, and only if attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.item_recommend_host_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendHostViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    // Lookups run in field order, so fl_gang_up_header_living is checked first and is reported
    // first when several views are missing.
    missingId: {
      id = R.id.fl_gang_up_header_living;
      FrameLayout flGangUpHeaderLiving = ViewBindings.findChildViewById(rootView, id);
      if (flGangUpHeaderLiving == null) {
        break missingId;
      }

      id = R.id.fl_gang_up_live_container;
      FrameLayout flGangUpLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGangUpLiveContainer == null) {
        break missingId;
      }

      id = R.id.iv_gif_room;
      // The result of the generic lookup is cast to GifImageView. A view with this id but of
      // another class throws ClassCastException instead of breaking out.
      GifImageView ivGifRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGifRoom == null) {
        break missingId;
      }

      id = R.id.iv_recommend_host_header;
      ImageView ivRecommendHostHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendHostHeader == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_recommend_game_name;
      TextView tvRecommendGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGameName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_host_name;
      TextView tvRecommendHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendHostName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here. A root of any other type fails with
      // ClassCastException, even when every child lookup succeeded.
      return new ItemRecommendHostViewBinding((FrameLayout) rootView, flGangUpHeaderLiving,
          flGangUpLiveContainer, ivGifRoom, ivRecommendHostHeader, shadowLayout, tvRecommendGameName,
          tvRecommendHostName);
    }
    // Only reached through a break. It turns the numeric id into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
