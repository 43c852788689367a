/*
 * Gives typed access to the views of the item_history_training layout, so callers can reach them
 * without looking each one up. Either inflate overload builds the tree from
 * R.layout.item_history_training and passes its root to bind. bind finds eleven required child
 * views by ID and hands them, with the root cast to RelativeLayout, to the private constructor. If
 * any ID is absent, binding stops with a NullPointerException that names that ID, so every
 * returned instance has all of its fields set.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

public final class ItemHistoryTrainingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RoundImageView rivHeader;

  @NonNull
  public final RelativeLayout tlTop;

  @NonNull
  public final TextView tvImTeacher;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemStatus;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvLookvideo;

  @NonNull
  public final TextView tvPingjia;

  @NonNull
  public final TextView tvQuxiao;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemHistoryTrainingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llButtons, @NonNull RoundImageView rivHeader,
      @NonNull RelativeLayout tlTop, @NonNull TextView tvImTeacher, @NonNull TextView tvItemName,
      @NonNull TextView tvItemStatus, @NonNull TextView tvItemTime, @NonNull TextView tvLookvideo,
      @NonNull TextView tvPingjia, @NonNull TextView tvQuxiao, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llButtons = llButtons;
    this.rivHeader = rivHeader;
    this.tlTop = tlTop;
    this.tvImTeacher = tvImTeacher;
    this.tvItemName = tvItemName;
    this.tvItemStatus = tvItemStatus;
    this.tvItemTime = tvItemTime;
    this.tvLookvideo = tvLookvideo;
    this.tvPingjia = tvPingjia;
    this.tvQuxiao = tvQuxiao;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout, which matches the cast applied to the
    // root in bind.
    return rootView;
  }

  @NonNull
  public static ItemHistoryTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root has no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit that
    // parent, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_history_training, parent, false);
    if (attachToParent) {
      // When attachToParent is true but parent is null, this call throws NullPointerException
      // before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryTrainingBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a failed lookup it still holds the ID that was not
    // found and the code below the block can report it.
    int id;
    // Each break jumps past this labelled block at the first missing view. The block otherwise
    // ends in a return, so the code after it runs only on failure.
    missingId: {
      id = R.id.ll_buttons;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when the ID is absent. The result goes into the declared type without a check, so a
      // view of another class under this ID throws ClassCastException.
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.riv_header;
      RoundImageView rivHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivHeader == null) {
        break missingId;
      }

      id = R.id.tl_top;
      RelativeLayout tlTop = ViewBindings.findChildViewById(rootView, id);
      if (tlTop == null) {
        break missingId;
      }

      id = R.id.tv_im_teacher;
      TextView tvImTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvImTeacher == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_status;
      TextView tvItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.tv_lookvideo;
      TextView tvLookvideo = ViewBindings.findChildViewById(rootView, id);
      if (tvLookvideo == null) {
        break missingId;
      }

      id = R.id.tv_pingjia;
      TextView tvPingjia = ViewBindings.findChildViewById(rootView, id);
      if (tvPingjia == null) {
        break missingId;
      }

      id = R.id.tv_quxiao;
      TextView tvQuxiao = ViewBindings.findChildViewById(rootView, id);
      if (tvQuxiao == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups have succeeded. A root that is not a
      // RelativeLayout throws ClassCastException here instead.
      return new ItemHistoryTrainingBinding((RelativeLayout) rootView, llButtons, rivHeader, tlTop,
          tvImTeacher, tvItemName, tvItemStatus, tvItemTime, tvLookvideo, tvPingjia, tvQuxiao,
          viewLine);
    }
    // Turns the numeric ID left in id into its resource name, in the form package:id/entry, so the
    // message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails here at bind time, rather than later when a null
    // field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
