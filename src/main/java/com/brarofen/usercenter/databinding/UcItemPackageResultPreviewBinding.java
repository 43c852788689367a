/*
 * Binds a RoundLinearLayout root inflated from uc_item_package_result_preview to its three
 * required children: a RoundFrameLayout, an SVGAImageView and a TextView. Both inflate overloads
 * lead to bind, which looks up each child by ID in a fixed order. It builds the holder only once
 * all three are found, and otherwise throws naming the first missing ID. The final fields keep the
 * references captured at bind time, and later changes to the view tree do not update them.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.usercenter.R;

public final class UcItemPackageResultPreviewBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundFrameLayout flBg;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvDesc;

  private UcItemPackageResultPreviewBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundFrameLayout flBg, @NonNull SVGAImageView svga, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.svga = svga;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcItemPackageResultPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcItemPackageResultPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params for the root's
    // layout attributes. Attaching is done by hand below, so a non-null parent is required
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.uc_item_package_result_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcItemPackageResultPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.flBg;
      // A view with this ID but of another class fails the implicit cast here with a
      // ClassCastException and never reaches the null check below.
      RoundFrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.svga;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new UcItemPackageResultPreviewBinding((RoundLinearLayout) rootView, flBg, svga,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
