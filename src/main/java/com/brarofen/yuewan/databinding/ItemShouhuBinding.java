/*
 * Binds the views of the item_shouhu layout to typed final fields, with a RelativeLayout root.
 * Inflation and binding form one path: inflate creates the tree, and bind looks up seven
 * descendants by id and only then constructs the object. The first missing id in lookup order ends
 * bind with a NullPointerException naming it. Each field is assigned once in the constructor and
 * refers to a view inside the tree returned by getRoot.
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

public final class ItemShouhuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivThreeSex;

  @NonNull
  public final RoundImageView rivItemShouhuHeader;

  /**
   * A nested RelativeLayout found by id, separate from the root. That differs from
   * ItemPopRoomReduList1Binding, where rlBack is the root itself.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvItemShouhuName;

  @NonNull
  public final TextView tvItemShouhuNum;

  @NonNull
  public final TextView tvItemShouhuValues;

  private ItemShouhuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLevel,
      @NonNull ImageView ivThreeSex, @NonNull RoundImageView rivItemShouhuHeader,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvItemShouhuName,
      @NonNull TextView tvItemShouhuNum, @NonNull TextView tvItemShouhuValues) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.ivThreeSex = ivThreeSex;
    this.rivItemShouhuHeader = rivItemShouhuHeader;
    this.rlTop = rlTop;
    this.tvItemShouhuName = tvItemShouhuName;
    this.tvItemShouhuNum = tvItemShouhuNum;
    this.tvItemShouhuValues = tvItemShouhuValues;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShouhuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not generated from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShouhuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only helps build layout parameters. A true
    // attachToParent then attaches through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shouhu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShouhuBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup. A break therefore reports the view that
    // failed, for example iv_three_sex when iv_level was found but iv_three_sex was not.
    missingId: {
      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_three_sex;
      ImageView ivThreeSex = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeSex == null) {
        break missingId;
      }

      id = R.id.riv_item_shouhu_header;
      RoundImageView rivItemShouhuHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivItemShouhuHeader == null) {
        break missingId;
      }

      id = R.id.rl_top;
      // Being a descendant, rl_top is searched for like any other child, and its absence breaks
      // out like the rest.
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_item_shouhu_name;
      TextView tvItemShouhuName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemShouhuName == null) {
        break missingId;
      }

      id = R.id.tv_item_shouhu_num;
      TextView tvItemShouhuNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemShouhuNum == null) {
        break missingId;
      }

      id = R.id.tv_item_shouhu_values;
      TextView tvItemShouhuValues = ViewBindings.findChildViewById(rootView, id);
      if (tvItemShouhuValues == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ItemShouhuBinding((RelativeLayout) rootView, ivLevel, ivThreeSex,
          rivItemShouhuHeader, rlTop, tvItemShouhuName, tvItemShouhuNum, tvItemShouhuValues);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
