/*
 * Wraps a RelativeLayout row from uc_item_txc_foot_print_delete together with its ImageView and
 * TextView children, so callers reach them as typed fields. inflate builds the tree detached,
 * optionally adds it to a parent, then hands it to bind, which resolves ivDelete before
 * tvGroupTitle and fails on the first one missing. Once built, the holder only returns the views
 * it captured and does no further lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcItemTxcFootPrintDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvGroupTitle;

  private UcItemTxcFootPrintDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelete, @NonNull TextView tvGroupTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcItemTxcFootPrintDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are dropped, and whatever container it is
    // later added to applies default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcItemTxcFootPrintDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_item_txc_foot_print_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcItemTxcFootPrintDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      return new UcItemTxcFootPrintDeleteBinding((RelativeLayout) rootView, ivDelete, tvGroupTitle);
    }
    // id still holds the ID whose lookup failed, so getResourceName yields its full name; a
    // missing tvGroupTitle gives a message ending in id/tvGroupTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
