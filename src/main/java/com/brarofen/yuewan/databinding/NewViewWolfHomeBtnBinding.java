/*
 * Wraps the new_view_wolf_home_btn layout, whose ConstraintLayout root contains an SVGAImageView,
 * an ImageView and a TextView. inflate builds the view tree and calls bind. bind uses the root
 * itself as clLayout and looks up the other three children by id. As a result, clLayout and
 * getRoot return the same object.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.yuewan.R;

public final class NewViewWolfHomeBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final SVGAImageView ivHomeBtn;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final TextView tvUnread;

  private NewViewWolfHomeBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull SVGAImageView ivHomeBtn,
      @NonNull ImageView ivHot, @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.ivHomeBtn = ivHomeBtn;
    this.ivHot = ivHot;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewViewWolfHomeBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewViewWolfHomeBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.new_view_wolf_home_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewViewWolfHomeBtnBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The root is taken directly because findChildViewById searches only descendants and would
      // never return the root. A root that is not a ConstraintLayout throws ClassCastException
      // here, before any lookup.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      // If ivHomeBtn is missing, the error names it and ivHot and tvUnread are not searched.
      id = R.id.ivHomeBtn;
      SVGAImageView ivHomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBtn == null) {
        break missingId;
      }

      id = R.id.ivHot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.tvUnread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as clLayout.
      return new NewViewWolfHomeBtnBinding((ConstraintLayout) rootView, clLayout, ivHomeBtn, ivHot,
          tvUnread);
    }
    // The first missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
