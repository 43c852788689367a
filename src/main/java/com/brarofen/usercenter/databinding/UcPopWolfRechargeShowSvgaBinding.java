/*
 * Binds the uc_pop_wolf_recharge_show_svga layout to a close ImageView and an SVGAImageView under
 * a RoundConstraintLayout root. inflate produces the detached tree and can add it to a parent.
 * bind then resolves the two ids in order, returning the binding or throwing for the first id that
 * is absent.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.usercenter.R;

public final class UcPopWolfRechargeShowSvgaBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SVGAImageView svga;

  private UcPopWolfRechargeShowSvgaBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull SVGAImageView svga) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.svga = svga;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcPopWolfRechargeShowSvgaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcPopWolfRechargeShowSvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that bind always receives the layout's own root. If asked to attach,
    // the root is added to parent on the next line.
    View root = inflater.inflate(R.layout.uc_pop_wolf_recharge_show_svga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcPopWolfRechargeShowSvgaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // svga is only searched once ivClose was found. If ivClose is missing, the error names
      // ivClose even when svga is missing too.
      id = R.id.svga;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      // The two views are non-null here. The root is cast to RoundConstraintLayout, so another
      // root type fails at this point.
      return new UcPopWolfRechargeShowSvgaBinding((RoundConstraintLayout) rootView, ivClose, svga);
    }
    // Turns the int in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
