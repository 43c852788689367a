/*
 * Wraps R.layout.web_loading_leyuan in an object with typed references to its six named child
 * views. inflate builds the tree, optionally attaches it to a parent, and then calls bind. bind
 * finds each child by id in a fixed order and throws with the name of the first one that is
 * absent. The private constructor only stores what bind found, so every public field is non-null
 * once a binding exists.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

import pl.droidsonroids.gif.GifImageView;

public final class WebLoadingLeyuanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoadingBack;

  @NonNull
  public final ImageView ivLoadingEmpty;

  @NonNull
  public final GifImageView ivLoadingGiftIcon;

  @NonNull
  public final LinearLayout llLoadingFail;

  @NonNull
  public final TextView tvLoadingRetry;

  @NonNull
  public final TextView tvLoadingText;

  /**
   * Called only from bind, with the found views in the same order as the lookups.
   */
  private WebLoadingLeyuanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoadingBack, @NonNull ImageView ivLoadingEmpty,
      @NonNull GifImageView ivLoadingGiftIcon, @NonNull LinearLayout llLoadingFail,
      @NonNull TextView tvLoadingRetry, @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.ivLoadingBack = ivLoadingBack;
    this.ivLoadingEmpty = ivLoadingEmpty;
    this.ivLoadingGiftIcon = ivLoadingGiftIcon;
    this.llLoadingFail = llLoadingFail;
    this.tvLoadingRetry = tvLoadingRetry;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLoadingLeyuanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoadingLeyuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params but never for attaching. Attaching happens below, so
    // bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.web_loading_leyuan, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoadingLeyuanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found.
      id = R.id.ivLoadingBack;
      // Returns null when no view beneath the root has this id, which sends control to the throw
      // below.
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

      id = R.id.llLoadingFail;
      LinearLayout llLoadingFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingFail == null) {
        break missingId;
      }

      id = R.id.tvLoadingRetry;
      TextView tvLoadingRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingRetry == null) {
        break missingId;
      }

      id = R.id.tvLoadingText;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a ConstraintLayout, even
      // though all six children were found.
      return new WebLoadingLeyuanBinding((ConstraintLayout) rootView, ivLoadingBack, ivLoadingEmpty,
          ivLoadingGiftIcon, llLoadingFail, tvLoadingRetry, tvLoadingText);
    }
    // getResourceName turns the numeric id into a package:type/entry string. For example, a
    // missing llLoadingFail gives a message ending in id/llLoadingFail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
