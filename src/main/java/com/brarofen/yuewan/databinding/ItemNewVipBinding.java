/*
 * Binds the VIP level item layout. inflate creates the view tree and hands it to bind, which
 * resolves the image, two progress bars and two text views by id and returns them in one object
 * with the relative-layout root. The root doubles as rlMain, so that field and getRoot return the
 * same view. The lookups run in a fixed order and the first absent view aborts with an exception
 * naming it, so a returned binding never has a null field.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ItemNewVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImageview;

  @NonNull
  public final ProgressBar pbProgressLeft;

  @NonNull
  public final ProgressBar pbProgressRight;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvItemLevel;

  @NonNull
  public final TextView tvItemLevelValue;

  private ItemNewVipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImageview,
      @NonNull ProgressBar pbProgressLeft, @NonNull ProgressBar pbProgressRight,
      @NonNull RelativeLayout rlMain, @NonNull TextView tvItemLevel,
      @NonNull TextView tvItemLevelValue) {
    this.rootView = rootView;
    this.ivImageview = ivImageview;
    this.pbProgressLeft = pbProgressLeft;
    this.pbProgressRight = pbProgressRight;
    this.rlMain = rlMain;
    this.tvItemLevel = tvItemLevel;
    this.tvItemLevelValue = tvItemLevelValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewVipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's XML layout attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand below rather than by the inflater, so parent serves here only
    // for layout parameters; a null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_new_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewVipBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Each id is stored before its lookup so a break carries the id of the view just missed. For
    // example, if pb_progress_right is absent, the image and left bar are found, the block is left
    // with that id, and the text views are never searched.
    missingId: {
      id = R.id.iv_imageview;
      ImageView ivImageview = ViewBindings.findChildViewById(rootView, id);
      if (ivImageview == null) {
        break missingId;
      }

      id = R.id.pb_progress_left;
      ProgressBar pbProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressLeft == null) {
        break missingId;
      }

      id = R.id.pb_progress_right;
      ProgressBar pbProgressRight = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressRight == null) {
        break missingId;
      }

      // rlMain needs no lookup because it is the root itself, so it can never be the missing view.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tv_item_level;
      TextView tvItemLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLevel == null) {
        break missingId;
      }

      id = R.id.tv_item_level_value;
      TextView tvItemLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLevelValue == null) {
        break missingId;
      }

      return new ItemNewVipBinding((RelativeLayout) rootView, ivImageview, pbProgressLeft,
          pbProgressRight, rlMain, tvItemLevel, tvItemLevelValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
