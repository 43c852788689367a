/*
 * Holds the seven child views of the uc_activity_bind_edit_game layout beneath its
 * ConstraintLayout root. inflate builds the layout and then calls bind, which looks up each id in
 * turn and builds the object only when all seven are present. Otherwise it throws, naming the
 * first id it could not find. Callers use the final fields to reach the views and getRoot to place
 * the whole tree.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcActivityBindEditGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvEdit;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarRight;

  /**
   * Private; its only caller is bind, after every lookup has succeeded, so no field can be null.
   */
  private UcActivityBindEditGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerOne, @NonNull ImageView ivToolbarBack, @NonNull RelativeLayout rlToolbar,
      @NonNull RecyclerView rvEdit, @NonNull TextView tvDelete, @NonNull TextView tvTitle,
      @NonNull TextView tvToolbarRight) {
    this.rootView = rootView;
    this.dividerOne = dividerOne;
    this.ivToolbarBack = ivToolbarBack;
    this.rlToolbar = rlToolbar;
    this.rvEdit = rvEdit;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
    this.tvToolbarRight = tvToolbarRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityBindEditGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the root comes back detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityBindEditGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater; attaching happens below, and a
    // true value needs a non-null parent.
    View root = inflater.inflate(R.layout.uc_activity_bind_edit_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it is attached, so a missing-view error leaves it already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static UcActivityBindEditGameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups go in the order of the fields, and the first null jumps here with id set to the
    // failing id; if rvEdit and tvDelete were both absent, only rvEdit would be named.
    missingId: {
      id = R.id.dividerOne;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rvEdit;
      RecyclerView rvEdit = ViewBindings.findChildViewById(rootView, id);
      if (rvEdit == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarRight;
      TextView tvToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarRight == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all seven children are found, so the wrong
      // root type shows up as ClassCastException, not as a missing-view error.
      return new UcActivityBindEditGameBinding((ConstraintLayout) rootView, dividerOne,
          ivToolbarBack, rlToolbar, rvEdit, tvDelete, tvTitle, tvToolbarRight);
    }
    // Turns the numeric id into its full resource name for the message; an id unknown to these
    // resources makes this call throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
