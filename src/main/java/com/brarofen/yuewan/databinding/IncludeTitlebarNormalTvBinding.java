/*
 * Wraps the include_titlebar_normal_tv layout: a RelativeLayout root, also exposed as rlTitlebar,
 * holding a title TextView and a second TextView named tvTitlebarTitleSave. Both inflate overloads
 * end in bind, which casts the root, then looks up tv_titlebar_title and tv_titlebar_title_save in
 * that order. The first lookup that comes back null ends the block, and its ID names the view in
 * the thrown exception.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class IncludeTitlebarNormalTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvTitlebarTitle;

  @NonNull
  public final TextView tvTitlebarTitleSave;

  private IncludeTitlebarNormalTvBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTitlebar, @NonNull TextView tvTitlebarTitle,
      @NonNull TextView tvTitlebarTitleSave) {
    this.rootView = rootView;
    this.rlTitlebar = rlTitlebar;
    this.tvTitlebarTitle = tvTitlebarTitle;
    this.tvTitlebarTitleSave = tvTitlebarTitleSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitlebarNormalTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitlebarNormalTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of the parent while the parent still sets
    // layout params; attachToParent true needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.include_titlebar_normal_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitlebarNormalTvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rlTitlebar is the root itself, cast before any lookup, so a root of the wrong type fails
      // with ClassCastException before any absent-view check.
      RelativeLayout rlTitlebar = (RelativeLayout) rootView;

      id = R.id.tv_titlebar_title;
      TextView tvTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarTitle == null) {
        break missingId;
      }

      // Overwrites id only after the title lookup succeeded; e.g. if the title is found but the
      // save view is not, the exception names tv_titlebar_title_save.
      id = R.id.tv_titlebar_title_save;
      TextView tvTitlebarTitleSave = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarTitleSave == null) {
        break missingId;
      }

      return new IncludeTitlebarNormalTvBinding((RelativeLayout) rootView, rlTitlebar,
          tvTitlebarTitle, tvTitlebarTitleSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
