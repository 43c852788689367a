/*
 * Binds the item_group_competion layout, whose RelativeLayout root holds two image views, a
 * rounded linear layout, a rounded text view and a plain text view. The inflate overloads create
 * the tree and call bind. bind looks up the five children in order and builds the binding only if
 * all exist; otherwise it throws with the name of the first missing ID.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class ItemGroupCompetionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RoundLinearLayout roundState;

  @NonNull
  public final RoundTextView tvComState;

  @NonNull
  public final TextView tvComTime;

  private ItemGroupCompetionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAnim,
      @NonNull ImageView ivCover, @NonNull RoundLinearLayout roundState,
      @NonNull RoundTextView tvComState, @NonNull TextView tvComTime) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.ivCover = ivCover;
    this.roundState = roundState;
    this.tvComState = tvComState;
    this.tvComTime = tvComTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupCompetionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent for layout parameters but not attached by the inflater; it is
   * added to parent manually only when attachToParent is true.
   */
  @NonNull
  public static ItemGroupCompetionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_competion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupCompetionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it pointing at the failed child; for
    // example, a layout lacking roundState but having ivAnim and ivCover reports roundState and
    // never checks tvComState.
    missingId: {
      id = R.id.ivAnim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.roundState;
      // The lookup result is assigned to the rounded-layout type, so the view under this ID must
      // be that class.
      RoundLinearLayout roundState = ViewBindings.findChildViewById(rootView, id);
      if (roundState == null) {
        break missingId;
      }

      id = R.id.tvComState;
      RoundTextView tvComState = ViewBindings.findChildViewById(rootView, id);
      if (tvComState == null) {
        break missingId;
      }

      id = R.id.tvComTime;
      TextView tvComTime = ViewBindings.findChildViewById(rootView, id);
      if (tvComTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five lookups succeed.
      return new ItemGroupCompetionBinding((RelativeLayout) rootView, ivAnim, ivCover, roundState,
          tvComState, tvComTime);
    }
    // Only reached via a break; the numeric ID is resolved to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
