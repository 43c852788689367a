/*
 * Binds the views of the audio effect popup layout, so callers get typed, non-null view references
 * instead of repeated id lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up every required child by id in a fixed order and builds the holder only when all of them
 * are present. Otherwise it throws, naming the first missing id. The holder keeps the root twice:
 * once privately for getRoot and once as the public rootView field.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.brarofen.android.widget.SwitchButton;
import com.brarofen.chatroom.R;

/**
 * Immutable holder: every field is final and set once by the private constructor, which only bind
 * calls, so one binding never mixes views from two different inflations.
 */
public final class RoomPopAudioEffectBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView_;

  @NonNull
  public final Group groupEar;

  @NonNull
  public final ImageView ivAiNoise;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SeekBar pbVolume;

  /**
   * Same object as the private root field, exposed for callers that read the root as a named view
   * rather than through getRoot.
   */
  @NonNull
  public final RoundConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAudioEffect;

  @NonNull
  public final SwitchButton sbEar;

  @NonNull
  public final SwitchButton sbSetAiNoise;

  @NonNull
  public final TextView tvAiNoise;

  @NonNull
  public final TextView tvAudioEffect;

  @NonNull
  public final TextView tvBaseSet;

  @NonNull
  public final TextView tvInputDevice;

  @NonNull
  public final TextView tvInputDeviceText;

  @NonNull
  public final TextView tvSetEar;

  @NonNull
  public final TextView tvSetEarRight;

  @NonNull
  public final TextView tvSetVolume;

  @NonNull
  public final TextView tvVirtualSoundCard;

  @NonNull
  public final TextView tvVirtualSoundCardDesc;

  private RoomPopAudioEffectBinding(@NonNull RoundConstraintLayout rootView_,
      @NonNull Group groupEar, @NonNull ImageView ivAiNoise, @NonNull ImageView ivClose,
      @NonNull SeekBar pbVolume, @NonNull RoundConstraintLayout rootView,
      @NonNull RecyclerView rvAudioEffect, @NonNull SwitchButton sbEar,
      @NonNull SwitchButton sbSetAiNoise, @NonNull TextView tvAiNoise,
      @NonNull TextView tvAudioEffect, @NonNull TextView tvBaseSet, @NonNull TextView tvInputDevice,
      @NonNull TextView tvInputDeviceText, @NonNull TextView tvSetEar,
      @NonNull TextView tvSetEarRight, @NonNull TextView tvSetVolume,
      @NonNull TextView tvVirtualSoundCard, @NonNull TextView tvVirtualSoundCardDesc) {
    this.rootView_ = rootView_;
    this.groupEar = groupEar;
    this.ivAiNoise = ivAiNoise;
    this.ivClose = ivClose;
    this.pbVolume = pbVolume;
    this.rootView = rootView;
    this.rvAudioEffect = rvAudioEffect;
    this.sbEar = sbEar;
    this.sbSetAiNoise = sbSetAiNoise;
    this.tvAiNoise = tvAiNoise;
    this.tvAudioEffect = tvAudioEffect;
    this.tvBaseSet = tvBaseSet;
    this.tvInputDevice = tvInputDevice;
    this.tvInputDeviceText = tvInputDeviceText;
    this.tvSetEar = tvSetEar;
    this.tvSetEarRight = tvSetEarRight;
    this.tvSetVolume = tvSetVolume;
    this.tvVirtualSoundCard = tvVirtualSoundCard;
    this.tvVirtualSoundCardDesc = tvVirtualSoundCardDesc;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    // Returns the inflated top-level layout, which is the view a caller hands on as the popup's
    // content.
    return rootView_;
  }

  @NonNull
  public static RoomPopAudioEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPopAudioEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
    // parent instead of the new view when it attaches. Adding the view by hand keeps root pointing
    // at the layout itself, while a non-null parent is still used to build its layout params.
    View root = inflater.inflate(R.layout.room_pop_audio_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static RoomPopAudioEffectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before it searches, so when a break leaves the block, id still names the
    // view that failed. For example, if ivClose is absent, groupEar and ivAiNoise are found, id is
    // left as R.id.ivClose, and none of the later views are searched.
    missingId: {
      id = R.id.groupEar;
      // findChildViewById returns null when no child of rootView carries the id, and that null is
      // the only failure this method checks for.
      Group groupEar = ViewBindings.findChildViewById(rootView, id);
      if (groupEar == null) {
        break missingId;
      }

      id = R.id.ivAiNoise;
      ImageView ivAiNoise = ViewBindings.findChildViewById(rootView, id);
      if (ivAiNoise == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pbVolume;
      SeekBar pbVolume = ViewBindings.findChildViewById(rootView, id);
      if (pbVolume == null) {
        break missingId;
      }

      // The cast needs rootView to be a RoundConstraintLayout, so any other root fails with
      // ClassCastException instead of the missing-view error.
      RoundConstraintLayout root = (RoundConstraintLayout) rootView;

      id = R.id.rvAudioEffect;
      RecyclerView rvAudioEffect = ViewBindings.findChildViewById(rootView, id);
      if (rvAudioEffect == null) {
        break missingId;
      }

      id = R.id.sbEar;
      SwitchButton sbEar = ViewBindings.findChildViewById(rootView, id);
      if (sbEar == null) {
        break missingId;
      }

      id = R.id.sbSetAiNoise;
      SwitchButton sbSetAiNoise = ViewBindings.findChildViewById(rootView, id);
      if (sbSetAiNoise == null) {
        break missingId;
      }

      id = R.id.tvAiNoise;
      TextView tvAiNoise = ViewBindings.findChildViewById(rootView, id);
      if (tvAiNoise == null) {
        break missingId;
      }

      id = R.id.tvAudioEffect;
      TextView tvAudioEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioEffect == null) {
        break missingId;
      }

      id = R.id.tvBaseSet;
      TextView tvBaseSet = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseSet == null) {
        break missingId;
      }

      id = R.id.tvInputDevice;
      TextView tvInputDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvInputDevice == null) {
        break missingId;
      }

      id = R.id.tvInputDeviceText;
      TextView tvInputDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (tvInputDeviceText == null) {
        break missingId;
      }

      id = R.id.tvSetEar;
      TextView tvSetEar = ViewBindings.findChildViewById(rootView, id);
      if (tvSetEar == null) {
        break missingId;
      }

      id = R.id.tvSetEarRight;
      TextView tvSetEarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSetEarRight == null) {
        break missingId;
      }

      id = R.id.tvSetVolume;
      TextView tvSetVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvSetVolume == null) {
        break missingId;
      }

      id = R.id.tvVirtualSoundCard;
      TextView tvVirtualSoundCard = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualSoundCard == null) {
        break missingId;
      }

      id = R.id.tvVirtualSoundCardDesc;
      TextView tvVirtualSoundCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualSoundCardDesc == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. Here root fills the public rootView
      // field, and the second cast of rootView fills the private one.
      return new RoomPopAudioEffectBinding((RoundConstraintLayout) rootView, groupEar, ivAiNoise,
          ivClose, pbVolume, root, rvAudioEffect, sbEar, sbSetAiNoise, tvAiNoise, tvAudioEffect,
          tvBaseSet, tvInputDevice, tvInputDeviceText, tvSetEar, tvSetEarRight, tvSetVolume,
          tvVirtualSoundCard, tvVirtualSoundCardDesc);
    }
    // Turns the numeric id into its resource name, so the message names the missing view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to recover from an
    // incomplete layout has to catch it around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
