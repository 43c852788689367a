/*
 * Holds references to the 23 views of layout group_layout_standard_controller_music as public
 * final fields beside the FrameLayout root. Both inflate overloads end in bind, which looks each
 * view up by id in a fixed order and passes them all to the private constructor. An instance
 * therefore exists only when every lookup succeeded. If any view is absent, bind stops at the
 * first gap and throws a NullPointerException carrying that view's resource name, so no partly
 * filled binding is ever returned. Nothing is looked up again later; the fields keep pointing at
 * the views of the tree bind received.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class GroupLayoutStandardControllerMusicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final LinearLayout completeContainer;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final FrameLayout flBottomContainer;

  @NonNull
  public final FrameLayout flFullScreen;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView startPlay;

  @NonNull
  public final TextView sysTime;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null; arguments
   * arrive in the same order the fields are declared.
   */
  private GroupLayoutStandardControllerMusicBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout bottomContainer,
      @NonNull ProgressBar bottomProgress, @NonNull LinearLayout completeContainer,
      @NonNull TextView currTime, @NonNull FrameLayout flBottomContainer,
      @NonNull FrameLayout flFullScreen, @NonNull ImageView fullscreen,
      @NonNull ImageView ivBattery, @NonNull ImageView ivFullscreen, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivReplay, @NonNull ProgressBar loading,
      @NonNull ImageView lock, @NonNull SeekBar seekBar, @NonNull ImageView startPlay,
      @NonNull TextView sysTime, @NonNull ImageView thumb, @NonNull TextView title,
      @NonNull LinearLayout topContainer, @NonNull TextView totalTime,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.back = back;
    this.bottomContainer = bottomContainer;
    this.bottomProgress = bottomProgress;
    this.completeContainer = completeContainer;
    this.currTime = currTime;
    this.flBottomContainer = flBottomContainer;
    this.flFullScreen = flFullScreen;
    this.fullscreen = fullscreen;
    this.ivBattery = ivBattery;
    this.ivFullscreen = ivFullscreen;
    this.ivPlay = ivPlay;
    this.ivRefresh = ivRefresh;
    this.ivReplay = ivReplay;
    this.loading = loading;
    this.lock = lock;
    this.seekBar = seekBar;
    this.startPlay = startPlay;
    this.sysTime = sysTime;
    this.thumb = thumb;
    this.title = title;
    this.topContainer = topContainer;
    this.totalTime = totalTime;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static GroupLayoutStandardControllerMusicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutStandardControllerMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root, which bind must receive. When
    // attachToParent is true the root is added afterwards, and a null parent then fails at addView
    // with NullPointerException.
    View root = inflater.inflate(R.layout.group_layout_standard_controller_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutStandardControllerMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.back;
      // The target type comes from the variable, so a view with this id but another class throws
      // ClassCastException here instead of taking the missing-id path.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.complete_container;
      LinearLayout completeContainer = ViewBindings.findChildViewById(rootView, id);
      if (completeContainer == null) {
        break missingId;
      }

      id = R.id.curr_time;
      TextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.fl_bottom_container;
      FrameLayout flBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBottomContainer == null) {
        break missingId;
      }

      id = R.id.fl_full_screen;
      FrameLayout flFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (flFullScreen == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // The id here is camelCase, R.id.seekBar, while the ids around it are snake_case; the field
      // name matches it.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.start_play;
      ImageView startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.sys_time;
      TextView sysTime = ViewBindings.findChildViewById(rootView, id);
      if (sysTime == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Last lookup, and the binding is built only after it succeeds. A new required view needs
      // its own step before the return, with id assigned before its lookup so a failure reports
      // the right name.
      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      return new GroupLayoutStandardControllerMusicBinding((FrameLayout) rootView, back,
          bottomContainer, bottomProgress, completeContainer, currTime, flBottomContainer,
          flFullScreen, fullscreen, ivBattery, ivFullscreen, ivPlay, ivRefresh, ivReplay, loading,
          lock, seekBar, startPlay, sysTime, thumb, title, topContainer, totalTime, tvVideoTitle);
    }
    // Reached only by a break, when id holds the value assigned just before the failed lookup. For
    // example, a missing R.id.lock reports lock even though back through loading were found.
    // getResourceName gives the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
