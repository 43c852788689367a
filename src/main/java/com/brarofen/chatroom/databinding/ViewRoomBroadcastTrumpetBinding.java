/*
 * Binds the view_room_broadcast_trumpet layout: a FrameLayout root with an ImageView ivBg and a
 * MarqueeText tvContent. inflate inflates the layout and hands the root to bind. bind finds both
 * children, throws NullPointerException naming the one missing, and otherwise stores them in final
 * fields.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.nim.view.MarqueeText;

public final class ViewRoomBroadcastTrumpetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final MarqueeText tvContent;

  private ViewRoomBroadcastTrumpetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull MarqueeText tvContent) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomBroadcastTrumpetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomBroadcastTrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; if attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.view_room_broadcast_trumpet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomBroadcastTrumpetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      // If the view with this ID is not a MarqueeText, assigning the generic lookup result throws
      // ClassCastException rather than the missing-view error.
      MarqueeText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, and is reached only once both
      // children are found.
      return new ViewRoomBroadcastTrumpetBinding((FrameLayout) rootView, ivBg, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
