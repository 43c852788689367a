/*
 * Keeps direct references to the twenty-one views of the item_together_play layout so that callers
 * do not need to look each one up. Both inflate overloads build the view tree and pass it to bind.
 * bind resolves every required child by ID and calls the private constructor only after each
 * lookup has succeeded, so a finished binding never holds a null view. If a child is absent, bind
 * throws a NullPointerException that names the first absent ID in lookup order. The root
 * ConstraintLayout is returned by getRoot and is also exposed as itemRoot.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.nim.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. Every view field
 * is final and is assigned once in the constructor.
 */
public final class ItemTogetherPlayBinding implements ViewBinding {
  /**
   * This is the inflated top-level view. The same object is published as itemRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAvatar;

  /**
   * A ConstraintLayout Group passes its visibility to the views it references in the layout, so
   * this field switches a whole set of views at once.
   */
  @NonNull
  public final Group groupRoomView;

  @NonNull
  public final Group groupTeamView;

  /**
   * bind never looks this up by ID. It is rootView cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivChatIcon;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final GifImageView ivRoomWave;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivTeamUser;

  @NonNull
  public final RoundLinearLayout llSex;

  @NonNull
  public final RecyclerView recyclerViewTeamUser;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final RoundTextView tvAttentionStatus;

  @NonNull
  public final RoundTextView tvJoinRoomOrTeam;

  @NonNull
  public final TextView tvLaterPlay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoomInfo;

  @NonNull
  public final RoundTextView tvShowType;

  @NonNull
  public final TextView tvTeamNum;

  @NonNull
  public final RoundFrameLayout viewCircle;

  /**
   * Private, so instances come only from bind after every lookup has passed. It stores the
   * references without checking them.
   */
  private ItemTogetherPlayBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvAvatar,
      @NonNull Group groupRoomView, @NonNull Group groupTeamView,
      @NonNull ConstraintLayout itemRoot, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivChatIcon, @NonNull ImageView ivGameIcon,
      @NonNull GifImageView ivRoomWave, @NonNull ImageView ivSex, @NonNull ImageView ivTeamUser,
      @NonNull RoundLinearLayout llSex, @NonNull RecyclerView recyclerViewTeamUser,
      @NonNull TextView tvAge, @NonNull RoundTextView tvAttentionStatus,
      @NonNull RoundTextView tvJoinRoomOrTeam, @NonNull TextView tvLaterPlay,
      @NonNull TextView tvName, @NonNull TextView tvRoomInfo, @NonNull RoundTextView tvShowType,
      @NonNull TextView tvTeamNum, @NonNull RoundFrameLayout viewCircle) {
    this.rootView = rootView;
    this.cvAvatar = cvAvatar;
    this.groupRoomView = groupRoomView;
    this.groupTeamView = groupTeamView;
    this.itemRoot = itemRoot;
    this.ivAvatar = ivAvatar;
    this.ivChatIcon = ivChatIcon;
    this.ivGameIcon = ivGameIcon;
    this.ivRoomWave = ivRoomWave;
    this.ivSex = ivSex;
    this.ivTeamUser = ivTeamUser;
    this.llSex = llSex;
    this.recyclerViewTeamUser = recyclerViewTeamUser;
    this.tvAge = tvAge;
    this.tvAttentionStatus = tvAttentionStatus;
    this.tvJoinRoomOrTeam = tvJoinRoomOrTeam;
    this.tvLaterPlay = tvLaterPlay;
    this.tvName = tvName;
    this.tvRoomInfo = tvRoomInfo;
    this.tvShowType = tvShowType;
    this.tvTeamNum = tvTeamNum;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTogetherPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not resolve the root's layout_ attributes, so the
    // view gets its layout params from whatever container it is added to later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTogetherPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. parent is passed only so that layout params can be
    // built from it, and attaching is done below with addView.
    View root = inflater.inflate(R.layout.item_together_play, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws, the new view stays inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemTogetherPlayBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Each step sets id before its search, so a break leaves id holding the ID that failed. The
    // block ends in a return, so reaching the code after it always means a view was missing.
    missingId: {
      id = R.id.cvAvatar;
      // Returns null when no view beneath rootView has this ID. A view of the wrong class fails
      // the generic assignment with ClassCastException instead.
      CardView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.groupRoomView;
      Group groupRoomView = ViewBindings.findChildViewById(rootView, id);
      if (groupRoomView == null) {
        break missingId;
      }

      id = R.id.groupTeamView;
      Group groupTeamView = ViewBindings.findChildViewById(rootView, id);
      if (groupTeamView == null) {
        break missingId;
      }

      // id is left unchanged because nothing is searched here. A root that is not a
      // ConstraintLayout throws ClassCastException, not the missing-view error.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivChatIcon;
      ImageView ivChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatIcon == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.ivRoomWave;
      GifImageView ivRoomWave = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomWave == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ivTeamUser;
      ImageView ivTeamUser = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamUser == null) {
        break missingId;
      }

      id = R.id.llSex;
      RoundLinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.recyclerViewTeamUser;
      RecyclerView recyclerViewTeamUser = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTeamUser == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvAttentionStatus;
      RoundTextView tvAttentionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionStatus == null) {
        break missingId;
      }

      id = R.id.tvJoinRoomOrTeam;
      RoundTextView tvJoinRoomOrTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinRoomOrTeam == null) {
        break missingId;
      }

      id = R.id.tvLaterPlay;
      TextView tvLaterPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvLaterPlay == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRoomInfo;
      TextView tvRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomInfo == null) {
        break missingId;
      }

      id = R.id.tvShowType;
      RoundTextView tvShowType = ViewBindings.findChildViewById(rootView, id);
      if (tvShowType == null) {
        break missingId;
      }

      id = R.id.tvTeamNum;
      TextView tvTeamNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNum == null) {
        break missingId;
      }

      id = R.id.viewCircle;
      RoundFrameLayout viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups have returned views. rootView fills both the root
      // slot and the itemRoot slot.
      return new ItemTogetherPlayBinding((ConstraintLayout) rootView, cvAvatar, groupRoomView,
          groupTeamView, itemRoot, ivAvatar, ivChatIcon, ivGameIcon, ivRoomWave, ivSex, ivTeamUser,
          llSex, recyclerViewTeamUser, tvAge, tvAttentionStatus, tvJoinRoomOrTeam, tvLaterPlay,
          tvName, tvRoomInfo, tvShowType, tvTeamNum, viewCircle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, if
    // cvAvatar through ivRoomWave are found but ivSex is not, id is R.id.ivSex and the message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
