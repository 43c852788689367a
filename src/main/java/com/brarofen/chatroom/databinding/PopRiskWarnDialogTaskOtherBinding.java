/*
 * Holds typed references to the views of the pop_risk_warn_dialog_task_other layout, so callers
 * need no findViewById calls. Both inflate overloads create the layout and hand its root to bind.
 * bind finds the five required children and stores them in final fields that never change
 * afterwards. If any child is absent, binding stops with a NullPointerException naming its
 * resource, so a returned binding always has every field set.
 */
package com.brarofen.chatroom.databinding;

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

import com.brarofen.chatroom.R;

public final class PopRiskWarnDialogTaskOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final ImageView ivCenterIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTital;

  /**
   * Private, so instances come only from bind, which checks each view before calling it.
   */
  private PopRiskWarnDialogTaskOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAll, @NonNull ImageView ivCenterIcon,
      @NonNull TextView tvContent, @NonNull TextView tvSure, @NonNull TextView tvTital) {
    this.rootView = rootView;
    this.clAll = clAll;
    this.ivCenterIcon = ivCenterIcon;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTital = tvTital;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRiskWarnDialogTaskOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRiskWarnDialogTaskOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, but attaching is left to
    // the addView below. A true attachToParent needs a non-null parent, because parent.addView
    // runs without a check.
    View root = inflater.inflate(R.layout.pop_risk_warn_dialog_task_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRiskWarnDialogTaskOtherBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps past the return to the throw below, and id still holds the ID being looked
    // up at that moment; for example, a missing tv_sure leaves id as R.id.tv_sure.
    missingId: {
      id = R.id.clAll;
      ConstraintLayout clAll = ViewBindings.findChildViewById(rootView, id);
      if (clAll == null) {
        break missingId;
      }

      id = R.id.ivCenterIcon;
      ImageView ivCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new PopRiskWarnDialogTaskOtherBinding((ConstraintLayout) rootView, clAll, ivCenterIcon,
          tvContent, tvSure, tvTital);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
