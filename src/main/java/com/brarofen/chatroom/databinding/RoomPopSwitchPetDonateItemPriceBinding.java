/*
 * Binds the room_pop_switch_pet_donate_item_price layout, whose root view is itself a
 * RecyclerView. inflate creates the layout and passes its root to bind, and bind wraps that view
 * without any id lookup.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarofen.chatroom.R;

public final class RoomPopSwitchPetDonateItemPriceBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvDonatItems;

  private RoomPopSwitchPetDonateItemPriceBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvDonatItems) {
    this.rootView = rootView;
    this.rvDonatItems = rvDonatItems;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPopSwitchPetDonateItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPopSwitchPetDonateItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_pop_switch_pet_donate_item_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPopSwitchPetDonateItemPriceBinding bind(@NonNull View rootView) {
    // This explicit check makes a null rootView fail with a NullPointerException whose message is
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id: the list is the root, so rvDonatItems and getRoot() return the same object,
    // and a root of any other view type throws ClassCastException.
    RecyclerView rvDonatItems = (RecyclerView) rootView;

    return new RoomPopSwitchPetDonateItemPriceBinding((RecyclerView) rootView, rvDonatItems);
  }
}
