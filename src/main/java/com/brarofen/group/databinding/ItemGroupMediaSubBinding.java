/*
 * Binds the item_group_media_sub layout: a FrameLayout root holding a card view, two image views
 * and a text view. The inflate overloads create the tree and pass it to bind. bind checks the four
 * children in a fixed order and either returns a binding with every field set or throws naming the
 * first absent ID.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemGroupMediaSubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final ImageView ivhItemPic;

  @NonNull
  public final TextView tvMediaDuration;

  private ItemGroupMediaSubBinding(@NonNull FrameLayout rootView, @NonNull CardView cdCardview,
      @NonNull ImageView ivReplay, @NonNull ImageView ivhItemPic,
      @NonNull TextView tvMediaDuration) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.ivReplay = ivReplay;
    this.ivhItemPic = ivhItemPic;
    this.tvMediaDuration = tvMediaDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMediaSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to derive the root's layout parameters; the root is added to
   * parent afterwards if attachToParent is true.
   */
  @NonNull
  public static ItemGroupMediaSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_media_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMediaSubBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so leaving the block by break keeps the failing ID; for
    // example, if cd_cardview and iv_replay resolve but ivh_item_pic does not, the error names
    // ivh_item_pic and tv_media_duration is never searched.
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.ivh_item_pic;
      ImageView ivhItemPic = ViewBindings.findChildViewById(rootView, id);
      if (ivhItemPic == null) {
        break missingId;
      }

      id = R.id.tv_media_duration;
      TextView tvMediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaDuration == null) {
        break missingId;
      }

      // All four lookups succeeded by this point; the root is cast to FrameLayout, which throws if
      // the layout's root has another type.
      return new ItemGroupMediaSubBinding((FrameLayout) rootView, cdCardview, ivReplay, ivhItemPic,
          tvMediaDuration);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
