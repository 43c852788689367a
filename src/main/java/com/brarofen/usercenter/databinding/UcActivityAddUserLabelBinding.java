/*
 * Inflates or wraps the uc_activity_add_user_label layout and keeps its ConstraintLayout root and
 * nine child views: a plain View with id fake_status_bar, an ImageView, a RelativeLayout, a
 * RecyclerView and five TextViews. Both inflate overloads pass the new root to bind, which
 * requires all nine before it calls the private constructor, so no field of a built instance is
 * null.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcActivityAddUserLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivBack;

  /**
   * Held as a separate field from ivBack and tvTitle; each is looked up from the root directly,
   * because the child lookup searches each child's whole subtree, whatever the nesting in the
   * layout.
   */
  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvUserLabel;

  @NonNull
  public final TextView tvDescIntro;

  @NonNull
  public final TextView tvLabelSelectCount;

  @NonNull
  public final TextView tvSelectDesc;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private UcActivityAddUserLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fakeStatusBar, @NonNull ImageView ivBack, @NonNull RelativeLayout rlToolbar,
      @NonNull RecyclerView rvUserLabel, @NonNull TextView tvDescIntro,
      @NonNull TextView tvLabelSelectCount, @NonNull TextView tvSelectDesc,
      @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBack = ivBack;
    this.rlToolbar = rlToolbar;
    this.rvUserLabel = rvUserLabel;
    this.tvDescIntro = tvDescIntro;
    this.tvLabelSelectCount = tvLabelSelectCount;
    this.tvSelectDesc = tvSelectDesc;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityAddUserLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityAddUserLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the root; the explicit addView below does it
    // instead and throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.uc_activity_add_user_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityAddUserLabelBinding bind(@NonNull View rootView) {
    // id follows each lookup in order: fake_status_bar, ivBack, rlToolbar, rvUserLabel,
    // tvDescIntro, tvLabelSelectCount, tvSelectDesc, tvSure, tvTitle.
    int id;
    missingId: {
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rvUserLabel;
      // A view with id rvUserLabel of another type throws ClassCastException here, because the
      // generic result is cast to RecyclerView.
      RecyclerView rvUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvUserLabel == null) {
        break missingId;
      }

      id = R.id.tvDescIntro;
      TextView tvDescIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvDescIntro == null) {
        break missingId;
      }

      id = R.id.tvLabelSelectCount;
      TextView tvLabelSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSelectCount == null) {
        break missingId;
      }

      id = R.id.tvSelectDesc;
      TextView tvSelectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDesc == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UcActivityAddUserLabelBinding((ConstraintLayout) rootView, fakeStatusBar, ivBack,
          rlToolbar, rvUserLabel, tvDescIntro, tvLabelSelectCount, tvSelectDesc, tvSure, tvTitle);
    }
    // For example, if the first five views exist but tvLabelSelectCount is missing, the break
    // leaves id at R.id.tvLabelSelectCount and the message reads "Missing required view with ID: "
    // followed by package:id/tvLabelSelectCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
