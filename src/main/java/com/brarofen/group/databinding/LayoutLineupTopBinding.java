/*
 * Binds the layout_lineup_top layout, whose ConstraintLayout root contains two ImageViews, a
 * RoundLinearLayout and a title TextView. inflate builds the tree and always finishes in bind,
 * which looks up the four children in a set order. bind throws on the first missing child, so the
 * fields of a returned binding are never null.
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

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.group.R;

public final class LayoutLineupTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackActivity;

  @NonNull
  public final ImageView ivShareLineup;

  @NonNull
  public final RoundLinearLayout llCopyCode;

  @NonNull
  public final TextView tvTitalActivity;

  private LayoutLineupTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackActivity, @NonNull ImageView ivShareLineup,
      @NonNull RoundLinearLayout llCopyCode, @NonNull TextView tvTitalActivity) {
    this.rootView = rootView;
    this.ivBackActivity = ivBackActivity;
    this.ivShareLineup = ivShareLineup;
    this.llCopyCode = llCopyCode;
    this.tvTitalActivity = tvTitalActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineupTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineupTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's top view. The parent, when given, only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.layout_lineup_top, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineupTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id changes before every lookup, so when a view is absent the break carries that view's id.
      // For example, a missing ivShareLineup yields a message ending in id/ivShareLineup.
      id = R.id.ivBackActivity;
      ImageView ivBackActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivBackActivity == null) {
        break missingId;
      }

      id = R.id.ivShareLineup;
      ImageView ivShareLineup = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLineup == null) {
        break missingId;
      }

      id = R.id.llCopyCode;
      RoundLinearLayout llCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (llCopyCode == null) {
        break missingId;
      }

      id = R.id.tvTitalActivity;
      TextView tvTitalActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalActivity == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and getRoot returns this same object.
      return new LayoutLineupTopBinding((ConstraintLayout) rootView, ivBackActivity, ivShareLineup,
          llCopyCode, tvTitalActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
