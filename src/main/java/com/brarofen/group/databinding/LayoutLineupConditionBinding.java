/*
 * Turns a layout_lineup_condition view tree into a binding with typed, final references to its two
 * linear layouts, inner constraint layout and three text views. The inflate overloads create the
 * tree and hand it to bind. bind resolves the six children by id in a fixed order; one missing
 * child aborts the whole binding with a NullPointerException, so a returned binding never holds a
 * null field.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

/**
 * A view binding for layouts/layout_lineup_condition.xml.
 */
public final class LayoutLineupConditionBinding implements ViewBinding {
  /**
   * Private so the root is exposed only as the ConstraintLayout that getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are assigned once in the private constructor. They point at views that live
   * in the inflated tree, so they stay valid only as long as that tree is in use.
   */
  @NonNull
  public final ConstraintLayout clOperateInfo;

  @NonNull
  public final LinearLayout llConditionInfo;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final TextView tvConditionContent;

  @NonNull
  public final TextView tvConditionTitle;

  @NonNull
  public final TextView tvOperateTitle;

  private LayoutLineupConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOperateInfo, @NonNull LinearLayout llConditionInfo,
      @NonNull LinearLayout llOperate, @NonNull TextView tvConditionContent,
      @NonNull TextView tvConditionTitle, @NonNull TextView tvOperateTitle) {
    this.rootView = rootView;
    this.clOperateInfo = clOperateInfo;
    this.llConditionInfo = llConditionInfo;
    this.llOperate = llOperate;
    this.tvConditionContent = tvConditionContent;
    this.tvConditionTitle = tvConditionTitle;
    this.tvOperateTitle = tvOperateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineupConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineupConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is a separate addView below, taken
    // only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_lineup_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineupConditionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first null. id is updated before each search
    // so the shared error path after the block can name exactly that view.
    missingId: {
      id = R.id.clOperateInfo;
      // findChildViewById searches the children beneath rootView, not rootView itself. A view
      // found with this id but of another class fails with ClassCastException at this assignment.
      ConstraintLayout clOperateInfo = ViewBindings.findChildViewById(rootView, id);
      if (clOperateInfo == null) {
        break missingId;
      }

      id = R.id.llConditionInfo;
      LinearLayout llConditionInfo = ViewBindings.findChildViewById(rootView, id);
      if (llConditionInfo == null) {
        break missingId;
      }

      id = R.id.llOperate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.tvConditionContent;
      TextView tvConditionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionContent == null) {
        break missingId;
      }

      id = R.id.tvConditionTitle;
      TextView tvConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionTitle == null) {
        break missingId;
      }

      id = R.id.tvOperateTitle;
      TextView tvOperateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast to ConstraintLayout, so a
      // layout with a different root type fails here rather than in bind's lookups.
      return new LayoutLineupConditionBinding((ConstraintLayout) rootView, clOperateInfo,
          llConditionInfo, llOperate, tvConditionContent, tvConditionTitle, tvOperateTitle);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name so
    // the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
