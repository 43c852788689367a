/*
 * Binds the two-view uc_fragment_user_achieve_item layout, an image and a text inside a
 * LinearLayout root, so an item's views can be set without repeated lookups. inflate creates the
 * tree, and bind resolves both children by id and fails if either is absent.
 */
package com.brarofen.usercenter.databinding;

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

import com.brarofen.usercenter.R;

public final class UcFragmentUserAchieveItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAchieveItem;

  @NonNull
  public final TextView tvAchieveItem;

  private UcFragmentUserAchieveItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAchieveItem, @NonNull TextView tvAchieveItem) {
    this.rootView = rootView;
    this.ivAchieveItem = ivAchieveItem;
    this.tvAchieveItem = tvAchieveItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentUserAchieveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentUserAchieveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here so that the explicit addView below does the attaching. A null
    // parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.uc_fragment_user_achieve_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentUserAchieveItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is looked up first, so when both children are missing only ivAchieveItem is named
    // in the exception.
    missingId: {
      id = R.id.ivAchieveItem;
      ImageView ivAchieveItem = ViewBindings.findChildViewById(rootView, id);
      if (ivAchieveItem == null) {
        break missingId;
      }

      id = R.id.tvAchieveItem;
      TextView tvAchieveItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveItem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both child lookups
      // have succeeded.
      return new UcFragmentUserAchieveItemBinding((LinearLayout) rootView, ivAchieveItem,
          tvAchieveItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
