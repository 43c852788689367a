/*
 * Binds the views of the item_guanzhu_gz layout to typed public fields that callers use in place
 * of their own lookups. The two inflate overloads feed the inflated root into bind. bind runs
 * eighteen id lookups in a fixed order, breaks out at the first one that fails and throws, and
 * passes all views to the private constructor only when every lookup has found its view. The root
 * is cast to RelativeLayout and stored both as the private root behind getRoot and as the public
 * rlMain field.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

public final class ItemGuanzhuGzBinding implements ViewBinding {
  /**
   * The root given to bind; getRoot hands it back to the caller.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIconOne;

  @NonNull
  public final ImageView ivIconThree;

  @NonNull
  public final ImageView ivIconTwo;

  @NonNull
  public final ImageView ivItemLevel;

  @NonNull
  public final ImageView ivItemUserSex;

  /**
   * Its type is ImageView, unlike rivRound, so only ImageView members can be used through this
   * field even if the layout puts a subclass there.
   */
  @NonNull
  public final ImageView rivItemImage;

  @NonNull
  public final RoundImageView rivRound;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout rlItemLine;

  /**
   * The same object as the root; bind takes it by a cast, not by id.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlTags;

  @NonNull
  public final RelativeLayout rlTopImage;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView tvItemNew;

  @NonNull
  public final TextView tvItemUserAge;

  @NonNull
  public final TextView tvItemZhenren;

  @NonNull
  public final TextView tvNumKaihei;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, and only once all eighteen views have been found.
   */
  private ItemGuanzhuGzBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIconOne,
      @NonNull ImageView ivIconThree, @NonNull ImageView ivIconTwo, @NonNull ImageView ivItemLevel,
      @NonNull ImageView ivItemUserSex, @NonNull ImageView rivItemImage,
      @NonNull RoundImageView rivRound, @NonNull RelativeLayout rlIcon,
      @NonNull RelativeLayout rlItemLine, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlSex, @NonNull RelativeLayout rlTags,
      @NonNull RelativeLayout rlTopImage, @NonNull RelativeLayout rlUserInfo,
      @NonNull TextView tvItemNew, @NonNull TextView tvItemUserAge, @NonNull TextView tvItemZhenren,
      @NonNull TextView tvNumKaihei, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivIconOne = ivIconOne;
    this.ivIconThree = ivIconThree;
    this.ivIconTwo = ivIconTwo;
    this.ivItemLevel = ivItemLevel;
    this.ivItemUserSex = ivItemUserSex;
    this.rivItemImage = rivItemImage;
    this.rivRound = rivRound;
    this.rlIcon = rlIcon;
    this.rlItemLine = rlItemLine;
    this.rlMain = rlMain;
    this.rlSex = rlSex;
    this.rlTags = rlTags;
    this.rlTopImage = rlTopImage;
    this.rlUserInfo = rlUserInfo;
    this.tvItemNew = tvItemNew;
    this.tvItemUserAge = tvItemUserAge;
    this.tvItemZhenren = tvItemZhenren;
    this.tvNumKaihei = tvNumKaihei;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuanzhuGzBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied as LayoutParams,
    // and the view is left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuanzhuGzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the parent is used only to build layout params.
    // Attaching is done by addView below, so that bind receives the new root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_guanzhu_gz, parent, false);
    // A true flag with a null parent makes this addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuanzhuGzBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that its last value, the id of the failed lookup, is still
    // available to the exception message.
    int id;
    // The lookups follow the field names in alphabetical order (iv_icon_three comes before
    // iv_icon_two), not their position in the layout. That order decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.iv_icon_one;
      // findChildViewById is generic, and the variable's type picks the class. A view that exists
      // but has another class raises ClassCastException here rather than being reported as
      // missing.
      ImageView ivIconOne = ViewBindings.findChildViewById(rootView, id);
      if (ivIconOne == null) {
        break missingId;
      }

      id = R.id.iv_icon_three;
      ImageView ivIconThree = ViewBindings.findChildViewById(rootView, id);
      if (ivIconThree == null) {
        break missingId;
      }

      id = R.id.iv_icon_two;
      ImageView ivIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTwo == null) {
        break missingId;
      }

      id = R.id.iv_item_level;
      ImageView ivItemLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivItemLevel == null) {
        break missingId;
      }

      id = R.id.iv_item_user_sex;
      ImageView ivItemUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserSex == null) {
        break missingId;
      }

      id = R.id.riv_item_image;
      ImageView rivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (rivItemImage == null) {
        break missingId;
      }

      id = R.id.riv_round;
      RoundImageView rivRound = ViewBindings.findChildViewById(rootView, id);
      if (rivRound == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.rl_item_line;
      RelativeLayout rlItemLine = ViewBindings.findChildViewById(rootView, id);
      if (rlItemLine == null) {
        break missingId;
      }

      // This is the root cast, not a lookup, so it cannot break out of the block. A root that is
      // not a RelativeLayout throws ClassCastException at this point, after the first nine lookups
      // have succeeded.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rl_sex;
      RelativeLayout rlSex = ViewBindings.findChildViewById(rootView, id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.rl_tags;
      RelativeLayout rlTags = ViewBindings.findChildViewById(rootView, id);
      if (rlTags == null) {
        break missingId;
      }

      id = R.id.rl_top_image;
      RelativeLayout rlTopImage = ViewBindings.findChildViewById(rootView, id);
      if (rlTopImage == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_item_new;
      TextView tvItemNew = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNew == null) {
        break missingId;
      }

      id = R.id.tv_item_user_age;
      TextView tvItemUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserAge == null) {
        break missingId;
      }

      id = R.id.tv_item_zhenren;
      TextView tvItemZhenren = ViewBindings.findChildViewById(rootView, id);
      if (tvItemZhenren == null) {
        break missingId;
      }

      id = R.id.tv_num_kaihei;
      TextView tvNumKaihei = ViewBindings.findChildViewById(rootView, id);
      if (tvNumKaihei == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups have found a view; the first argument and rlMain
      // refer to the same RelativeLayout.
      return new ItemGuanzhuGzBinding((RelativeLayout) rootView, ivIconOne, ivIconThree, ivIconTwo,
          ivItemLevel, ivItemUserSex, rivItemImage, rivRound, rlIcon, rlItemLine, rlMain, rlSex,
          rlTags, rlTopImage, rlUserInfo, tvItemNew, tvItemUserAge, tvItemZhenren, tvNumKaihei,
          tvUserName);
    }
    // Reached only through a break. It reports the missing view by full resource name, such as
    // "com.brarofen.yuewan:id/rl_tags".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
