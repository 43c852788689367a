/*
 * Binds the item_home_about_god layout to a set of typed view references. An inflate overload
 * creates the tree and calls bind, which resolves eleven IDs in a fixed order and builds the
 * instance only when every one is found. The root is stored as a RelativeLayout, and getRoot
 * returns it. When an ID is missing, bind reports the first absent one in that order through a
 * NullPointerException carrying its resource name.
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

public final class ItemHomeAboutGodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAgeIcon;

  @NonNull
  public final ImageView ivGodHeader;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlItemBootom;

  @NonNull
  public final TextView tvAreaPlace;

  @NonNull
  public final TextView tvFuzhuNum;

  @NonNull
  public final TextView tvGodName;

  @NonNull
  public final TextView tvTeacherAge;

  @NonNull
  public final TextView tvTeacherLevel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewBottomLine;

  /**
   * Only bind calls this constructor, and it does so only after every lookup has returned a
   * non-null view.
   */
  private ItemHomeAboutGodBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAgeIcon,
      @NonNull ImageView ivGodHeader, @NonNull RelativeLayout rlAge,
      @NonNull RelativeLayout rlItemBootom, @NonNull TextView tvAreaPlace,
      @NonNull TextView tvFuzhuNum, @NonNull TextView tvGodName, @NonNull TextView tvTeacherAge,
      @NonNull TextView tvTeacherLevel, @NonNull TextView tvTime, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.ivAgeIcon = ivAgeIcon;
    this.ivGodHeader = ivGodHeader;
    this.rlAge = rlAge;
    this.rlItemBootom = rlItemBootom;
    this.tvAreaPlace = tvAreaPlace;
    this.tvFuzhuNum = tvFuzhuNum;
    this.tvGodName = tvGodName;
    this.tvTeacherAge = tvTeacherAge;
    this.tvTeacherLevel = tvTeacherLevel;
    this.tvTime = tvTime;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that bind received, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ItemHomeAboutGodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form with a null parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAboutGodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here only shapes the root's layout params. Attaching happens, if asked
    // for, in the next step.
    View root = inflater.inflate(R.layout.item_home_about_god, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on
      // parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAboutGodBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for at each step. Its value after the block tells which lookup
    // failed.
    int id;
    // The labelled block lets every failed check share one error path. For example, if rl_age is
    // absent, the checks for iv_age_icon and iv_god_header pass, the third lookup breaks out with
    // id equal to R.id.rl_age, and the later lookups never run.
    missingId: {
      id = R.id.iv_age_icon;
      // Returns null when no view below rootView has this ID, and the null check that follows
      // turns that into a break.
      ImageView ivAgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAgeIcon == null) {
        break missingId;
      }

      id = R.id.iv_god_header;
      ImageView ivGodHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivGodHeader == null) {
        break missingId;
      }

      id = R.id.rl_age;
      RelativeLayout rlAge = ViewBindings.findChildViewById(rootView, id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.rl_item_bootom;
      RelativeLayout rlItemBootom = ViewBindings.findChildViewById(rootView, id);
      if (rlItemBootom == null) {
        break missingId;
      }

      id = R.id.tv_area_place;
      TextView tvAreaPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaPlace == null) {
        break missingId;
      }

      id = R.id.tv_fuzhu_num;
      TextView tvFuzhuNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFuzhuNum == null) {
        break missingId;
      }

      id = R.id.tv_god_name;
      TextView tvGodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGodName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_age;
      TextView tvTeacherAge = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherAge == null) {
        break missingId;
      }

      id = R.id.tv_teacher_level;
      TextView tvTeacherLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherLevel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a root of another view type throws
      // ClassCastException here rather than NullPointerException.
      return new ItemHomeAboutGodBinding((RelativeLayout) rootView, ivAgeIcon, ivGodHeader, rlAge,
          rlItemBootom, tvAreaPlace, tvFuzhuNum, tvGodName, tvTeacherAge, tvTeacherLevel, tvTime,
          viewBottomLine);
    }
    // Only reached through a break, so id names the first view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name, for example a prefix followed by
    // package:id/tv_time when tv_time is the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
