/*
 * Holds typed references to the views of the team file details layout, so callers need no id
 * lookups of their own. Callers get an instance from inflate, which builds the layout and hands
 * its root to bind, or by passing an already inflated root straight to bind. bind resolves each
 * child by id in a fixed order and throws on the first one that is absent, so a returned instance
 * has every field set. The root ConstraintLayout is exposed twice, through getRoot() and through
 * the public rootView field, and both refer to the same object.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;

public final class NimActivityTeamFileDetailsBinding implements ViewBinding {
  /**
   * Backing value for getRoot(). The trailing underscore keeps it apart from the public rootView
   * field, which bind fills with the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clFileDoc;

  @NonNull
  public final ConstraintLayout clVideoOrAudio;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivVideoOrAudioBg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rlBar;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * This field is not filled by a child lookup. bind casts the root itself into it, so it is
   * identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileOpenAnotherApp;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvMediaDuration;

  @NonNull
  public final TextView tvTitle;

  private NimActivityTeamFileDetailsBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout clFileDoc, @NonNull ConstraintLayout clVideoOrAudio,
      @NonNull ImageView ivBack, @NonNull ImageView ivFileType, @NonNull ImageView ivMore,
      @NonNull ImageView ivPic, @NonNull ImageView ivVideoOrAudioBg,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout rlBar, @NonNull RelativeLayout rlTop,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvFileName,
      @NonNull TextView tvFileOpenAnotherApp, @NonNull TextView tvFileSize,
      @NonNull TextView tvMediaDuration, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.clFileDoc = clFileDoc;
    this.clVideoOrAudio = clVideoOrAudio;
    this.ivBack = ivBack;
    this.ivFileType = ivFileType;
    this.ivMore = ivMore;
    this.ivPic = ivPic;
    this.ivVideoOrAudioBg = ivVideoOrAudioBg;
    this.progressBar = progressBar;
    this.rlBar = rlBar;
    this.rlTop = rlTop;
    this.rootView = rootView;
    this.tvFileName = tvFileName;
    this.tvFileOpenAnotherApp = tvFileOpenAnotherApp;
    this.tvFileSize = tvFileSize;
    this.tvMediaDuration = tvMediaDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
   * until the caller attaches the view.
   */
  @NonNull
  public static NimActivityTeamFileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimActivityTeamFileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is forced to false, so the inflater builds LayoutParams
    // for the root from the parent's type without adding the view. The addView below attaches it
    // only on request, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_activity_team_file_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimActivityTeamFileDetailsBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    int id;
    // Each of the fifteen lookups breaks out of this labeled block on null. Control reaches the
    // return inside the block only when all of them resolve.
    missingId: {
      id = R.id.clFileDoc;
      // The local's declared type fixes the cast. A view that has this id but another class throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout clFileDoc = ViewBindings.findChildViewById(rootView, id);
      if (clFileDoc == null) {
        break missingId;
      }

      id = R.id.clVideoOrAudio;
      ConstraintLayout clVideoOrAudio = ViewBindings.findChildViewById(rootView, id);
      if (clVideoOrAudio == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFileType;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivVideoOrAudioBg;
      ImageView ivVideoOrAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoOrAudioBg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlBar;
      LinearLayout rlBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since it is the view passed in. A root that is not
      // a ConstraintLayout throws ClassCastException before the text view lookups run.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileOpenAnotherApp;
      TextView tvFileOpenAnotherApp = ViewBindings.findChildViewById(rootView, id);
      if (tvFileOpenAnotherApp == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvMediaDuration;
      TextView tvMediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first argument fills the private rootView_ field, and the local rootView_ fills the
      // public rootView field; both are the same root object.
      return new NimActivityTeamFileDetailsBinding((ConstraintLayout) rootView, clFileDoc,
          clVideoOrAudio, ivBack, ivFileType, ivMore, ivPic, ivVideoOrAudioBg, progressBar, rlBar,
          rlTop, rootView_, tvFileName, tvFileOpenAnotherApp, tvFileSize, tvMediaDuration, tvTitle);
    }
    // This code is reached only by a break. getResourceName turns the numeric id into
    // package:type/entry form, so if tvTitle were absent the message would end in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
