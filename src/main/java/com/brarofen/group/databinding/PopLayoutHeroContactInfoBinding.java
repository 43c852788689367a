/*
 * Binds the pop_layout_hero_contact_info layout. inflate builds the views, optionally attaches the
 * root to a parent, and hands it to bind. bind resolves seven children by id, in this order: a
 * FrameLayout, a RoundImageView, an ImageView, a RecyclerView, two texts and a plain View. The
 * binding is built only when all seven are present and the root casts to RoundConstraintLayout;
 * the first absent id becomes a NullPointerException naming it. Its shape matches
 * PopLayoutFetterInfoBinding, except that flTop here is a plain FrameLayout and the main image is
 * a RoundImageView.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundImageView;
import com.brarofen.group.R;

public final class PopLayoutHeroContactInfoBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * A plain FrameLayout, so the rounded-view methods of the RoundFrameLayout used in
   * PopLayoutFetterInfoBinding are not available through this field.
   */
  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final RoundImageView ivContact;

  @NonNull
  public final ImageView ivPopClose;

  /**
   * Returned without an adapter or layout manager. The caller supplies both before items can
   * appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContactDesc;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final View viewLine;

  private PopLayoutHeroContactInfoBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull FrameLayout flTop, @NonNull RoundImageView ivContact,
      @NonNull ImageView ivPopClose, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvContactDesc, @NonNull TextView tvContactName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivContact = ivContact;
    this.ivPopClose = ivPopClose;
    this.recyclerView = recyclerView;
    this.tvContactDesc = tvContactDesc;
    this.tvContactName = tvContactName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutHeroContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutHeroContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the layout root for bind. Attaching happens
    // next and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_layout_hero_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutHeroContactInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If tvContactName is absent, for example, flTop through tvContactDesc pass, id is left at
    // R.id.tvContactName, and viewLine is never searched.
    missingId: {
      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivContact;
      RoundImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.ivPopClose;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvContactDesc;
      TextView tvContactDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDesc == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast to RoundConstraintLayout runs only after all seven lookups, so a root of another
      // type passes them and then fails with ClassCastException.
      return new PopLayoutHeroContactInfoBinding((RoundConstraintLayout) rootView, flTop, ivContact,
          ivPopClose, recyclerView, tvContactDesc, tvContactName, viewLine);
    }
    // Reached only by a break. getResourceName gives the package:type/entry form of the missing id
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
