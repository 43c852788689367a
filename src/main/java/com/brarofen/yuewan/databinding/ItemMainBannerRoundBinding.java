package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

/**
 * A view binding class for the item_main_banner_round.xml file.
 * 
 * <p>This class provides type-safe access to views in the layout and implements {@link ViewBinding}.
 */
public final class ItemMainBannerRoundBinding implements ViewBinding {
  /**
   * The root is a FrameLayout that wraps cd_cardview, which holds the banner image.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The {@code cd_cardview} view from the item_main_banner_round.xml.
   */
  @NonNull
  public final CardView cdCardview;

  /**
   * The {@code iv_item_main_banner} view from the item_main_banner_round.xml.
   */
  @NonNull
  public final ImageView ivItemMainBanner;

  private ItemMainBannerRoundBinding(@NonNull FrameLayout rootView, @NonNull CardView cdCardview,
      @NonNull ImageView ivItemMainBanner) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.ivItemMainBanner = ivItemMainBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBannerRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException when addView is called.
   */
  @NonNull
  public static ItemMainBannerRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; whether to attach is decided in the next step.
    View root = inflater.inflate(R.layout.item_main_banner_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBannerRoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // cd_cardview is checked before iv_item_main_banner, so if both are absent the error names
    // cd_cardview.
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.iv_item_main_banner;
      ImageView ivItemMainBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMainBanner == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view's root is not a FrameLayout.
      return new ItemMainBannerRoundBinding((FrameLayout) rootView, cdCardview, ivItemMainBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
