/*
 * Binds the views of the item_guanzhu_tuijian layout to typed public fields. The inflate overloads
 * inflate the layout without attaching it and pass the root to bind. bind runs seven id lookups in
 * a fixed order, throws on the first one that finds nothing, and builds the instance only when all
 * of them succeed. The root is cast to RelativeLayout and also exposed as rlMain.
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

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemGuanzhuTuijianBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as GifImageView, so the layout must use that class at iv_chatroom_loading, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final GifImageView ivChatroomLoading;

  @NonNull
  public final RoundImageView ivHeader;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlItemRightIconAttention;

  /**
   * The same object as the root; it is obtained by a cast and not by id.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvNikename;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  /**
   * Private: bind is the only creator, and it calls this only after every lookup has found a view.
   */
  private ItemGuanzhuTuijianBinding(@NonNull RelativeLayout rootView,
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
  public static ItemGuanzhuTuijianBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, and attaching is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuanzhuTuijianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so bind gets the inflated root. An inflate call that
    // attaches would return the parent instead.
    View root = inflater.inflate(R.layout.item_guanzhu_tuijian, parent, false);
    // Passing true together with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuanzhuTuijianBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that, after a break, it holds the id of the failed
    // lookup for the exception message.
    int id;
    // Each lookup breaks out as soon as it returns null, so only the first missing view is named.
    // For example, if both tv_nikename and tv_two are absent, the message names tv_nikename.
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

      // This cast does no lookup and never breaks. If the root is not a RelativeLayout, this
      // throws ClassCastException after the first four lookups have passed.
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

      // Reached only when all seven lookups have succeeded; the first argument and rlMain are one
      // object.
      return new ItemGuanzhuTuijianBinding((RelativeLayout) rootView, ivChatroomLoading, ivHeader,
          rlBottom, rlItemRightIconAttention, rlMain, tvNikename, tvOne, tvTwo);
    }
    // Reached only through a break. It reports the missing view by full resource name, such as
    // "com.brarofen.yuewan:id/tv_one".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
