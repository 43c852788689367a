/*
 * Binds the view_room_copper_trumpet layout: a ConstraintLayout root with six required children,
 * including a Material ShapeableImageView, an SVGAImageView and two TextViews. inflate inflates
 * the layout, optionally attaches it to parent and then calls bind. bind resolves the six children
 * in a fixed order and either builds the binding or throws NullPointerException naming the first
 * absent view.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;

public final class ViewRoomCopperTrumpetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final SVGAImageView ivAvatarOut;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this, after confirming that each of the six views exists.
   */
  private ViewRoomCopperTrumpetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull SVGAImageView ivAvatarOut,
      @NonNull ImageView ivBg, @NonNull RelativeLayout rlAvatar, @NonNull TextView tvContent,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarOut = ivAvatarOut;
    this.ivBg = ivBg;
    this.rlAvatar = rlAvatar;
    this.tvContent = tvContent;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomCopperTrumpetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; layout params come only when the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomCopperTrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_room_copper_trumpet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomCopperTrumpetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarOut;
      // If the view with this ID is of another class, the assignment from the generic lookup
      // throws ClassCastException, not the missing-view exception.
      SVGAImageView ivAvatarOut = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarOut == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Worked case: if rlAvatar is absent, ivAvatar, ivAvatarOut and ivBg pass, the break leaves
      // id at R.id.rlAvatar, and that name is reported.
      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast comes after all six checks; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewRoomCopperTrumpetBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarOut,
          ivBg, rlAvatar, tvContent, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
