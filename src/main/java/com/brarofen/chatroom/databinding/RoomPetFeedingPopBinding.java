/*
 * Gives typed access to the views of the room_pet_feeding_pop layout. inflate builds the layout,
 * optionally adds it to a parent, and passes the tree to bind. bind finds every required child by
 * id and throws, naming the first one absent, so a returned binding has no null fields. The root
 * FrameLayout doubles as flPetContent.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomPetFeedingPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView. bind casts the root for this field instead of looking it up by id.
   */
  @NonNull
  public final FrameLayout flPetContent;

  @NonNull
  public final ImageView ivFeedingIconMore;

  @NonNull
  public final ImageView ivFeedingIconOne;

  @NonNull
  public final ImageView ivFeedingMore;

  @NonNull
  public final ImageView ivFeedingOne;

  @NonNull
  public final ImageView ivPopTitle;

  @NonNull
  public final TextView tvFeedingMore;

  @NonNull
  public final TextView tvFeedingMorePrice;

  @NonNull
  public final TextView tvFeedingOne;

  @NonNull
  public final TextView tvFeedingOnePrice;

  @NonNull
  public final TextView tvFeedingVitalityMore;

  @NonNull
  public final TextView tvFeedingVitalityOne;

  @NonNull
  public final View viewFeedingMore;

  @NonNull
  public final View viewFeedingOne;

  /**
   * Called only from bind, after every argument has been found. The argument order there must
   * follow this parameter list, since several parameters share a type and a swap would still
   * compile.
   */
  private RoomPetFeedingPopBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPetContent,
      @NonNull ImageView ivFeedingIconMore, @NonNull ImageView ivFeedingIconOne,
      @NonNull ImageView ivFeedingMore, @NonNull ImageView ivFeedingOne,
      @NonNull ImageView ivPopTitle, @NonNull TextView tvFeedingMore,
      @NonNull TextView tvFeedingMorePrice, @NonNull TextView tvFeedingOne,
      @NonNull TextView tvFeedingOnePrice, @NonNull TextView tvFeedingVitalityMore,
      @NonNull TextView tvFeedingVitalityOne, @NonNull View viewFeedingMore,
      @NonNull View viewFeedingOne) {
    this.rootView = rootView;
    this.flPetContent = flPetContent;
    this.ivFeedingIconMore = ivFeedingIconMore;
    this.ivFeedingIconOne = ivFeedingIconOne;
    this.ivFeedingMore = ivFeedingMore;
    this.ivFeedingOne = ivFeedingOne;
    this.ivPopTitle = ivPopTitle;
    this.tvFeedingMore = tvFeedingMore;
    this.tvFeedingMorePrice = tvFeedingMorePrice;
    this.tvFeedingOne = tvFeedingOne;
    this.tvFeedingOnePrice = tvFeedingOnePrice;
    this.tvFeedingVitalityMore = tvFeedingVitalityMore;
    this.tvFeedingVitalityOne = tvFeedingVitalityOne;
    this.viewFeedingMore = viewFeedingMore;
    this.viewFeedingOne = viewFeedingOne;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPetFeedingPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout attributes that need a parent's layout params are not
    // applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPetFeedingPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachment is asked for, it is the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.room_pet_feeding_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each lookup, so a break leaves id on the view that was not found. Lookups run
   * in field order and stop at the first failure.
   */
  @NonNull
  public static RoomPetFeedingPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any lookup and without setting id, so a root of another type fails with
      // ClassCastException before any missing child can be reported.
      FrameLayout flPetContent = (FrameLayout) rootView;

      id = R.id.ivFeedingIconMore;
      ImageView ivFeedingIconMore = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedingIconMore == null) {
        break missingId;
      }

      id = R.id.ivFeedingIconOne;
      ImageView ivFeedingIconOne = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedingIconOne == null) {
        break missingId;
      }

      id = R.id.ivFeedingMore;
      ImageView ivFeedingMore = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedingMore == null) {
        break missingId;
      }

      id = R.id.ivFeedingOne;
      ImageView ivFeedingOne = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedingOne == null) {
        break missingId;
      }

      id = R.id.ivPopTitle;
      ImageView ivPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPopTitle == null) {
        break missingId;
      }

      id = R.id.tvFeedingMore;
      TextView tvFeedingMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedingMore == null) {
        break missingId;
      }

      id = R.id.tvFeedingMorePrice;
      TextView tvFeedingMorePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedingMorePrice == null) {
        break missingId;
      }

      id = R.id.tvFeedingOne;
      TextView tvFeedingOne = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedingOne == null) {
        break missingId;
      }

      id = R.id.tvFeedingOnePrice;
      TextView tvFeedingOnePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedingOnePrice == null) {
        break missingId;
      }

      id = R.id.tvFeedingVitalityMore;
      TextView tvFeedingVitalityMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedingVitalityMore == null) {
        break missingId;
      }

      id = R.id.tvFeedingVitalityOne;
      TextView tvFeedingVitalityOne = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedingVitalityOne == null) {
        break missingId;
      }

      id = R.id.viewFeedingMore;
      View viewFeedingMore = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedingMore == null) {
        break missingId;
      }

      id = R.id.viewFeedingOne;
      View viewFeedingOne = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedingOne == null) {
        break missingId;
      }

      return new RoomPetFeedingPopBinding((FrameLayout) rootView, flPetContent, ivFeedingIconMore,
          ivFeedingIconOne, ivFeedingMore, ivFeedingOne, ivPopTitle, tvFeedingMore,
          tvFeedingMorePrice, tvFeedingOne, tvFeedingOnePrice, tvFeedingVitalityMore,
          tvFeedingVitalityOne, viewFeedingMore, viewFeedingOne);
    }
    // Only reached through break missingId. If tvFeedingOnePrice is absent, for example, id holds
    // R.id.tvFeedingOnePrice and the message ends with :id/tvFeedingOnePrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
