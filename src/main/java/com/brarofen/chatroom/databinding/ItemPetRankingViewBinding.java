/*
 * Wraps an inflated item_pet_ranking_view layout: a ConstraintLayout root, also exposed as
 * ctrlLayout, holding two image views, three text views and a plain View. The inflate overloads
 * create the tree and pass it to bind, which must find all six children before it constructs the
 * binding. Callers then reach each child through its public final field, which stays fixed for the
 * binding's life.
 */
package com.brarofen.chatroom.databinding;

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

import com.brarofen.chatroom.R;

public final class ItemPetRankingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctrlLayout;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvRankingText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVitality;

  /**
   * This field is typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View viewRedPoint;

  private ItemPetRankingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctrlLayout, @NonNull ImageView ivBox, @NonNull ImageView ivHeader,
      @NonNull TextView tvRankingText, @NonNull TextView tvTitle, @NonNull TextView tvVitality,
      @NonNull View viewRedPoint) {
    this.rootView = rootView;
    this.ctrlLayout = ctrlLayout;
    this.ivBox = ivBox;
    this.ivHeader = ivHeader;
    this.tvRankingText = tvRankingText;
    this.tvTitle = tvTitle;
    this.tvVitality = tvVitality;
    this.viewRedPoint = viewRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetRankingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetRankingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params without adding it. An attachToParent of true then needs a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.item_pet_ranking_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetRankingViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its ID is then reported.
    int id;
    // Six lookups run in the order ivBox, ivHeader, tvRankingText, tvTitle, tvVitality,
    // viewRedPoint. id is set before each one, so the first null breaks out with id naming that
    // view, and the later lookups are skipped. With only tvTitle missing, the exception names
    // tvTitle.
    missingId: {
      ConstraintLayout ctrlLayout = (ConstraintLayout) rootView;

      id = R.id.ivBox;
      ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvRankingText;
      TextView tvRankingText = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVitality;
      TextView tvVitality = ViewBindings.findChildViewById(rootView, id);
      if (tvVitality == null) {
        break missingId;
      }

      id = R.id.viewRedPoint;
      View viewRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewRedPoint == null) {
        break missingId;
      }

      // The root is cast twice, once for ctrlLayout and once here, so both fields refer to the
      // same object.
      return new ItemPetRankingViewBinding((ConstraintLayout) rootView, ctrlLayout, ivBox, ivHeader,
          tvRankingText, tvTitle, tvVitality, viewRedPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
