/*
 * Binds R.layout.uc_layout_user_label, a LinearLayout holding a RecyclerView and a TextView.
 * inflate always routes through bind, which needs both ids present and throws a
 * NullPointerException naming the first one absent.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcLayoutUserLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set to the root itself in bind, so it and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvUserLabel;

  @NonNull
  public final TextView tvTableName;

  private UcLayoutUserLabelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull RecyclerView rvUserLabel, @NonNull TextView tvTableName) {
    this.rootView = rootView;
    this.root = root;
    this.rvUserLabel = rvUserLabel;
    this.tvTableName = tvTableName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLayoutUserLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLayoutUserLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching happens in the branch below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.uc_layout_user_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLayoutUserLabelBinding bind(@NonNull View rootView) {
    LinearLayout rootView_;
    int id;
    missingId: {
      // The early cast fails with ClassCastException if the root is not a LinearLayout, before
      // either id is checked.
      rootView_ = (LinearLayout) rootView;
      // These ids use camel-case names, unlike the snake_case ids of the other user layouts, so
      // R.id.rvUserLabel and R.id.tvTableName must match the XML exactly.
      id = R.id.rvUserLabel;
      RecyclerView rvUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvUserLabel == null) {
        break missingId;
      }

      id = R.id.tvTableName;
      TextView tvTableName = ViewBindings.findChildViewById(rootView, id);
      if (tvTableName == null) {
        break missingId;
      }

      return new UcLayoutUserLabelBinding((LinearLayout) rootView, rootView_, rvUserLabel,
          tvTableName);
    }
    // id keeps whichever lookup failed; if tvTableName is absent, the message ends in
    // ":id/tvTableName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
