/*
 * Gives typed access to the pop_jump_chatroom layout: two ImageViews and a RelativeLayout under a
 * RelativeLayout root. Both inflate overloads inflate the layout and route its root to bind. bind
 * looks the three ids up in order and constructs the binding only when all are found, otherwise it
 * throws naming the first missing id.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopJumpChatroomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClosePop;

  @NonNull
  public final ImageView ivImageview;

  @NonNull
  public final RelativeLayout rlClosePop;

  private PopJumpChatroomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClosePop,
      @NonNull ImageView ivImageview, @NonNull RelativeLayout rlClosePop) {
    this.rootView = rootView;
    this.ivClosePop = ivClosePop;
    this.ivImageview = ivImageview;
    this.rlClosePop = rlClosePop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopJumpChatroomBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent LayoutParams and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopJumpChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; adding happens below, which needs a non-null parent
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.pop_jump_chatroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopJumpChatroomBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Order is iv_close_pop, iv_imageview, rl_close_pop; e.g. with iv_imageview missing, the first
    // lookup succeeds and the exception names iv_imageview without checking rl_close_pop.
    missingId: {
      id = R.id.iv_close_pop;
      ImageView ivClosePop = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePop == null) {
        break missingId;
      }

      id = R.id.iv_imageview;
      ImageView ivImageview = ViewBindings.findChildViewById(rootView, id);
      if (ivImageview == null) {
        break missingId;
      }

      id = R.id.rl_close_pop;
      RelativeLayout rlClosePop = ViewBindings.findChildViewById(rootView, id);
      if (rlClosePop == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, otherwise a ClassCastException is raised here.
      return new PopJumpChatroomBinding((RelativeLayout) rootView, ivClosePop, ivImageview,
          rlClosePop);
    }
    // Resolves the failed int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
