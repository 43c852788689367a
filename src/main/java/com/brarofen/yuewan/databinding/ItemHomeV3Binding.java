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

import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.ImageViewHeightW2;

/**
 * A view binding class for the item_home_v3.xml file.
 * 
 * <p>This class provides type-safe access to views in the layout and implements {@link ViewBinding}.
 */
public final class ItemHomeV3Binding implements ViewBinding {
  /**
   * The same object as rlMain, because rl_main is the id of the layout's root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The {@code iv_level} view from the item_home_v3.xml.
   */
  @NonNull
  public final ImageView ivLevel;

  /**
   * The {@code riv_item_image} view from the item_home_v3.xml.
   */
  @NonNull
  public final ImageViewHeightW2 rivItemImage;

  /**
   * The {@code riv_item_user_tag} view from the item_home_v3.xml.
   */
  @NonNull
  public final TextView rivItemUserTag;

  /**
   * The {@code rl_main} view from the item_home_v3.xml.
   */
  @NonNull
  public final RelativeLayout rlMain;

  /**
   * The {@code rl_user_info} view from the item_home_v3.xml.
   */
  @NonNull
  public final RelativeLayout rlUserInfo;

  /**
   * The {@code tv_order_num} view from the item_home_v3.xml.
   */
  @NonNull
  public final TextView tvOrderNum;

  /**
   * The {@code tv_order_price} view from the item_home_v3.xml.
   */
  @NonNull
  public final TextView tvOrderPrice;

  /**
   * The {@code tv_user_name} view from the item_home_v3.xml.
   */
  @NonNull
  public final TextView tvUserName;

  /**
   * The {@code view_tag} view from the item_home_v3.xml.
   */
  @NonNull
  public final View viewTag;

  private ItemHomeV3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLevel,
      @NonNull ImageViewHeightW2 rivItemImage, @NonNull TextView rivItemUserTag,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlUserInfo,
      @NonNull TextView tvOrderNum, @NonNull TextView tvOrderPrice, @NonNull TextView tvUserName,
      @NonNull View viewTag) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.rivItemImage = rivItemImage;
    this.rivItemUserTag = rivItemUserTag;
    this.rlMain = rlMain;
    this.rlUserInfo = rlUserInfo;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderPrice = tvOrderPrice;
    this.tvUserName = tvUserName;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params matching the parent's type
    // without adding it twice.
    View root = inflater.inflate(R.layout.item_home_v3, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view in a fixed order and fails on the first one missing, so any
   * layout variant must keep all these ids.
   */
  @NonNull
  public static ItemHomeV3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the view that
    // was not found.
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

      // The root is not looked up by id, because the child search starts below the root and would
      // never find rl_main on the root itself. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlMain = (RelativeLayout) rootView;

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

      id = R.id.view_tag;
      View viewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTag == null) {
        break missingId;
      }

      // rlMain and rootView are passed separately but refer to the same view; changing one changes
      // the other.
      return new ItemHomeV3Binding((RelativeLayout) rootView, ivLevel, rivItemImage, rivItemUserTag,
          rlMain, rlUserInfo, tvOrderNum, tvOrderPrice, tvUserName, viewTag);
    }
    // The resource name, not the raw int, goes into the message so the missing view can be traced
    // to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
