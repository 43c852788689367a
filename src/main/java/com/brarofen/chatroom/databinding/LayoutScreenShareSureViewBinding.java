/*
 * Holds typed references to the views of layout_screen_share_sure_view, whose FrameLayout root
 * carries an ImageView, a RoundLinearLayout and six TextViews. inflate never lets the inflater
 * attach; it adds the root to the parent itself when asked, then hands the tree to bind. bind
 * resolves eight children by id in a fixed order and throws NullPointerException naming the first
 * absent one. flContent is not looked up but is the root itself, so flContent and getRoot() return
 * the same object.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.chatroom.R;

public final class LayoutScreenShareSureViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here rather than searching for a child.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final RoundLinearLayout llFrame;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFrame;

  @NonNull
  public final TextView tvFrameTitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvQueding;

  @NonNull
  public final TextView tvQuxiao;

  private LayoutScreenShareSureViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivFrame,
      @NonNull RoundLinearLayout llFrame, @NonNull TextView tvContent, @NonNull TextView tvFrame,
      @NonNull TextView tvFrameTitle, @NonNull TextView tvHint, @NonNull TextView tvQueding,
      @NonNull TextView tvQuxiao) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivFrame = ivFrame;
    this.llFrame = llFrame;
    this.tvContent = tvContent;
    this.tvFrame = tvFrame;
    this.tvFrameTitle = tvFrameTitle;
    this.tvHint = tvHint;
    this.tvQueding = tvQueding;
    this.tvQuxiao = tvQuxiao;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenShareSureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenShareSureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from it
    // without adding the view; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_screen_share_sure_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenShareSureViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as flContent, so a root that is not a FrameLayout fails here with
      // ClassCastException before any lookup runs.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast to RoundLinearLayout on assignment, so a
      // view with this id but another type throws ClassCastException instead of being reported as
      // missing.
      id = R.id.ll_frame;
      RoundLinearLayout llFrame = ViewBindings.findChildViewById(rootView, id);
      if (llFrame == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_frame;
      TextView tvFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvFrame == null) {
        break missingId;
      }

      id = R.id.tv_frame_title;
      TextView tvFrameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFrameTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_queding;
      TextView tvQueding = ViewBindings.findChildViewById(rootView, id);
      if (tvQueding == null) {
        break missingId;
      }

      id = R.id.tv_quxiao;
      TextView tvQuxiao = ViewBindings.findChildViewById(rootView, id);
      if (tvQuxiao == null) {
        break missingId;
      }

      return new LayoutScreenShareSureViewBinding((FrameLayout) rootView, flContent, ivFrame,
          llFrame, tvContent, tvFrame, tvFrameTitle, tvHint, tvQueding, tvQuxiao);
    }
    // Reached only through a break; getResourceName turns the last assigned id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
