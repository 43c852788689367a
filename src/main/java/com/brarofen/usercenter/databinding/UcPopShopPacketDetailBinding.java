/*
 * Binds the uc_pop_shop_packet_detail layout to a confirm RoundTextView, an SVGAImageView and a
 * description TextView under a RoundConstraintLayout root. inflate builds the tree and optionally
 * adds it to a parent, and bind looks up the three ids in order. bind returns the binding only
 * when all three are present and otherwise throws with the first missing id.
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

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.usercenter.R;

public final class UcPopShopPacketDetailBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnConfirm;

  /**
   * View type from the svgaplayer library. This binding only holds the reference; nothing here
   * loads or starts an animation.
   */
  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvDesc;

  private UcPopShopPacketDetailBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundTextView btnConfirm, @NonNull SVGAImageView svga, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.svga = svga;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcPopShopPacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcPopShopPacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_pop_shop_packet_detail, parent, false);
    // The root is added only after inflation with attach false, so parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcPopShopPacketDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      RoundTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Example: with btnConfirm present but svga absent, id is R.id.svga when the block is left,
      // tvDesc is skipped, and the exception names svga.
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

      // Only reached after all three lookups return non-null. The root cast assumes the layout's
      // top element is a RoundConstraintLayout.
      return new UcPopShopPacketDetailBinding((RoundConstraintLayout) rootView, btnConfirm, svga,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
