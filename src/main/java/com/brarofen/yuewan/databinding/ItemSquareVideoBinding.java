/*
 * Gives typed access to the item_square_video layout: eighteen child views, among them ivReplay,
 * ivSingleVideo and the rlVideo container, plus the RelativeLayout root. The two inflate overloads
 * inflate the layout and forward its root to bind. bind also serves trees inflated elsewhere. bind
 * checks each id in a fixed order; when all are present it calls the private constructor,
 * otherwise it throws and names the first id it could not find. Fields are final and public, so
 * callers read the views directly and the references never change after construction.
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

public final class ItemSquareVideoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the passed view to RelativeLayout, so the
   * layout's top element must be that class.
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
  public final ImageView ivReplay;

  @NonNull
  public final ImageView ivSingleVideo;

  @NonNull
  public final RoundImageView rivItemUserHeader;

  /**
   * A LinearLayout, unlike the RelativeLayout fields around it. The element with id rl_bottom must
   * be of this class for bind to succeed.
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

  /**
   * A RelativeLayout found under id rl_video. Like every other field, it is required: without it,
   * bind throws.
   */
  @NonNull
  public final RelativeLayout rlVideo;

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
   * Private, so instances exist only through bind, which passes nothing here until every lookup
   * has returned non-null.
   */
  private ItemSquareVideoBinding(@NonNull RelativeLayout rootView, @NonNull CardView cdCardview,
      @NonNull GifImageView ivChatroomLoading, @NonNull ImageView ivItemRightIcon,
      @NonNull ImageView ivItemUserSex, @NonNull ImageView ivReplay,
      @NonNull ImageView ivSingleVideo, @NonNull RoundImageView rivItemUserHeader,
      @NonNull LinearLayout rlBottom, @NonNull RelativeLayout rlItemRightIcon,
      @NonNull RelativeLayout rlItemRightIconAttention, @NonNull RelativeLayout rlSex,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlVideo, @NonNull TextView tvContent,
      @NonNull TextView tvItemUserAge, @NonNull TextView tvItemUserNikename,
      @NonNull TextView tvTvItemOne, @NonNull TextView tvTvItemTwo) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.ivChatroomLoading = ivChatroomLoading;
    this.ivItemRightIcon = ivItemRightIcon;
    this.ivItemUserSex = ivItemUserSex;
    this.ivReplay = ivReplay;
    this.ivSingleVideo = ivSingleVideo;
    this.rivItemUserHeader = rivItemUserHeader;
    this.rlBottom = rlBottom;
    this.rlItemRightIcon = rlItemRightIcon;
    this.rlItemRightIconAttention = rlItemRightIconAttention;
    this.rlSex = rlSex;
    this.rlTop = rlTop;
    this.rlVideo = rlVideo;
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
   * No parent is given, so the inflater leaves the root without LayoutParams from the XML; layout_
   * attributes on the root are not applied here.
   */
  @NonNull
  public static ItemSquareVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater create LayoutParams that suit it, whether or not the view
   * is attached. With attachToParent true, parent must be non-null because addView is called on it
   * unchecked.
   */
  @NonNull
  public static ItemSquareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the new view itself; with true it
    // would return parent, and bind would search the wrong root.
    View root = inflater.inflate(R.layout.item_square_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareVideoBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so it identifies the failed view once control leaves the block.
    int id;
    missingId: {
      id = R.id.cd_cardview;
      // findChildViewById searches the children of rootView rather than the root. The result is
      // cast to CardView on assignment, so a view of another class with this id throws
      // ClassCastException instead of yielding null.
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

      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.iv_single_video;
      ImageView ivSingleVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleVideo == null) {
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

      id = R.id.rl_video;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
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

      // Reached only when all eighteen lookups returned views. The RelativeLayout cast of the root
      // then throws if the root is any other class.
      return new ItemSquareVideoBinding((RelativeLayout) rootView, cdCardview, ivChatroomLoading,
          ivItemRightIcon, ivItemUserSex, ivReplay, ivSingleVideo, rivItemUserHeader, rlBottom,
          rlItemRightIcon, rlItemRightIconAttention, rlSex, rlTop, rlVideo, tvContent, tvItemUserAge,
          tvItemUserNikename, tvTvItemOne, tvTvItemTwo);
    }
    // Only reached by a break out of the block above. The full name, for example
    // "com.brarofen.yuewan:id/rl_video", identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
