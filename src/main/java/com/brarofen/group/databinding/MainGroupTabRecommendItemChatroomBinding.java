/*
 * Wraps the recommend-chatroom item layout in an object that holds typed references to its views,
 * so callers reach them through fields instead of repeated id lookups. Either inflate overload
 * builds the view tree from the layout resource and hands its root to bind. bind finds each
 * required child by id, stops at the first one that is absent, and passes the rest to the private
 * constructor. The views are a ConstraintLayout root, a CardView, two single ImageViews, a
 * placeholder View, a room-name RoundTextView, and five slots suffixed One to Five. A binding
 * never changes once built, and getRoot returns the same ConstraintLayout that cslChatRoom holds.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.group.R;

public final class MainGroupTabRecommendItemChatroomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardWheatBg;

  /**
   * Not looked up by id: bind casts the root to ConstraintLayout and stores it here, so this field
   * and getRoot() are one view.
   */
  @NonNull
  public final ConstraintLayout cslChatRoom;

  /**
   * The fields ending in One to Five form five slots of six views each: container, portrait,
   * ripple, frame, name and tag. Only the suffix ties a slot's views together here, so updating
   * one slot means using the same suffix throughout.
   */
  @NonNull
  public final ImageView ivPortraitFive;

  @NonNull
  public final ImageView ivPortraitFour;

  @NonNull
  public final ImageView ivPortraitOne;

  @NonNull
  public final ImageView ivPortraitThree;

  @NonNull
  public final ImageView ivPortraitTwo;

  @NonNull
  public final ImageView ivRecommendRoomMute;

  @NonNull
  public final ImageView ivWheatBg;

  /**
   * Typed as plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final RelativeLayout rlWheatFive;

  @NonNull
  public final RelativeLayout rlWheatFour;

  @NonNull
  public final RelativeLayout rlWheatOne;

  @NonNull
  public final RelativeLayout rlWheatThree;

  @NonNull
  public final RelativeLayout rlWheatTwo;

  @NonNull
  public final SVGAImageView soundRippleFive;

  @NonNull
  public final SVGAImageView soundRippleFour;

  @NonNull
  public final SVGAImageView soundRippleOne;

  @NonNull
  public final SVGAImageView soundRippleThree;

  @NonNull
  public final SVGAImageView soundRippleTwo;

  @NonNull
  public final SVGAImageView svgaPortraitFrameFive;

  @NonNull
  public final SVGAImageView svgaPortraitFrameFour;

  @NonNull
  public final SVGAImageView svgaPortraitFrameOne;

  @NonNull
  public final SVGAImageView svgaPortraitFrameThree;

  @NonNull
  public final SVGAImageView svgaPortraitFrameTwo;

  @NonNull
  public final TextView tvNameFive;

  @NonNull
  public final TextView tvNameFour;

  @NonNull
  public final TextView tvNameOne;

  @NonNull
  public final TextView tvNameThree;

  @NonNull
  public final TextView tvNameTwo;

  /**
   * Declared as RoundTextView, like each tvTag field, so callers can use that type's members
   * without casting.
   */
  @NonNull
  public final RoundTextView tvRecommendRoomName;

  @NonNull
  public final RoundTextView tvTagFive;

  @NonNull
  public final RoundTextView tvTagFour;

  @NonNull
  public final RoundTextView tvTagOne;

  @NonNull
  public final RoundTextView tvTagThree;

  @NonNull
  public final RoundTextView tvTagTwo;

  private MainGroupTabRecommendItemChatroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardWheatBg, @NonNull ConstraintLayout cslChatRoom,
      @NonNull ImageView ivPortraitFive, @NonNull ImageView ivPortraitFour,
      @NonNull ImageView ivPortraitOne, @NonNull ImageView ivPortraitThree,
      @NonNull ImageView ivPortraitTwo, @NonNull ImageView ivRecommendRoomMute,
      @NonNull ImageView ivWheatBg, @NonNull View placeholder,
      @NonNull RelativeLayout rlWheatFive, @NonNull RelativeLayout rlWheatFour,
      @NonNull RelativeLayout rlWheatOne, @NonNull RelativeLayout rlWheatThree,
      @NonNull RelativeLayout rlWheatTwo, @NonNull SVGAImageView soundRippleFive,
      @NonNull SVGAImageView soundRippleFour, @NonNull SVGAImageView soundRippleOne,
      @NonNull SVGAImageView soundRippleThree, @NonNull SVGAImageView soundRippleTwo,
      @NonNull SVGAImageView svgaPortraitFrameFive, @NonNull SVGAImageView svgaPortraitFrameFour,
      @NonNull SVGAImageView svgaPortraitFrameOne, @NonNull SVGAImageView svgaPortraitFrameThree,
      @NonNull SVGAImageView svgaPortraitFrameTwo, @NonNull TextView tvNameFive,
      @NonNull TextView tvNameFour, @NonNull TextView tvNameOne, @NonNull TextView tvNameThree,
      @NonNull TextView tvNameTwo, @NonNull RoundTextView tvRecommendRoomName,
      @NonNull RoundTextView tvTagFive, @NonNull RoundTextView tvTagFour,
      @NonNull RoundTextView tvTagOne, @NonNull RoundTextView tvTagThree,
      @NonNull RoundTextView tvTagTwo) {
    // Only bind calls this private constructor, so each binding holds views already checked
    // non-null. The fields are final, so binding another tree means calling bind again.
    this.rootView = rootView;
    this.cardWheatBg = cardWheatBg;
    this.cslChatRoom = cslChatRoom;
    this.ivPortraitFive = ivPortraitFive;
    this.ivPortraitFour = ivPortraitFour;
    this.ivPortraitOne = ivPortraitOne;
    this.ivPortraitThree = ivPortraitThree;
    this.ivPortraitTwo = ivPortraitTwo;
    this.ivRecommendRoomMute = ivRecommendRoomMute;
    this.ivWheatBg = ivWheatBg;
    this.placeholder = placeholder;
    this.rlWheatFive = rlWheatFive;
    this.rlWheatFour = rlWheatFour;
    this.rlWheatOne = rlWheatOne;
    this.rlWheatThree = rlWheatThree;
    this.rlWheatTwo = rlWheatTwo;
    this.soundRippleFive = soundRippleFive;
    this.soundRippleFour = soundRippleFour;
    this.soundRippleOne = soundRippleOne;
    this.soundRippleThree = soundRippleThree;
    this.soundRippleTwo = soundRippleTwo;
    this.svgaPortraitFrameFive = svgaPortraitFrameFive;
    this.svgaPortraitFrameFour = svgaPortraitFrameFour;
    this.svgaPortraitFrameOne = svgaPortraitFrameOne;
    this.svgaPortraitFrameThree = svgaPortraitFrameThree;
    this.svgaPortraitFrameTwo = svgaPortraitFrameTwo;
    this.tvNameFive = tvNameFive;
    this.tvNameFour = tvNameFour;
    this.tvNameOne = tvNameOne;
    this.tvNameThree = tvNameThree;
    this.tvNameTwo = tvNameTwo;
    this.tvRecommendRoomName = tvRecommendRoomName;
    this.tvTagFive = tvTagFive;
    this.tvTagFour = tvTagFour;
    this.tvTagOne = tvTagOne;
    this.tvTagThree = tvTagThree;
    this.tvTagTwo = tvTagTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // With the one-argument inflate this root has no parent yet, so the caller must attach it.
    return rootView;
  }

  @NonNull
  public static MainGroupTabRecommendItemChatroomBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach mean the root gets no layout params from a parent, so whoever adds
    // it later decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGroupTabRecommendItemChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params are built for that parent, but false keeps the
    // inflater from attaching it; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.main_group_tab_recommend_item_chatroom, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent,
      // since addView is called on it.
      parent.addView(root);
    }
    // bind runs after any attach, so when attachToParent is true a missing-view exception is
    // thrown with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static MainGroupTabRecommendItemChatroomBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the one that was not found.
    int id;
    // The labeled block gives one exit: any failed lookup breaks out to the throw below, so
    // reaching the return means every child was found.
    missingId: {
      // Lookups run in the listed order and stop at the first null, so only one missing view is
      // reported. If iv_portrait_four and iv_portrait_two were both absent, the message names
      // iv_portrait_four, which is checked first.
      id = R.id.card_wheat_bg;
      CardView cardWheatBg = ViewBindings.findChildViewById(rootView, id);
      if (cardWheatBg == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, not the root itself, so the root is
      // taken by cast. A root that is not a ConstraintLayout throws ClassCastException here, but
      // only after card_wheat_bg has been found.
      ConstraintLayout cslChatRoom = (ConstraintLayout) rootView;

      id = R.id.iv_portrait_five;
      ImageView ivPortraitFive = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitFive == null) {
        break missingId;
      }

      id = R.id.iv_portrait_four;
      ImageView ivPortraitFour = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitFour == null) {
        break missingId;
      }

      id = R.id.iv_portrait_one;
      ImageView ivPortraitOne = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitOne == null) {
        break missingId;
      }

      id = R.id.iv_portrait_three;
      ImageView ivPortraitThree = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitThree == null) {
        break missingId;
      }

      id = R.id.iv_portrait_two;
      ImageView ivPortraitTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitTwo == null) {
        break missingId;
      }

      id = R.id.iv_recommend_room_mute;
      ImageView ivRecommendRoomMute = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendRoomMute == null) {
        break missingId;
      }

      id = R.id.iv_wheat_bg;
      ImageView ivWheatBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWheatBg == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rl_wheat_five;
      RelativeLayout rlWheatFive = ViewBindings.findChildViewById(rootView, id);
      if (rlWheatFive == null) {
        break missingId;
      }

      id = R.id.rl_wheat_four;
      RelativeLayout rlWheatFour = ViewBindings.findChildViewById(rootView, id);
      if (rlWheatFour == null) {
        break missingId;
      }

      id = R.id.rl_wheat_one;
      RelativeLayout rlWheatOne = ViewBindings.findChildViewById(rootView, id);
      if (rlWheatOne == null) {
        break missingId;
      }

      id = R.id.rl_wheat_three;
      RelativeLayout rlWheatThree = ViewBindings.findChildViewById(rootView, id);
      if (rlWheatThree == null) {
        break missingId;
      }

      id = R.id.rl_wheat_two;
      RelativeLayout rlWheatTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlWheatTwo == null) {
        break missingId;
      }

      // Each lookup's result is cast to the declared type, here SVGAImageView. A view of another
      // type under this id throws ClassCastException instead of the missing-view error.
      id = R.id.sound_ripple_five;
      SVGAImageView soundRippleFive = ViewBindings.findChildViewById(rootView, id);
      if (soundRippleFive == null) {
        break missingId;
      }

      id = R.id.sound_ripple_four;
      SVGAImageView soundRippleFour = ViewBindings.findChildViewById(rootView, id);
      if (soundRippleFour == null) {
        break missingId;
      }

      id = R.id.sound_ripple_one;
      SVGAImageView soundRippleOne = ViewBindings.findChildViewById(rootView, id);
      if (soundRippleOne == null) {
        break missingId;
      }

      id = R.id.sound_ripple_three;
      SVGAImageView soundRippleThree = ViewBindings.findChildViewById(rootView, id);
      if (soundRippleThree == null) {
        break missingId;
      }

      id = R.id.sound_ripple_two;
      SVGAImageView soundRippleTwo = ViewBindings.findChildViewById(rootView, id);
      if (soundRippleTwo == null) {
        break missingId;
      }

      id = R.id.svga_portrait_frame_five;
      SVGAImageView svgaPortraitFrameFive = ViewBindings.findChildViewById(rootView, id);
      if (svgaPortraitFrameFive == null) {
        break missingId;
      }

      id = R.id.svga_portrait_frame_four;
      SVGAImageView svgaPortraitFrameFour = ViewBindings.findChildViewById(rootView, id);
      if (svgaPortraitFrameFour == null) {
        break missingId;
      }

      id = R.id.svga_portrait_frame_one;
      SVGAImageView svgaPortraitFrameOne = ViewBindings.findChildViewById(rootView, id);
      if (svgaPortraitFrameOne == null) {
        break missingId;
      }

      id = R.id.svga_portrait_frame_three;
      SVGAImageView svgaPortraitFrameThree = ViewBindings.findChildViewById(rootView, id);
      if (svgaPortraitFrameThree == null) {
        break missingId;
      }

      id = R.id.svga_portrait_frame_two;
      SVGAImageView svgaPortraitFrameTwo = ViewBindings.findChildViewById(rootView, id);
      if (svgaPortraitFrameTwo == null) {
        break missingId;
      }

      // TextView lookups accept any TextView subclass, so the layout may use a derived text view
      // under these ids.
      id = R.id.tv_name_five;
      TextView tvNameFive = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFive == null) {
        break missingId;
      }

      id = R.id.tv_name_four;
      TextView tvNameFour = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFour == null) {
        break missingId;
      }

      id = R.id.tv_name_one;
      TextView tvNameOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOne == null) {
        break missingId;
      }

      id = R.id.tv_name_three;
      TextView tvNameThree = ViewBindings.findChildViewById(rootView, id);
      if (tvNameThree == null) {
        break missingId;
      }

      id = R.id.tv_name_two;
      TextView tvNameTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTwo == null) {
        break missingId;
      }

      id = R.id.tv_recommend_room_name;
      RoundTextView tvRecommendRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendRoomName == null) {
        break missingId;
      }

      // The tag views must be RoundTextView or a subclass; a plain TextView under one of these ids
      // fails with ClassCastException.
      id = R.id.tv_tag_five;
      RoundTextView tvTagFive = ViewBindings.findChildViewById(rootView, id);
      if (tvTagFive == null) {
        break missingId;
      }

      id = R.id.tv_tag_four;
      RoundTextView tvTagFour = ViewBindings.findChildViewById(rootView, id);
      if (tvTagFour == null) {
        break missingId;
      }

      id = R.id.tv_tag_one;
      RoundTextView tvTagOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTagOne == null) {
        break missingId;
      }

      id = R.id.tv_tag_three;
      RoundTextView tvTagThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTagThree == null) {
        break missingId;
      }

      id = R.id.tv_tag_two;
      RoundTextView tvTagTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTwo == null) {
        break missingId;
      }

      // The root is cast a second time. It is the same object as cslChatRoom, so getRoot() and
      // cslChatRoom refer to one view.
      return new MainGroupTabRecommendItemChatroomBinding((ConstraintLayout) rootView, cardWheatBg,
          cslChatRoom, ivPortraitFive, ivPortraitFour, ivPortraitOne, ivPortraitThree, ivPortraitTwo,
          ivRecommendRoomMute, ivWheatBg, placeholder, rlWheatFive, rlWheatFour, rlWheatOne,
          rlWheatThree, rlWheatTwo, soundRippleFive, soundRippleFour, soundRippleOne, soundRippleThree,
          soundRippleTwo, svgaPortraitFrameFive, svgaPortraitFrameFour, svgaPortraitFrameOne,
          svgaPortraitFrameThree, svgaPortraitFrameTwo, tvNameFive, tvNameFour, tvNameOne, tvNameThree,
          tvNameTwo, tvRecommendRoomName, tvTagFive, tvTagFour, tvTagOne, tvTagThree, tvTagTwo);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into package:type/entry text, such as a name ending in :id/tv_tag_two.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as NullPointerException with the resource name appended, so the message points at
    // the missing id rather than at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
