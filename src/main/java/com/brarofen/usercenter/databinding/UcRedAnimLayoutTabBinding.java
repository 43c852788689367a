/*
 * Binds the uc_red_anim_layout_tab layout, a RelativeLayout holding an SVGAImageView and a title
 * TextView. The inflate overloads inflate detached, attach on request, and pass the root to bind.
 * bind resolves rtv_msg_tip and then tv_tab_title, building the binding or throwing with the first
 * absent id.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.usercenter.R;

public final class UcRedAnimLayoutTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView rtvMsgTip;

  @NonNull
  public final TextView tvTabTitle;

  private UcRedAnimLayoutTabBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView rtvMsgTip, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.rtvMsgTip = rtvMsgTip;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcRedAnimLayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no LayoutParams are produced for the root, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcRedAnimLayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root that bind expects. addView below does
    // the attaching instead.
    View root = inflater.inflate(R.layout.uc_red_anim_layout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcRedAnimLayoutTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Example: if rtv_msg_tip is absent, id is R.id.rtv_msg_tip when the block is left,
      // tv_tab_title is never searched, and that name appears in the exception.
      id = R.id.rtv_msg_tip;
      SVGAImageView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (rtvMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // Only reached with both views found. A root that is not a RelativeLayout fails at this
      // cast.
      return new UcRedAnimLayoutTabBinding((RelativeLayout) rootView, rtvMsgTip, tvTabTitle);
    }
    // The numeric id left from the failed lookup is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
