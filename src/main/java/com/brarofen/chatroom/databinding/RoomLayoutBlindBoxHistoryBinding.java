/*
 * Binds the room_layout_blind_box_history layout: a ConstraintLayout root holding two images, a
 * TextView, a RecyclerView and a SmartRefreshLayout from the scwang refresh library. inflate
 * builds the tree and passes its root to bind. bind checks the five required views in order and
 * either builds the binding or throws naming the first absent id. Callers reach the list and its
 * refresh layout as separate fields.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.chatroom.R;

public final class RoomLayoutBlindBoxHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBgOpenHistory;

  @NonNull
  public final ImageView ivHideHistory;

  /**
   * Found by its own id from the root, independently of srlHistoryList, so the binding does not
   * depend on how the two are nested.
   */
  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final SmartRefreshLayout srlHistoryList;

  @NonNull
  public final TextView tvHideHistory;

  private RoomLayoutBlindBoxHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBgOpenHistory, @NonNull ImageView ivHideHistory,
      @NonNull RecyclerView rvHistoryList, @NonNull SmartRefreshLayout srlHistoryList,
      @NonNull TextView tvHideHistory) {
    this.rootView = rootView;
    this.ivBgOpenHistory = ivBgOpenHistory;
    this.ivHideHistory = ivHideHistory;
    this.rvHistoryList = rvHistoryList;
    this.srlHistoryList = srlHistoryList;
    this.tvHideHistory = tvHideHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLayoutBlindBoxHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLayoutBlindBoxHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root itself rather than the parent. When
    // attachToParent is true, the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.room_layout_blind_box_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLayoutBlindBoxHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivBgOpenHistory;
      ImageView ivBgOpenHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivBgOpenHistory == null) {
        break missingId;
      }

      id = R.id.ivHideHistory;
      ImageView ivHideHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHideHistory == null) {
        break missingId;
      }

      // The list is checked before its refresh layout, so if both ids are absent the exception
      // names rvHistoryList.
      id = R.id.rvHistoryList;
      RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      id = R.id.srlHistoryList;
      SmartRefreshLayout srlHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (srlHistoryList == null) {
        break missingId;
      }

      id = R.id.tvHideHistory;
      TextView tvHideHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHideHistory == null) {
        break missingId;
      }

      return new RoomLayoutBlindBoxHistoryBinding((ConstraintLayout) rootView, ivBgOpenHistory,
          ivHideHistory, rvHistoryList, srlHistoryList, tvHideHistory);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
