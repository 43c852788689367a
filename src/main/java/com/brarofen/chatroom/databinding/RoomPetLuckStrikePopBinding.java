/*
 * Binds the views of the room_pet_luck_strike_pop layout: a close image, a title image, a
 * RecyclerView and a TextView, under a FrameLayout root that is also exposed as flRootView.
 * inflate creates the tree and hands it to bind. bind looks up each child by id and throws, naming
 * the first absent view, rather than returning a partial binding.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomPetLuckStrikePopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Only the view is bound. Nothing here sets an adapter or layout manager on it, so the caller
   * has to supply them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLuckNoData;

  private RoomPetLuckStrikePopBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRootView, @NonNull ImageView ivClose, @NonNull ImageView ivTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvLuckNoData) {
    this.rootView = rootView;
    this.flRootView = flRootView;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.recyclerView = recyclerView;
    this.tvLuckNoData = tvLuckNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPetLuckStrikePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPetLuckStrikePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. parent, when given, only shapes the root's layout params, and
    // with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.room_pet_luck_strike_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPetLuckStrikePopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast comes first and sets no id, so a root that is not a FrameLayout throws
      // ClassCastException before any child lookup runs.
      FrameLayout flRootView = (FrameLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvLuckNoData;
      TextView tvLuckNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckNoData == null) {
        break missingId;
      }

      return new RoomPetLuckStrikePopBinding((FrameLayout) rootView, flRootView, ivClose, ivTitle,
          recyclerView, tvLuckNoData);
    }
    // id is the last value assigned, which belongs to the lookup that failed. A missing
    // tvLuckNoData, for example, gives a message ending in :id/tvLuckNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
