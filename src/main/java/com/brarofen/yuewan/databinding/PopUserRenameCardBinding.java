/*
 * Gives typed access to the thirteen views of the pop_user_rename_card layout: an editable field,
 * a LinearLayout, three RelativeLayouts and eight TextViews. Both inflate methods inflate that
 * layout and pass the root to bind, which also serves as the entry point for a tree that is
 * already inflated. bind looks the views up one by one in a fixed order and constructs the binding
 * only after every lookup succeeds, so each public field is non-null for the life of the instance.
 * The fields are final and set once in the private constructor.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopUserRenameCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only editable view in this binding; the view under et_rename_name must be an EditText,
   * because the generic lookup result is assigned to that type.
   */
  @NonNull
  public final EditText etRenameName;

  /**
   * Container under ll_bottom; typed as LinearLayout, unlike the three RelativeLayout containers
   * that follow.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlCurrentName;

  @NonNull
  public final RelativeLayout rlRenameCardNum;

  @NonNull
  public final RelativeLayout rlRenameName;

  @NonNull
  public final TextView tvCurrentName;

  @NonNull
  public final TextView tvCurrentNameTital;

  @NonNull
  public final TextView tvFangqi;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvQueding;

  @NonNull
  public final TextView tvRenameCardNumTital;

  @NonNull
  public final TextView tvRenameNameTital;

  @NonNull
  public final TextView tvTital;

  /**
   * Private, so instances come only from bind after every view has been checked; the arguments
   * follow the same order as the lookups there.
   */
  private PopUserRenameCardBinding(@NonNull RelativeLayout rootView, @NonNull EditText etRenameName,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlCurrentName,
      @NonNull RelativeLayout rlRenameCardNum, @NonNull RelativeLayout rlRenameName,
      @NonNull TextView tvCurrentName, @NonNull TextView tvCurrentNameTital,
      @NonNull TextView tvFangqi, @NonNull TextView tvOrderNum, @NonNull TextView tvQueding,
      @NonNull TextView tvRenameCardNumTital, @NonNull TextView tvRenameNameTital,
      @NonNull TextView tvTital) {
    this.rootView = rootView;
    this.etRenameName = etRenameName;
    this.llBottom = llBottom;
    this.rlCurrentName = rlCurrentName;
    this.rlRenameCardNum = rlRenameCardNum;
    this.rlRenameName = rlRenameName;
    this.tvCurrentName = tvCurrentName;
    this.tvCurrentNameTital = tvCurrentNameTital;
    this.tvFangqi = tvFangqi;
    this.tvOrderNum = tvOrderNum;
    this.tvQueding = tvQueding;
    this.tvRenameCardNumTital = tvRenameCardNumTital;
    this.tvRenameNameTital = tvRenameNameTital;
    this.tvTital = tvTital;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUserRenameCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUserRenameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true; a given parent only supplies
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.pop_user_rename_card, parent, false);
    // Attaching needs a non-null parent, because addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUserRenameCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labeled block skips the return and leaves id set to the view that could
    // not be found.
    missingId: {
      id = R.id.et_rename_name;
      EditText etRenameName = ViewBindings.findChildViewById(rootView, id);
      if (etRenameName == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_current_name;
      RelativeLayout rlCurrentName = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentName == null) {
        break missingId;
      }

      id = R.id.rl_rename_card_num;
      RelativeLayout rlRenameCardNum = ViewBindings.findChildViewById(rootView, id);
      if (rlRenameCardNum == null) {
        break missingId;
      }

      id = R.id.rl_rename_name;
      RelativeLayout rlRenameName = ViewBindings.findChildViewById(rootView, id);
      if (rlRenameName == null) {
        break missingId;
      }

      id = R.id.tv_current_name;
      TextView tvCurrentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentName == null) {
        break missingId;
      }

      // Field names are the camelCase form of these snake_case ids; for example,
      // tv_current_name_tital becomes tvCurrentNameTital.
      id = R.id.tv_current_name_tital;
      TextView tvCurrentNameTital = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNameTital == null) {
        break missingId;
      }

      id = R.id.tv_fangqi;
      TextView tvFangqi = ViewBindings.findChildViewById(rootView, id);
      if (tvFangqi == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_queding;
      TextView tvQueding = ViewBindings.findChildViewById(rootView, id);
      if (tvQueding == null) {
        break missingId;
      }

      id = R.id.tv_rename_card_num_tital;
      TextView tvRenameCardNumTital = ViewBindings.findChildViewById(rootView, id);
      if (tvRenameCardNumTital == null) {
        break missingId;
      }

      id = R.id.tv_rename_name_tital;
      TextView tvRenameNameTital = ViewBindings.findChildViewById(rootView, id);
      if (tvRenameNameTital == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast expects the root that was passed
      // in to be a RelativeLayout.
      return new PopUserRenameCardBinding((RelativeLayout) rootView, etRenameName, llBottom,
          rlCurrentName, rlRenameCardNum, rlRenameName, tvCurrentName, tvCurrentNameTital, tvFangqi,
          tvOrderNum, tvQueding, tvRenameCardNumTital, tvRenameNameTital, tvTital);
    }
    // Only the first absent view is reported: if both ll_bottom and tv_tital were missing, the
    // block breaks at ll_bottom and the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
