/*
 * Holds typed references to the views of layout_room_wolf_sign_result_one, a ConstraintLayout root
 * containing an SVGAImageView and a TextView. inflate creates the view tree without attaching it,
 * adds it to the parent only when asked, and passes it to bind; bind can also wrap a tree inflated
 * elsewhere. Lookups stop at the first missing id, which becomes a NullPointerException, so no
 * field of a returned binding is null.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;

public final class LayoutRoomWolfSignResultOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView ivGiftIconOne;

  @NonNull
  public final TextView tvItemGiftNameOne;

  private LayoutRoomWolfSignResultOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView ivGiftIconOne, @NonNull TextView tvItemGiftNameOne) {
    this.rootView = rootView;
    this.ivGiftIconOne = ivGiftIconOne;
    this.tvItemGiftNameOne = tvItemGiftNameOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomWolfSignResultOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomWolfSignResultOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_wolf_sign_result_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomWolfSignResultOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gift_icon_one;
      // ViewBindings.findChildViewById searches only below rootView, so the root itself never
      // matches these ids.
      SVGAImageView ivGiftIconOne = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIconOne == null) {
        break missingId;
      }

      id = R.id.tv_item_gift_name_one;
      TextView tvItemGiftNameOne = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGiftNameOne == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new LayoutRoomWolfSignResultOneBinding((ConstraintLayout) rootView, ivGiftIconOne,
          tvItemGiftNameOne);
    }
    // For example, if only tv_item_gift_name_one is absent, id still holds that value here and
    // getResourceName yields its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
