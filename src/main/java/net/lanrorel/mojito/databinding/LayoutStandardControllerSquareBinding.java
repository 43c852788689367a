/*
 * View binding for layout_standard_controller_square: a FrameLayout root and nineteen child views
 * (nine ImageViews, three LinearLayouts, three TextViews, two ProgressBars, a SeekBar and a
 * MarqueeTextView). inflate creates the hierarchy and passes it to bind. bind looks up every child
 * by id in a fixed order and either returns a binding in which all of them are non-null or throws
 * on the first id it cannot find.
 */
package net.lanrorel.mojito.databinding;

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

import com.brarofen.mediaplayer.code.MarqueeTextView;

import net.lanrorel.mojito.R;

public final class LayoutStandardControllerSquareBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, and typed as FrameLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every child field is final and set once in the constructor. bind builds a binding only after
   * each lookup has returned non-null, so no field of a returned instance is null.
   */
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
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivBattery;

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
  public final MarqueeTextView title;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView totalTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private LayoutStandardControllerSquareBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout bottomContainer,
      @NonNull ProgressBar bottomProgress, @NonNull LinearLayout completeContainer,
      @NonNull TextView currTime, @NonNull ImageView fullscreen, @NonNull ImageView ivBattery,
      @NonNull ImageView ivPlay, @NonNull ImageView ivRefresh, @NonNull ImageView ivReplay,
      @NonNull ProgressBar loading, @NonNull ImageView lock, @NonNull SeekBar seekBar,
      @NonNull ImageView startPlay, @NonNull TextView sysTime, @NonNull ImageView thumb,
      @NonNull MarqueeTextView title, @NonNull LinearLayout topContainer,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.back = back;
    this.bottomContainer = bottomContainer;
    this.bottomProgress = bottomProgress;
    this.completeContainer = completeContainer;
    this.currTime = currTime;
    this.fullscreen = fullscreen;
    this.ivBattery = ivBattery;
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
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStandardControllerSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root stays detached and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStandardControllerSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards returns the inflated root itself,
    // which bind needs; attaching during inflation would return the parent instead.
    View root = inflater.inflate(R.layout.layout_standard_controller_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStandardControllerSquareBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each step sets id before searching, so when a break leaves the block, id still holds the id
    // that was not found. Lookups run in alphabetical order of id name, so if several views are
    // missing, only the first in that order is reported.
    missingId: {
      id = R.id.back;
      // The result of findChildViewById is cast to the declared type on assignment, so a view with
      // this id but a different class throws ClassCastException instead of being reported as
      // missing.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Example: if back is found but bottom_container is absent, the block breaks here with id
      // equal to R.id.bottom_container, and none of the later lookups run.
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
      // title must be a MarqueeTextView; an element with this id of any other class fails at the
      // cast on this line.
      MarqueeTextView title = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all nineteen lookups have succeeded; the root cast assumes the layout's
      // root element is a FrameLayout.
      return new LayoutStandardControllerSquareBinding((FrameLayout) rootView, back, bottomContainer,
          bottomProgress, completeContainer, currTime, fullscreen, ivBattery, ivPlay, ivRefresh,
          ivReplay, loading, lock, seekBar, startPlay, sysTime, thumb, title, topContainer,
          totalTime);
    }
    // Converts the failing int id into its full resource name for the message, so the exception
    // identifies which view the layout does not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
