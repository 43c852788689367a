/*
 * Holds typed references to the cl_item_guanzhu_tuijian layout under a RelativeLayout root. Seven
 * of its fields are found by id lookup, and rlMain is the root itself. Both inflate overloads end
 * in bind, which returns the holder only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonlist.R;

import pl.droidsonroids.gif.GifImageView;

public final class ClItemGuanzhuTuijianBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView ivChatroomLoading;

  @NonNull
  public final RoundImageView ivHeader;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlItemRightIconAttention;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvNikename;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  /**
   * Called only from bind once every lookup is non-null. rlItemRightIconAttention and rlBottom
   * share a type, as do the three TextViews, so argument order must match the field order exactly.
   */
  private ClItemGuanzhuTuijianBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView ivChatroomLoading, @NonNull RoundImageView ivHeader,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlItemRightIconAttention,
      @NonNull RelativeLayout rlMain, @NonNull TextView tvNikename, @NonNull TextView tvOne,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.ivChatroomLoading = ivChatroomLoading;
    this.ivHeader = ivHeader;
    this.rlBottom = rlBottom;
    this.rlItemRightIconAttention = rlItemRightIconAttention;
    this.rlMain = rlMain;
    this.tvNikename = tvNikename;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemGuanzhuTuijianBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemGuanzhuTuijianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below does that, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cl_item_guanzhu_tuijian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemGuanzhuTuijianBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run top to bottom and stop at the first null. For example, a missing rl_bottom
    // leaves id at R.id.rl_bottom, and tv_nikename, tv_one and tv_two are never searched.
    missingId: {
      id = R.id.iv_chatroom_loading;
      GifImageView ivChatroomLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivChatroomLoading == null) {
        break missingId;
      }

      id = R.id.iv_header;
      RoundImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_item_right_icon_attention;
      RelativeLayout rlItemRightIconAttention = ViewBindings.findChildViewById(rootView, id);
      if (rlItemRightIconAttention == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so rlMain and rootView are one object. A root of
      // another type throws ClassCastException before the remaining lookups.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tv_nikename;
      TextView tvNikename = ViewBindings.findChildViewById(rootView, id);
      if (tvNikename == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      return new ClItemGuanzhuTuijianBinding((RelativeLayout) rootView, ivChatroomLoading, ivHeader,
          rlBottom, rlItemRightIconAttention, rlMain, tvNikename, tvOne, tvTwo);
    }
    // id still holds the id that broke out of the block, and it is resolved to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
