/*
 * Wraps the inflated main-task layout and exposes its views as final public fields. inflate builds
 * the tree from R.layout.layout_room_main_task, adds it to a parent if asked, and hands it to
 * bind. bind looks up each required child by id in a fixed order and builds the binding only when
 * every lookup succeeds. The root FrameLayout is stored twice, as the private rootView returned by
 * getRoot and as flContent, so both names refer to one object. A missing child stops binding with
 * a NullPointerException naming the first absent id, and no partly filled binding is ever
 * returned.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.StrokeTextView;

public final class LayoutRoomMainTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgItemTask;

  @NonNull
  public final SVGAImageView bgSvgaComplete;

  @NonNull
  public final SVGAImageView bgSvgaCompleteSmall;

  @NonNull
  public final SVGAImageView bgSvgaTask;

  /**
   * Same object as rootView, because bind fills it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flTaskReward;

  @NonNull
  public final ImageView ivTaskClose;

  @NonNull
  public final ImageView ivTaskItem;

  @NonNull
  public final LinearLayout llTaskContent;

  @NonNull
  public final RelativeLayout rlMainTask;

  @NonNull
  public final StrokeTextView tvMainTaskItemNum;

  @NonNull
  public final TextView tvTaskContent;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found.
   */
  private LayoutRoomMainTaskBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgItemTask,
      @NonNull SVGAImageView bgSvgaComplete, @NonNull SVGAImageView bgSvgaCompleteSmall,
      @NonNull SVGAImageView bgSvgaTask, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flTaskReward, @NonNull ImageView ivTaskClose,
      @NonNull ImageView ivTaskItem, @NonNull LinearLayout llTaskContent,
      @NonNull RelativeLayout rlMainTask, @NonNull StrokeTextView tvMainTaskItemNum,
      @NonNull TextView tvTaskContent) {
    this.rootView = rootView;
    this.bgItemTask = bgItemTask;
    this.bgSvgaComplete = bgSvgaComplete;
    this.bgSvgaCompleteSmall = bgSvgaCompleteSmall;
    this.bgSvgaTask = bgSvgaTask;
    this.flContent = flContent;
    this.flTaskReward = flTaskReward;
    this.ivTaskClose = ivTaskClose;
    this.ivTaskItem = ivTaskItem;
    this.llTaskContent = llTaskContent;
    this.rlMainTask = rlMainTask;
    this.tvMainTaskItemNum = tvMainTaskItemNum;
    this.tvTaskContent = tvTaskContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomMainTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomMainTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params and leaves attachment
    // to the next step. A caller that passes true for attachToParent must also pass a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_room_main_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomMainTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at a break it still holds the id that failed. For
      // example, if ivTaskItem is absent, the first six lookups pass and id equals R.id.ivTaskItem
      // when the exception is thrown.
      id = R.id.bgItemTask;
      ImageView bgItemTask = ViewBindings.findChildViewById(rootView, id);
      if (bgItemTask == null) {
        break missingId;
      }

      id = R.id.bgSvgaComplete;
      SVGAImageView bgSvgaComplete = ViewBindings.findChildViewById(rootView, id);
      if (bgSvgaComplete == null) {
        break missingId;
      }

      id = R.id.bgSvgaCompleteSmall;
      SVGAImageView bgSvgaCompleteSmall = ViewBindings.findChildViewById(rootView, id);
      if (bgSvgaCompleteSmall == null) {
        break missingId;
      }

      id = R.id.bgSvgaTask;
      SVGAImageView bgSvgaTask = ViewBindings.findChildViewById(rootView, id);
      if (bgSvgaTask == null) {
        break missingId;
      }

      // There is no lookup here: the root must itself be a FrameLayout, or this cast throws
      // ClassCastException instead of the missing-view NullPointerException.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.flTaskReward;
      FrameLayout flTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (flTaskReward == null) {
        break missingId;
      }

      id = R.id.ivTaskClose;
      ImageView ivTaskClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskClose == null) {
        break missingId;
      }

      id = R.id.ivTaskItem;
      ImageView ivTaskItem = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskItem == null) {
        break missingId;
      }

      id = R.id.llTaskContent;
      LinearLayout llTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (llTaskContent == null) {
        break missingId;
      }

      id = R.id.rlMainTask;
      RelativeLayout rlMainTask = ViewBindings.findChildViewById(rootView, id);
      if (rlMainTask == null) {
        break missingId;
      }

      id = R.id.tvMainTaskItemNum;
      StrokeTextView tvMainTaskItemNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTaskItemNum == null) {
        break missingId;
      }

      id = R.id.tvTaskContent;
      TextView tvTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskContent == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. rootView goes in twice, once as the
      // root and once as flContent.
      return new LayoutRoomMainTaskBinding((FrameLayout) rootView, bgItemTask, bgSvgaComplete,
          bgSvgaCompleteSmall, bgSvgaTask, flContent, flTaskReward, ivTaskClose, ivTaskItem,
          llTaskContent, rlMainTask, tvMainTaskItemNum, tvTaskContent);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the view in
    // the layout rather than at a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind surfaces as a NullPointerException, so callers that catch it must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
