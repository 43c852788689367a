/*
 * Binds layout_room_game_ly_sign_success_pop, whose root is a FrameLayout, to typed fields.
 * inflate builds the tree and passes its root to bind. bind looks up three descendants by id in a
 * fixed order and stops at the first miss with a NullPointerException naming it; otherwise it
 * builds the holder. Both rootView and root refer to the inflated root, while flGameSignSuccess is
 * a child found by id.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class LayoutRoomGameLySignSuccessPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout flGameSignSuccess;

  @NonNull
  public final FrameLayout flSuccess;

  /**
   * Same object as rootView and getRoot(); bind sets it from a cast of the root rather than from a
   * lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvSuccessTital;

  private LayoutRoomGameLySignSuccessPopBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout flGameSignSuccess, @NonNull FrameLayout flSuccess,
      @NonNull FrameLayout root, @NonNull TextView tvSuccessTital) {
    this.rootView = rootView;
    this.flGameSignSuccess = flGameSignSuccess;
    this.flSuccess = flSuccess;
    this.root = root;
    this.tvSuccessTital = tvSuccessTital;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomGameLySignSuccessPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomGameLySignSuccessPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root for bind; attaching happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_room_game_ly_sign_success_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomGameLySignSuccessPopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // Lookups run as fl_game_sign_success, fl_success, then tv_success_tital. id is updated
      // before each one so the throw below reports the one that failed.
      id = R.id.fl_game_sign_success;
      ConstraintLayout flGameSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (flGameSignSuccess == null) {
        break missingId;
      }

      id = R.id.fl_success;
      FrameLayout flSuccess = ViewBindings.findChildViewById(rootView, id);
      if (flSuccess == null) {
        break missingId;
      }

      // root needs no lookup: it is rootView cast to FrameLayout, so a root of another type throws
      // ClassCastException here.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_success_tital;
      TextView tvSuccessTital = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTital == null) {
        break missingId;
      }

      return new LayoutRoomGameLySignSuccessPopBinding((FrameLayout) rootView, flGameSignSuccess,
          flSuccess, root, tvSuccessTital);
    }
    // getResourceName turns the failing numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
