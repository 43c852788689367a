/*
 * Gives typed references to the views of a post header layout: avatar, user name, time, sub label,
 * a dot and an attention control made of a rounded container with an icon and a text. inflate
 * turns home_news_post_header into a view tree and passes its root to bind. bind finds all eight
 * views in order and passes them to the private constructor. If any is missing, bind throws rather
 * than building a partly filled binding.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.group.R;

public final class HomeNewsPostHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class with this id for it. The other fields need
   * their exact widget types.
   */
  @NonNull
  public final View dot;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIcAttention;

  @NonNull
  public final RoundLinearLayout rlAttention;

  @NonNull
  public final TextView tvSubLabel;

  @NonNull
  public final TextView tvTextAttention;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Reached only from bind after all eight lookups returned non-null, which is why every field can
   * be declared non-null.
   */
  private HomeNewsPostHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View dot,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivIcAttention,
      @NonNull RoundLinearLayout rlAttention, @NonNull TextView tvSubLabel,
      @NonNull TextView tvTextAttention, @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.dot = dot;
    this.ivAvatar = ivAvatar;
    this.ivIcAttention = ivIcAttention;
    this.rlAttention = rlAttention;
    this.tvSubLabel = tvSubLabel;
    this.tvTextAttention = tvTextAttention;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewsPostHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller adds the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewsPostHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on. The tree is always inflated detached and added by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_news_post_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewsPostHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. Breaking out of this block skips the return and reaches the
    // throw, reporting the first missing view.
    missingId: {
      id = R.id.dot;
      // findChildViewById searches the children of rootView and returns null if none has this id.
      // That null triggers the break.
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_ic_attention;
      ImageView ivIcAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivIcAttention == null) {
        break missingId;
      }

      id = R.id.rl_attention;
      // The RoundLinearLayout type is checked on assignment. A plain LinearLayout with this id
      // throws ClassCastException here.
      RoundLinearLayout rlAttention = ViewBindings.findChildViewById(rootView, id);
      if (rlAttention == null) {
        break missingId;
      }

      id = R.id.tv_sub_label;
      TextView tvSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubLabel == null) {
        break missingId;
      }

      id = R.id.tv_text_attention;
      TextView tvTextAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAttention == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new HomeNewsPostHeaderBinding((ConstraintLayout) rootView, dot, ivAvatar, ivIcAttention,
          rlAttention, tvSubLabel, tvTextAttention, tvTime, tvUserName);
    }
    // For example, if all lookups before tv_time succeed and tv_time is absent, id holds
    // R.id.tv_time and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
