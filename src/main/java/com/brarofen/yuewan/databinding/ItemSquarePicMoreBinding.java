/*
 * Gives typed access to the views of the item_square_pic_more layout, so callers do not need to
 * look up ids by hand. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds fifteen child views by id in a fixed order and hands them, with the root, to the
 * private constructor. bind also works on a tree inflated elsewhere. Every field is final and set
 * once, and a missing id makes bind throw instead of returning a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemSquarePicMoreBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given view to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView ivChatroomLoading;

  @NonNull
  public final ImageView ivItemRightIcon;

  @NonNull
  public final ImageView ivItemUserSex;

  @NonNull
  public final RoundImageView rivItemUserHeader;

  /**
   * Typed as LinearLayout, unlike the other rl fields, so the view with id rl_bottom must be of
   * that class or the lookup in bind fails.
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
  public final RecyclerView rvMorePic;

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

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed its null
   * check first.
   */
  private ItemSquarePicMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView ivChatroomLoading, @NonNull ImageView ivItemRightIcon,
      @NonNull ImageView ivItemUserSex, @NonNull RoundImageView rivItemUserHeader,
      @NonNull LinearLayout rlBottom, @NonNull RelativeLayout rlItemRightIcon,
      @NonNull RelativeLayout rlItemRightIconAttention, @NonNull RelativeLayout rlSex,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvMorePic, @NonNull TextView tvContent,
      @NonNull TextView tvItemUserAge, @NonNull TextView tvItemUserNikename,
      @NonNull TextView tvTvItemOne, @NonNull TextView tvTvItemTwo) {
    this.rootView = rootView;
    this.ivChatroomLoading = ivChatroomLoading;
    this.ivItemRightIcon = ivItemRightIcon;
    this.ivItemUserSex = ivItemUserSex;
    this.rivItemUserHeader = rivItemUserHeader;
    this.rlBottom = rlBottom;
    this.rlItemRightIcon = rlItemRightIcon;
    this.rlItemRightIconAttention = rlItemRightIconAttention;
    this.rlSex = rlSex;
    this.rlTop = rlTop;
    this.rvMorePic = rvMorePic;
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
   * With no parent, the inflater does not turn the root's layout_ attributes into LayoutParams;
   * they are not applied until the view is added somewhere.
   */
  @NonNull
  public static ItemSquarePicMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build LayoutParams for that parent's type even when
   * nothing is attached. If attachToParent is true, parent must not be null, because addView is
   * called on it directly.
   */
  @NonNull
  public static ItemSquarePicMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. Attaching happens in the explicit addView
    // below, and the value passed to bind is always the inflated view rather than parent.
    View root = inflater.inflate(R.layout.item_square_pic_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquarePicMoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup skip the return with one break. The first absent
    // id stops the scan: if both rl_top and rv_more_pic were missing, only rl_top would be
    // reported.
    missingId: {
      id = R.id.iv_chatroom_loading;
      // findChildViewById searches the children of rootView, not rootView itself. The result is
      // cast to the variable's type, so a view of another class under this id throws
      // ClassCastException instead of yielding null.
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

      id = R.id.rv_more_pic;
      RecyclerView rvMorePic = ViewBindings.findChildViewById(rootView, id);
      if (rvMorePic == null) {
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

      // The root is cast only after all fifteen lookups succeed. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ItemSquarePicMoreBinding((RelativeLayout) rootView, ivChatroomLoading,
          ivItemRightIcon, ivItemUserSex, rivItemUserHeader, rlBottom, rlItemRightIcon,
          rlItemRightIconAttention, rlSex, rlTop, rvMorePic, tvContent, tvItemUserAge,
          tvItemUserNikename, tvTvItemOne, tvTvItemTwo);
    }
    // Reached only through a break. getResourceName returns the "package:type/entry" form, for
    // example "com.brarofen.yuewan:id/rv_more_pic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
