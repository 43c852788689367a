package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.ImageViewHeightW2;

/**
 * A view binding class for the item_home_v3_new.xml file.
 * 
 * <p>This class provides type-safe access to views in the layout and implements {@link ViewBinding}.
 */
public final class ItemHomeV3NewBinding implements ViewBinding {
  /**
   * Unlike the older item_home_v3 binding, this root is a CardView and has no rl_main or view_tag
   * field.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The {@code iv_level} view from the item_home_v3_new.xml.
   */
  @NonNull
  public final ImageView ivLevel;

  /**
   * The {@code riv_item_image} view from the item_home_v3_new.xml.
   */
  @NonNull
  public final ImageViewHeightW2 rivItemImage;

  /**
   * The {@code riv_item_user_tag} view from the item_home_v3_new.xml.
   */
  @NonNull
  public final TextView rivItemUserTag;

  /**
   * The {@code rl_user_info} view from the item_home_v3_new.xml.
   */
  @NonNull
  public final RelativeLayout rlUserInfo;

  /**
   * The {@code tv_order_num} view from the item_home_v3_new.xml.
   */
  @NonNull
  public final TextView tvOrderNum;

  /**
   * The {@code tv_order_price} view from the item_home_v3_new.xml.
   */
  @NonNull
  public final TextView tvOrderPrice;

  /**
   * The {@code tv_user_name} view from the item_home_v3_new.xml.
   */
  @NonNull
  public final TextView tvUserName;

  private ItemHomeV3NewBinding(@NonNull CardView rootView, @NonNull ImageView ivLevel,
      @NonNull ImageViewHeightW2 rivItemImage, @NonNull TextView rivItemUserTag,
      @NonNull RelativeLayout rlUserInfo, @NonNull TextView tvOrderNum,
      @NonNull TextView tvOrderPrice, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.rivItemImage = rivItemImage;
    this.rivItemUserTag = rivItemUserTag;
    this.rlUserInfo = rlUserInfo;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderPrice = tvOrderPrice;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeV3NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeV3NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflater never attaches it, so the root cannot
    // be added twice.
    View root = inflater.inflate(R.layout.item_home_v3_new, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing view in declaration order, so every layout variant for this file
   * must define all seven ids.
   */
  @NonNull
  public static ItemHomeV3NewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup; after a break it still holds the id that produced
    // null.
    missingId: {
      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.riv_item_image;
      ImageViewHeightW2 rivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (rivItemImage == null) {
        break missingId;
      }

      id = R.id.riv_item_user_tag;
      TextView rivItemUserTag = ViewBindings.findChildViewById(rootView, id);
      if (rivItemUserTag == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException instead of the missing-view
      // exception.
      return new ItemHomeV3NewBinding((CardView) rootView, ivLevel, rivItemImage, rivItemUserTag,
          rlUserInfo, tvOrderNum, tvOrderPrice, tvUserName);
    }
    // The name lookup turns the integer id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
