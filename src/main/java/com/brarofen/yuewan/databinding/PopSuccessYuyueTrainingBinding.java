/*
 * Holds one inflated pop_success_yuyue_training layout: a RelativeLayout root, an ImageView, a
 * RelativeLayout and eight TextViews, six of them numbered one to six. inflate passes the new root
 * to bind, which finds all ten children by ID in a fixed order and builds the instance through the
 * private constructor. If any lookup fails, bind throws an exception naming that ID, so a returned
 * binding has every field set.
 */
package com.brarofen.yuewan.databinding;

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

import com.brarofen.yuewan.R;

public final class PopSuccessYuyueTrainingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImageIcon;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvChatTeacher;

  @NonNull
  public final TextView tvClosePop;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * The parameters follow the alphabetical order of the IDs, not numeric order, so the six
   * numbered TextViews arrive as five, four, one, six, three, two.
   */
  private PopSuccessYuyueTrainingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImageIcon, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvChatTeacher, @NonNull TextView tvClosePop, @NonNull TextView tvFive,
      @NonNull TextView tvFour, @NonNull TextView tvOne, @NonNull TextView tvSix,
      @NonNull TextView tvThree, @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.ivImageIcon = ivImageIcon;
    this.rlTop = rlTop;
    this.tvChatTeacher = tvChatTeacher;
    this.tvClosePop = tvClosePop;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvOne = tvOne;
    this.tvSix = tvSix;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSuccessYuyueTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSuccessYuyueTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only yields suitable layout params; the root is added to it below, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_success_yuyue_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSuccessYuyueTrainingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null. A layout missing both tv_four and
    // tv_two reports only tv_four.
    missingId: {
      id = R.id.iv_image_icon;
      ImageView ivImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageIcon == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_chat_teacher;
      TextView tvChatTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTeacher == null) {
        break missingId;
      }

      id = R.id.tv_close_pop;
      TextView tvClosePop = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePop == null) {
        break missingId;
      }

      id = R.id.tv_five;
      TextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_six;
      TextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // All ten arguments after the root are TextViews apart from the first two, so swapping two
      // numbered TextViews would still compile but would bind the wrong views. The argument order
      // must match the constructor's alphabetical order.
      return new PopSuccessYuyueTrainingBinding((RelativeLayout) rootView, ivImageIcon, rlTop,
          tvChatTeacher, tvClosePop, tvFive, tvFour, tvOne, tvSix, tvThree, tvTwo);
    }
    // id holds the first ID found missing, and getResourceName turns it into a readable
    // package:id/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
