/*
 * Binds layout_room_game_sign_wolf_success, a FrameLayout root, to typed fields, one of which is
 * itself a binding. bind finds an included view by id and hands it to
 * LayoutRoomWolfSignResultOneBinding.bind, then finds three more views. flGameSignSuccess is the
 * root, cast. A missing required id stops bind with a NullPointerException that names it, so
 * callers get either a fully populated holder or an exception.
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

public final class LayoutRoomGameSignWolfSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Exposes the included block through its own binding class, so callers reach its children as
   * typed fields instead of searching it again.
   */
  @NonNull
  public final LayoutRoomWolfSignResultOneBinding flBoxResultOne;

  @NonNull
  public final FrameLayout flGameSignSuccess;

  @NonNull
  public final FrameLayout flResultContent;

  @NonNull
  public final FrameLayout flSingResultMore;

  @NonNull
  public final ImageView ivSuccessTital;

  private LayoutRoomGameSignWolfSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutRoomWolfSignResultOneBinding flBoxResultOne,
      @NonNull FrameLayout flGameSignSuccess, @NonNull FrameLayout flResultContent,
      @NonNull FrameLayout flSingResultMore, @NonNull ImageView ivSuccessTital) {
    this.rootView = rootView;
    this.flBoxResultOne = flBoxResultOne;
    this.flGameSignSuccess = flGameSignSuccess;
    this.flResultContent = flResultContent;
    this.flSingResultMore = flSingResultMore;
    this.ivSuccessTital = ivSuccessTital;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomGameSignWolfSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomGameSignWolfSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root comes back because inflate does not attach; a true attachToParent then adds
    // it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_room_game_sign_wolf_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomGameSignWolfSuccessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.fl_box_result_one;
      // Found as a plain View because only the nested binding needs a concrete type; a null here
      // is reported before the nested bind is tried.
      View flBoxResultOne = ViewBindings.findChildViewById(rootView, id);
      if (flBoxResultOne == null) {
        break missingId;
      }
      // The nested binding is created at once, before the remaining lookups, so anything it throws
      // surfaces ahead of the checks for fl_result_content and the later ids.
      LayoutRoomWolfSignResultOneBinding binding_flBoxResultOne = LayoutRoomWolfSignResultOneBinding.bind(flBoxResultOne);

      // Not looked up: the root itself, cast, so it and getRoot are one object.
      FrameLayout flGameSignSuccess = (FrameLayout) rootView;

      id = R.id.fl_result_content;
      FrameLayout flResultContent = ViewBindings.findChildViewById(rootView, id);
      if (flResultContent == null) {
        break missingId;
      }

      id = R.id.fl_sing_result_more;
      FrameLayout flSingResultMore = ViewBindings.findChildViewById(rootView, id);
      if (flSingResultMore == null) {
        break missingId;
      }

      id = R.id.iv_success_tital;
      ImageView ivSuccessTital = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessTital == null) {
        break missingId;
      }

      return new LayoutRoomGameSignWolfSuccessBinding((FrameLayout) rootView, binding_flBoxResultOne,
          flGameSignSuccess, flResultContent, flSingResultMore, ivSuccessTital);
    }
    // id is the first absent id in the order fl_box_result_one, fl_result_content,
    // fl_sing_result_more, iv_success_tital.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
