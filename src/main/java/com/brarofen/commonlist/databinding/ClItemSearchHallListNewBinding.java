/*
 * Binds the item layout cl_item_search_hall_list_new, whose root is a LinearLayout, to typed
 * references for its eleven required descendant views. Callers either inflate the layout through
 * one of the two inflate overloads or pass an already inflated view to bind. Both routes end in
 * bind, which looks up every child by ID and throws an exception naming the first one it cannot
 * find. The resulting object keeps the root and the children in final fields, so one instance
 * stays tied to the single view tree it was built from.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

import pl.droidsonroids.gif.GifImageView;

public final class ClItemSearchHallListNewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; every public view field below is found under this
   * root, not the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvCardview;

  @NonNull
  public final CardView cvGameIcon;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final GifImageView ivGifRoom;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final ImageView rivItemHeader;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvRoomHostName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final View viewBottom;

  private ClItemSearchHallListNewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvCardview, @NonNull CardView cvGameIcon, @NonNull ImageView ivGameIcon,
      @NonNull GifImageView ivGifRoom, @NonNull LinearLayout llMain, @NonNull LinearLayout llTags,
      @NonNull ImageView rivItemHeader, @NonNull TextView titleText,
      @NonNull TextView tvRoomHostName, @NonNull TextView tvRoomName, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.cvCardview = cvCardview;
    this.cvGameIcon = cvGameIcon;
    this.ivGameIcon = ivGameIcon;
    this.ivGifRoom = ivGifRoom;
    this.llMain = llMain;
    this.llTags = llTags;
    this.rivItemHeader = rivItemHeader;
    this.titleText = titleText;
    this.tvRoomHostName = tvRoomHostName;
    this.tvRoomName = tvRoomName;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemSearchHallListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes are not turned into LayoutParams
    // until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemSearchHallListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies LayoutParams and the returned
    // view stays the layout root rather than the parent.
    View root = inflater.inflate(R.layout.cl_item_search_hall_list_new, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemSearchHallListNewBinding bind(@NonNull View rootView) {
    // Each step stores its ID here before searching, so when the block is left early, id still
    // holds the ID that was not found.
    int id;
    // Any break in this labelled block skips the constructor call and goes to the error path, so
    // an object is built only when all eleven lookups succeed.
    missingId: {
      // Lookups run in this fixed order, so if several IDs are missing only the first one reached
      // is reported.
      id = R.id.cv_cardview;
      CardView cvCardview = ViewBindings.findChildViewById(rootView, id);
      if (cvCardview == null) {
        break missingId;
      }

      id = R.id.cv_game_icon;
      CardView cvGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_gif_room;
      GifImageView ivGifRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGifRoom == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.riv_item_header;
      ImageView rivItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivItemHeader == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_room_host_name;
      TextView tvRoomHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHostName == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; another root type throws ClassCastException here,
      // after every lookup has already passed.
      return new ClItemSearchHallListNewBinding((LinearLayout) rootView, cvCardview, cvGameIcon,
          ivGameIcon, ivGifRoom, llMain, llTags, rivItemHeader, titleText, tvRoomHostName,
          tvRoomName, viewBottom);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry, so a
    // missing ll_tags gives a message ending in id/ll_tags.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
