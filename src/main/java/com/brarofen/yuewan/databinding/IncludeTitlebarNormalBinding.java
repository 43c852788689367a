/*
 * Wraps the include_titlebar_normal layout: a RelativeLayout root, also exposed as rlTitlebar,
 * holding the TextViews tv_titlebar_text and tv_titlebar_title. Both inflate overloads end in
 * bind, which casts the root first, then looks up the text view and the title view in that order.
 * It returns a binding only when both are found and otherwise throws naming the first one absent.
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

public final class IncludeTitlebarNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvTitlebarText;

  @NonNull
  public final TextView tvTitlebarTitle;

  private IncludeTitlebarNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTitlebar, @NonNull TextView tvTitlebarText,
      @NonNull TextView tvTitlebarTitle) {
    this.rootView = rootView;
    this.rlTitlebar = rlTitlebar;
    this.tvTitlebarText = tvTitlebarText;
    this.tvTitlebarTitle = tvTitlebarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitlebarNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitlebarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than the parent;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_titlebar_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitlebarNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root of the wrong type raises
      // ClassCastException ahead of any absent-view check.
      RelativeLayout rlTitlebar = (RelativeLayout) rootView;

      // id is set before the lookup so a break reports tv_titlebar_text; if both TextViews are
      // absent, only this first one is named.
      id = R.id.tv_titlebar_text;
      TextView tvTitlebarText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarText == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_title;
      TextView tvTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarTitle == null) {
        break missingId;
      }

      return new IncludeTitlebarNormalBinding((RelativeLayout) rootView, rlTitlebar, tvTitlebarText,
          tvTitlebarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
