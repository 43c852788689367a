/*
 * Binds the item_follow_play_room layout to typed fields. Both inflate overloads build the view
 * tree from that resource and pass its root to bind. bind casts the root to ConstraintLayout,
 * looks up eleven required children by id, and either returns one holder with all of them or
 * throws naming the first id it could not find. A caller that already has an inflated view can
 * call bind directly. The private constructor sets every field once and all are final, so a holder
 * keeps pointing at the tree it was built from.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ItemFollowPlayRoomBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind stores the same ConstraintLayout object here and in clContent,
   * so both names refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a child lookup: bind sets it to the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivIcGold;

  @NonNull
  public final RoundImageView ivRoomIcon;

  @NonNull
  public final LinearLayout llPlayUsers;

  @NonNull
  public final LinearLayout llRoomINfo;

  @NonNull
  public final TextView tvGoldValue;

  @NonNull
  public final TextView tvPlayerNum;

  @NonNull
  public final RoundTextView tvRoomLabel;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final RoundTextView tvRoomState;

  @NonNull
  public final TextView tvRoomType;

  /**
   * Star rating bar from the com.brarofen widget package. Its class must match the view under
   * R.id.viewStar, or the generic lookup in bind fails with a cast error.
   */
  @NonNull
  public final WolfStarRatingBar viewStar;

  /**
   * Only bind calls this, after every lookup has succeeded, so no parameter can arrive null.
   */
  private ItemFollowPlayRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivIcGold,
      @NonNull RoundImageView ivRoomIcon, @NonNull LinearLayout llPlayUsers,
      @NonNull LinearLayout llRoomINfo, @NonNull TextView tvGoldValue,
      @NonNull TextView tvPlayerNum, @NonNull RoundTextView tvRoomLabel,
      @NonNull TextView tvRoomName, @NonNull RoundTextView tvRoomState,
      @NonNull TextView tvRoomType, @NonNull WolfStarRatingBar viewStar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivIcGold = ivIcGold;
    this.ivRoomIcon = ivRoomIcon;
    this.llPlayUsers = llPlayUsers;
    this.llRoomINfo = llRoomINfo;
    this.tvGoldValue = tvGoldValue;
    this.tvPlayerNum = tvPlayerNum;
    this.tvRoomLabel = tvRoomLabel;
    this.tvRoomName = tvRoomName;
    this.tvRoomState = tvRoomState;
    this.tvRoomType = tvRoomType;
    this.viewStar = viewStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowPlayRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a container until someone adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowPlayRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The inflater can still build LayoutParams
    // for the root from parent, but it returns the new root rather than parent, and bind needs
    // that root as its argument.
    View root = inflater.inflate(R.layout.item_follow_play_room, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowPlayRoomBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.ivIcGold;
      // findChildViewById is generic, so the view it finds is cast to the declared type. A view
      // with the right id but another class throws ClassCastException here.
      ImageView ivIcGold = ViewBindings.findChildViewById(rootView, id);
      if (ivIcGold == null) {
        break missingId;
      }

      id = R.id.ivRoomIcon;
      RoundImageView ivRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomIcon == null) {
        break missingId;
      }

      id = R.id.llPlayUsers;
      LinearLayout llPlayUsers = ViewBindings.findChildViewById(rootView, id);
      if (llPlayUsers == null) {
        break missingId;
      }

      id = R.id.llRoomINfo;
      LinearLayout llRoomINfo = ViewBindings.findChildViewById(rootView, id);
      if (llRoomINfo == null) {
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

      id = R.id.tvRoomLabel;
      RoundTextView tvRoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomLabel == null) {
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

      id = R.id.viewStar;
      WolfStarRatingBar viewStar = ViewBindings.findChildViewById(rootView, id);
      if (viewStar == null) {
        break missingId;
      }

      return new ItemFollowPlayRoomBinding((ConstraintLayout) rootView, clContent, ivIcGold,
          ivRoomIcon, llPlayUsers, llRoomINfo, tvGoldValue, tvPlayerNum, tvRoomLabel, tvRoomName,
          tvRoomState, tvRoomType, viewStar);
    }
    // getResourceName returns the full package:type/entry form. For example, if tvRoomName is
    // absent, the message ends in <package>:id/tvRoomName.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding fails here, when bind runs, instead of later when
    // a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
