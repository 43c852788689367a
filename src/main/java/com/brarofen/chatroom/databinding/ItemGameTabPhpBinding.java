/*
 * Gives typed access to the item_game_tab_php layout: a ConstraintLayout root with an ImageView
 * and a TextView below it. The inflate overloads create the layout, attach it to a parent only on
 * request, and hand the root to bind. bind resolves both children in order and builds the
 * immutable binding. If either child is missing, it throws a NullPointerException carrying the
 * resource name of the first one missing.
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

public final class ItemGameTabPhpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLuxuriousImg;

  @NonNull
  public final TextView tvItemModelName;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees both views are
   * non-null.
   */
  private ItemGameTabPhpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLuxuriousImg, @NonNull TextView tvItemModelName) {
    this.rootView = rootView;
    this.ivLuxuriousImg = ivLuxuriousImg;
    this.tvItemModelName = tvItemModelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameTabPhpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameTabPhpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies the type of layout params created for the root;
    // attachToRoot is false so that the attachment is controlled by the flag below.
    View root = inflater.inflate(R.layout.item_game_tab_php, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameTabPhpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Uses the same id as the other tab item layouts, which is safe because the search stays
      // inside this root.
      id = R.id.iv_luxurious_img;
      ImageView ivLuxuriousImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLuxuriousImg == null) {
        break missingId;
      }

      id = R.id.tv_item_model_name;
      TextView tvItemModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemModelName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemGameTabPhpBinding((ConstraintLayout) rootView, ivLuxuriousImg, tvItemModelName);
    }
    // id holds whichever lookup failed first: R.id.iv_luxurious_img if the image is missing,
    // otherwise R.id.tv_item_model_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
