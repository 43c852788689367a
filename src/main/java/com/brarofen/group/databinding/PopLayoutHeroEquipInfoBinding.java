/*
 * Binds the seven child views of the pop_layout_hero_equip_info layout to typed final fields, so
 * callers reach them without doing their own lookups. Callers either inflate the layout, which
 * then calls bind on the new root, or pass an already inflated root to bind directly. Bind looks
 * up each id in a fixed order and either returns a fully populated instance or throws, so an
 * instance never holds a null view.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundImageView;
import com.brarofen.group.R;

public final class PopLayoutHeroEquipInfoBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is narrowed to the class that
   * bind casts the root to.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAttrContent;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final RoundImageView ivEquip;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final LinearLayout llEquipContent;

  @NonNull
  public final TextView tvEquipDesc;

  @NonNull
  public final TextView tvEquipName;

  /**
   * Private, so every instance comes from bind after each view has been found.
   */
  private PopLayoutHeroEquipInfoBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull FrameLayout flAttrContent, @NonNull FrameLayout flTop,
      @NonNull RoundImageView ivEquip, @NonNull ImageView ivPopClose,
      @NonNull LinearLayout llEquipContent, @NonNull TextView tvEquipDesc,
      @NonNull TextView tvEquipName) {
    this.rootView = rootView;
    this.flAttrContent = flAttrContent;
    this.flTop = flTop;
    this.ivEquip = ivEquip;
    this.ivPopClose = ivPopClose;
    this.llEquipContent = llEquipContent;
    this.tvEquipDesc = tvEquipDesc;
    this.tvEquipName = tvEquipName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static PopLayoutHeroEquipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutHeroEquipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so the inflater uses the parent only to build
    // layout params for the root's layout attributes; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.pop_layout_hero_equip_info, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutHeroEquipInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    missingId: {
      id = R.id.flAttrContent;
      FrameLayout flAttrContent = ViewBindings.findChildViewById(rootView, id);
      if (flAttrContent == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivEquip;
      RoundImageView ivEquip = ViewBindings.findChildViewById(rootView, id);
      if (ivEquip == null) {
        break missingId;
      }

      id = R.id.ivPopClose;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.llEquipContent;
      LinearLayout llEquipContent = ViewBindings.findChildViewById(rootView, id);
      if (llEquipContent == null) {
        break missingId;
      }

      id = R.id.tvEquipDesc;
      TextView tvEquipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipDesc == null) {
        break missingId;
      }

      id = R.id.tvEquipName;
      TextView tvEquipName = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipName == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast throws ClassCastException if
      // the root is not a RoundConstraintLayout.
      return new PopLayoutHeroEquipInfoBinding((RoundConstraintLayout) rootView, flAttrContent,
          flTop, ivEquip, ivPopClose, llEquipContent, tvEquipDesc, tvEquipName);
    }
    // Control lands here only through a break, because the block above ends in a return. id still
    // holds the lookup that failed: with both flTop and tvEquipName absent, it holds flTop, the
    // first of the two tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
