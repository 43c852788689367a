/*
 * Binds the uc_fragment_user_guard layout, whose root must be a ConstraintLayout, to a
 * RecyclerView and a TextView. inflate builds the tree and delegates to bind. bind resolves both
 * ids in order, throws naming the first missing one, and otherwise creates the binding through the
 * private constructor.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcFragmentUserGuardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGuard;

  /**
   * Bound from the layout id tv_rule, so the field name and the id are spelled differently; a
   * search for tvRule in the layout will not find it.
   */
  @NonNull
  public final TextView tvRule;

  private UcFragmentUserGuardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGuard, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.rvGuard = rvGuard;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentUserGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentUserGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, while attaching happens through addView; the root is
    // attached before bind can throw.
    View root = inflater.inflate(R.layout.uc_fragment_user_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentUserGuardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId:
    {
      id = R.id.rvGuard;
      RecyclerView rvGuard = ViewBindings.findChildViewById(rootView, id);
      if (rvGuard == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // If both rvGuard and tv_rule were missing, the error would name rvGuard only, since it is
      // checked first.
      return new UcFragmentUserGuardBinding((ConstraintLayout) rootView, rvGuard, tvRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
