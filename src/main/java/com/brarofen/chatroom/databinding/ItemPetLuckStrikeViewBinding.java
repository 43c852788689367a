/*
 * Wraps an inflated item_pet_luck_strike_view layout, whose ConstraintLayout root also serves as
 * ctrlLayout, around one DraweeTextView child. The inflate methods build the view tree and hand it
 * to bind, which casts the root and requires the text view before it constructs the binding.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

public final class ItemPetLuckStrikeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctrlLayout;

  @NonNull
  public final DraweeTextView tvDrawableText;

  private ItemPetLuckStrikeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctrlLayout, @NonNull DraweeTextView tvDrawableText) {
    this.rootView = rootView;
    this.ctrlLayout = ctrlLayout;
    this.tvDrawableText = tvDrawableText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetLuckStrikeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetLuckStrikeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so the parent only lends its
    // layout params here. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_pet_luck_strike_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetLuckStrikeViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its ID is then reported.
    int id;
    missingId: {
      // ctrlLayout is the root itself, not a child, so no lookup is needed. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any child is checked.
      ConstraintLayout ctrlLayout = (ConstraintLayout) rootView;

      id = R.id.tvDrawableText;
      DraweeTextView tvDrawableText = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawableText == null) {
        break missingId;
      }

      return new ItemPetLuckStrikeViewBinding((ConstraintLayout) rootView, ctrlLayout,
          tvDrawableText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
