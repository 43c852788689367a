/*
 * Gives typed access to the views of the cl_item_gang_up_quick_fleet layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up five child ids in a fixed order and builds the holder only when all of them
 * are found; otherwise it throws, naming the first id it could not find.
 */
package com.brarofen.commonlist.databinding;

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

import com.brarofen.commonlist.R;

public final class ClItemGangUpQuickFleetBinding implements ViewBinding {
  /**
   * The layout's top-level RelativeLayout. bind casts the root to this type, so a layout with a
   * different root type fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGangUpBg;

  @NonNull
  public final ImageView ivGangUpGameIcon;

  @NonNull
  public final RelativeLayout rlGangUpRoom;

  @NonNull
  public final TextView tvGangUpRoomPersons;

  @NonNull
  public final TextView tvGangUpRoomTitle;

  private ClItemGangUpQuickFleetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGangUpBg, @NonNull ImageView ivGangUpGameIcon,
      @NonNull RelativeLayout rlGangUpRoom, @NonNull TextView tvGangUpRoomPersons,
      @NonNull TextView tvGangUpRoomTitle) {
    this.rootView = rootView;
    this.ivGangUpBg = ivGangUpBg;
    this.ivGangUpGameIcon = ivGangUpGameIcon;
    this.rlGangUpRoom = rlGangUpRoom;
    this.tvGangUpRoomPersons = tvGangUpRoomPersons;
    this.tvGangUpRoomTitle = tvGangUpRoomTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemGangUpQuickFleetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemGangUpQuickFleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that match parent without
    // attaching the view; attaching is done below. A true flag with a null parent fails at addView
    // with NullPointerException.
    View root = inflater.inflate(R.layout.cl_item_gang_up_quick_fleet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemGangUpQuickFleetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    // The checks run in this order, so if both iv_gang_up_bg and tv_gang_up_room_title are absent,
    // only iv_gang_up_bg is reported.
    missingId: {
      id = R.id.iv_gang_up_bg;
      ImageView ivGangUpBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGangUpBg == null) {
        break missingId;
      }

      id = R.id.iv_gang_up_game_icon;
      ImageView ivGangUpGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGangUpGameIcon == null) {
        break missingId;
      }

      id = R.id.rl_gang_up_room;
      RelativeLayout rlGangUpRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlGangUpRoom == null) {
        break missingId;
      }

      id = R.id.tv_gang_up_room_persons;
      TextView tvGangUpRoomPersons = ViewBindings.findChildViewById(rootView, id);
      if (tvGangUpRoomPersons == null) {
        break missingId;
      }

      id = R.id.tv_gang_up_room_title;
      TextView tvGangUpRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGangUpRoomTitle == null) {
        break missingId;
      }

      return new ClItemGangUpQuickFleetBinding((RelativeLayout) rootView, ivGangUpBg,
          ivGangUpGameIcon, rlGangUpRoom, tvGangUpRoomPersons, tvGangUpRoomTitle);
    }
    // getResourceName returns a package:type/entry string, so a missing title view gives a message
    // ending in id/tv_gang_up_room_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
