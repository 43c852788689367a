/*
 * Binds layout activity_lib_group_member_list_item, a LinearLayout root holding a Button, two
 * TextViews and a RoundImageView, to four typed final fields. inflate creates the tree and
 * optionally attaches it, then bind resolves the four ids in order and builds the instance, or
 * throws a NullPointerException naming the first absent id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

public final class ActivityLibGroupMemberListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFunction;

  /**
   * Typed TextView while btn_function is typed Button. Because Button extends TextView, a Button
   * under btn_manager_type would also be accepted.
   */
  @NonNull
  public final TextView btnManagerType;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private ActivityLibGroupMemberListItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFunction, @NonNull TextView btnManagerType, @NonNull RoundImageView ivAvatar,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnFunction = btnFunction;
    this.btnManagerType = btnManagerType;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibGroupMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false gives the root that parent's layout parameters
   * without adding it; true adds it at once and needs a non-null parent.
   */
  @NonNull
  public static ActivityLibGroupMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lib_group_member_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibGroupMemberListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order here sets which id is reported when several are absent: btn_function is checked
      // first, tv_name last.
      id = R.id.btn_function;
      Button btnFunction = ViewBindings.findChildViewById(rootView, id);
      if (btnFunction == null) {
        break missingId;
      }

      id = R.id.btn_manager_type;
      TextView btnManagerType = ViewBindings.findChildViewById(rootView, id);
      if (btnManagerType == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all four lookups have
      // succeeded.
      return new ActivityLibGroupMemberListItemBinding((LinearLayout) rootView, btnFunction,
          btnManagerType, ivAvatar, tvName);
    }
    // Runs only after a break, with id still holding the failed lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
