/*
 * Binds the room_item_follow_up_hall layout, a ConstraintLayout with nine referenced children: two
 * images, two LinearLayouts, a RecyclerView and four text views, one of them a RoundTextView. Both
 * inflate overloads finish in bind, which resolves each child by id in declaration order. It
 * returns a binding only when all nine are found, and otherwise throws naming the first missing
 * id. The binding stores the views as found and sets no adapter, text or listener; callers fill
 * them in through the public final fields.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class RoomItemFollowUpHallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivNetImg;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final RecyclerView rvRoomNum;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final RoundTextView tvGaming;

  @NonNull
  public final TextView tvRoomDesc;

  @NonNull
  public final TextView tvTabName;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private RoomItemFollowUpHallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoin,
      @NonNull ImageView ivNetImg, @NonNull LinearLayout llCoin, @NonNull LinearLayout llStatus,
      @NonNull RecyclerView rvRoomNum, @NonNull TextView tvCoinCount,
      @NonNull RoundTextView tvGaming, @NonNull TextView tvRoomDesc, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.ivNetImg = ivNetImg;
    this.llCoin = llCoin;
    this.llStatus = llStatus;
    this.rvRoomNum = rvRoomNum;
    this.tvCoinCount = tvCoinCount;
    this.tvGaming = tvGaming;
    this.tvRoomDesc = tvRoomDesc;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemFollowUpHallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemFollowUpHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, provides layout params only; attaching is left to the branch
    // below.
    View root = inflater.inflate(R.layout.room_item_follow_up_hall, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemFollowUpHallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Nine lookups run in this order; if both llCoin and tvTabName were absent, the message
      // would name llCoin.
      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivNetImg;
      ImageView ivNetImg = ViewBindings.findChildViewById(rootView, id);
      if (ivNetImg == null) {
        break missingId;
      }

      id = R.id.llCoin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.rvRoomNum;
      // The RecyclerView is held exactly as found; bind attaches no adapter or layout manager to
      // it.
      RecyclerView rvRoomNum = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomNum == null) {
        break missingId;
      }

      id = R.id.tvCoinCount;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.tvGaming;
      // A view with the tvGaming id that is not a RoundTextView throws ClassCastException here
      // instead of being reported as missing.
      RoundTextView tvGaming = ViewBindings.findChildViewById(rootView, id);
      if (tvGaming == null) {
        break missingId;
      }

      id = R.id.tvRoomDesc;
      TextView tvRoomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomDesc == null) {
        break missingId;
      }

      id = R.id.tvTabName;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the ConstraintLayout cast of the root runs
      // last.
      return new RoomItemFollowUpHallBinding((ConstraintLayout) rootView, ivCoin, ivNetImg, llCoin,
          llStatus, rvRoomNum, tvCoinCount, tvGaming, tvRoomDesc, tvTabName);
    }
    // id still holds the failed lookup, so the message names exactly the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
