/*
 * Binds the item_group_competion_ly layout with the same five fields and the same RelativeLayout
 * root as the competion binding, but inflated from its own layout resource. Either inflate
 * overload passes the new tree to bind. bind resolves the children in declaration order and
 * returns a fully filled binding, or throws naming the first ID it cannot find. No field can be
 * null or reassigned after construction.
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

public final class ItemGroupCompetionLyBinding implements ViewBinding {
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

  private ItemGroupCompetionLyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAnim,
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

  /**
   * Inflates with no parent, so the root has no parent layout parameters and stays detached.
   */
  @NonNull
  public static ItemGroupCompetionLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying parent to the inflater only shapes the root's layout parameters; attaching happens
   * afterwards and only when attachToParent is true.
   */
  @NonNull
  public static ItemGroupCompetionLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_competion_ly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupCompetionLyBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so a break leaves the first failing ID in place;
    // if ivAnim, ivCover and roundState exist but tvComState does not, the message names
    // tvComState and tvComTime is skipped.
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

      // Constructed only after every lookup succeeded; the RelativeLayout cast here throws if the
      // root has another type.
      return new ItemGroupCompetionLyBinding((RelativeLayout) rootView, ivAnim, ivCover, roundState,
          tvComState, tvComTime);
    }
    // Resolves the recorded ID to its resource name so the failure identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
