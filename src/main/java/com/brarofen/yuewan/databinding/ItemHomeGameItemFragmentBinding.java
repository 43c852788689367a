/*
 * Binds the item_home_game_item_fragment layout, exposing an image, a tag text, three layouts and
 * three text fields. bind looks up seven children by ID in a fixed order and reuses the
 * RelativeLayout root as rlMain. When all of them are found it builds the instance. Otherwise it
 * throws a NullPointerException naming the first absent ID.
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

import com.brarofen.yuewan.R;

public final class ItemHomeGameItemFragmentBinding implements ViewBinding {
  /**
   * Refers to the same object as rlMain and is returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain ImageView, so callers get only ImageView methods without a cast.
   */
  @NonNull
  public final ImageView rivItemImage;

  /**
   * A TextView despite its prefix, and it is looked up and stored as TextView.
   */
  @NonNull
  public final TextView rivItemUserTag;

  /**
   * Not found by ID, but the root itself, cast in bind.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlTopImage;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvUserName;

  /**
   * Reached only from bind, with all nine references already checked or cast.
   */
  private ItemHomeGameItemFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rivItemImage, @NonNull TextView rivItemUserTag,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlTopImage,
      @NonNull RelativeLayout rlUserInfo, @NonNull TextView tvOrderNum,
      @NonNull TextView tvOrderPrice, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.rivItemImage = rivItemImage;
    this.rivItemUserTag = rivItemUserTag;
    this.rlMain = rlMain;
    this.rlTopImage = rlTopImage;
    this.rlUserInfo = rlUserInfo;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderPrice = tvOrderPrice;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGameItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGameItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater generate matching layout params without attaching the
    // root.
    View root = inflater.inflate(R.layout.item_home_game_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGameItemFragmentBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so the error path reads the ID whose lookup just returned
    // null.
    int id;
    missingId: {
      id = R.id.riv_item_image;
      // The result is taken as an ImageView without a check. A view of another class under this ID
      // would throw ClassCastException.
      ImageView rivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (rivItemImage == null) {
        break missingId;
      }

      id = R.id.riv_item_user_tag;
      TextView rivItemUserTag = ViewBindings.findChildViewById(rootView, id);
      if (rivItemUserTag == null) {
        break missingId;
      }

      // Done between the lookups, with no effect on id. A root of another type throws
      // ClassCastException here, before the remaining lookups run.
      RelativeLayout rlMain = (RelativeLayout) rootView;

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

      // All seven lookups and the root cast have succeeded by this point, so every constructor
      // argument is non-null.
      return new ItemHomeGameItemFragmentBinding((RelativeLayout) rootView, rivItemImage,
          rivItemUserTag, rlMain, rlTopImage, rlUserInfo, tvOrderNum, tvOrderPrice, tvUserName);
    }
    // For example, if tv_order_price is absent, the first five lookups succeed and id is
    // R.id.tv_order_price here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
