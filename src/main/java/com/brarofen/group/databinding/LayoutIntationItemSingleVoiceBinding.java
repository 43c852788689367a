/*
 * Holds direct references to the eight required child views of the single-voice item layout.
 * inflate inflates the layout without attaching it, optionally adds it to the parent, then calls
 * bind. bind looks up each child by id in a fixed order and constructs the binding only when all
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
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

import com.brarofen.group.R;

public final class LayoutIntationItemSingleVoiceBinding implements ViewBinding {
  /**
   * The root, typed as LinearLayout; bind casts the passed view to that type when it constructs
   * the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final ImageView ivSingleVoice;

  @NonNull
  public final ImageView ivVoiceBg;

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
   * Reachable only through bind, which guarantees every argument is non-null before construction.
   */
  private LayoutIntationItemSingleVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdCardview, @NonNull ImageView ivSingleVoice, @NonNull ImageView ivVoiceBg,
      @NonNull RelativeLayout rlLocatin, @NonNull TextView tvContent,
      @NonNull TextView tvLocatinSpace, @NonNull TextView tvMediaDuration,
      @NonNull ImageView viewLine) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.ivSingleVoice = ivSingleVoice;
    this.ivVoiceBg = ivVoiceBg;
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
  public static LayoutIntationItemSingleVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so the inflater uses parent only for layout params; attaching
   * happens through addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutIntationItemSingleVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_intation_item_single_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntationItemSingleVoiceBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the labelled block knows which view was
    // missing.
    int id;
    // A break from any null check lands just past this block, so reaching the return means all
    // eight lookups succeeded. Lookups run in the order written, and only the first failure is
    // reported; if iv_voice_bg and tv_content were both absent, the message would name
    // iv_voice_bg.
    missingId: {
      id = R.id.cd_cardview;
      CardView cdCardview = ViewBindings.findChildViewById(rootView, id);
      if (cdCardview == null) {
        break missingId;
      }

      id = R.id.iv_single_voice;
      ImageView ivSingleVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleVoice == null) {
        break missingId;
      }

      id = R.id.iv_voice_bg;
      ImageView ivVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBg == null) {
        break missingId;
      }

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

      // The root is cast here rather than looked up, so a root that is not a LinearLayout fails
      // with ClassCastException instead of the missing-id error.
      return new LayoutIntationItemSingleVoiceBinding((LinearLayout) rootView, cdCardview,
          ivSingleVoice, ivVoiceBg, rlLocatin, tvContent, tvLocatinSpace, tvMediaDuration,
          viewLine);
    }
    // Converts the numeric id left in id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
