/*
 * Wraps an inflated item_room_pet_reward_open layout, a RoundLinearLayout root with three text
 * views, in typed fields. The inflate overloads build the tree and defer to bind, which resolves
 * the three text views before constructing the binding, so every field of an instance refers to a
 * found view.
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

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.chatroom.R;

public final class ItemRoomPetRewardOpenBinding implements ViewBinding {
  /**
   * This field is private and typed as RoundLinearLayout. Callers reach it only through getRoot,
   * which returns that type, so rounded-view methods stay available without a cast.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView tvOpenContent;

  @NonNull
  public final TextView tvOpenName;

  @NonNull
  public final TextView tvOpenTime;

  private ItemRoomPetRewardOpenBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView tvOpenContent, @NonNull TextView tvOpenName, @NonNull TextView tvOpenTime) {
    this.rootView = rootView;
    this.tvOpenContent = tvOpenContent;
    this.tvOpenName = tvOpenName;
    this.tvOpenTime = tvOpenTime;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomPetRewardOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomPetRewardOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached while still passing the parent keeps the parent's layout params for the
    // root. addView then attaches the view on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_room_pet_reward_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomPetRewardOpenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its ID is then reported.
    int id;
    // tvOpenContent, tvOpenName and tvOpenTime are searched in that order, each after setting id,
    // so the exception names the first one that is absent.
    missingId: {
      id = R.id.tvOpenContent;
      TextView tvOpenContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenContent == null) {
        break missingId;
      }

      id = R.id.tvOpenName;
      TextView tvOpenName = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenName == null) {
        break missingId;
      }

      id = R.id.tvOpenTime;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      return new ItemRoomPetRewardOpenBinding((RoundLinearLayout) rootView, tvOpenContent, tvOpenName,
          tvOpenTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
