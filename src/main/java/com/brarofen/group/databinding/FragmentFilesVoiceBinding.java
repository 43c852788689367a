/*
 * Binds fragment_files_voice to its RelativeLayout root and eight required children: a CardView,
 * two TextViews, a GifImageView, three ImageViews and a SeekBar. Either inflate overload inflates
 * the layout and passes its root to bind. bind looks up each child in the same order the
 * constructor lists them and stops at the first one absent, throwing NullPointerException with
 * that id's resource name. Only a complete set reaches the private constructor, so every public
 * field is non-null.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentFilesVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final TextView currTime;

  /**
   * bind assigns the giv_voice lookup to this type, so the view under that id must be a
   * GifImageView or the assignment throws ClassCastException.
   */
  @NonNull
  public final GifImageView givVoice;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivVoiceBg;

  /**
   * The binding sets no range, progress or listener on the seek bar; callers configure it through
   * this field.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  /**
   * Private, so an instance exists only after bind has found all eight children.
   */
  private FragmentFilesVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cdCardview, @NonNull TextView currTime, @NonNull GifImageView givVoice,
      @NonNull ImageView ivCenter, @NonNull ImageView ivPlayIcon, @NonNull ImageView ivVoiceBg,
      @NonNull SeekBar seekBar, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.currTime = currTime;
    this.givVoice = givVoice;
    this.ivCenter = ivCenter;
    this.ivPlayIcon = ivPlayIcon;
    this.ivVoiceBg = ivVoiceBg;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached; the caller must add getRoot() to a container.
   */
  @NonNull
  public static FragmentFilesVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root take parent's layout params
    // without being added; adding is left to the attachToParent branch, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_files_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesVoiceBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // Lookup order matters only for the message: with iv_center and total_time both missing, id
    // holds R.id.iv_center at the break.
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.curr_time;
      TextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.giv_voice;
      GifImageView givVoice = ViewBindings.findChildViewById(rootView, id);
      if (givVoice == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.iv_voice_bg;
      ImageView ivVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBg == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentFilesVoiceBinding((RelativeLayout) rootView, cdCardview, currTime, givVoice,
          ivCenter, ivPlayIcon, ivVoiceBg, seekBar, totalTime);
    }
    // Reached only through a break; the resource name makes the missing view identifiable in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
