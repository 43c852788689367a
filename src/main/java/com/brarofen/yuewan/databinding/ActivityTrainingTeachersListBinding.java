/*
 * Gives typed, final references to the views of R.layout.activity_training_teachers_list so
 * callers avoid repeated id lookups. Both inflate overloads build the hierarchy and hand its top
 * view to bind. bind finds each required descendant by id in a fixed order and wraps the section
 * under iv_top in a TopWhiteBinding. It then passes everything to the private constructor. Since
 * bind is the only caller of that constructor, every instance has all fields set, and a layout
 * lacking any listed id fails in bind with a NullPointerException naming that id.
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

public final class ActivityTrainingTeachersListBinding implements ViewBinding {
  /**
   * Backs getRoot and refers to the same RelativeLayout as the public root field, because bind
   * passes the cast rootView for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivRightIcon;

  /**
   * Holds the binding of the included section found at iv_top, built by TopWhiteBinding.bind,
   * rather than a view, so that section's children are reached through this object.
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
   * Same object as rootView; bind obtains it by casting the root, so no missing-view check covers
   * it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final RecyclerView rvTeacherList;

  @NonNull
  public final SmartRefreshLayout srlTeacherList;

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

  private ActivityTrainingTeachersListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLeftIcon, @NonNull ImageView ivRightIcon, @NonNull TopWhiteBinding ivTop,
      @NonNull ImageView ivZienngIcon, @NonNull ImageView ivZuijinIcon,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llZienng,
      @NonNull RelativeLayout rlItemZineng, @NonNull RelativeLayout rlItemZuijin,
      @NonNull RelativeLayout rlLeftZineng, @NonNull RelativeLayout rlRightLocation,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout root,
      @NonNull RecyclerView rvLocation, @NonNull RecyclerView rvTeacherList,
      @NonNull SmartRefreshLayout srlTeacherList, @NonNull TextView tvLeftText,
      @NonNull TextView tvRightText, @NonNull TextView tvZienng, @NonNull TextView tvZuijin,
      @NonNull View viewItemLocationBottom, @NonNull View viewItemZinengBottom,
      @NonNull View viewTopCenter) {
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
    this.rvTeacherList = rvTeacherList;
    this.srlTeacherList = srlTeacherList;
    this.tvLeftText = tvLeftText;
    this.tvRightText = tvRightText;
    this.tvZienng = tvZienng;
    this.tvZuijin = tvZuijin;
    this.viewItemLocationBottom = viewItemLocationBottom;
    this.viewItemZinengBottom = viewItemZinengBottom;
    this.viewTopCenter = viewTopCenter;
  }

  /**
   * Returns the RelativeLayout at the top of the bound hierarchy; after inflate(inflater) it has
   * no parent yet and must be attached by the caller.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created with no container to resolve its layout
   * attributes against and is left unattached.
   */
  @NonNull
  public static ActivityTrainingTeachersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root itself, so the inflater returns the
   * layout's own top view rather than the parent, and bind receives that view. Passing parent
   * still lets the root's layout params be built for that container. When attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityTrainingTeachersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_training_teachers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a complete binding or throws; rootView must be a RelativeLayout, or the casts
   * below throw ClassCastException, and each id must map to a view of the declared type, or the
   * typed assignment throws ClassCastException.
   */
  @NonNull
  public static ActivityTrainingTeachersListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in 'id'.
    int id;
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
      View ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }
      // Binding the included section can throw on its own if that section lacks a view it
      // requires, and this happens before any later id in this method is checked.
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

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView and skips the view itself; a root of another type fails here, before rv_location
      // is checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rv_location;
      RecyclerView rvLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvLocation == null) {
        break missingId;
      }

      id = R.id.rv_teacher_list;
      RecyclerView rvTeacherList = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacherList == null) {
        break missingId;
      }

      id = R.id.srl_teacher_list;
      SmartRefreshLayout srlTeacherList = ViewBindings.findChildViewById(rootView, id);
      if (srlTeacherList == null) {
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

      // Reached only when every lookup succeeded; the same rootView is passed as both the private
      // rootView and the public root.
      return new ActivityTrainingTeachersListBinding((RelativeLayout) rootView, ivLeftIcon,
          ivRightIcon, binding_ivTop, ivZienngIcon, ivZuijinIcon, llLocation, llZienng,
          rlItemZineng, rlItemZuijin, rlLeftZineng, rlRightLocation, rlTop, root, rvLocation,
          rvTeacherList, srlTeacherList, tvLeftText, tvRightText, tvZienng, tvZuijin,
          viewItemLocationBottom, viewItemZinengBottom, viewTopCenter);
    }
    // Reached only through a break, so id still holds the first id whose view was absent. For
    // example, if iv_left_icon is found but iv_right_icon is not, the message ends with the full
    // resource name in package:id/iv_right_icon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
