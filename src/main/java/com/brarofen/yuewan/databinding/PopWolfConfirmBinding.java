/*
 * Binds the pop_wolf_confirm layout, a FrameLayout root that holds two ScaleFrameLayouts and three
 * TextViews. inflate passes the new tree to bind. bind resolves the five children by id in order
 * and either returns a binding with all of them or throws a NullPointerException naming the first
 * id not found.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.ScaleFrameLayout;

public final class PopWolfConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as the app's ScaleFrameLayout rather than a platform layout, so the view under
   * fl_cancel must be of that class.
   */
  @NonNull
  public final ScaleFrameLayout flCancel;

  @NonNull
  public final ScaleFrameLayout flConfirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private PopWolfConfirmBinding(@NonNull FrameLayout rootView, @NonNull ScaleFrameLayout flCancel,
      @NonNull ScaleFrameLayout flConfirm, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.flCancel = flCancel;
    this.flConfirm = flConfirm;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWolfConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWolfConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false; when attaching is requested, addView below does it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_wolf_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWolfConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.fl_cancel;
      // findChildViewById is generic, so the cast to ScaleFrameLayout happens at this assignment;
      // a view of another class under fl_cancel throws ClassCastException instead of taking the
      // missing-view path.
      ScaleFrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.fl_confirm;
      ScaleFrameLayout flConfirm = ViewBindings.findChildViewById(rootView, id);
      if (flConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new PopWolfConfirmBinding((FrameLayout) rootView, flCancel, flConfirm, tvCancel,
          tvConfirm, tvContent);
    }
    // E.g. if fl_cancel and fl_confirm resolve but tv_cancel does not, id is R.id.tv_cancel, and
    // neither tv_confirm nor tv_content is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
