/*
 * Gives typed access to the twelve child views of a room item layout whose root is a
 * ConstraintLayout. inflate inflates the layout and hands its root to bind; bind can also be
 * called on a view inflated elsewhere. bind fetches each id in a fixed order and creates an
 * instance only when all twelve are present. Otherwise it throws and names the first missing id.
 * Several fields use widget classes from the roundview library and a star rating bar class, so the
 * ids in the layout must carry those classes.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundImageView;
import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar;
import com.brarofen.yuewan.R;

/**
 * Only bind can create instances, through the private constructor, so each field of an instance is
 * non-null.
 */
public final class ItemFollowCreatedRoomBinding implements ViewBinding {
  /**
   * Exposed through getRoot; kept as ConstraintLayout so callers get that type back without
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcGold;

  @NonNull
  public final RoundImageView ivRoomIcon;

  @NonNull
  public final TextView tvCidName;

  @NonNull
  public final TextView tvEnterGame;

  @NonNull
  public final TextView tvGoldValue;

  @NonNull
  public final TextView tvPlayerNum;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final RoundTextView tvRoomState;

  @NonNull
  public final TextView tvRoomType;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final WolfStarRatingBar viewStar;

  /**
   * Receives references that bind has already null-checked one by one; it only stores them.
   */
  private ItemFollowCreatedRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcGold, @NonNull RoundImageView ivRoomIcon, @NonNull TextView tvCidName,
      @NonNull TextView tvEnterGame, @NonNull TextView tvGoldValue, @NonNull TextView tvPlayerNum,
      @NonNull TextView tvRoomId, @NonNull TextView tvRoomName, @NonNull RoundTextView tvRoomState,
      @NonNull TextView tvRoomType, @NonNull View viewLine, @NonNull WolfStarRatingBar viewStar) {
    this.rootView = rootView;
    this.ivIcGold = ivIcGold;
    this.ivRoomIcon = ivRoomIcon;
    this.tvCidName = tvCidName;
    this.tvEnterGame = tvEnterGame;
    this.tvGoldValue = tvGoldValue;
    this.tvPlayerNum = tvPlayerNum;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
    this.tvRoomState = tvRoomState;
    this.tvRoomType = tvRoomType;
    this.viewLine = viewLine;
    this.viewStar = viewStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowCreatedRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. Layout params for the root then cannot be built, so its layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowCreatedRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed through: the inflater gets false and returns the layout root.
    // A non-null parent still supplies layout params of its type.
    View root = inflater.inflate(R.layout.item_follow_created_room, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; with a null parent this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowCreatedRoomBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it still names the one that failed.
    int id;
    // A break from any check jumps past the return to the naming and throw below.
    missingId: {
      id = R.id.ivIcGold;
      ImageView ivIcGold = ViewBindings.findChildViewById(rootView, id);
      if (ivIcGold == null) {
        break missingId;
      }

      id = R.id.ivRoomIcon;
      // The declared type must match the view's real class. If ivRoomIcon is some other class, the
      // assignment from findChildViewById throws ClassCastException.
      RoundImageView ivRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomIcon == null) {
        break missingId;
      }

      id = R.id.tvCidName;
      TextView tvCidName = ViewBindings.findChildViewById(rootView, id);
      if (tvCidName == null) {
        break missingId;
      }

      id = R.id.tvEnterGame;
      TextView tvEnterGame = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterGame == null) {
        break missingId;
      }

      id = R.id.tvGoldValue;
      TextView tvGoldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldValue == null) {
        break missingId;
      }

      id = R.id.tvPlayerNum;
      TextView tvPlayerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerNum == null) {
        break missingId;
      }

      id = R.id.tvRoomId;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvRoomState;
      RoundTextView tvRoomState = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomState == null) {
        break missingId;
      }

      id = R.id.tvRoomType;
      TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewStar;
      // Last lookup: if only viewStar is absent, the other eleven have all been found, but the
      // message still names viewStar.
      WolfStarRatingBar viewStar = ViewBindings.findChildViewById(rootView, id);
      if (viewStar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // every child was found.
      return new ItemFollowCreatedRoomBinding((ConstraintLayout) rootView, ivIcGold, ivRoomIcon,
          tvCidName, tvEnterGame, tvGoldValue, tvPlayerNum, tvRoomId, tvRoomName, tvRoomState,
          tvRoomType, viewLine, viewStar);
    }
    // Converts the saved numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for any absent id; there is no partial result or fallback view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
