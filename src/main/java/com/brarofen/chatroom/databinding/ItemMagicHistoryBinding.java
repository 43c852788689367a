/*
 * Gives typed access to the item_magic_history layout: a LinearLayout root with two ImageViews and
 * three TextViews. Either inflate overload inflates the layout and forwards the root to bind;
 * callers may also call bind directly. bind looks up the five children in order and builds the
 * binding only when all of them exist. If one is missing, it throws a NullPointerException naming
 * the first absent id. The resulting instance holds final references and nothing else.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class ItemMagicHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final TextView tvItemTital1;

  @NonNull
  public final TextView tvItemTital2;

  @NonNull
  public final TextView tvItemTital3;

  /**
   * The parameters are in bind's lookup order. The constructor is private, so no instance exists
   * with a null view.
   */
  private ItemMagicHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull TextView tvItemTital1, @NonNull TextView tvItemTital2,
      @NonNull TextView tvItemTital3) {
    this.rootView = rootView;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.tvItemTital1 = tvItemTital1;
    this.tvItemTital2 = tvItemTital2;
    this.tvItemTital3 = tvItemTital3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMagicHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMagicHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params; attachToRoot stays false so that
    // addView below is the only place the root gets attached.
    View root = inflater.inflate(R.layout.item_magic_history, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMagicHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run icons first, then the three text views. For example, with ivIcon2 and
      // tv_item_tital3 both missing, the exception names ivIcon2.
      id = R.id.ivIcon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ivIcon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.tv_item_tital1;
      TextView tvItemTital1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTital1 == null) {
        break missingId;
      }

      id = R.id.tv_item_tital2;
      TextView tvItemTital2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTital2 == null) {
        break missingId;
      }

      id = R.id.tv_item_tital3;
      TextView tvItemTital3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTital3 == null) {
        break missingId;
      }

      // Built only after all five lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemMagicHistoryBinding((LinearLayout) rootView, ivIcon1, ivIcon2, tvItemTital1,
          tvItemTital2, tvItemTital3);
    }
    // id still holds the constant of the lookup that failed, and it is turned into a readable
    // resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
