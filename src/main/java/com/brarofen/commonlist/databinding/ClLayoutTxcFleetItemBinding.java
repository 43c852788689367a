/*
 * Holds typed references to the views of the cl_layout_txc_fleet_item layout, whose root is a
 * ShadowLayout. Callers either inflate the layout through one of the inflate methods, which both
 * end in bind, or hand an already inflated root straight to bind. bind looks up each child id in a
 * fixed order and, if all are present, passes them to the private constructor, which only stores
 * them in final public fields. A single absent id aborts the binding with a NullPointerException
 * naming that id, so no instance is built with a null view field.
 */
package com.brarofen.commonlist.databinding;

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
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.wiget.AutoMoveItemRecycler2View;

public final class ClLayoutTxcFleetItemBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind fills it from the same object as the public root
   * field, so both refer to one ShadowLayout.
   */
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
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llInTeam;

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
   * Same instance as rootView, exposed publicly; it is the root itself rather than a looked-up
   * child, so no lookup can fail for it.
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
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor just copies the references.
   */
  private ClLayoutTxcFleetItemBinding(@NonNull ShadowLayout rootView, @NonNull CardView cvCover,
      @NonNull FrameLayout flLiveContainer, @NonNull ImageView ivCover,
      @NonNull ImageView ivGameIcon, @NonNull ImageView ivLevel,
      @NonNull ImageView ivRoomUserCount, @NonNull ImageView ivSpeechBtn,
      @NonNull ImageView ivTopTag, @NonNull LinearLayout llBottom, @NonNull LinearLayout llInTeam,
      @NonNull LinearLayout llLevel, @NonNull RoundLinearLayout llRightTopTag,
      @NonNull LinearLayout llRoomDesc, @NonNull LinearLayout llSpeech, @NonNull LinearLayout llTag,
      @NonNull ShadowLayout root, @NonNull RoundRelativeLayout rrlLayoutLive,
      @NonNull AutoMoveItemRecycler2View rvAutoMove, @NonNull TextView tvBtnUpChedui,
      @NonNull TextView tvInTeam, @NonNull TextView tvLeveName, @NonNull TextView tvRoomName,
      @NonNull TextView tvRoomUserCount, @NonNull TextView tvSelfDesc,
      @NonNull TextView tvSpeedDuration, @NonNull TextView tvTopTag) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.flLiveContainer = flLiveContainer;
    this.ivCover = ivCover;
    this.ivGameIcon = ivGameIcon;
    this.ivLevel = ivLevel;
    this.ivRoomUserCount = ivRoomUserCount;
    this.ivSpeechBtn = ivSpeechBtn;
    this.ivTopTag = ivTopTag;
    this.llBottom = llBottom;
    this.llInTeam = llInTeam;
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

  /**
   * Returns the ShadowLayout passed to the constructor, the covariant return type letting callers
   * skip a cast from View.
   */
  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and nothing is
   * attached.
   */
  @NonNull
  public static ClLayoutTxcFleetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the item layout and binds it; when attachToParent is true the caller must pass a
   * non-null parent, since it is used directly to add the root.
   */
  @NonNull
  public static ClLayoutTxcFleetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to that
    // parent while leaving the insertion to the step below, so bind receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.cl_layout_txc_fleet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id and builds the binding, or throws if one is
   * absent; rootView must be a ShadowLayout, or the cast further down throws ClassCastException
   * once the earlier lookups have succeeded.
   */
  @NonNull
  public static ClLayoutTxcFleetItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; the block
    // itself ends in a return, so the code after it runs only after a break.
    missingId: {
      id = R.id.cv_cover;
      // findChildViewById searches the views below rootView and yields null when none carries the
      // id, its generic return typed to the receiving variable.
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

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llInTeam;
      LinearLayout llInTeam = ViewBindings.findChildViewById(rootView, id);
      if (llInTeam == null) {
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

      // The root is cast rather than looked up; the cast sits between lookups, so a root of
      // another type fails only after every earlier id has been found.
      ShadowLayout root = (ShadowLayout) rootView;

      id = R.id.rrl_layout_live;
      RoundRelativeLayout rrlLayoutLive = ViewBindings.findChildViewById(rootView, id);
      if (rrlLayoutLive == null) {
        break missingId;
      }

      id = R.id.rv_auto_move;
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

      // Reached only when every lookup above returned non-null; the root goes in twice, once as
      // rootView and once as root.
      return new ClLayoutTxcFleetItemBinding((ShadowLayout) rootView, cvCover, flLiveContainer,
          ivCover, ivGameIcon, ivLevel, ivRoomUserCount, ivSpeechBtn, ivTopTag, llBottom, llInTeam,
          llLevel, llRightTopTag, llRoomDesc, llSpeech, llTag, root, rrlLayoutLive, rvAutoMove,
          tvBtnUpChedui, tvInTeam, tvLeveName, tvRoomName, tvRoomUserCount, tvSelfDesc,
          tvSpeedDuration, tvTopTag);
    }
    // getResourceName turns the numeric id into its full name, for example package:id/iv_cover
    // when the lookup of R.id.iv_cover was the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
