/*
 * Binds the ConstraintLayout root of uc_layout_charm_level to two ImageViews, a ProgressBar and
 * two TextViews. The root is held twice: privately as root, which getRoot() returns, and publicly
 * as rootView, so both name the same object. inflate builds the tree and hands it to bind, which
 * finds the children in a fixed order, casts the root midway, and throws on the first ID it cannot
 * resolve.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcLayoutCharmLevelBinding implements ViewBinding {
  /**
   * Backs getRoot(); the public rootView field below refers to the same view.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivTeacherInfoCharmLevel;

  @NonNull
  public final ImageView ivTeacherInfoNextCharmLevel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as root, assigned from the root cast in bind rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCharmTitle;

  @NonNull
  public final TextView tvRemainCharm;

  private UcLayoutCharmLevelBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivTeacherInfoCharmLevel, @NonNull ImageView ivTeacherInfoNextCharmLevel,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvCharmTitle, @NonNull TextView tvRemainCharm) {
    this.root = root;
    this.ivTeacherInfoCharmLevel = ivTeacherInfoCharmLevel;
    this.ivTeacherInfoNextCharmLevel = ivTeacherInfoNextCharmLevel;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.tvCharmTitle = tvCharmTitle;
    this.tvRemainCharm = tvRemainCharm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UcLayoutCharmLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLayoutCharmLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_layout_charm_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLayoutCharmLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivTeacherInfoCharmLevel;
      ImageView ivTeacherInfoCharmLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherInfoCharmLevel == null) {
        break missingId;
      }

      id = R.id.ivTeacherInfoNextCharmLevel;
      ImageView ivTeacherInfoNextCharmLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherInfoNextCharmLevel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // If the view under this ID is not a ProgressBar, the assignment throws ClassCastException
      // instead of reaching the null check.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast between lookups. A missing image or progressBar is therefore reported
      // before a wrong root class, while a missing tvCharmTitle or tvRemainCharm is reached only
      // after the cast succeeds.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvCharmTitle;
      TextView tvCharmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCharmTitle == null) {
        break missingId;
      }

      id = R.id.tvRemainCharm;
      TextView tvRemainCharm = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCharm == null) {
        break missingId;
      }

      // rootView_ and the cast root are the same reference, so root and the public rootView field
      // end up identical.
      return new UcLayoutCharmLevelBinding((ConstraintLayout) rootView,
          ivTeacherInfoCharmLevel, ivTeacherInfoNextCharmLevel, progressBar, rootView_,
          tvCharmTitle, tvRemainCharm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
