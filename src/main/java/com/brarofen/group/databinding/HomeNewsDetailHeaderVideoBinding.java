/*
 * Gives typed references to the video header layout: a container, the video view, an image and a
 * duration text. The inflate overloads inflate home_news_detail_header_video and pass the result
 * to bind. bind looks up the four views in order and builds the binding only when all are present.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;
import com.brarofen.mediaplayer.player.IjkVideoView;

public final class HomeNewsDetailHeaderVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVoiceOper;

  @NonNull
  public final IjkVideoView ijkVideo;

  @NonNull
  public final ImageView ivVideoVoiceOper;

  @NonNull
  public final TextView tvMediaDuration;

  private HomeNewsDetailHeaderVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVoiceOper, @NonNull IjkVideoView ijkVideo,
      @NonNull ImageView ivVideoVoiceOper, @NonNull TextView tvMediaDuration) {
    this.rootView = rootView;
    this.flVoiceOper = flVoiceOper;
    this.ijkVideo = ijkVideo;
    this.ivVideoVoiceOper = ivVideoVoiceOper;
    this.tvMediaDuration = tvMediaDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewsDetailHeaderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewsDetailHeaderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. parent only shapes the root's layout params, and attaching happens
    // below when asked.
    View root = inflater.inflate(R.layout.home_news_detail_header_video, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewsDetailHeaderVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every null lookup breaks out here to the throw. The id variable keeps the last id tried,
    // which is the one that failed.
    missingId: {
      id = R.id.fl_voice_oper;
      FrameLayout flVoiceOper = ViewBindings.findChildViewById(rootView, id);
      if (flVoiceOper == null) {
        break missingId;
      }

      id = R.id.ijk_video;
      // The IjkVideoView type is applied at this assignment, so a view with this id but another
      // class throws ClassCastException.
      IjkVideoView ijkVideo = ViewBindings.findChildViewById(rootView, id);
      if (ijkVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_voice_oper;
      ImageView ivVideoVoiceOper = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoVoiceOper == null) {
        break missingId;
      }

      id = R.id.tv_media_duration;
      TextView tvMediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaDuration == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups succeed.
      return new HomeNewsDetailHeaderVideoBinding((RelativeLayout) rootView, flVoiceOper, ijkVideo,
          ivVideoVoiceOper, tvMediaDuration);
    }
    // For example, if fl_voice_oper and ijk_video are found but iv_video_voice_oper is missing,
    // the message names iv_video_voice_oper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
