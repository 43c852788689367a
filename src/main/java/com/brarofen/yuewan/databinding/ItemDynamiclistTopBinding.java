/*
 * Binds the top row of the dynamic list item: a RoundImageView icon, a delete image and two texts
 * for name and time, all inside a RelativeLayout root. Callers either inflate the layout, or call
 * bind on a root they already have. inflate creates the root unattached, adds it to the parent
 * only on request and calls bind. bind needs all four children; it builds the object after the
 * last lookup, and otherwise throws at the first id not found.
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

/**
 * Use with {@link ItemDynamiclistTopBinding#inflate} or {@link
 * ItemDynamiclistTopBinding#bind(View)}.
 */
public final class ItemDynamiclistTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imgTreadsTopIcon;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvTreadsTopName;

  @NonNull
  public final TextView tvTreadsTopTime;

  private ItemDynamiclistTopBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imgTreadsTopIcon, @NonNull ImageView ivDelete,
      @NonNull TextView tvTreadsTopName, @NonNull TextView tvTreadsTopTime) {
    this.rootView = rootView;
    this.imgTreadsTopIcon = imgTreadsTopIcon;
    this.ivDelete = ivDelete;
    this.tvTreadsTopName = tvTreadsTopName;
    this.tvTreadsTopTime = tvTreadsTopTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamiclistTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamiclistTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only for layout parameters; false keeps attaching under this
    // method's control.
    View root = inflater.inflate(R.layout.item_dynamiclist_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamiclistTopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, delete, name, then time. If, say, both texts are missing, only the name's
    // id is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.img_treads_top_icon;
      RoundImageView imgTreadsTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTreadsTopIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_treads_top_name;
      TextView tvTreadsTopName = ViewBindings.findChildViewById(rootView, id);
      if (tvTreadsTopName == null) {
        break missingId;
      }

      id = R.id.tv_treads_top_time;
      TextView tvTreadsTopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTreadsTopTime == null) {
        break missingId;
      }

      return new ItemDynamiclistTopBinding((RelativeLayout) rootView, imgTreadsTopIcon, ivDelete,
          tvTreadsTopName, tvTreadsTopTime);
    }
    // The message gives the resource name of the id saved just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
