/*
 * Inflates or wraps the view tree of layout activity_java_release_score and holds typed, final
 * references to its ConstraintLayout root and nine child views found by id. Both inflate overloads
 * lead into bind, which looks up each id in a fixed order and calls the private constructor only
 * after every lookup has succeeded, so a built instance never holds a null view. A missing id ends
 * binding with a NullPointerException that names the id, and a view of the wrong class fails at
 * its typed assignment with a ClassCastException.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;
import com.brarofen.post.view.JavaPostDetailTopLayout;

public final class ActivityJavaReleaseScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContentEdit;

  @NonNull
  public final EditText etDescEdit;

  @NonNull
  public final ImageView ivExplain;

  @NonNull
  public final ImageView ivPic;

  /**
   * Typed as JavaPostDetailTopLayout, so the view under topLayout must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final JavaPostDetailTopLayout topLayout;

  @NonNull
  public final TextView tvPicTitle;

  /**
   * Typed as RoundTextView from the com.flyco library; the same class rule applies to the view
   * under tvRelease.
   */
  @NonNull
  public final RoundTextView tvRelease;

  @NonNull
  public final TextView tvScoreDesc;

  @NonNull
  public final TextView tvTitleEdit;

  private ActivityJavaReleaseScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContentEdit, @NonNull EditText etDescEdit, @NonNull ImageView ivExplain,
      @NonNull ImageView ivPic, @NonNull JavaPostDetailTopLayout topLayout,
      @NonNull TextView tvPicTitle, @NonNull RoundTextView tvRelease, @NonNull TextView tvScoreDesc,
      @NonNull TextView tvTitleEdit) {
    this.rootView = rootView;
    this.etContentEdit = etContentEdit;
    this.etDescEdit = etDescEdit;
    this.ivExplain = ivExplain;
    this.ivPic = ivPic;
    this.topLayout = topLayout;
    this.tvPicTitle = tvPicTitle;
    this.tvRelease = tvRelease;
    this.tvScoreDesc = tvScoreDesc;
    this.tvTitleEdit = tvTitleEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJavaReleaseScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJavaReleaseScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the inflated root rather than the parent, which is
    // what bind must receive; parent still supplies the root's layout parameters, and attaching is
    // done just below.
    View root = inflater.inflate(R.layout.activity_java_release_score, parent, false);
    // The parent is dereferenced directly here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJavaReleaseScoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etContentEdit;
      EditText etContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (etContentEdit == null) {
        break missingId;
      }

      id = R.id.etDescEdit;
      EditText etDescEdit = ViewBindings.findChildViewById(rootView, id);
      if (etDescEdit == null) {
        break missingId;
      }

      id = R.id.ivExplain;
      ImageView ivExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivExplain == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.topLayout;
      JavaPostDetailTopLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvPicTitle;
      TextView tvPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicTitle == null) {
        break missingId;
      }

      id = R.id.tvRelease;
      RoundTextView tvRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.tvScoreDesc;
      TextView tvScoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreDesc == null) {
        break missingId;
      }

      id = R.id.tvTitleEdit;
      TextView tvTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEdit == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ConstraintLayout root; any other view type
      // throws ClassCastException here, after all nine lookups have passed.
      return new ActivityJavaReleaseScoreBinding((ConstraintLayout) rootView, etContentEdit,
          etDescEdit, ivExplain, ivPic, topLayout, tvPicTitle, tvRelease, tvScoreDesc,
          tvTitleEdit);
    }
    // Only reached through a break. getResourceName gives the full "package:id/name" form, so if
    // etDescEdit is the first absent view the message ends in ":id/etDescEdit", even when later
    // views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
