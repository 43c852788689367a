/*
 * Binds the layout home_guide_three, whose root element is itself an ImageView with no child
 * lookups. bind casts the given root and stores it twice: as rootView and as the public field
 * svgaGuide. Both therefore refer to the same object, so a change through one shows through the
 * other.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.yuewan.R;

public final class HomeGuideThreeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView svgaGuide;

  private HomeGuideThreeBinding(@NonNull ImageView rootView, @NonNull ImageView svgaGuide) {
    this.rootView = rootView;
    this.svgaGuide = svgaGuide;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGuideThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGuideThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_guide_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGuideThreeBinding bind(@NonNull View rootView) {
    // Takes the place of the missing-id path used elsewhere; with no child lookup, a null root is
    // the only missing-view case checked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search happens: the root itself is the view, so a root that is not an ImageView fails
    // here with ClassCastException.
    ImageView svgaGuide = (ImageView) rootView;

    // The same object is passed for both arguments, so getRoot() and svgaGuide return one and the
    // same view.
    return new HomeGuideThreeBinding((ImageView) rootView, svgaGuide);
  }
}
