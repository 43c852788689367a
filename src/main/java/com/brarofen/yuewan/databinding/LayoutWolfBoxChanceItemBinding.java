/*
 * Binds the layout_wolf_box_chance_item tree, whose FrameLayout root is also exposed as flContent,
 * plus two TextViews found under it. inflate creates the tree without attaching it, adds it to the
 * parent if asked, and passes it to bind. bind either returns the filled holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class LayoutWolfBoxChanceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken by casting the root.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvItemGiftChance;

  private LayoutWolfBoxChanceItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull TextView tvGiftTitle,
      @NonNull TextView tvItemGiftChance) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.tvGiftTitle = tvGiftTitle;
    this.tvItemGiftChance = tvItemGiftChance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWolfBoxChanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and then calling addView keeps the parent's layout params while
   * leaving attachment to the flag. When the flag is true, the parent must not be null.
   */
  @NonNull
  public static LayoutWolfBoxChanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wolf_box_chance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWolfBoxChanceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a FrameLayout fails here
      // with ClassCastException before any id is checked.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.tv_gift_title;
      TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_gift_chance;
      TextView tvItemGiftChance = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGiftChance == null) {
        break missingId;
      }

      return new LayoutWolfBoxChanceItemBinding((FrameLayout) rootView, flContent, tvGiftTitle,
          tvItemGiftChance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
