/*
 * Gives typed access to the fragment_music_video_release layout: a LinearLayout root containing a
 * CardView, an IjkVideoView, an ImageView, an EditText and three TextViews. Callers get an
 * instance from either inflate overload or from bind on an existing view. bind resolves the
 * children by id, throws NullPointerException naming the first missing one, and otherwise builds
 * the instance through the private constructor. The root is reachable both through getRoot and as
 * the public field content.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;
import com.brarofen.mediaplayer.player.IjkVideoView;

@SuppressWarnings("ALL")
public final class FragmentMusicVideoReleaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etVideoReleaseTitle;

  @NonNull
  public final ImageView ivBgDetault;

  @NonNull
  public final TextView tvReleaseVideo;

  @NonNull
  public final TextView tvVideoChoose;

  @NonNull
  public final TextView tvVideoChooseAgain;

  @NonNull
  public final IjkVideoView videoView;

  private FragmentMusicVideoReleaseBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdCardview, @NonNull LinearLayout content,
      @NonNull EditText etVideoReleaseTitle, @NonNull ImageView ivBgDetault,
      @NonNull TextView tvReleaseVideo, @NonNull TextView tvVideoChoose,
      @NonNull TextView tvVideoChooseAgain, @NonNull IjkVideoView videoView) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.content = content;
    this.etVideoReleaseTitle = etVideoReleaseTitle;
    this.ivBgDetault = ivBgDetault;
    this.tvReleaseVideo = tvReleaseVideo;
    this.tvVideoChoose = tvVideoChoose;
    this.tvVideoChooseAgain = tvVideoChooseAgain;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicVideoReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not added
    // anywhere; callers attach the result themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicVideoReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_music_video_release, parent, false);
    // parent is marked @Nullable, but it must be non-null when attachToParent is true, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicVideoReleaseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so the single exit after the block can report
    // exactly which of the seven ids failed. For example, a missing videoView is reported only if
    // the six earlier lookups all succeed.
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      // The root doubles as content, taken by cast rather than id lookup. A root that is not a
      // LinearLayout throws ClassCastException here, after cd_cardview has already been found.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.et_video_release_title;
      EditText etVideoReleaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (etVideoReleaseTitle == null) {
        break missingId;
      }

      id = R.id.iv_bg_detault;
      ImageView ivBgDetault = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDetault == null) {
        break missingId;
      }

      id = R.id.tv_release_video;
      TextView tvReleaseVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_choose;
      TextView tvVideoChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoChoose == null) {
        break missingId;
      }

      id = R.id.tv_video_choose_again;
      TextView tvVideoChooseAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoChooseAgain == null) {
        break missingId;
      }

      id = R.id.videoView;
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, giving the same object as content. The
      // constructor stores the nine references as passed.
      return new FragmentMusicVideoReleaseBinding((LinearLayout) rootView, cdCardview, content,
          etVideoReleaseTitle, ivBgDetault, tvReleaseVideo, tvVideoChoose, tvVideoChooseAgain,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
