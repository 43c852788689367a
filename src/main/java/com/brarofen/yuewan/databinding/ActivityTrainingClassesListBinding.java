/*
 * Binds the activity_training_classes_list layout to typed fields. inflate builds the view tree
 * from that layout resource and passes its root to bind. bind finds each required child by id, in
 * a fixed order, and hands them to the private constructor. It stops at the first missing child
 * and throws with that child's resource name, so every field of a returned instance is non-null.
 * The iv_top child is kept as a nested TopWhiteBinding, and the root is cast to RelativeLayout
 * rather than found by id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

/**
 * A view Binding object can inflate XML layout resources and provide
 * type-safe references to the views within them.
 */
public final class ActivityTrainingClassesListBinding implements ViewBinding {

  /**
   * Returned by getRoot; it refers to the same RelativeLayout as the public root field, because
   * bind takes both from one cast of the root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivRightIcon;

  /**
   * Stores a binding built from the iv_top view, not the view itself, so that view's children are
   * reached through this nested object.
   */
  @NonNull
  public final TopWhiteBinding ivTop;

  @NonNull
  public final ImageView ivZienngIcon;

  @NonNull
  public final ImageView ivZuijinIcon;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llZienng;

  @NonNull
  public final RelativeLayout rlItemZineng;

  @NonNull
  public final RelativeLayout rlItemZuijin;

  @NonNull
  public final RelativeLayout rlLeftZineng;

  @NonNull
  public final RelativeLayout rlRightLocation;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * The same object as rootView: a public field alongside the getRoot accessor.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final RecyclerView rvTeacherList1;

  @NonNull
  public final SmartRefreshLayout srlTeacherList1;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvZienng;

  @NonNull
  public final TextView tvZuijin;

  @NonNull
  public final View viewItemLocationBottom;

  @NonNull
  public final View viewItemZinengBottom;

  @NonNull
  public final View viewTopCenter;

