/*
 * Binds the room_pop_switch_pet_donate_item_rv layout, a RelativeLayout holding a money icon and a
 * price text. The layout can be inflated and bound in one step, or an existing view can be bound.
 * bind finds both children by id and returns a binding only when both exist; otherwise it throws
 * an exception that names the missing id.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomPopSwitchPetDonateItemRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMoneyIcon;

  @NonNull
  public final TextView tvDonatePrice;

  private RoomPopSwitchPetDonateItemRvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMoneyIcon, @NonNull TextView tvDonatePrice) {
    this.rootView = rootView;
    this.ivMoneyIcon = ivMoneyIcon;
    this.tvDonatePrice = tvDonatePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPopSwitchPetDonateItemRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPopSwitchPetDonateItemRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_pop_switch_pet_donate_item_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's RelativeLayout root; the cast in the return throws
   * ClassCastException for another view type.
   */
  @NonNull
  public static RoomPopSwitchPetDonateItemRvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block ends early on the first null lookup, so in that case the return inside is
    // skipped and `id` keeps the id that failed.
    missingId: {
      id = R.id.ivMoneyIcon;
      ImageView ivMoneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneyIcon == null) {
        break missingId;
      }

      id = R.id.tvDonatePrice;
      TextView tvDonatePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDonatePrice == null) {
        break missingId;
      }

      return new RoomPopSwitchPetDonateItemRvBinding((RelativeLayout) rootView, ivMoneyIcon,
          tvDonatePrice);
    }
    // Given an ivMoneyIcon that is present and a tvDonatePrice that is absent, the second break
    // leaves id at R.id.tvDonatePrice and the message names that resource. getResourceName gives
    // the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
