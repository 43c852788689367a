/*
 * Holds direct references to the views of the single-video item layout, so callers can reach them
 * without repeated lookups. Either inflate method inflates the layout and passes the root to bind.
 * bind finds each required child by id and wraps the nested bottom section in its own
 * LayoutNewsItemBottomBinding. The object is built only after all eleven children are found; if
 * any lookup fails, bind throws with that id's resource name instead of returning a partial
 * binding. Every field is final and set once in the private constructor, so a binding stays tied
 * to one inflated view tree.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;
import com.brarofen.mediaplayer.player.IjkVideoView;

public final class LayoutIntationItemSingleVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts whatever view it is given to
   * LinearLayout, so a root of another type fails there, not at any child lookup.
   */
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

  /**
   * Holds the binding of an included layout rather than a view, so the bottom section's own
   * children are reached through this object, and its root through getRoot.
   */
  @NonNull
  public final LayoutNewsItemBottomBinding llBottom;

  @NonNull
  public final RelativeLayout rlLocatin;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLocatinSpace;

  @NonNull
  public final TextView tvMediaDuration;

  @NonNull
  public final ImageView viewLine;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private LayoutIntationItemSingleVideoBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdCardview, @NonNull FrameLayout flVoiceOper,
      @NonNull IjkVideoView ijkvPostList, @NonNull ImageView ivVideoBg,
      @NonNull ImageView ivVideoVoiceOper, @NonNull LayoutNewsItemBottomBinding llBottom,
      @NonNull RelativeLayout rlLocatin, @NonNull TextView tvContent,
      @NonNull TextView tvLocatinSpace, @NonNull TextView tvMediaDuration,
      @NonNull ImageView viewLine) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.flVoiceOper = flVoiceOper;
    this.ijkvPostList = ijkvPostList;
    this.ivVideoBg = ivVideoBg;
    this.ivVideoVoiceOper = ivVideoVoiceOper;
    this.llBottom = llBottom;
    this.rlLocatin = rlLocatin;
    this.tvContent = tvContent;
    this.tvLocatinSpace = tvLocatinSpace;
    this.tvMediaDuration = tvMediaDuration;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntationItemSingleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given. The parent only supplies layout
   * params, and attaching is done by addView below, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static LayoutIntationItemSingleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_intation_item_single_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the fresh root, so a layout missing any required id throws here rather than
    // on a later field access.
    return bind(root);
  }

  @NonNull
  public static LayoutIntationItemSingleVideoBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id that was
    // not found, for the error message below.
    int id;
    // Each null lookup breaks out of this block and skips the return; only passing every check
    // reaches the constructor. The check order decides which id is reported: with both tv_content
    // and view_line absent, the message names tv_content because it is looked up first.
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

      id = R.id.ll_bottom;
      // Typed as a plain View because only the included layout's root is needed; its own binding
      // is built from it on the next line.
      View llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }
      LayoutNewsItemBottomBinding binding_llBottom = LayoutNewsItemBottomBinding.bind(llBottom);

      id = R.id.rl_locatin;
      RelativeLayout rlLocatin = ViewBindings.findChildViewById(rootView, id);
      if (rlLocatin == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_locatin_space;
      TextView tvLocatinSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvLocatinSpace == null) {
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

      // The root itself is never looked up above, so this cast is its only type check; a
      // non-LinearLayout root throws ClassCastException here.
      return new LayoutIntationItemSingleVideoBinding((LinearLayout) rootView, cdCardview,
          flVoiceOper, ijkvPostList, ivVideoBg, ivVideoVoiceOper, binding_llBottom, rlLocatin,
          tvContent, tvLocatinSpace, tvMediaDuration, viewLine);
    }
    // Turns the saved int id into its full package:type/name resource name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
