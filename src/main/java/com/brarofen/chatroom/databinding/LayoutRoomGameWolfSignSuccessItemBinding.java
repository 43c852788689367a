/*
 * Binds layout_room_game_wolf_sign_success_item, whose root is a LinearLayout, to an SVGAImageView
 * and a TextView. inflate creates the tree and forwards its root to bind. bind resolves both views
 * by id and throws a NullPointerException naming the first one absent.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;

public final class LayoutRoomGameWolfSignSuccessItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SVGAImageView, so the layout must declare that class for this id; any other view type
   * fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SVGAImageView ivGiftIconOne;

  @NonNull
  public final TextView tvItemGiftNameOne;

  private LayoutRoomGameWolfSignSuccessItemBinding(@NonNull LinearLayout rootView,
      @NonNull SVGAImageView ivGiftIconOne, @NonNull TextView tvItemGiftNameOne) {
    this.rootView = rootView;
    this.ivGiftIconOne = ivGiftIconOne;
    this.tvItemGiftNameOne = tvItemGiftNameOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomGameWolfSignSuccessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomGameWolfSignSuccessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach, so the returned view is the layout root; attachToParent true then
    // calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_room_game_wolf_sign_success_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomGameWolfSignSuccessItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_gift_icon_one;
      SVGAImageView ivGiftIconOne = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIconOne == null) {
        break missingId;
      }

      id = R.id.tv_item_gift_name_one;
      TextView tvItemGiftNameOne = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGiftNameOne == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout is
      // detected only once both children were found.
      return new LayoutRoomGameWolfSignSuccessItemBinding((LinearLayout) rootView, ivGiftIconOne,
          tvItemGiftNameOne);
    }
    // id still holds the id whose lookup returned null, e.g. R.id.tv_item_gift_name_one if only
    // the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
