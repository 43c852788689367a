/*
 * Holds typed references to the views of the uc_wolf_pop_shop_debris_detail layout: a confirm
 * button, a close icon and three text views under a ConstraintLayout root. Both inflate overloads
 * build the layout unattached, add it to the parent only on request, then pass the root to bind.
 * bind resolves each child by id and creates the instance through the private constructor. A
 * missing child ends construction with an exception naming that id, so a caller either gets every
 * field filled or no binding at all.
 */
package com.brarofen.usercenter.databinding;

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

import com.flyco.roundview.RoundTextView;
import com.brarofen.usercenter.R;

public final class UcWolfPopShopDebrisDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvActivitiesLink;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private UcWolfPopShopDebrisDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnConfirm, @NonNull ImageView ivClose,
      @NonNull TextView tvActivitiesLink, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvActivitiesLink = tvActivitiesLink;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcWolfPopShopDebrisDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcWolfPopShopDebrisDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than the parent, while parent still supplies layout params; attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.uc_wolf_pop_shop_debris_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; passing true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcWolfPopShopDebrisDetailBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the child that was
    // not found, skipping the return. For example, if ivClose is absent, id is R.id.ivClose and
    // the btnConfirm already found is discarded.
    missingId: {
      id = R.id.btnConfirm;
      RoundTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvActivitiesLink;
      TextView tvActivitiesLink = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesLink == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout; binding a view of another type
      // throws ClassCastException.
      return new UcWolfPopShopDebrisDetailBinding((ConstraintLayout) rootView, btnConfirm, ivClose,
          tvActivitiesLink, tvDesc, tvTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
