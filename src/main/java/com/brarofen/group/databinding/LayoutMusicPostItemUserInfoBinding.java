/*
 * Binds the layout_music_post_item_user_info tree: a RelativeLayout root containing a round avatar
 * image, a sex icon inside a LinearLayout, and age, nickname and attention texts. inflate builds
 * the tree and passes its root to bind, which also works on a tree inflated elsewhere. Each child
 * is resolved by id once into a final field, and the root is exposed both by getRoot and as rlTop.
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

/**
 * View binding for {@code R.layout.layout_music_post_item_user_info}.
 *
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #bind(View)
 */
public final class LayoutMusicPostItemUserInfoBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView ivItemUserSex;

  @NonNull public final LinearLayout llSex;

  @NonNull public final RoundImageView rivItemUserHeader;

  @NonNull public final RelativeLayout rlTop;

  @NonNull public final TextView tvAttention;

  @NonNull public final TextView tvItemUserAge;

  @NonNull public final TextView tvItemUserNikename;

  private LayoutMusicPostItemUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemUserSex, @NonNull LinearLayout llSex,
      @NonNull RoundImageView rivItemUserHeader, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvAttention, @NonNull TextView tvItemUserAge,
      @NonNull TextView tvItemUserNikename) {
    this.rootView = rootView;
    this.ivItemUserSex = ivItemUserSex;
    this.llSex = llSex;
    this.rivItemUserHeader = rivItemUserHeader;
    this.rlTop = rlTop;
    this.tvAttention = tvAttention;
    this.tvItemUserAge = tvItemUserAge;
    this.tvItemUserNikename = tvItemUserNikename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicPostItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicPostItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root, so bind sees the layout's own top view;
    // a true attachToParent with no parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_music_post_item_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicPostItemUserInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Six ids are tried in order, each assigned to id just before its lookup; a null result breaks
    // out with that id, so a missing tv_attention leaves tv_item_user_age and
    // tv_item_user_nikename unchecked.
    missingId: {
      id = R.id.iv_item_user_sex;
      ImageView ivItemUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserSex == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.riv_item_user_header;
      RoundImageView rivItemUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivItemUserHeader == null) {
        break missingId;
      }

      // rlTop is the root itself, taken by cast because findChildViewById searches only the root's
      // children; a root of another type throws ClassCastException here, before the remaining
      // lookups.
      RelativeLayout rlTop = (RelativeLayout) rootView;

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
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

      // All six lookups succeeded; rootView and rlTop are the same RelativeLayout.
      return new LayoutMusicPostItemUserInfoBinding((RelativeLayout) rootView, ivItemUserSex,
          llSex, rivItemUserHeader, rlTop, tvAttention, tvItemUserAge, tvItemUserNikename);
    }
    // Maps the id left by the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
