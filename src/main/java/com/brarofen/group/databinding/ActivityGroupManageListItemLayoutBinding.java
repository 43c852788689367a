/*
 * Gives typed access to a LinearLayout-rooted item layout with a rounded avatar image and a name
 * TextView. inflate builds the row and passes it to bind. bind looks up both children, then calls
 * the private constructor, or throws a NullPointerException naming the first id it could not
 * resolve.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

public final class ActivityGroupManageListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivAvatarGroupManageItem;

  @NonNull
  public final TextView tvNameGroupManageListItem;

  /**
   * Both fields are final and set only here, so a binding stays tied to the one row view it was
   * built from.
   */
  private ActivityGroupManageListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivAvatarGroupManageItem,
      @NonNull TextView tvNameGroupManageListItem) {
    this.rootView = rootView;
    this.ivAvatarGroupManageItem = ivAvatarGroupManageItem;
    this.tvNameGroupManageListItem = tvNameGroupManageListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManageListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManageListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so parent only supplies layout params; the addView below
    // attaches on request and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_group_manage_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManageListItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      // The avatar is checked before the name, so when both are absent the error names
      // iv_avatar_group_manage_item.
      id = R.id.iv_avatar_group_manage_item;
      RoundImageView ivAvatarGroupManageItem = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarGroupManageItem == null) {
        break missingId;
      }

      id = R.id.tv_name_group_manage_list_item;
      TextView tvNameGroupManageListItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNameGroupManageListItem == null) {
        break missingId;
      }

      // If the supplied root is not a LinearLayout, this cast throws ClassCastException rather
      // than the missing-view error.
      return new ActivityGroupManageListItemLayoutBinding((LinearLayout) rootView,
          ivAvatarGroupManageItem, tvNameGroupManageListItem);
    }
    // For example, with the avatar present but the name view missing, id is
    // R.id.tv_name_group_manage_list_item, and getResourceName turns it into the text placed after
    // the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
