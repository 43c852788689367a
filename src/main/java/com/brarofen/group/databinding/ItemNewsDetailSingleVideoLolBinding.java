/*
 * Wraps the item_news_detail_single_video_lol layout in final fields: a LinearLayout root holding
 * a card, a FrameLayout, an IjkVideoView, two ImageViews, a nested LinearLayout held as llTest, a
 * SpannableFoldTextView, a TextView and an ImageView held as viewLine. inflate creates the tree
 * detached and hands it to bind, which resolves all nine children by id in a fixed order and stops
 * at the first absent one. The private constructor runs only when all nine are found, so every
 * public field is non-null for the holder's whole life. The holder stores references only and does
 * not start, configure or release the video view.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;
import com.brarofen.mediaplayer.player.IjkVideoView;

public final class ItemNewsDetailSingleVideoLolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final FrameLayout flVoiceOper;

  @NonNull
  public final IjkVideoView ijkvPostList;

  @NonNull
  public final ImageView ivVideoBg;

  @NonNull
  public final ImageView ivVideoVoiceOper;

  @NonNull
  public final LinearLayout llTest;

  @NonNull
  public final SpannableFoldTextView tvContent;

  @NonNull
  public final TextView tvMediaDuration;

  @NonNull
  public final ImageView viewLine;

  private ItemNewsDetailSingleVideoLolBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdCardview, @NonNull FrameLayout flVoiceOper,
      @NonNull IjkVideoView ijkvPostList, @NonNull ImageView ivVideoBg,
      @NonNull ImageView ivVideoVoiceOper, @NonNull LinearLayout llTest,
      @NonNull SpannableFoldTextView tvContent, @NonNull TextView tvMediaDuration,
      @NonNull ImageView viewLine) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.flVoiceOper = flVoiceOper;
    this.ijkvPostList = ijkvPostList;
    this.ivVideoBg = ivVideoBg;
    this.ivVideoVoiceOper = ivVideoVoiceOper;
    this.llTest = llTest;
    this.tvContent = tvContent;
    this.tvMediaDuration = tvMediaDuration;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailSingleVideoLolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params from XML are not applied and the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailSingleVideoLolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, the parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.item_news_detail_single_video_lol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailSingleVideoLolBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.fl_voice_oper;
      FrameLayout flVoiceOper = ViewBindings.findChildViewById(rootView, id);
      if (flVoiceOper == null) {
        break missingId;
      }

      id = R.id.ijkv_post_list;
      // The result is assigned as an IjkVideoView, so a view of another type under ijkv_post_list
      // throws ClassCastException, not the missing-view error.
      IjkVideoView ijkvPostList = ViewBindings.findChildViewById(rootView, id);
      if (ijkvPostList == null) {
        break missingId;
      }

      id = R.id.iv_video_bg;
      ImageView ivVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBg == null) {
        break missingId;
      }

      id = R.id.iv_video_voice_oper;
      ImageView ivVideoVoiceOper = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoVoiceOper == null) {
        break missingId;
      }

      id = R.id.ll_test;
      // llTest is a required child, so a layout without ll_test makes bind fail even if the views
      // around it exist.
      LinearLayout llTest = ViewBindings.findChildViewById(rootView, id);
      if (llTest == null) {
        break missingId;
      }

      id = R.id.tv_content;
      SpannableFoldTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_media_duration;
      TextView tvMediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaDuration == null) {
        break missingId;
      }

      id = R.id.view_line;
      ImageView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast runs last, after all nine lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemNewsDetailSingleVideoLolBinding((LinearLayout) rootView, cdCardview,
          flVoiceOper, ijkvPostList, ivVideoBg, ivVideoVoiceOper, llTest, tvContent,
          tvMediaDuration, viewLine);
    }
    // For example, if iv_video_bg is absent, the message names it after three successful lookups,
    // and the five later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
