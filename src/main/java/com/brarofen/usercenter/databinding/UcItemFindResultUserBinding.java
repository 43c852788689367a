/*
 * Gives typed access to the views of the layout uc_item_find_result_user, whose root must be a
 * LinearLayout. Both inflate overloads pass the new root to bind. bind requires four child views
 * and builds the binding through the private constructor only when all of them are present.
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

import com.flyco.roundview.RoundRelativeLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.usercenter.R;

public final class UcItemFindResultUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundRelativeLayout rlSelectedOut;

  @NonNull
  public final TextView tvUserName;

  private UcItemFindResultUserBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivAvatar, @NonNull ImageView ivSelected,
      @NonNull RoundRelativeLayout rlSelectedOut, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelected = ivSelected;
    this.rlSelectedOut = rlSelectedOut;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcItemFindResultUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcItemFindResultUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the new root, not parent. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.uc_item_find_result_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcItemFindResultUserBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and the first null result breaks out with id still set;
    // that id's resource name goes into the NullPointerException. For example, a layout lacking
    // rlSelectedOut yields a message naming R.id.rlSelectedOut even if tvUserName is also absent,
    // since tvUserName is never searched.
    missingId: {
      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.rlSelectedOut;
      RoundRelativeLayout rlSelectedOut = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectedOut == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root type is detected only after all four
      // children have been found.
      return new UcItemFindResultUserBinding((LinearLayout) rootView, ivAvatar, ivSelected,
          rlSelectedOut, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
