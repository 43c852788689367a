/*
 * Gives typed access to the sixteen child views of the item_square_pic_single layout, including a
 * CardView and the ivSinglePic image, along with its RelativeLayout root. Both inflate overloads
 * inflate that layout and delegate to bind. bind resolves each id in order and then either builds
 * the binding through the private constructor or throws, naming the first absent id. bind also
 * accepts a view inflated elsewhere, as long as it holds all sixteen ids. All fields are final, so
 * one instance keeps the same view references for its whole life.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemSquarePicSingleBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout. The cast in bind requires the layout's outermost
   * element to be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final GifImageView ivChatroomLoading;

  @NonNull
  public final ImageView ivItemRightIcon;

  @NonNull
  public final ImageView ivItemUserSex;

  @NonNull
  public final ImageView ivSinglePic;

  @NonNull
  public final RoundImageView rivItemUserHeader;

  /**
   * Declared as LinearLayout although the other rl fields are RelativeLayout. The layout element
   * with id rl_bottom has to match this class.
   */
  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlItemRightIcon;

  @NonNull
  public final RelativeLayout rlItemRightIconAttention;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvItemUserAge;

  @NonNull
  public final TextView tvItemUserNikename;

  @NonNull
  public final TextView tvTvItemOne;

  @NonNull
  public final TextView tvTvItemTwo;

  private ItemSquarePicSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cdCardview, @NonNull GifImageView ivChatroomLoading,
      @NonNull ImageView ivItemRightIcon, @NonNull ImageView ivItemUserSex,
      @NonNull ImageView ivSinglePic, @NonNull RoundImageView rivItemUserHeader,
      @NonNull LinearLayout rlBottom, @NonNull RelativeLayout rlItemRightIcon,
      @NonNull RelativeLayout rlItemRightIconAttention, @NonNull RelativeLayout rlSex,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvContent, @NonNull TextView tvItemUserAge,
      @NonNull TextView tvItemUserNikename, @NonNull TextView tvTvItemOne,
      @NonNull TextView tvTvItemTwo) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.ivChatroomLoading = ivChatroomLoading;
    this.ivItemRightIcon = ivItemRightIcon;
    this.ivItemUserSex = ivItemUserSex;
    this.ivSinglePic = ivSinglePic;
    this.rivItemUserHeader = rivItemUserHeader;
    this.rlBottom = rlBottom;
    this.rlItemRightIcon = rlItemRightIcon;
    this.rlItemRightIconAttention = rlItemRightIconAttention;
    this.rlSex = rlSex;
    this.rlTop = rlTop;
    this.tvContent = tvContent;
    this.tvItemUserAge = tvItemUserAge;
    this.tvItemUserNikename = tvItemUserNikename;
    this.tvTvItemOne = tvTvItemOne;
    this.tvTvItemTwo = tvTvItemTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes from the XML are not applied as
   * LayoutParams at this point.
   */
  @NonNull
  public static ItemSquarePicSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used to build LayoutParams for the root. It may be null only when attachToParent
   * is false, since the attach step calls addView on it with no null check.
   */
  @NonNull
  public static ItemSquarePicSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return parent instead of
    // the new view, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_square_pic_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquarePicSingleBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.cd_cardview;
      // findChildViewById looks only below rootView, among its child views. The found view is cast
      // to CardView on assignment, so a different view class throws ClassCastException here.
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.iv_chatroom_loading;
      GifImageView ivChatroomLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivChatroomLoading == null) {
        break missingId;
      }

      id = R.id.iv_item_right_icon;
      ImageView ivItemRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_user_sex;
      ImageView ivItemUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserSex == null) {
        break missingId;
      }

      id = R.id.iv_single_pic;
      ImageView ivSinglePic = ViewBindings.findChildViewById(rootView, id);
      if (ivSinglePic == null) {
        break missingId;
      }

      id = R.id.riv_item_user_header;
      RoundImageView rivItemUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivItemUserHeader == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_item_right_icon;
      RelativeLayout rlItemRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlItemRightIcon == null) {
        break missingId;
      }

      id = R.id.rl_item_right_icon_attention;
      RelativeLayout rlItemRightIconAttention = ViewBindings.findChildViewById(rootView, id);
      if (rlItemRightIconAttention == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      RelativeLayout rlSex = ViewBindings.findChildViewById(rootView, id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      id = R.id.tv_tv_item_one;
      TextView tvTvItemOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTvItemOne == null) {
        break missingId;
      }

      id = R.id.tv_tv_item_two;
      TextView tvTvItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTvItemTwo == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all sixteen lookups have passed. A root of another
      // class fails here with ClassCastException.
      return new ItemSquarePicSingleBinding((RelativeLayout) rootView, cdCardview,
          ivChatroomLoading, ivItemRightIcon, ivItemUserSex, ivSinglePic, rivItemUserHeader,
          rlBottom, rlItemRightIcon, rlItemRightIconAttention, rlSex, rlTop, tvContent,
          tvItemUserAge, tvItemUserNikename, tvTvItemOne, tvTvItemTwo);
    }
    // Converts the failed id to its full resource name so the exception shows which view is
    // missing, such as "com.brarofen.yuewan:id/iv_single_pic".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with an unset field; a layout lacking
    // any id fails at bind time instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
