/*
 * Gives typed access to the children of the layout_txc_post_preview_cover layout, among them a
 * plain View named statusBar, a ShapeableImageView and a RoundTextView, under a ConstraintLayout
 * root. The inflate overloads inflate that layout and pass its root to bind. bind must find every
 * child before the private constructor runs and otherwise throws a NullPointerException naming the
 * missing id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.group.R;

public final class LayoutTxcPostPreviewCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final RoundTextView tvPageIndex;

  @NonNull
  public final TextView tvUserName;

  private LayoutTxcPostPreviewCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivBack, @NonNull View statusBar,
      @NonNull TextView tvCopy, @NonNull TextView tvDesc, @NonNull RoundTextView tvPageIndex,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.statusBar = statusBar;
    this.tvCopy = tvCopy;
    this.tvDesc = tvDesc;
    this.tvPageIndex = tvPageIndex;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree detached and without parent layout params; the caller decides where it goes.
   */
  @NonNull
  public static LayoutTxcPostPreviewCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, so parent only supplies layout params; the
   * root is added by addView only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static LayoutTxcPostPreviewCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_txc_post_preview_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order from ivAvatar to tvUserName. If tvCopy is missing, for instance, id
   * still holds R.id.tvCopy at the break, and tvDesc, tvPageIndex and tvUserName are not searched.
   */
  @NonNull
  public static LayoutTxcPostPreviewCoverBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its id.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPageIndex;
      RoundTextView tvPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndex == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all child checks pass, so a layout with a
      // different root type fails here with ClassCastException rather than with the missing-view
      // message.
      return new LayoutTxcPostPreviewCoverBinding((ConstraintLayout) rootView, ivAvatar, ivBack,
          statusBar, tvCopy, tvDesc, tvPageIndex, tvUserName);
    }
    // Reached only through a break; the resource name makes the failing id readable in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
