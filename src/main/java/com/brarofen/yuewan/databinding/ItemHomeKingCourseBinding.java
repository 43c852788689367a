/*
 * Binds the four children of the item_home_king_course layout, one image and three text views, to
 * typed final fields over its RelativeLayout root. Both inflate overloads end in bind. bind looks
 * up each id in turn and builds the binding only when all four are found. Otherwise it throws with
 * the missing view's resource name.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.TopRoundImageView;

public final class ItemHomeKingCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TopRoundImageView ivItemImage;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemNum;

  @NonNull
  public final TextView tvItemTeacherName;

  private ItemHomeKingCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull TopRoundImageView ivItemImage, @NonNull TextView tvItemName,
      @NonNull TextView tvItemNum, @NonNull TextView tvItemTeacherName) {
    this.rootView = rootView;
    this.ivItemImage = ivItemImage;
    this.tvItemName = tvItemName;
    this.tvItemNum = tvItemNum;
    this.tvItemTeacherName = tvItemTeacherName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeKingCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeKingCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view; the add happens by hand below, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_king_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeKingCourseBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so if several ids are absent only the first one checked is
      // reported.
      id = R.id.iv_item_image;
      TopRoundImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_num;
      TextView tvItemNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNum == null) {
        break missingId;
      }

      id = R.id.tv_item_teacher_name;
      TextView tvItemTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTeacherName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemHomeKingCourseBinding((RelativeLayout) rootView, ivItemImage, tvItemName,
          tvItemNum, tvItemTeacherName);
    }
    // id still holds the lookup that returned null, turned here into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
