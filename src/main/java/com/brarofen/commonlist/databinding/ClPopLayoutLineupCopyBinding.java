/*
 * Wraps the cl_pop_layout_lineup_copy layout, whose root is a ConstraintLayout, with direct
 * references to one ImageView and two TextViews. inflate builds the tree and passes its root to
 * bind. bind builds the binding only when all three children are present; otherwise it throws with
 * the missing id in the message.
 */
package com.brarofen.commonlist.databinding;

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

import com.brarofen.commonlist.R;

public final class ClPopLayoutLineupCopyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final TextView tvHowToUse;

  @NonNull
  public final TextView tvOpenJcc;

  private ClPopLayoutLineupCopyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPopClose, @NonNull TextView tvHowToUse, @NonNull TextView tvOpenJcc) {
    this.rootView = rootView;
    this.ivPopClose = ivPopClose;
    this.tvHowToUse = tvHowToUse;
    this.tvOpenJcc = tvOpenJcc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from, so layout_*
   * attributes on the root are dropped until a container assigns params.
   */
  @NonNull
  public static ClPopLayoutLineupCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClPopLayoutLineupCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_pop_layout_lineup_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClPopLayoutLineupCopyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order ivPopClose, tvHowToUse, tvOpenJcc. A break leaves id on the first
    // one that is absent, and the code after the block turns that id into a resource name for the
    // message.
    missingId: {
      id = R.id.ivPopClose;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.tvHowToUse;
      TextView tvHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUse == null) {
        break missingId;
      }

      id = R.id.tvOpenJcc;
      TextView tvOpenJcc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenJcc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ClPopLayoutLineupCopyBinding((ConstraintLayout) rootView, ivPopClose, tvHowToUse,
          tvOpenJcc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
