/*
 * Wraps the include_teacherinfo_top layout: a RelativeLayout root holding two icon ImageViews and
 * a title TextView, with the root also exposed as rlTitlebar. Both inflate overloads end in bind,
 * which looks children up in the order iv_icon_black, iv_icon_white, tv_titlebar_title and stops
 * at the first one not found. The instance is built only when every lookup succeeds.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class IncludeTeacherinfoTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIconBlack;

  @NonNull
  public final ImageView ivIconWhite;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvTitlebarTitle;

  private IncludeTeacherinfoTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIconBlack, @NonNull ImageView ivIconWhite,
      @NonNull RelativeLayout rlTitlebar, @NonNull TextView tvTitlebarTitle) {
    this.rootView = rootView;
    this.ivIconBlack = ivIconBlack;
    this.ivIconWhite = ivIconWhite;
    this.rlTitlebar = rlTitlebar;
    this.tvTitlebarTitle = tvTitlebarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTeacherinfoTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTeacherinfoTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root while the parent supplies layout
    // params; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.include_teacherinfo_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTeacherinfoTopBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view not found; e.g. if
    // iv_icon_black is found but iv_icon_white is not, the exception reports iv_icon_white's
    // resource name.
    int id;
    missingId: {
      id = R.id.iv_icon_black;
      ImageView ivIconBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBlack == null) {
        break missingId;
      }

      id = R.id.iv_icon_white;
      ImageView ivIconWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWhite == null) {
        break missingId;
      }

      // The root serves as rlTitlebar, so it needs no lookup and cannot trigger the exception
      // below, only a ClassCastException if the root is another type.
      RelativeLayout rlTitlebar = (RelativeLayout) rootView;

      id = R.id.tv_titlebar_title;
      TextView tvTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarTitle == null) {
        break missingId;
      }

      return new IncludeTeacherinfoTopBinding((RelativeLayout) rootView, ivIconBlack, ivIconWhite,
          rlTitlebar, tvTitlebarTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
