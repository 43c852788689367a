/*
 * Binds the group_layout_txc_team_play_item_ver layout, whose root is a ShadowLayout, to
 * twenty-four typed fields: twenty-three child views located by id plus the root itself. Callers
 * get an instance from an inflate overload, which inflates the layout, optionally adds it to a
 * parent and delegates to bind, or by calling bind on a view already inflated from this layout.
 * bind resolves the children in a fixed order and throws on the first missing one, so every field
 * of a built instance is non-null. getRoot and the root field return the same ShadowLayout.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.group.R;
import com.brarofen.group.view.AutoMoveItemRecycler2View;

public final class GroupLayoutTxcTeamPlayItemVerBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final FrameLayout flLiveContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivRoomUserCount;

  @NonNull
  public final ImageView ivSpeechBtn;

  @NonNull
  public final ImageView ivTopTag;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final RoundLinearLayout llRightTopTag;

  @NonNull
  public final LinearLayout llRoomDesc;

  @NonNull
  public final LinearLayout llSpeech;

  @NonNull
  public final LinearLayout llTag;

  /**
   * The root ShadowLayout again, the same object getRoot returns; it comes from a cast in bind,
   * not from an id lookup, so it never triggers a missing-view error.
   */
  @NonNull
  public final ShadowLayout root;

  @NonNull
  public final RoundRelativeLayout rrlLayoutLive;

  @NonNull
  public final AutoMoveItemRecycler2View rvAutoMove;

  @NonNull
  public final TextView tvBtnUpChedui;

  @NonNull
  public final TextView tvInTeam;

  @NonNull
  public final TextView tvLeveName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomUserCount;

  @NonNull
  public final TextView tvSelfDesc;

  @NonNull
  public final TextView tvSpeedDuration;

  @NonNull
  public final TextView tvTopTag;

  /**
   * Takes the root twice, as rootView and as root, and bind passes the same view for both.
   * Private, so instances only come from bind after all twenty-three lookups have succeeded.
   */
  private GroupLayoutTxcTeamPlayItemVerBinding(@NonNull ShadowLayout rootView,
      @NonNull CardView cvCover, @NonNull FrameLayout flLiveContainer, @NonNull ImageView ivCover,
      @NonNull ImageView ivGameIcon, @NonNull ImageView ivLevel,
      @NonNull ImageView ivRoomUserCount, @NonNull ImageView ivSpeechBtn,
      @NonNull ImageView ivTopTag, @NonNull LinearLayout llLevel,
      @NonNull RoundLinearLayout llRightTopTag, @NonNull LinearLayout llRoomDesc,
      @NonNull LinearLayout llSpeech, @NonNull LinearLayout llTag, @NonNull ShadowLayout root,
      @NonNull RoundRelativeLayout rrlLayoutLive, @NonNull AutoMoveItemRecycler2View rvAutoMove,
      @NonNull TextView tvBtnUpChedui, @NonNull TextView tvInTeam, @NonNull TextView tvLeveName,
      @NonNull TextView tvRoomName, @NonNull TextView tvRoomUserCount,
      @NonNull TextView tvSelfDesc, @NonNull TextView tvSpeedDuration,
      @NonNull TextView tvTopTag) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.flLiveContainer = flLiveContainer;
    this.ivCover = ivCover;
    this.ivGameIcon = ivGameIcon;
    this.ivLevel = ivLevel;
    this.ivRoomUserCount = ivRoomUserCount;
    this.ivSpeechBtn = ivSpeechBtn;
    this.ivTopTag = ivTopTag;
    this.llLevel = llLevel;
    this.llRightTopTag = llRightTopTag;
    this.llRoomDesc = llRoomDesc;
    this.llSpeech = llSpeech;
    this.llTag = llTag;
    this.root = root;
    this.rrlLayoutLive = rrlLayoutLive;
    this.rvAutoMove = rvAutoMove;
    this.tvBtnUpChedui = tvBtnUpChedui;
    this.tvInTeam = tvInTeam;
    this.tvLeveName = tvLeveName;
    this.tvRoomName = tvRoomName;
    this.tvRoomUserCount = tvRoomUserCount;
    this.tvSelfDesc = tvSelfDesc;
    this.tvSpeedDuration = tvSpeedDuration;
    this.tvTopTag = tvTopTag;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without layout params derived from a container; the caller sizes
   * and attaches it.
   */
  @NonNull
  public static GroupLayoutTxcTeamPlayItemVerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutTxcTeamPlayItemVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attachToRoot false lets the inflater build the root's
    // layout params from parent's type while deferring the attach to the explicit addView below.
    View root = inflater.inflate(R.layout.group_layout_txc_team_play_item_ver, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutTxcTeamPlayItemVerBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id it is about to search for, then leaves this block on a null result,
    // so the throw after the block reports the first missing view in this order. For instance,
    // with cv_cover through llTag all present and rrl_layout_live absent, id is
    // R.id.rrl_layout_live when the block exits and the eight text and list lookups after it never
    // run.
    missingId: {
      id = R.id.cv_cover;
      CardView cvCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.fl_live_container;
      FrameLayout flLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLiveContainer == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_room_user_count;
      ImageView ivRoomUserCount = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomUserCount == null) {
        break missingId;
      }

      id = R.id.ivSpeechBtn;
      ImageView ivSpeechBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechBtn == null) {
        break missingId;
      }

      id = R.id.ivTopTag;
      ImageView ivTopTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTag == null) {
        break missingId;
      }

      id = R.id.llLevel;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.llRightTopTag;
      RoundLinearLayout llRightTopTag = ViewBindings.findChildViewById(rootView, id);
      if (llRightTopTag == null) {
        break missingId;
      }

      id = R.id.ll_room_desc;
      LinearLayout llRoomDesc = ViewBindings.findChildViewById(rootView, id);
      if (llRoomDesc == null) {
        break missingId;
      }

      id = R.id.llSpeech;
      LinearLayout llSpeech = ViewBindings.findChildViewById(rootView, id);
      if (llSpeech == null) {
        break missingId;
      }

      id = R.id.llTag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      // The root is cast rather than looked up; if the inflated root is not a ShadowLayout, a
      // ClassCastException is thrown here, before rrl_layout_live is searched.
      ShadowLayout root = (ShadowLayout) rootView;

      id = R.id.rrl_layout_live;
      RoundRelativeLayout rrlLayoutLive = ViewBindings.findChildViewById(rootView, id);
      if (rrlLayoutLive == null) {
        break missingId;
      }

      id = R.id.rv_auto_move;
      // findChildViewById is generic and does not check the type itself; the assignment to an
      // AutoMoveItemRecycler2View variable does, so a view of another class under this id fails
      // with ClassCastException rather than returning null. The same holds for every typed lookup
      // in this method.
      AutoMoveItemRecycler2View rvAutoMove = ViewBindings.findChildViewById(rootView, id);
      if (rvAutoMove == null) {
        break missingId;
      }

      id = R.id.tvBtnUpChedui;
      TextView tvBtnUpChedui = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnUpChedui == null) {
        break missingId;
      }

      id = R.id.tvInTeam;
      TextView tvInTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvInTeam == null) {
        break missingId;
      }

      id = R.id.tvLeveName;
      TextView tvLeveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeveName == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_user_count;
      TextView tvRoomUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomUserCount == null) {
        break missingId;
      }

      id = R.id.tvSelfDesc;
      TextView tvSelfDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfDesc == null) {
        break missingId;
      }

      id = R.id.tvSpeedDuration;
      TextView tvSpeedDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedDuration == null) {
        break missingId;
      }

      id = R.id.tvTopTag;
      TextView tvTopTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTag == null) {
        break missingId;
      }

      // Only reached after all twenty-three lookups returned non-null; the root cast is repeated
      // for the rootView argument and yields the same object as root.
      return new GroupLayoutTxcTeamPlayItemVerBinding((ShadowLayout) rootView, cvCover,
          flLiveContainer, ivCover, ivGameIcon, ivLevel, ivRoomUserCount, ivSpeechBtn, ivTopTag,
          llLevel, llRightTopTag, llRoomDesc, llSpeech, llTag, root, rrlLayoutLive, rvAutoMove,
          tvBtnUpChedui, tvInTeam, tvLeveName, tvRoomName, tvRoomUserCount, tvSelfDesc,
          tvSpeedDuration, tvTopTag);
    }
    // id still holds the failing lookup's resource id, and getResourceName turns it into its
    // package:id/name form for the message; the result is an unchecked NullPointerException, so
    // callers are not forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
