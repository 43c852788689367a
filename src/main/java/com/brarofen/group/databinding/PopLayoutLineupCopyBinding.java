/*
 * Binds the three child views of pop_layout_lineup_copy, a close image and two text views, to
 * final fields on a ConstraintLayout root. Inflate builds the tree and hands it to bind, which
 * returns an instance only if all three ids resolve.
 */
package com.brarofen.group.databinding;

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

import com.brarofen.group.R;

public final class PopLayoutLineupCopyBinding implements ViewBinding {
  /**
   * getRoot returns it typed as ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final TextView tvHowToUse;

  @NonNull
  public final TextView tvOpenJcc;

  private PopLayoutLineupCopyBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static PopLayoutLineupCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutLineupCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only provides layout params; the attach is done explicitly
    // when requested.
    View root = inflater.inflate(R.layout.pop_layout_lineup_copy, parent, false);
    // Needs a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutLineupCopyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    // Lookups run in the order ivPopClose, tvHowToUse, tvOpenJcc, and any break skips the return
    // at the block's end.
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

      // Reached only when all three lookups succeed; a root of another class makes this cast throw
      // ClassCastException.
      return new PopLayoutLineupCopyBinding((ConstraintLayout) rootView, ivPopClose, tvHowToUse,
          tvOpenJcc);
    }
    // id names the first lookup that failed; for example, tvHowToUse when ivPopClose was found but
    // tvHowToUse was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
