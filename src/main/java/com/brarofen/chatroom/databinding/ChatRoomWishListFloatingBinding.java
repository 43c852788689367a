/*
 * Binds the floating wish-list layout: a RoundConstraintLayout root with a TextView and a Banner
 * as its two required children. inflate creates the tree and hands its root to bind. bind looks up
 * both children by id and builds the binding only if both are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.brarofen.chatroom.R;
import com.youth.banner.Banner;

public final class ChatRoomWishListFloatingBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView tvNoDataDes;

  /**
   * Assigned from a generic lookup, so a view with this id that is not a Banner makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final Banner wishBanner;

  /**
   * Private, so bind is the only caller, and only after both lookups return non-null.
   */
  private ChatRoomWishListFloatingBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView tvNoDataDes, @NonNull Banner wishBanner) {
    this.rootView = rootView;
    this.tvNoDataDes = tvNoDataDes;
    this.wishBanner = wishBanner;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomWishListFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params are created for the root during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomWishListFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.chat_room_wish_list_floating, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomWishListFloatingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // tvNoDataDes is checked first. If both views are missing, the exception names tvNoDataDes,
    // not wishBanner.
    missingId: {
      id = R.id.tvNoDataDes;
      TextView tvNoDataDes = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataDes == null) {
        break missingId;
      }

      id = R.id.wishBanner;
      Banner wishBanner = ViewBindings.findChildViewById(rootView, id);
      if (wishBanner == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires a RoundConstraintLayout root.
      return new ChatRoomWishListFloatingBinding((RoundConstraintLayout) rootView, tvNoDataDes,
          wishBanner);
    }
    // id still holds the id whose lookup failed. For example, a missing wishBanner gives a message
    // ending in its package:id/wishBanner resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
