/*
 * Binds the layout_single_post_voice layout. inflate builds the tree and passes the root to bind,
 * which looks up the four required children in order and gives them, with the LinearLayout root,
 * to the private constructor. If a child is not found, bind throws with the resource name of the
 * first one missing.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutSinglePostVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a GifImageView from the pl.droidsonroids.gif library, so the view with id iv_voice_bg
   * must be of that class or the assignment throws ClassCastException.
   */
  @NonNull
  public final GifImageView ivVoiceBg;

  @NonNull
  public final ImageView ivVoicePlayStatus;

  @NonNull
  public final LinearLayout llVoicePlay;

  @NonNull
  public final TextView tvVoiceDuration;

  private LayoutSinglePostVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView ivVoiceBg, @NonNull ImageView ivVoicePlayStatus,
      @NonNull LinearLayout llVoicePlay, @NonNull TextView tvVoiceDuration) {
    this.rootView = rootView;
    this.ivVoiceBg = ivVoiceBg;
    this.ivVoicePlayStatus = ivVoicePlayStatus;
    this.llVoicePlay = llVoicePlay;
    this.tvVoiceDuration = tvVoiceDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSinglePostVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSinglePostVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attaching, when requested, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_single_post_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSinglePostVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left at that view's id. For example, if ll_voice_play
    // is absent, the two image lookups have already succeeded and tv_voice_duration is never
    // checked.
    missingId: {
      id = R.id.iv_voice_bg;
      GifImageView ivVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBg == null) {
        break missingId;
      }

      id = R.id.iv_voice_play_status;
      ImageView ivVoicePlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePlayStatus == null) {
        break missingId;
      }

      id = R.id.ll_voice_play;
      LinearLayout llVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (llVoicePlay == null) {
        break missingId;
      }

      id = R.id.tv_voice_duration;
      TextView tvVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceDuration == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type passes every lookup
      // and then fails with ClassCastException.
      return new LayoutSinglePostVoiceBinding((LinearLayout) rootView, ivVoiceBg, ivVoicePlayStatus,
          llVoicePlay, tvVoiceDuration);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
