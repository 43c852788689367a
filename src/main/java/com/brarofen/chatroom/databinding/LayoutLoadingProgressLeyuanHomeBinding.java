/*
 * Binds the views of layout_loading_progress_leyuan_home, a FrameLayout, a ProgressBar, a CardView
 * and three TextViews under a ConstraintLayout root, to typed fields. Both inflate overloads end
 * in bind, which looks up the six children in declaration order and either builds the binding or
 * throws a NullPointerException naming the first missing id. Callers reach the views through the
 * public final fields and the whole tree through getRoot().
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class LayoutLoadingProgressLeyuanHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSpine;

  @NonNull
  public final ProgressBar pbGameAssetLoad;

  @NonNull
  public final CardView rlOutProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  /**
   * Private and reached only from bind, so every argument has already passed a null check.
   */
  private LayoutLoadingProgressLeyuanHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSpine, @NonNull ProgressBar pbGameAssetLoad,
      @NonNull CardView rlOutProgress, @NonNull TextView tvStatus, @NonNull TextView tvTips,
      @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.flSpine = flSpine;
    this.pbGameAssetLoad = pbGameAssetLoad;
    this.rlOutProgress = rlOutProgress;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root unchanged; the return type is narrowed from View to
    // ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LayoutLoadingProgressLeyuanHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingProgressLeyuanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params during inflation even though the root is not attached
    // yet; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.layout_loading_progress_leyuan_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingProgressLeyuanHomeBinding bind(@NonNull View rootView) {
    int id;
    // Every child must be found: one null ends the block and skips the constructor, so a partly
    // filled binding is never returned.
    missingId: {
      id = R.id.flSpine;
      FrameLayout flSpine = ViewBindings.findChildViewById(rootView, id);
      if (flSpine == null) {
        break missingId;
      }

      id = R.id.pbGameAssetLoad;
      ProgressBar pbGameAssetLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbGameAssetLoad == null) {
        break missingId;
      }

      id = R.id.rlOutProgress;
      CardView rlOutProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlOutProgress == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      return new LayoutLoadingProgressLeyuanHomeBinding((ConstraintLayout) rootView, flSpine,
          pbGameAssetLoad, rlOutProgress, tvStatus, tvTips, tvTips2);
    }
    // If tvTips2 were the missing view, getResourceName would give a name of the form
    // com.brarofen.chatroom:id/tvTips2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
