/*
 * Binds the views of the item_group_common_media_txc layout, exposing the same eight typed fields
 * as the common media binding but read from a different layout resource. Both inflate overloads
 * end in bind, which checks the children one by one in declaration order. bind builds the object
 * only when all eight are found, otherwise it throws naming the first absent ID. Fields are final
 * and set only by the private constructor.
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

public final class ItemGroupCommonMediaTxcBinding implements ViewBinding {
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

  private ItemGroupCommonMediaTxcBinding(@NonNull LinearLayout rootView,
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
   * Single-argument form: no parent, so no parent layout parameters and no attachment.
   */
  @NonNull
  public static ItemGroupCommonMediaTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to shape the root's layout parameters during inflation; the root is added
   * to parent afterwards, and only if attachToParent is true.
   */
  @NonNull
  public static ItemGroupCommonMediaTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_common_media_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupCommonMediaTxcBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single exit for any failed lookup: each ID is recorded in id
    // first, so if iv_replay is found but rl_locatin is not, id still equals rl_locatin when
    // control leaves the block.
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

      // tv_content must resolve to a SpannableFoldTextView; the typed lookup result is assigned to
      // that type, so a plain TextView under this ID would fail rather than bind.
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

      // Reached only when every lookup returned a view; the root is cast here, so a
      // non-LinearLayout root fails with a cast error instead of the missing-view message.
      return new ItemGroupCommonMediaTxcBinding((LinearLayout) rootView, cdCardview, ivReplay,
          ivSingleMedia, rlLocatin, tvContent, tvLocatinSpace, tvMediaDuration, viewLine);
    }
    // Turns the recorded numeric ID into its resource name so the thrown message identifies which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
