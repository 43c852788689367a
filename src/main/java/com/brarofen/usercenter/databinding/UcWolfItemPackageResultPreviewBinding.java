/*
 * Binds a list item whose root is a RoundLinearLayout holding a RoundFrameLayout background, an
 * SVGA animation view and a description TextView. Callers inflate the item through inflate,
 * optionally into a parent, or pass bind a view they already inflated. bind checks flBg, svga and
 * tvDesc in that order, builds the object only when all three exist, and otherwise throws with the
 * first missing id.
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

public final class UcWolfItemPackageResultPreviewBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundFrameLayout flBg;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so bind is the only path to an instance, and each field is known to be non-null.
   */
  private UcWolfItemPackageResultPreviewBinding(@NonNull RoundLinearLayout rootView,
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
  public static UcWolfItemPackageResultPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcWolfItemPackageResultPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the result is the item root and not the parent. When
    // attachToParent is true, parent must be non-null or the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.uc_wolf_item_package_result_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcWolfItemPackageResultPreviewBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id kept for the error message.
    int id;
    missingId: {
      // If flBg is absent, the message names flBg even when svga or tvDesc are also missing,
      // because the later lookups never run.
      id = R.id.flBg;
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

      // The root must be a RoundLinearLayout; any other root type makes this cast throw
      // ClassCastException, even after all three lookups passed.
      return new UcWolfItemPackageResultPreviewBinding((RoundLinearLayout) rootView, flBg, svga,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
