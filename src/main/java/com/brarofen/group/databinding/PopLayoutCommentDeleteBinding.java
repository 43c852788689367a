/*
 * Binds the pop_layout_comment_delete layout, whose root is a RoundConstraintLayout from the
 * roundview library. inflate builds the tree and passes the root to bind. bind resolves five
 * children by id: a plain View, an image, two RoundTextView items and a text. It builds the
 * binding only when all five exist. A missing id ends the lookups with a NullPointerException that
 * names it, and a root that is not a RoundConstraintLayout fails at the final cast.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class PopLayoutCommentDeleteBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Typed only as View, so callers get only the base View methods without a cast.
   */
  @NonNull
  public final View groupDelete;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvDeleteBg;

  @NonNull
  public final TextView tvDeleteText;

  private PopLayoutCommentDeleteBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull View groupDelete, @NonNull ImageView ivDelete, @NonNull RoundTextView tvCancel,
      @NonNull RoundTextView tvDeleteBg, @NonNull TextView tvDeleteText) {
    this.rootView = rootView;
    this.groupDelete = groupDelete;
    this.ivDelete = ivDelete;
    this.tvCancel = tvCancel;
    this.tvDeleteBg = tvDeleteBg;
    this.tvDeleteText = tvDeleteText;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutCommentDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutCommentDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent. addView then attaches it by
    // hand and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_layout_comment_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutCommentDeleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The five ids are checked in the order of the fields. If tvCancel is absent, for example,
    // groupDelete and ivDelete pass, id is left at R.id.tvCancel, and tvDeleteBg and tvDeleteText
    // are never searched.
    missingId: {
      id = R.id.groupDelete;
      View groupDelete = ViewBindings.findChildViewById(rootView, id);
      if (groupDelete == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDeleteBg;
      RoundTextView tvDeleteBg = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteBg == null) {
        break missingId;
      }

      id = R.id.tvDeleteText;
      TextView tvDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteText == null) {
        break missingId;
      }

      // The cast to RoundConstraintLayout happens only after all five lookups succeed. getRoot()
      // then returns that same object with its rounded type.
      return new PopLayoutCommentDeleteBinding((RoundConstraintLayout) rootView, groupDelete,
          ivDelete, tvCancel, tvDeleteBg, tvDeleteText);
    }
    // getResourceName converts the failed id into its package:type/entry name so the exception
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
