/*
 * Holds typed references to the views of the uc_wolf_pop_shop_packet_detail layout: two background
 * containers, an SVGAImageView and two text views under a RelativeLayout root. The inflate
 * overloads inflate the layout, attach it only when asked, and delegate to bind, which looks each
 * child up by id in a fixed order. A binding is returned only once all five children are found;
 * the first absent one aborts with an exception that carries its resource name.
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

import com.flyco.roundview.RoundRelativeLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.usercenter.R;

public final class UcWolfPopShopPacketDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundRelativeLayout bg;

  @NonNull
  public final RelativeLayout popBg;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescCount;

  private UcWolfPopShopPacketDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundRelativeLayout bg, @NonNull RelativeLayout popBg, @NonNull SVGAImageView svga,
      @NonNull TextView tvDesc, @NonNull TextView tvDescCount) {
    this.rootView = rootView;
    this.bg = bg;
    this.popBg = popBg;
    this.svga = svga;
    this.tvDesc = tvDesc;
    this.tvDescCount = tvDescCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcWolfPopShopPacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcWolfPopShopPacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the returned view is the layout root itself; parent, when
    // given, only shapes the generated layout params.
    View root = inflater.inflate(R.layout.uc_wolf_pop_shop_packet_detail, parent, false);
    if (attachToParent) {
      // Adds the root by hand when attaching was requested; this needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcWolfPopShopPacketDetailBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported below.
    int id;
    // Lookups run bg, popBg, svga, tvDesc, tvDescCount; the first null breaks out with id naming
    // that view. If popBg is missing, for instance, svga and the text views are never searched
    // for.
    missingId: {
      id = R.id.bg;
      RoundRelativeLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.popBg;
      RelativeLayout popBg = ViewBindings.findChildViewById(rootView, id);
      if (popBg == null) {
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

      id = R.id.tvDescCount;
      TextView tvDescCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCount == null) {
        break missingId;
      }

      // Casting assumes the view passed to bind is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new UcWolfPopShopPacketDetailBinding((RelativeLayout) rootView, bg, popBg, svga,
          tvDesc, tvDescCount);
    }
    // Only reached through a break, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
