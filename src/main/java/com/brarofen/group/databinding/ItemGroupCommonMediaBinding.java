/*
 * Binds the views of the item_group_common_media layout: a card view, two image views, a relative
 * layout, a foldable text view, two text views and a plain view under a LinearLayout root. Callers
 * inflate through either overload or call bind on an existing tree. bind resolves the eight
 * children in a fixed order and stops at the first one it cannot find, so it never returns a
 * half-filled binding.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;

public final class ItemGroupCommonMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final ImageView ivSingleMedia;

  @NonNull
  public final RelativeLayout rlLocatin;

  @NonNull
  public final SpannableFoldTextView tvContent;

  @NonNull
  public final TextView tvLocatinSpace;

  @NonNull
  public final TextView tvMediaDuration;

  @NonNull
  public final View viewLine;

  private ItemGroupCommonMediaBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdCardview, @NonNull ImageView ivReplay, @NonNull ImageView ivSingleMedia,
      @NonNull RelativeLayout rlLocatin, @NonNull SpannableFoldTextView tvContent,
      @NonNull TextView tvLocatinSpace, @NonNull TextView tvMediaDuration, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.ivReplay = ivReplay;
    this.ivSingleMedia = ivSingleMedia;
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

  /**
   * Inflates without a parent, so the root gets no parent-derived layout parameters and is left
   * unattached.
   */
  @NonNull
  public static ItemGroupCommonMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent but attaching afterwards lets the root pick up layout parameters from
   * parent, while attachToParent alone decides whether it is added.
   */
  @NonNull
  public static ItemGroupCommonMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_common_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupCommonMediaBinding bind(@NonNull View rootView) {
    int id;
    // Every ID is written to id before its lookup, so after a break id holds the first missing
    // one. With cd_cardview and iv_replay present but iv_single_media absent, the message names
    // iv_single_media.
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.iv_single_media;
      ImageView ivSingleMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleMedia == null) {
        break missingId;
      }

      id = R.id.rl_locatin;
      RelativeLayout rlLocatin = ViewBindings.findChildViewById(rootView, id);
      if (rlLocatin == null) {
        break missingId;
      }

      id = R.id.tv_content;
      SpannableFoldTextView tvContent = ViewBindings.findChildViewById(rootView, id);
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
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new ItemGroupCommonMediaBinding((LinearLayout) rootView, cdCardview, ivReplay,
          ivSingleMedia, rlLocatin, tvContent, tvLocatinSpace, tvMediaDuration, viewLine);
    }
    // Converts the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
