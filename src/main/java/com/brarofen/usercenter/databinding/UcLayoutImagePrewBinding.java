/*
 * Binds the uc_layout_image_prew layout, a RelativeLayout root holding one ImageView with id
 * ivPic. inflate creates the tree and passes it to bind, which finds ivPic and builds the binding.
 * If ivPic is absent, it throws a NullPointerException naming that id.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

/**
 * Binds the {@code uc_layout_image_prew} layout file into a {@link
 * RelativeLayout} allowing programmatic access to the child views.
 */
public final class UcLayoutImagePrewBinding implements ViewBinding {
  /**
   * The root view of {@code uc_layout_image_prew}.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ivPic Value from {@code @id/ivPic}.
   */
  @NonNull
  public final ImageView ivPic;

  /**
   * Private, so instances come only from bind after ivPic has been found.
   */
  private UcLayoutImagePrewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLayoutImagePrewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLayoutImagePrewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching is done by the
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.uc_layout_image_prew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLayoutImagePrewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivPic is the only lookup, so on any failure id holds R.id.ivPic and the message names it.
      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The root is cast only after ivPic is found, so a non-RelativeLayout root throws a
      // ClassCastException here.
      return new UcLayoutImagePrewBinding((RelativeLayout) rootView, ivPic);
    }
    // getResourceName gives the full package:type/entry name and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
