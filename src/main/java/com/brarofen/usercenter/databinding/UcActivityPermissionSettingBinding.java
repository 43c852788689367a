/*
 * Wraps the inflated uc_activity_permission_setting layout and exposes its back image, title,
 * list, clipboard switch and clipboard label as final fields. inflate builds the tree and passes
 * its root to bind, which finds each view by id and either constructs the binding or throws naming
 * the first missing id.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SwitchButton;
import com.brarofen.usercenter.R;

public final class UcActivityPermissionSettingBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView conIvBack;

  @NonNull
  public final TextView conTvTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * SwitchButton is a project widget. bind requires the view with id switchClipboard to be of that
   * type, or the assignment throws ClassCastException.
   */
  @NonNull
  public final SwitchButton switchClipboard;

  @NonNull
  public final TextView tvClipboard;

  private UcActivityPermissionSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView conIvBack, @NonNull TextView conTvTitle,
      @NonNull RecyclerView recyclerView, @NonNull SwitchButton switchClipboard,
      @NonNull TextView tvClipboard) {
    this.rootView = rootView;
    this.conIvBack = conIvBack;
    this.conTvTitle = conTvTitle;
    this.recyclerView = recyclerView;
    this.switchClipboard = switchClipboard;
    this.tvClipboard = tvClipboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root, which bind casts to
    // ConstraintLayout. Attaching is left to the check below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.uc_activity_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityPermissionSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress, and the first null result breaks out of this block to the
    // throw below, skipping the return.
    missingId: {
      id = R.id.conIvBack;
      ImageView conIvBack = ViewBindings.findChildViewById(rootView, id);
      if (conIvBack == null) {
        break missingId;
      }

      id = R.id.conTvTitle;
      TextView conTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (conTvTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switchClipboard;
      SwitchButton switchClipboard = ViewBindings.findChildViewById(rootView, id);
      if (switchClipboard == null) {
        break missingId;
      }

      id = R.id.tvClipboard;
      TextView tvClipboard = ViewBindings.findChildViewById(rootView, id);
      if (tvClipboard == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast of the root happens last.
      return new UcActivityPermissionSettingBinding((ConstraintLayout) rootView, conIvBack,
          conTvTitle, recyclerView, switchClipboard, tvClipboard);
    }
    // getResourceName turns the failed id into its full name; for example, a missing tvClipboard
    // is reported with a name ending in id/tvClipboard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
