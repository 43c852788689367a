/*
 * Binds the views of layout_loading_leyuan_home_shop to typed fields. inflate builds the tree, and
 * bind checks that five required children exist under the ConstraintLayout root before the private
 * constructor stores them as final fields. A missing child stops binding with a
 * NullPointerException naming that id, so a returned binding has every field set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutLoadingLeyuanHomeShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivEnpty;

  @NonNull
  public final GifImageView ivLoadingGiftIcon;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvStatus;

  private LayoutLoadingLeyuanHomeShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivEnpty,
      @NonNull GifImageView ivLoadingGiftIcon, @NonNull TextView tvRetry,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivEnpty = ivEnpty;
    this.ivLoadingGiftIcon = ivLoadingGiftIcon;
    this.tvRetry = tvRetry;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingLeyuanHomeShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingLeyuanHomeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, not the parent;
    // attaching, if asked, happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading_leyuan_home_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingLeyuanHomeShopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, and id
    // always holds the id just tried; with guideline present but ivEnpty absent, id equals
    // R.id.ivEnpty at the break.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivEnpty;
      ImageView ivEnpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEnpty == null) {
        break missingId;
      }

      id = R.id.ivLoadingGiftIcon;
      GifImageView ivLoadingGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingGiftIcon == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutLoadingLeyuanHomeShopBinding((ConstraintLayout) rootView, guideline, ivEnpty,
          ivLoadingGiftIcon, tvRetry, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
