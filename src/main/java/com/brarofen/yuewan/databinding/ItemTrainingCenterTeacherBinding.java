/*
 * Binds one teacher row in the training-center list: a RelativeLayout root holding a
 * RoundImageView and three TextViews, all required. Both inflate overloads inflate the row layout
 * and pass its root to bind, and bind can also be called directly on a view inflated elsewhere.
 * bind looks up each child by id in a fixed order and stores them in public final fields, so an
 * adapter can fill the row without repeated lookups. getRoot returns the same view that bind
 * received.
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

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

public final class ItemTrainingCenterTeacherBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot hands it out so a caller can add the
   * row to a list or parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView rivHeader;

  @NonNull
  public final TextView tvItemStatus;

  @NonNull
  public final TextView tvItemTeacherLocation;

  @NonNull
  public final TextView tvItemTeacherName;

  private ItemTrainingCenterTeacherBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView rivHeader, @NonNull TextView tvItemStatus,
      @NonNull TextView tvItemTeacherLocation, @NonNull TextView tvItemTeacherName) {
    this.rootView = rootView;
    this.rivHeader = rivHeader;
    this.tvItemStatus = tvItemStatus;
    this.tvItemTeacherLocation = tvItemTeacherLocation;
    this.tvItemTeacherName = tvItemTeacherName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot apply the root's layout_ attributes from the XML, and
   * nothing is attached; the caller adds the returned root itself.
   */
  @NonNull
  public static ItemTrainingCenterTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingCenterTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row's own root rather than the parent,
    // which bind needs; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_training_center_teacher, parent, false);
    // Attaching is done by hand after inflation, so a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingCenterTeacherBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The id is set before each lookup in this fixed order; once one view is absent, the views
      // after it are never searched.
      id = R.id.riv_header;
      RoundImageView rivHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivHeader == null) {
        break missingId;
      }

      id = R.id.tv_item_status;
      TextView tvItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_teacher_location;
      TextView tvItemTeacherLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTeacherLocation == null) {
        break missingId;
      }

      id = R.id.tv_item_teacher_name;
      TextView tvItemTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTeacherName == null) {
        break missingId;
      }

      // Reached only when all four children were found; the cast still throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ItemTrainingCenterTeacherBinding((RelativeLayout) rootView, rivHeader,
          tvItemStatus, tvItemTeacherLocation, tvItemTeacherName);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // view instead of showing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
