/*
 * Holds one inflated layout_post_item_user_info view tree and exposes twenty-six public view
 * fields, plus the root, as typed final references. inflate inflates the layout and, if asked,
 * adds it to a parent before passing the root to bind. bind searches for twenty-five child ids in
 * a fixed order, stopping at the first one that returns null. Only when every child is found does
 * it call the private constructor. The root, cast to ConstraintLayout, also serves as rlTop, so
 * rlTop and getRoot refer to the same view.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every field is final and assigned once in the constructor. Each field therefore keeps the views
 * found at bind time, even if the tree later changes.
 */
public final class LayoutPostItemUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopHeader;

  @NonNull
  public final ConstraintLayout clTopTopics;

  @NonNull
  public final ConstraintLayout clUserOnLine;

  @NonNull
  public final FrameLayout flSetTopping;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final GifImageView ivGifSing;

  @NonNull
  public final ImageView ivItemUserSex;

  @NonNull
  public final ImageView ivTopicOne;

  @NonNull
  public final ImageView ivTopicTwo;

  @NonNull
  public final ImageView ivUserHi;

  @NonNull
  public final LinearLayout llPostTime;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llTopicOne;

  @NonNull
  public final LinearLayout llTopicTwo;

  @NonNull
  public final ImageView rivItemUserHeader;

  @NonNull
  public final ConstraintLayout rlTop;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvItemUserAge;

  @NonNull
  public final TextView tvItemUserNikename;

  @NonNull
  public final TextView tvPostRole;

  @NonNull
  public final TextView tvPostTime;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTopicOne;

  @NonNull
  public final TextView tvTopicTwo;

  @NonNull
  public final TextView tvUserState;

  @NonNull
  public final View viewBorder;

  /**
   * Private and called only from bind. Parameter order must match the argument list in bind
   * exactly, because several neighbours share a type, such as five ImageViews and nine TextViews.
   * A swap would compile and silently bind the wrong view.
   */
  private LayoutPostItemUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopHeader, @NonNull ConstraintLayout clTopTopics,
      @NonNull ConstraintLayout clUserOnLine, @NonNull FrameLayout flSetTopping,
      @NonNull ImageView ivDelete, @NonNull GifImageView ivGifSing,
      @NonNull ImageView ivItemUserSex, @NonNull ImageView ivTopicOne, @NonNull ImageView ivTopicTwo,
      @NonNull ImageView ivUserHi, @NonNull LinearLayout llPostTime, @NonNull LinearLayout llSex,
      @NonNull LinearLayout llTopicOne, @NonNull LinearLayout llTopicTwo,
      @NonNull ImageView rivItemUserHeader, @NonNull ConstraintLayout rlTop,
      @NonNull TextView tvAttention, @NonNull TextView tvItemUserAge,
      @NonNull TextView tvItemUserNikename, @NonNull TextView tvPostRole,
      @NonNull TextView tvPostTime, @NonNull TextView tvState, @NonNull TextView tvTopicOne,
      @NonNull TextView tvTopicTwo, @NonNull TextView tvUserState, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.clTopHeader = clTopHeader;
    this.clTopTopics = clTopTopics;
    this.clUserOnLine = clUserOnLine;
    this.flSetTopping = flSetTopping;
    this.ivDelete = ivDelete;
    this.ivGifSing = ivGifSing;
    this.ivItemUserSex = ivItemUserSex;
    this.ivTopicOne = ivTopicOne;
    this.ivTopicTwo = ivTopicTwo;
    this.ivUserHi = ivUserHi;
    this.llPostTime = llPostTime;
    this.llSex = llSex;
    this.llTopicOne = llTopicOne;
    this.llTopicTwo = llTopicTwo;
    this.rivItemUserHeader = rivItemUserHeader;
    this.rlTop = rlTop;
    this.tvAttention = tvAttention;
    this.tvItemUserAge = tvItemUserAge;
    this.tvItemUserNikename = tvItemUserNikename;
    this.tvPostRole = tvPostRole;
    this.tvPostTime = tvPostTime;
    this.tvState = tvState;
    this.tvTopicOne = tvTopicOne;
    this.tvTopicTwo = tvTopicTwo;
    this.tvUserState = tvUserState;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams,
    // and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching. This keeps the return value the layout root,
    // which bind requires, while the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_post_item_user_info, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true needs a non-null parent even though the
      // parameter is marked @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemUserInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // Ids here mix camelCase, for example clTopHeader, with snake_case, for example iv_delete.
      // Field names are camelCase either way, so searching for a field by its id spelling needs
      // care.
      id = R.id.clTopHeader;
      ConstraintLayout clTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (clTopHeader == null) {
        break missingId;
      }

      id = R.id.clTopTopics;
      ConstraintLayout clTopTopics = ViewBindings.findChildViewById(rootView, id);
      if (clTopTopics == null) {
        break missingId;
      }

      id = R.id.clUserOnLine;
      ConstraintLayout clUserOnLine = ViewBindings.findChildViewById(rootView, id);
      if (clUserOnLine == null) {
        break missingId;
      }

      id = R.id.flSetTopping;
      FrameLayout flSetTopping = ViewBindings.findChildViewById(rootView, id);
      if (flSetTopping == null) {
        break missingId;
      }

      // This id is snake_case while its neighbours are camelCase. The R.id constant must keep
      // exactly this spelling, since a rename in the layout without a change here makes this
      // lookup fail at runtime.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivGifSing;
      GifImageView ivGifSing = ViewBindings.findChildViewById(rootView, id);
      if (ivGifSing == null) {
        break missingId;
      }

      id = R.id.iv_item_user_sex;
      ImageView ivItemUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserSex == null) {
        break missingId;
      }

      id = R.id.ivTopicOne;
      ImageView ivTopicOne = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicOne == null) {
        break missingId;
      }

      id = R.id.ivTopicTwo;
      ImageView ivTopicTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicTwo == null) {
        break missingId;
      }

      id = R.id.ivUserHi;
      ImageView ivUserHi = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHi == null) {
        break missingId;
      }

      id = R.id.ll_post_time;
      LinearLayout llPostTime = ViewBindings.findChildViewById(rootView, id);
      if (llPostTime == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.llTopicOne;
      LinearLayout llTopicOne = ViewBindings.findChildViewById(rootView, id);
      if (llTopicOne == null) {
        break missingId;
      }

      id = R.id.llTopicTwo;
      LinearLayout llTopicTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTopicTwo == null) {
        break missingId;
      }

      id = R.id.riv_item_user_header;
      ImageView rivItemUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivItemUserHeader == null) {
        break missingId;
      }

      // This step does no lookup and cannot fail. id still holds R.id.riv_item_user_header from
      // the previous check, which is harmless because the next line overwrites it before any
      // break.
      ConstraintLayout rlTop = (ConstraintLayout) rootView;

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

      id = R.id.tv_post_role;
      TextView tvPostRole = ViewBindings.findChildViewById(rootView, id);
      if (tvPostRole == null) {
        break missingId;
      }

      id = R.id.tv_post_time;
      TextView tvPostTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTime == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTopicOne;
      TextView tvTopicOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicOne == null) {
        break missingId;
      }

      id = R.id.tvTopicTwo;
      TextView tvTopicTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTwo == null) {
        break missingId;
      }

      id = R.id.tvUserState;
      TextView tvUserState = ViewBindings.findChildViewById(rootView, id);
      if (tvUserState == null) {
        break missingId;
      }

      id = R.id.viewBorder;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeeded. rootView is passed twice, as the
      // private root and as the public rlTop.
      return new LayoutPostItemUserInfoBinding((ConstraintLayout) rootView, clTopHeader, clTopTopics,
          clUserOnLine, flSetTopping, ivDelete, ivGifSing, ivItemUserSex, ivTopicOne, ivTopicTwo,
          ivUserHi, llPostTime, llSex, llTopicOne, llTopicTwo, rivItemUserHeader, rlTop,
          tvAttention, tvItemUserAge, tvItemUserNikename, tvPostRole, tvPostTime, tvState,
          tvTopicOne, tvTopicTwo, tvUserState, viewBorder);
    }
    // Reached only by a break, so id is the first id not found. For example, if the first fourteen
    // lookups pass but riv_item_user_header fails, id is R.id.riv_item_user_header. The message
    // then ends with its package:id/riv_item_user_header resource name, and the views found
    // earlier are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
