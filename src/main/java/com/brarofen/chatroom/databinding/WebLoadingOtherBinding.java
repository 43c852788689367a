/*
 * Holds typed references to the views of R.layout.web_loading_other. inflate creates the root,
 * attaches it on request and calls bind. bind treats the root itself as clLoadingView, then looks
 * up nine more children by id, in order, before building the binding. The Group and Guideline
 * fields are ConstraintLayout helpers found the same way as ordinary views, so a layout without
 * any of them cannot be bound. bind throws on the first missing id, so it never returns a partly
 * filled binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

import pl.droidsonroids.gif.GifImageView;

public final class WebLoadingOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child with this id.
   */
  @NonNull
  public final ConstraintLayout clLoadingView;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final Group groupLoadingError;

  @NonNull
  public final Guideline guideline;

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
  public final RoundTextView tvLoadingRetry;

  /**
   * Only bind calls this, after every lookup has succeeded, so each stored reference is non-null.
   */
  private WebLoadingOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoadingView, @NonNull Group groupLoading,
      @NonNull Group groupLoadingError, @NonNull Guideline guideline,
      @NonNull ImageView ivLoadingBack, @NonNull ImageView ivLoadingEmpty,
      @NonNull GifImageView ivLoadingGiftIcon, @NonNull TextView tvLoading,
      @NonNull TextView tvLoadingError, @NonNull RoundTextView tvLoadingRetry) {
    this.rootView = rootView;
    this.clLoadingView = clLoadingView;
    this.groupLoading = groupLoading;
    this.groupLoadingError = groupLoadingError;
    this.guideline = guideline;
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
  public static WebLoadingOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoadingOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root instead of the parent; bind
    // depends on getting that root.
    View root = inflater.inflate(R.layout.web_loading_other, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoadingOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // No null check is needed, so this can never be the reported missing id. A root that is not
      // a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout clLoadingView = (ConstraintLayout) rootView;

      // From here on, each id is written before its lookup, so a break leaves id on the absent
      // view. Only the first missing view in this order is reported.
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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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
      // The lookup's result type comes from the variable. A view with this id but of another class
      // fails with ClassCastException instead of reaching the null check.
      RoundTextView tvLoadingRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingRetry == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView for getRoot and once as clLoadingView.
      return new WebLoadingOtherBinding((ConstraintLayout) rootView, clLoadingView, groupLoading,
          groupLoadingError, guideline, ivLoadingBack, ivLoadingEmpty, ivLoadingGiftIcon, tvLoading,
          tvLoadingError, tvLoadingRetry);
    }
    // Example: with groupLoading and groupLoadingError present but guideline absent, id holds
    // R.id.guideline and the message ends in id/guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
