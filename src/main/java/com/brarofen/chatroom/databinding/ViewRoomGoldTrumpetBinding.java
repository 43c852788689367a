/*
 * Binds the view_room_gold_trumpet layout: a ConstraintLayout root with nine required children,
 * three of them SVGAImageViews and one a ShapeableImageView. Callers use either inflate overload,
 * which inflates the layout, attaches it to parent when asked and passes the root to bind. bind
 * looks up the nine children in a fixed order. It then either builds the binding through the
 * private constructor or throws NullPointerException naming the first view it could not find.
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

public final class ViewRoomGoldTrumpetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final SVGAImageView ivAvatarOut;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTrumpetTail;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final SVGAImageView svgaStarts;

  @NonNull
  public final SVGAImageView svgaWipes;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUserName;

  /**
   * Receives only views that bind has already found, so none of the nine fields is null.
   */
  private ViewRoomGoldTrumpetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull SVGAImageView ivAvatarOut,
      @NonNull ImageView ivBg, @NonNull ImageView ivTrumpetTail, @NonNull RelativeLayout rlAvatar,
      @NonNull SVGAImageView svgaStarts, @NonNull SVGAImageView svgaWipes,
      @NonNull TextView tvContent, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarOut = ivAvatarOut;
    this.ivBg = ivBg;
    this.ivTrumpetTail = ivTrumpetTail;
    this.rlAvatar = rlAvatar;
    this.svgaStarts = svgaStarts;
    this.svgaWipes = svgaWipes;
    this.tvContent = tvContent;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomGoldTrumpetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomGoldTrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater; when attachToParent is true it must be
    // non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.view_room_gold_trumpet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows the attach, so a missing child throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ViewRoomGoldTrumpetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order decides the reported ID. With svgaStarts and tvUserName both absent, the
      // first five lookups pass, the break fires at svgaStarts with id set to R.id.svgaStarts, and
      // tvUserName is never searched.
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarOut;
      SVGAImageView ivAvatarOut = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarOut == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivTrumpetTail;
      ImageView ivTrumpetTail = ViewBindings.findChildViewById(rootView, id);
      if (ivTrumpetTail == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.svgaStarts;
      SVGAImageView svgaStarts = ViewBindings.findChildViewById(rootView, id);
      if (svgaStarts == null) {
        break missingId;
      }

      id = R.id.svgaWipes;
      SVGAImageView svgaWipes = ViewBindings.findChildViewById(rootView, id);
      if (svgaWipes == null) {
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

      // Reached only when all nine children exist; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ViewRoomGoldTrumpetBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarOut,
          ivBg, ivTrumpetTail, rlAvatar, svgaStarts, svgaWipes, tvContent, tvUserName);
    }
    // Converts the failing numeric ID to its resource name; Resources.NotFoundException is thrown
    // instead if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
