/*
 * Binds the layout_room_game_ly_sign_success layout, whose root is a ConstraintLayout, to typed
 * fields. inflate creates the view tree and passes its root to bind. bind resolves a LinearLayout
 * and a TextView by id and builds the holder only when both exist; otherwise it throws, naming the
 * missing id. flGameSignSuccess is not looked up but is the root view itself.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class LayoutRoomGameLySignSuccessBinding implements ViewBinding {
  /**
   * Same object as flGameSignSuccess; this is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flGameSignSuccess;

  @NonNull
  public final LinearLayout llSuccess;

  @NonNull
  public final TextView tvSuccessTital;

  private LayoutRoomGameLySignSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flGameSignSuccess, @NonNull LinearLayout llSuccess,
      @NonNull TextView tvSuccessTital) {
    this.rootView = rootView;
    this.flGameSignSuccess = flGameSignSuccess;
    this.llSuccess = llSuccess;
    this.tvSuccessTital = tvSuccessTital;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomGameLySignSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomGameLySignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root handed to bind;
    // with attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_room_game_ly_sign_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomGameLySignSuccessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // Taken by casting, so this field and getRoot share one object. A root of another type
      // throws ClassCastException before any lookup.
      ConstraintLayout flGameSignSuccess = (ConstraintLayout) rootView;

      id = R.id.ll_success;
      LinearLayout llSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSuccess == null) {
        break missingId;
      }

      id = R.id.tv_success_tital;
      TextView tvSuccessTital = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTital == null) {
        break missingId;
      }

      return new LayoutRoomGameLySignSuccessBinding((ConstraintLayout) rootView,
          flGameSignSuccess, llSuccess, tvSuccessTital);
    }
    // id names the first view not found; ll_success is checked before tv_success_tital, so if both
    // are absent only ll_success is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
