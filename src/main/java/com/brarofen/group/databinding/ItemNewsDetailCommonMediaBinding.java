/*
 * Wraps the item_news_detail_common_media layout in final fields: a LinearLayout root with a card,
 * two ImageViews, a SpannableFoldTextView, a TextView and an ImageView held as viewLine. inflate
 * creates the tree detached and passes it to bind, which resolves the six children by id in a
 * fixed order. The first missing child stops the lookup and is named in the thrown error, so only
 * a complete set reaches the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;

public final class ItemNewsDetailCommonMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final ImageView ivSingleMedia;

  @NonNull
  public final SpannableFoldTextView tvContent;

  @NonNull
  public final TextView tvMediaDuration;

  @NonNull
  public final ImageView viewLine;

  private ItemNewsDetailCommonMediaBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdCardview, @NonNull ImageView ivReplay, @NonNull ImageView ivSingleMedia,
      @NonNull SpannableFoldTextView tvContent, @NonNull TextView tvMediaDuration,
      @NonNull ImageView viewLine) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.ivReplay = ivReplay;
    this.ivSingleMedia = ivSingleMedia;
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
  public static ItemNewsDetailCommonMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied and the caller attaches
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailCommonMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens separately and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_news_detail_common_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailCommonMediaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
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

      id = R.id.tv_content;
      // The assignment casts to SpannableFoldTextView, so a tv_content of another view type throws
      // ClassCastException rather than the missing-view error.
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

      // The root must be a LinearLayout; this cast runs only after all six lookups have succeeded.
      return new ItemNewsDetailCommonMediaBinding((LinearLayout) rootView, cdCardview, ivReplay,
          ivSingleMedia, tvContent, tvMediaDuration, viewLine);
    }
    // For example, with the card, replay and media images present but no tv_content, id is
    // tv_content and the last two views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
