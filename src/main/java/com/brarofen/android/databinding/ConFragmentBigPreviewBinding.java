/*
 * Binds a layout whose root view is itself a PhotoView, so the root and pvPic are one object and
 * no child lookup is done.
 */
package com.brarofen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.brarofen.android.R;

public final class ConFragmentBigPreviewBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView pvPic;

  private ConFragmentBigPreviewBinding(@NonNull PhotoView rootView, @NonNull PhotoView pvPic) {
    this.rootView = rootView;
    this.pvPic = pvPic;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConFragmentBigPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConFragmentBigPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, so attachToParent true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.con_fragment_big_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConFragmentBigPreviewBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view is cast twice; a root that is not a PhotoView throws ClassCastException.
    PhotoView pvPic = (PhotoView) rootView;

    return new ConFragmentBigPreviewBinding((PhotoView) rootView, pvPic);
  }
}
