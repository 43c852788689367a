/*
 * Maps R.layout.web_loading_wolf onto typed view fields. inflate creates the tree, attaches it to
 * a parent on request, and delegates to bind. bind takes the root as clLoadingView and finds eight
 * children by id in a fixed order, stopping at the first one that is absent. This layout has no
 * Guideline among its required views, and its retry view is typed as a plain TextView. Each field
 * of a returned binding is non-null.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

import pl.droidsonroids.gif.GifImageView;

public final class WebLoadingWolfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind casts the root rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout clLoadingView;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final Group groupLoadingError;

  @NonNull
  public final ImageView ivLoadingBack;

  @NonNull
  public final ImageView ivLoadingEmpty;

  @NonNull
  public final GifImageView ivLoadingGiftIcon;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoadingError;

  @NonNull
  public final TextView tvLoadingRetry;

  /**
   * Reached only from bind; it stores the references in the order they were found.
   */
  private WebLoadingWolfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoadingView, @NonNull Group groupLoading,
      @NonNull Group groupLoadingError, @NonNull ImageView ivLoadingBack,
      @NonNull ImageView ivLoadingEmpty, @NonNull GifImageView ivLoadingGiftIcon,
      @NonNull TextView tvLoading, @NonNull TextView tvLoadingError,
      @NonNull TextView tvLoadingRetry) {
    this.rootView = rootView;
    this.clLoadingView = clLoadingView;
    this.groupLoading = groupLoading;
    this.groupLoadingError = groupLoadingError;
    this.ivLoadingBack = ivLoadingBack;
    this.ivLoadingEmpty = ivLoadingEmpty;
    this.ivLoadingGiftIcon = ivLoadingGiftIcon;
    this.tvLoading = tvLoading;
    this.tvLoadingError = tvLoadingError;
    this.tvLoadingRetry = tvLoadingRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLoadingWolfBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoadingWolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here means inflate returns the root, not the parent, which is what bind
    // requires.
    View root = inflater.inflate(R.layout.web_loading_wolf, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoadingWolfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Taken from the root before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clLoadingView = (ConstraintLayout) rootView;

      // id is written ahead of each lookup, so a break leaves it pointing at the missing view.
      // Only the first absent view in this order is reported.
      id = R.id.groupLoading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.groupLoadingError;
      Group groupLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (groupLoadingError == null) {
        break missingId;
      }

      id = R.id.ivLoadingBack;
      ImageView ivLoadingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingBack == null) {
        break missingId;
      }

      id = R.id.ivLoadingEmpty;
      ImageView ivLoadingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingEmpty == null) {
        break missingId;
      }

      id = R.id.ivLoadingGiftIcon;
      GifImageView ivLoadingGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingGiftIcon == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvLoadingError;
      TextView tvLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingError == null) {
        break missingId;
      }

      id = R.id.tvLoadingRetry;
      // Any TextView subclass with this id is accepted here.
      TextView tvLoadingRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingRetry == null) {
        break missingId;
      }

      // Called once all eight lookups have succeeded; the root fills both rootView and
      // clLoadingView.
      return new WebLoadingWolfBinding((ConstraintLayout) rootView, clLoadingView, groupLoading,
          groupLoadingError, ivLoadingBack, ivLoadingEmpty, ivLoadingGiftIcon, tvLoading,
          tvLoadingError, tvLoadingRetry);
    }
    // Example: if groupLoadingError is absent, id holds R.id.groupLoadingError and the message
    // ends in id/groupLoadingError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
