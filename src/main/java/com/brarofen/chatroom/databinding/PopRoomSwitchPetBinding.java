/*
 * Binds the views of the pop_room_switch_pet layout to typed final fields. The inflate methods
 * inflate the layout and hand the tree to bind, or callers run bind on a tree they already have.
 * bind checks fourteen child ids in a fixed order and throws on the first absent one, naming it by
 * resource name. The root is a FrameLayout that doubles as flRootView, so getRoot and that field
 * return the same object.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.chatroom.R;

public final class PopRoomSwitchPetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardProgress;

  /**
   * Not found by id: bind stores the root view here, so this field always matches getRoot.
   */
  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCurPetState;

  @NonNull
  public final ImageView ivOperate;

  @NonNull
  public final ImageView ivPetLeveName;

  @NonNull
  public final ImageView ivPetName;

  @NonNull
  public final ImageView ivPetRule;

  @NonNull
  public final ShapeableImageView ivTopBg;

  @NonNull
  public final ProgressBar pbDonate;

  @NonNull
  public final FrameLayout petAnimContainer;

  @NonNull
  public final RecyclerView rvPetLevel;

  @NonNull
  public final RecyclerView rvPets;

  @NonNull
  public final TextView tvCrow;

  /**
   * Only bind calls this, after every argument has passed its null check. Several arguments share
   * the ImageView, ShapeableImageView or RecyclerView type, so reordering would still compile but
   * wire the wrong views.
   */
  private PopRoomSwitchPetBinding(@NonNull FrameLayout rootView, @NonNull CardView cardProgress,
      @NonNull FrameLayout flRootView, @NonNull ShapeableImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivCurPetState, @NonNull ImageView ivOperate,
      @NonNull ImageView ivPetLeveName, @NonNull ImageView ivPetName, @NonNull ImageView ivPetRule,
      @NonNull ShapeableImageView ivTopBg, @NonNull ProgressBar pbDonate,
      @NonNull FrameLayout petAnimContainer, @NonNull RecyclerView rvPetLevel,
      @NonNull RecyclerView rvPets, @NonNull TextView tvCrow) {
    this.rootView = rootView;
    this.cardProgress = cardProgress;
    this.flRootView = flRootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivCurPetState = ivCurPetState;
    this.ivOperate = ivOperate;
    this.ivPetLeveName = ivPetLeveName;
    this.ivPetName = ivPetName;
    this.ivPetRule = ivPetRule;
    this.ivTopBg = ivTopBg;
    this.pbDonate = pbDonate;
    this.petAnimContainer = petAnimContainer;
    this.rvPetLevel = rvPetLevel;
    this.rvPets = rvPets;
    this.tvCrow = tvCrow;
  }

  /**
   * Typed as FrameLayout so callers can use the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRoomSwitchPetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container-specific layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   * The inflater itself never attaches.
   */
  @NonNull
  public static PopRoomSwitchPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root rather than parent, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.pop_room_switch_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRoomSwitchPetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Any failed lookup breaks out to the throw below with id still set to that lookup's id. The
    // only other way out is the return at the end.
    missingId: {
      id = R.id.cardProgress;
      CardView cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      // There is no lookup for flRootView because it is the root itself. The cast throws
      // ClassCastException if the root is not a FrameLayout, but only after cardProgress has been
      // found.
      FrameLayout flRootView = (FrameLayout) rootView;

      id = R.id.ivBg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCurPetState;
      ImageView ivCurPetState = ViewBindings.findChildViewById(rootView, id);
      if (ivCurPetState == null) {
        break missingId;
      }

      id = R.id.ivOperate;
      ImageView ivOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivOperate == null) {
        break missingId;
      }

      id = R.id.ivPetLeveName;
      ImageView ivPetLeveName = ViewBindings.findChildViewById(rootView, id);
      if (ivPetLeveName == null) {
        break missingId;
      }

      id = R.id.ivPetName;
      ImageView ivPetName = ViewBindings.findChildViewById(rootView, id);
      if (ivPetName == null) {
        break missingId;
      }

      id = R.id.ivPetRule;
      ImageView ivPetRule = ViewBindings.findChildViewById(rootView, id);
      if (ivPetRule == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ShapeableImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.pbDonate;
      ProgressBar pbDonate = ViewBindings.findChildViewById(rootView, id);
      if (pbDonate == null) {
        break missingId;
      }

      id = R.id.petAnimContainer;
      FrameLayout petAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (petAnimContainer == null) {
        break missingId;
      }

      // Example: with both rvPetLevel and rvPets absent, the search stops here at the twelfth
      // lookup and only rvPetLevel is named.
      id = R.id.rvPetLevel;
      RecyclerView rvPetLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvPetLevel == null) {
        break missingId;
      }

      id = R.id.rvPets;
      RecyclerView rvPets = ViewBindings.findChildViewById(rootView, id);
      if (rvPets == null) {
        break missingId;
      }

      id = R.id.tvCrow;
      TextView tvCrow = ViewBindings.findChildViewById(rootView, id);
      if (tvCrow == null) {
        break missingId;
      }

      return new PopRoomSwitchPetBinding((FrameLayout) rootView, cardProgress, flRootView, ivBg,
          ivClose, ivCurPetState, ivOperate, ivPetLeveName, ivPetName, ivPetRule, ivTopBg, pbDonate,
          petAnimContainer, rvPetLevel, rvPets, tvCrow);
    }
    // Converts the failed id to its package:type/entry resource name for the message; only a break
    // reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
