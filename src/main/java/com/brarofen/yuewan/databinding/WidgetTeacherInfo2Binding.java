/*
 * Binds six TextViews from the widget_teacher_info2 layout to typed final fields, so callers don't
 * repeat view lookups. inflate inflates the layout straight into the given parent and then binds
 * that parent, so the parent becomes the binding root and must be non-null. bind looks up each
 * child by id in a fixed order. It either returns a fully populated instance or throws an
 * exception naming the first id it could not find.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class WidgetTeacherInfo2Binding implements ViewBinding {
  /**
   * Holds the view passed to bind; when built through inflate this is the caller's parent, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTeacherInfoConstell;

  @NonNull
  public final TextView tvTeacherInfoHight;

  @NonNull
  public final TextView tvTeacherInfoLike;

  @NonNull
  public final TextView tvTeacherInfoOrgans;

  @NonNull
  public final TextView tvTeacherInfoTag;

  @NonNull
  public final TextView tvTeacherInfoWork;

  private WidgetTeacherInfo2Binding(@NonNull View rootView,
      @NonNull TextView tvTeacherInfoConstell, @NonNull TextView tvTeacherInfoHight,
      @NonNull TextView tvTeacherInfoLike, @NonNull TextView tvTeacherInfoOrgans,
      @NonNull TextView tvTeacherInfoTag, @NonNull TextView tvTeacherInfoWork) {
    this.rootView = rootView;
    this.tvTeacherInfoConstell = tvTeacherInfoConstell;
    this.tvTeacherInfoHight = tvTeacherInfoHight;
    this.tvTeacherInfoLike = tvTeacherInfoLike;
    this.tvTeacherInfoOrgans = tvTeacherInfoOrgans;
    this.tvTeacherInfoTag = tvTeacherInfoTag;
    this.tvTeacherInfoWork = tvTeacherInfoWork;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTeacherInfo2Binding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The parent is required because the layout is inflated into it and then used as the root; a
    // null parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent as it is created.
    inflater.inflate(R.layout.widget_teacher_info2, parent);
    // Binding the parent searches all of parent's descendants, so a view with the same id already
    // inside parent could be found first.
    return bind(parent);
  }

  @NonNull
  public static WidgetTeacherInfo2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Labeled block: each missing view breaks out to the error path below, with id still holding
    // the id that failed; the return is reached only when all six views were found.
    missingId: {
      id = R.id.tv_teacher_info_constell;
      TextView tvTeacherInfoConstell = ViewBindings.findChildViewById(rootView, id);
      // Checks run in declaration order; if both tv_teacher_info_constell and tv_teacher_info_like
      // are missing, only tv_teacher_info_constell is reported.
      if (tvTeacherInfoConstell == null) {
        break missingId;
      }

      id = R.id.tv_teacher_info_hight;
      TextView tvTeacherInfoHight = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherInfoHight == null) {
        break missingId;
      }

      id = R.id.tv_teacher_info_like;
      TextView tvTeacherInfoLike = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherInfoLike == null) {
        break missingId;
      }

      id = R.id.tv_teacher_info_organs;
      TextView tvTeacherInfoOrgans = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherInfoOrgans == null) {
        break missingId;
      }

      id = R.id.tv_teacher_info_tag;
      TextView tvTeacherInfoTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherInfoTag == null) {
        break missingId;
      }

      id = R.id.tv_teacher_info_work;
      TextView tvTeacherInfoWork = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherInfoWork == null) {
        break missingId;
      }

      return new WidgetTeacherInfo2Binding(rootView, tvTeacherInfoConstell, tvTeacherInfoHight,
          tvTeacherInfoLike, tvTeacherInfoOrgans, tvTeacherInfoTag, tvTeacherInfoWork);
    }
    // getResourceName turns the int id into its full name of the form
    // package:id/tv_teacher_info_like, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
