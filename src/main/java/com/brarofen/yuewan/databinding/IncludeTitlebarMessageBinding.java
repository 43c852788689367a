/*
 * Wraps the include_titlebar_message layout: a RelativeLayout root that doubles as rlTitlebar,
 * holding a more ImageView and two TextViews for the title and an attention label. Both inflate
 * overloads end in bind, which looks children up in the order iv_more, tv_titlebar_title,
 * tv_titlebar_title_attention and gives up at the first one not found. The instance is built only
 * when all three lookups succeed.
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

public final class IncludeTitlebarMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvTitlebarTitle;

  @NonNull
  public final TextView tvTitlebarTitleAttention;

  private IncludeTitlebarMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMore,
      @NonNull RelativeLayout rlTitlebar, @NonNull TextView tvTitlebarTitle,
      @NonNull TextView tvTitlebarTitleAttention) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.rlTitlebar = rlTitlebar;
    this.tvTitlebarTitle = tvTitlebarTitle;
    this.tvTitlebarTitleAttention = tvTitlebarTitleAttention;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitlebarMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitlebarMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself while the parent still provides layout params;
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.include_titlebar_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitlebarMessageBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the lookup that just failed, so only that one view
    // is named even when later views are absent too.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // No lookup for rlTitlebar: it is the root, cast here, so a root of another type raises
      // ClassCastException between the first and second lookups.
      RelativeLayout rlTitlebar = (RelativeLayout) rootView;

      id = R.id.tv_titlebar_title;
      TextView tvTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarTitle == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_title_attention;
      TextView tvTitlebarTitleAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarTitleAttention == null) {
        break missingId;
      }

      return new IncludeTitlebarMessageBinding((RelativeLayout) rootView, ivMore, rlTitlebar,
          tvTitlebarTitle, tvTitlebarTitleAttention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
