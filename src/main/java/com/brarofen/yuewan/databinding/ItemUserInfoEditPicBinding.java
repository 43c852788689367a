/*
 * Binds the item_user_info_edit_pic row: a RelativeLayout root with an ImageView, a LinearLayout
 * and a TextView, each one required. Both inflate forms end in bind, which looks up the three
 * children in order and returns a holder whose public final fields give direct access to them. A
 * missing child ends in NullPointerException naming its id.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ItemUserInfoEditPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPic;

  /**
   * Typed as LinearLayout, so the assignment in bind throws ClassCastException if the view with id
   * ll_delete is of another type.
   */
  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView tvShenhe;

  private ItemUserInfoEditPicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPic,
      @NonNull LinearLayout llDelete, @NonNull TextView tvShenhe) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llDelete = llDelete;
    this.tvShenhe = tvShenhe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoEditPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent supplies layout params; the caller adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoEditPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the row root, and the parent, if there is one, supplies its
    // layout params.
    View root = inflater.inflate(R.layout.item_user_info_edit_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoEditPicBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Storing the id before each lookup makes the message name the first view not found; iv_pic
      // is checked first and tv_shenhe last.
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.tv_shenhe;
      TextView tvShenhe = ViewBindings.findChildViewById(rootView, id);
      if (tvShenhe == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children were found.
      return new ItemUserInfoEditPicBinding((RelativeLayout) rootView, ivPic, llDelete, tvShenhe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
