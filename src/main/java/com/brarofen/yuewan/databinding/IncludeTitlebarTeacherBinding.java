/*
 * Wraps the include_titlebar_teacher layout: a RelativeLayout root, also exposed as rlTitlebar,
 * holding a more ImageView and a title TextView. Both inflate overloads end in bind, which looks
 * up iv_titlebar_more, casts the root, then looks up tv_titlebar_title. A binding is returned only
 * when both lookups succeed; otherwise bind throws NullPointerException naming the first view not
 * found.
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

public final class IncludeTitlebarTeacherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitlebarMore;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvTitlebarTitle;

  private IncludeTitlebarTeacherBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTitlebarMore, @NonNull RelativeLayout rlTitlebar,
      @NonNull TextView tvTitlebarTitle) {
    this.rootView = rootView;
    this.ivTitlebarMore = ivTitlebarMore;
    this.rlTitlebar = rlTitlebar;
    this.tvTitlebarTitle = tvTitlebarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitlebarTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitlebarTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, with the parent only
    // supplying layout params; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.include_titlebar_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitlebarTeacherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both children are absent the exception names iv_titlebar_more
      // rather than the title view.
      id = R.id.iv_titlebar_more;
      ImageView ivTitlebarMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlebarMore == null) {
        break missingId;
      }

      // The root doubles as rlTitlebar, so no lookup is made; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout rlTitlebar = (RelativeLayout) rootView;

      id = R.id.tv_titlebar_title;
      TextView tvTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarTitle == null) {
        break missingId;
      }

      return new IncludeTitlebarTeacherBinding((RelativeLayout) rootView, ivTitlebarMore,
          rlTitlebar, tvTitlebarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
