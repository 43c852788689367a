/*
 * Binds the layout_comment_item_user_info_news layout, which has a RelativeLayout root. inflate
 * produces the view tree and hands it to bind, which searches for six child views by id in field
 * order and keeps them in final fields. rlTop is not looked up: it is the root cast to
 * RelativeLayout, so it is the same object getRoot returns. The first id that cannot be found
 * stops binding with a NullPointerException naming it.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

public final class LayoutCommentItemUserInfoNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemUserSex;

  @NonNull
  public final RoundImageView rivItemUserHeader;

  @NonNull
  public final LinearLayout rlSex;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvItemUserAge;

  @NonNull
  public final TextView tvItemUserNikename;

  /**
   * Only bind constructs instances, after all six lookups succeed, so none of the fields can be
   * null.
   */
  private LayoutCommentItemUserInfoNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemUserSex, @NonNull RoundImageView rivItemUserHeader,
      @NonNull LinearLayout rlSex, @NonNull RelativeLayout rlTop, @NonNull TextView tvFloor,
      @NonNull TextView tvItemUserAge, @NonNull TextView tvItemUserNikename) {
    this.rootView = rootView;
    this.ivItemUserSex = ivItemUserSex;
    this.rivItemUserHeader = rivItemUserHeader;
    this.rlSex = rlSex;
    this.rlTop = rlTop;
    this.tvFloor = tvFloor;
    this.tvItemUserAge = tvItemUserAge;
    this.tvItemUserNikename = tvItemUserNikename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentItemUserInfoNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentItemUserInfoNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attachment is done by addView below.
    // Asking to attach with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.layout_comment_item_user_info_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentItemUserInfoNewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups go in field order and stop at the first miss. With tv_item_user_age and
      // tv_item_user_nikename both missing, the message names tv_item_user_age.
      id = R.id.iv_item_user_sex;
      ImageView ivItemUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserSex == null) {
        break missingId;
      }

      id = R.id.riv_item_user_header;
      RoundImageView rivItemUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivItemUserHeader == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      LinearLayout rlSex = ViewBindings.findChildViewById(rootView, id);
      if (rlSex == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so this line can only fail by
      // ClassCastException, and only after the three lookups above have passed.
      RelativeLayout rlTop = (RelativeLayout) rootView;

      id = R.id.tv_floor;
      TextView tvFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tv_item_user_age;
      TextView tvItemUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserAge == null) {
        break missingId;
      }

      id = R.id.tv_item_user_nikename;
      TextView tvItemUserNikename = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserNikename == null) {
        break missingId;
      }

      return new LayoutCommentItemUserInfoNewsBinding((RelativeLayout) rootView, ivItemUserSex,
          rivItemUserHeader, rlSex, rlTop, tvFloor, tvItemUserAge, tvItemUserNikename);
    }
    // Reached only by a break, so id is the lookup that returned null; getResourceName gives its
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
