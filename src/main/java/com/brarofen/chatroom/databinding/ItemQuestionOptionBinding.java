/*
 * Wraps an inflated item_question_option layout, a LinearLayout root with one ImageView and one
 * TextView, in typed fields. Both inflate overloads end in bind, which requires both children
 * before it builds the binding, so code holding an instance can use the fields without null
 * checks.
 */
package com.brarofen.chatroom.databinding;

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

import com.brarofen.chatroom.R;

public final class ItemQuestionOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCheckBox;

  @NonNull
  public final TextView itemDesc;

  private ItemQuestionOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemCheckBox, @NonNull TextView itemDesc) {
    this.rootView = rootView;
    this.itemCheckBox = itemCheckBox;
    this.itemDesc = itemDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater here. addView below attaches the view
    // when asked, so an attachToParent of true with a null parent would fail there.
    View root = inflater.inflate(R.layout.item_question_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its ID is then reported.
    int id;
    // itemCheckBox is searched before itemDesc, and id is updated ahead of each search. When both
    // are absent, only itemCheckBox is reported, because the first break ends the block.
    missingId: {
      id = R.id.itemCheckBox;
      ImageView itemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckBox == null) {
        break missingId;
      }

      id = R.id.itemDesc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      return new ItemQuestionOptionBinding((LinearLayout) rootView, itemCheckBox, itemDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