  /**
   * Private, so only bind creates instances, after checking each argument for null; the body only
   * assigns fields.
   */
  private ActivityTrainingClassesListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLeftIcon, @NonNull ImageView ivRightIcon,
      @NonNull TopWhiteBinding ivTop, @NonNull ImageView ivZienngIcon,
      @NonNull ImageView ivZuijinIcon, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llZienng, @NonNull RelativeLayout rlItemZineng,
      @NonNull RelativeLayout rlItemZuijin, @NonNull RelativeLayout rlLeftZineng,
      @NonNull RelativeLayout rlRightLocation, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout root, @NonNull RecyclerView rvLocation,
      @NonNull RecyclerView rvTeacherList1, @NonNull SmartRefreshLayout srlTeacherList1,
      @NonNull TextView tvLeftText, @NonNull TextView tvRightText, @NonNull TextView tvZienng,
      @NonNull TextView tvZuijin, @NonNull View viewItemLocationBottom,
      @NonNull View viewItemZinengBottom, @NonNull View viewTopCenter) {
    this.rootView = rootView;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRightIcon = ivRightIcon;
    this.ivTop = ivTop;
    this.ivZienngIcon = ivZienngIcon;
    this.ivZuijinIcon = ivZuijinIcon;
    this.llLocation = llLocation;
    this.llZienng = llZienng;
    this.rlItemZineng = rlItemZineng;
    this.rlItemZuijin = rlItemZuijin;
    this.rlLeftZineng = rlLeftZineng;
    this.rlRightLocation = rlRightLocation;
    this.rlTop = rlTop;
    this.root = root;
    this.rvLocation = rvLocation;
    this.rvTeacherList1 = rvTeacherList1;
    this.srlTeacherList1 = srlTeacherList1;
    this.tvLeftText = tvLeftText;
    this.tvRightText = tvRightText;
    this.tvZienng = tvZienng;
    this.tvZuijin = tvZuijin;
    this.viewItemLocationBottom = viewItemLocationBottom;
    this.viewItemZinengBottom = viewItemZinengBottom;
    this.viewTopCenter = viewTopCenter;
  }

  /**
   * Narrows the return type to RelativeLayout, so callers can use the root as a RelativeLayout
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingClassesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingClassesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. The parent is passed only so that the root's layout params match the parent's
    // type.
    View root = inflater.inflate(R.layout.activity_training_classes_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingClassesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes id before searching, so a break out of this labeled block leaves id set to
    // the first child not found. Steps run in the listed order. For example, if iv_left_icon and
    // tv_zuijin are both missing, iv_left_icon is the one named.
    missingId: {
      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_top;
      // Kept as a plain View because only the nested binding is stored; if it is null,
      // TopWhiteBinding.bind is never called.
      View ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding, and this binding is what the ivTop
      // field receives.
      TopWhiteBinding binding_ivTop = TopWhiteBinding.bind(ivTop);

      id = R.id.iv_zienng_icon;
      ImageView ivZienngIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivZienngIcon == null) {
        break missingId;
      }

      id = R.id.iv_zuijin_icon;
      ImageView ivZuijinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivZuijinIcon == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_zienng;
      LinearLayout llZienng = ViewBindings.findChildViewById(rootView, id);
      if (llZienng == null) {
        break missingId;
      }

      id = R.id.rl_item_zineng;
      RelativeLayout rlItemZineng = ViewBindings.findChildViewById(rootView, id);
      if (rlItemZineng == null) {
        break missingId;
      }

      id = R.id.rl_item_zuijin;
      RelativeLayout rlItemZuijin = ViewBindings.findChildViewById(rootView, id);
      if (rlItemZuijin == null) {
        break missingId;
      }

      id = R.id.rl_left_zineng;
      RelativeLayout rlLeftZineng = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftZineng == null) {
        break missingId;
      }

      id = R.id.rl_right_location;
      RelativeLayout rlRightLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlRightLocation == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // Cast rather than looked up, so this step never takes the missing-id path; a root of
      // another class throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rv_location;
      RecyclerView rvLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvLocation == null) {
        break missingId;
      }

      id = R.id.rv_teacher_list1;
      RecyclerView rvTeacherList1 = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacherList1 == null) {
        break missingId;
      }

      id = R.id.srl_teacher_list1;
      // The generic findChildViewById casts to the declared type, so a view of a different class
      // under this id throws ClassCastException at this assignment rather than returning null.
      SmartRefreshLayout srlTeacherList1 = ViewBindings.findChildViewById(rootView, id);
      if (srlTeacherList1 == null) {
        break missingId;
      }

      id = R.id.tv_left_text;
      TextView tvLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftText == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_zienng;
      TextView tvZienng = ViewBindings.findChildViewById(rootView, id);
      if (tvZienng == null) {
        break missingId;
      }

      id = R.id.tv_zuijin;
      TextView tvZuijin = ViewBindings.findChildViewById(rootView, id);
      if (tvZuijin == null) {
        break missingId;
      }

      id = R.id.view_item_location_bottom;
      View viewItemLocationBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewItemLocationBottom == null) {
        break missingId;
      }

      id = R.id.view_item_zineng_bottom;
      View viewItemZinengBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewItemZinengBottom == null) {
        break missingId;
      }

      id = R.id.view_top_center;
      View viewTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewTopCenter == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The arguments follow the constructor's parameter
      // order, and rootView and root are both the same cast root.
      return new ActivityTrainingClassesListBinding((RelativeLayout) rootView, ivLeftIcon,
          ivRightIcon, binding_ivTop, ivZienngIcon, ivZuijinIcon, llLocation, llZienng,
          rlItemZineng, rlItemZuijin, rlLeftZineng, rlRightLocation, rlTop, root, rvLocation,
          rvTeacherList1, srlTeacherList1, tvLeftText, tvRightText, tvZienng, tvZuijin,
          viewItemLocationBottom, viewItemZinengBottom, viewTopCenter);
    }
    // Only reachable through a break, when id names the missing child; getResourceName converts it
    // into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind and both inflate overloads either return a fully bound instance or throw, never a
    // partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
