/*
 * Binds the item layout cl_item_search_hall_list_new_txc, whose root is a ConstraintLayout, to
 * typed fields for that root and seven required descendants. inflate builds the view tree and
 * hands it to bind, which resolves each child by ID in a fixed order and throws if any of them is
 * absent. On success all references are set once in the constructor and never change.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

import pl.droidsonroids.gif.GifImageView;

public final class ClItemSearchHallListNewTxcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the one root view; changes
   * made through clRoot affect the returned root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CardView cvCardview;

  @NonNull
  public final GifImageView ivGifRoom;

  @NonNull
  public final ImageView ivPersonIcon;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final ImageView rivItemHeader;

  @NonNull
  public final TextView tvNumPersons;

  @NonNull
  public final TextView tvRoomName;

  private ClItemSearchHallListNewTxcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull CardView cvCardview,
      @NonNull GifImageView ivGifRoom, @NonNull ImageView ivPersonIcon,
      @NonNull LinearLayout llTags, @NonNull ImageView rivItemHeader,
      @NonNull TextView tvNumPersons, @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.cvCardview = cvCardview;
    this.ivGifRoom = ivGifRoom;
    this.ivPersonIcon = ivPersonIcon;
    this.llTags = llTags;
    this.rivItemHeader = rivItemHeader;
    this.tvNumPersons = tvNumPersons;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemSearchHallListNewTxcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemSearchHallListNewTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies LayoutParams; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.cl_item_search_hall_list_new_txc, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemSearchHallListNewTxcBinding bind(@NonNull View rootView) {
    // Set just before each search, so on an early break it names the view that was not found.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException before any missing-ID check runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Order matters only for error reporting: when several IDs are absent, the earliest one in
      // this sequence appears in the message.
      id = R.id.cv_cardview;
      CardView cvCardview = ViewBindings.findChildViewById(rootView, id);
      if (cvCardview == null) {
        break missingId;
      }

      id = R.id.iv_gif_room;
      GifImageView ivGifRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGifRoom == null) {
        break missingId;
      }

      id = R.id.ivPersonIcon;
      ImageView ivPersonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonIcon == null) {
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

      id = R.id.tv_num_persons;
      TextView tvNumPersons = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPersons == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      return new ClItemSearchHallListNewTxcBinding((ConstraintLayout) rootView, clRoot, cvCardview,
          ivGifRoom, ivPersonIcon, llTags, rivItemHeader, tvNumPersons, tvRoomName);
    }
    // Converts the failing numeric ID into its package:type/entry name; for example, a missing
    // tv_num_persons gives a message ending in id/tv_num_persons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
