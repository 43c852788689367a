/*
 * Binds the room_item_audio_effect layout, a ConstraintLayout holding a selection marker image, a
 * ShapeableImageView cover and a name label. inflate creates the tree and always ends in bind.
 * bind finds the three children by id and builds the binding only when all exist. Otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.brarofen.chatroom.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.chatroom.R;

public final class RoomItemAudioEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAudioEffectSelected;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvAudioEffectName;

  private RoomItemAudioEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAudioEffectSelected, @NonNull ShapeableImageView ivCover,
      @NonNull TextView tvAudioEffectName) {
    this.rootView = rootView;
    this.ivAudioEffectSelected = ivAudioEffectSelected;
    this.ivCover = ivCover;
    this.tvAudioEffectName = tvAudioEffectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemAudioEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller adds getRoot() to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemAudioEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only contributes layout params; the optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.room_item_audio_effect, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemAudioEffectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: ivAudioEffectSelected
      // before ivCover before tvAudioEffectName.
      id = R.id.ivAudioEffectSelected;
      ImageView ivAudioEffectSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioEffectSelected == null) {
        break missingId;
      }

      id = R.id.ivCover;
      // A view with this id that is not a ShapeableImageView throws ClassCastException at this
      // assignment rather than being reported as missing.
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvAudioEffectName;
      TextView tvAudioEffectName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioEffectName == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all three lookups, so a wrong root type surfaces
      // only once every child is found.
      return new RoomItemAudioEffectBinding((ConstraintLayout) rootView, ivAudioEffectSelected,
          ivCover, tvAudioEffectName);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
