/*
 * Binds the uc_activity_comput_svga_memery layout: a RoundTextView button and an SVGAImageView
 * under a ConstraintLayout root. inflate creates the view tree and passes it to bind, which
 * resolves both ids before calling the private constructor. A missing id ends in a
 * NullPointerException naming it, so callers never receive a binding with an unset view.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.usercenter.R;

public final class UcActivityComputSvgaMemeryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnPlaySvga;

  @NonNull
  public final SVGAImageView svgaView;

  /**
   * Only bind calls this, with both views already checked for null.
   */
  private UcActivityComputSvgaMemeryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnPlaySvga, @NonNull SVGAImageView svgaView) {
    this.rootView = rootView;
    this.btnPlaySvga = btnPlaySvga;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityComputSvgaMemeryBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no container contributes layout parameters to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityComputSvgaMemeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attaching is deferred to the addView call below.
    View root = inflater.inflate(R.layout.uc_activity_comput_svga_memery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityComputSvgaMemeryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // btnPlaySvga is checked first, so it is reported when both views are absent.
      id = R.id.btnPlaySvga;
      RoundTextView btnPlaySvga = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaySvga == null) {
        break missingId;
      }

      id = R.id.svgaView;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new UcActivityComputSvgaMemeryBinding((ConstraintLayout) rootView, btnPlaySvga,
          svgaView);
    }
    // getResourceName itself throws if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
