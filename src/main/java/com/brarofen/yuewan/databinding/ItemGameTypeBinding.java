/*
 * Binds the item_game_type layout, a RelativeLayout root exposed as rlMain, to a required image
 * and a required name text. inflate builds the tree from that resource and passes the root to
 * bind. bind resolves both children by id and returns them in a holder, or throws naming the first
 * missing id.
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

/**
 *游戏类型
 */
public final class ItemGameTypeBinding implements ViewBinding {
  /**
   * The same object as rlMain, since bind assigns the cast root to both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView rivItemPic;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvItemName;

  private ItemGameTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView rivItemPic, @NonNull RelativeLayout rlMain,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.rivItemPic = rivItemPic;
    this.rlMain = rlMain;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container LayoutParams during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only shapes the root's LayoutParams. The root is returned rather than
    // parent because attachToRoot is false.
    View root = inflater.inflate(R.layout.item_game_type, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameTypeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This RoundImageView is the com.brarofen widget, not the flyco class used elsewhere. The
      // layout must hold this exact class under riv_item_pic.
      id = R.id.riv_item_pic;
      RoundImageView rivItemPic = ViewBindings.findChildViewById(rootView, id);
      if (rivItemPic == null) {
        break missingId;
      }

      // The root is cast between the two lookups. If riv_item_pic is missing, the missing-view
      // exception is thrown before the root's class is checked.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      // The ids here use snake_case resource names, while the fields use camelCase. For example,
      // tv_item_name maps to tvItemName.
      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // Reached only once both children were found and the root cast succeeded.
      return new ItemGameTypeBinding((RelativeLayout) rootView, rivItemPic, rlMain, tvItemName);
    }
    // A missing name text yields a message ending in <package>:id/tv_item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
