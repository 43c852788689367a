/*
 * Binds the item_home_king_course_all layout, which holds a top-rounded image, a countdown timer
 * view and several text fields under a RelativeLayout root. Both inflate overloads create the tree
 * from R.layout.item_home_king_course_all and pass the root to bind. bind looks up seven children
 * in a fixed order and builds the instance only when none is missing. This binding only collects
 * references. It does not load the image or start the timer.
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
import com.brarofen.yuewan.view.time.SnapUpCountDownTimerView;

public final class ItemHomeKingCourseAllBinding implements ViewBinding {
  /**
   * Private, and returned as a RelativeLayout by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TopRoundImageView ivItemImage;

  @NonNull
  public final RelativeLayout rlTime;

  /**
   * Bound as found. Nothing in this class configures it.
   */
  @NonNull
  public final SnapUpCountDownTimerView timeView;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemNum;

  @NonNull
  public final TextView tvItemTeacherName;

  @NonNull
  public final TextView tvTimeDay;

  /**
   * Private, so every instance has passed through the null checks in bind.
   */
  private ItemHomeKingCourseAllBinding(@NonNull RelativeLayout rootView,
      @NonNull TopRoundImageView ivItemImage, @NonNull RelativeLayout rlTime,
      @NonNull SnapUpCountDownTimerView timeView, @NonNull TextView tvItemName,
      @NonNull TextView tvItemNum, @NonNull TextView tvItemTeacherName,
      @NonNull TextView tvTimeDay) {
    this.rootView = rootView;
    this.ivItemImage = ivItemImage;
    this.rlTime = rlTime;
    this.timeView = timeView;
    this.tvItemName = tvItemName;
    this.tvItemNum = tvItemNum;
    this.tvItemTeacherName = tvItemTeacherName;
    this.tvTimeDay = tvTimeDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeKingCourseAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeKingCourseAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with layout params for parent when one is given, but it is attached only
    // by the explicit addView.
    View root = inflater.inflate(R.layout.item_home_king_course_all, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeKingCourseAllBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the failing one can be named after the block.
    int id;
    missingId: {
      id = R.id.iv_item_image;
      // Assigned to TopRoundImageView without a check. A view of another class under this ID
      // throws ClassCastException rather than taking the missing-view path.
      TopRoundImageView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.time_view;
      // Returns null if the layout has no time_view below the root, which breaks out with id equal
      // to R.id.time_view.
      SnapUpCountDownTimerView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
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

      id = R.id.tv_time_day;
      TextView tvTimeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDay == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException.
      return new ItemHomeKingCourseAllBinding((RelativeLayout) rootView, ivItemImage, rlTime,
          timeView, tvItemName, tvItemNum, tvItemTeacherName, tvTimeDay);
    }
    // Converts the remaining id into its package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
