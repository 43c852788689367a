/*
 * Binds the small floating screen-share layout: a RoundConstraintLayout root and six required
 * child views. Here flVideoLive is a CardView, unlike the bindings for the big and full layouts,
 * where it is a FrameLayout. The flow is the same as in the other bindings. inflate builds the
 * tree, bind resolves each child by id or throws naming the first absent one, and the private
 * constructor stores the results in final fields.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.brarofen.chatroom.R;

public final class ChatRoomScreenShareSmallFloatingBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Typed as CardView, so code that shares handling of flVideoLive across the small and big
   * layouts cannot treat both as FrameLayout.
   */
  @NonNull
  public final CardView flVideoLive;

  @NonNull
  public final ImageView ivExtendLeft;

  @NonNull
  public final ImageView ivExtendRight;

  @NonNull
  public final ImageView ivShowBig;

  @NonNull
  public final ImageView ivVideoClose;

  @NonNull
  public final TextView tvScreenShareName;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only once all six views
   * are non-null.
   */
  private ChatRoomScreenShareSmallFloatingBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull CardView flVideoLive, @NonNull ImageView ivExtendLeft,
      @NonNull ImageView ivExtendRight, @NonNull ImageView ivShowBig,
      @NonNull ImageView ivVideoClose, @NonNull TextView tvScreenShareName) {
    this.rootView = rootView;
    this.flVideoLive = flVideoLive;
    this.ivExtendLeft = ivExtendLeft;
    this.ivExtendRight = ivExtendRight;
    this.ivShowBig = ivShowBig;
    this.ivVideoClose = ivVideoClose;
    this.tvScreenShareName = tvScreenShareName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomScreenShareSmallFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's own layout attributes have no effect until it is placed in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomScreenShareSmallFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the returned view is the layout root and attaching is left to the branch
    // below.
    View root = inflater.inflate(R.layout.chat_room_screen_share_small_floating, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomScreenShareSmallFloatingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Lookup order decides which id is reported. If ivShowBig and ivVideoClose are both absent,
    // the exception names ivShowBig.
    missingId: {
      id = R.id.flVideoLive;
      CardView flVideoLive = ViewBindings.findChildViewById(rootView, id);
      if (flVideoLive == null) {
        break missingId;
      }

      id = R.id.ivExtendLeft;
      ImageView ivExtendLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivExtendLeft == null) {
        break missingId;
      }

      id = R.id.ivExtendRight;
      ImageView ivExtendRight = ViewBindings.findChildViewById(rootView, id);
      if (ivExtendRight == null) {
        break missingId;
      }

      id = R.id.ivShowBig;
      ImageView ivShowBig = ViewBindings.findChildViewById(rootView, id);
      if (ivShowBig == null) {
        break missingId;
      }

      id = R.id.ivVideoClose;
      ImageView ivVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoClose == null) {
        break missingId;
      }

      id = R.id.tvScreenShareName;
      TextView tvScreenShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenShareName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a
      // RoundConstraintLayout.
      return new ChatRoomScreenShareSmallFloatingBinding((RoundConstraintLayout) rootView,
          flVideoLive, ivExtendLeft, ivExtendRight, ivShowBig, ivVideoClose, tvScreenShareName);
    }
    // getResourceName expands the id of the failing lookup into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
