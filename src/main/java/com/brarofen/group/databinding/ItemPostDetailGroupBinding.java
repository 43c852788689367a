/*
 * Holds direct references to the five child views of the item_post_detail_group layout. The
 * inflate overloads build that layout and delegate to bind, which resolves each required id in
 * turn and throws on the first one absent, so a returned instance never has a null field.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemPostDetailGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGroupAvator;

  @NonNull
  public final TextView tvGroupDesc;

  @NonNull
  public final TextView tvGroupJoin;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Declared as plain View, so any view type at view_top_line satisfies bind; callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View viewTopLine;

  private ItemPostDetailGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGroupAvator, @NonNull TextView tvGroupDesc, @NonNull TextView tvGroupJoin,
      @NonNull TextView tvGroupName, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.ivGroupAvator = ivGroupAvator;
    this.tvGroupDesc = tvGroupDesc;
    this.tvGroupJoin = tvGroupJoin;
    this.tvGroupName = tvGroupName;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostDetailGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostDetailGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of parent; attaching happens
    // in the next step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_post_detail_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostDetailGroupBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Lookups run in the order the fields are listed; a break skips the return and falls through
    // to the throw.
    missingId: {
      id = R.id.iv_group_avator;
      ImageView ivGroupAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupAvator == null) {
        break missingId;
      }

      id = R.id.tv_group_desc;
      TextView tvGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDesc == null) {
        break missingId;
      }

      id = R.id.tv_group_join;
      TextView tvGroupJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupJoin == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      return new ItemPostDetailGroupBinding((LinearLayout) rootView, ivGroupAvator, tvGroupDesc,
          tvGroupJoin, tvGroupName, viewTopLine);
    }
    // getResourceName turns the int id into its package-qualified name so the exception text is
    // readable; for a missing tv_group_join it names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
