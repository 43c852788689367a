/*
 * Binds the uc_ly_activity_find_multiple_user layout to six typed view fields, one of them a
 * RecyclerView. An instance is created by bind, called either directly on an existing view tree or
 * through inflate after the layout is inflated. bind checks the six ids in a fixed order and stops
 * at the first absent one; only a tree in which all six are found produces an object.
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

public final class UcLyActivityFindMultipleUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFindAccountText;

  private UcLyActivityFindMultipleUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull ImageView ivBack, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvUsers, @NonNull TextView tvDesc,
      @NonNull TextView tvFindAccountText) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivBack = ivBack;
    this.rlTop = rlTop;
    this.rvUsers = rvUsers;
    this.tvDesc = tvDesc;
    this.tvFindAccountText = tvFindAccountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLyActivityFindMultipleUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLyActivityFindMultipleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_ly_activity_find_multiple_user, parent, false);
    // Attaching here rather than through the inflater keeps root as the inflated layout root, so
    // bind gets that root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLyActivityFindMultipleUserBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFindAccountText;
      TextView tvFindAccountText = ViewBindings.findChildViewById(rootView, id);
      if (tvFindAccountText == null) {
        break missingId;
      }

      // Even with all six views found, this cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new UcLyActivityFindMultipleUserBinding((ConstraintLayout) rootView, btnNext, ivBack,
          rlTop, rvUsers, tvDesc, tvFindAccountText);
    }
    // The resource name is resolved only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
