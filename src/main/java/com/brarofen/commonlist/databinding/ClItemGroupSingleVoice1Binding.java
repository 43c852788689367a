/*
 * Holds typed references to the views of the cl_item_group_single_voice1 layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which resolves each child view by id. It then
 * either builds the holder or throws an exception naming the first absent view. Every field is
 * final and set once in the private constructor, so a binding keeps pointing at the view tree it
 * was created from.
 */
package com.brarofen.commonlist.databinding;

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
import com.brarofen.commonlist.R;

public final class ClItemGroupSingleVoice1Binding implements ViewBinding {
  /**
   * Same object as llContent, because bind casts the root for both; it is exposed only through
   * getRoot.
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
  public final LinearLayout llContent;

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

  /**
   * Only bind calls this, and only after every lookup returned non-null. The two ImageView and two
   * TextView parameters are positional, so swapping same-typed arguments would compile and
   * silently misassign the fields.
   */
  private ClItemGroupSingleVoice1Binding(@NonNull LinearLayout rootView,
      @NonNull CardView cdCardview, @NonNull ImageView ivSingleVoice, @NonNull ImageView ivVoiceBg,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlLocatin,
      @NonNull SpannableFoldTextView tvContent, @NonNull TextView tvLocatinSpace,
      @NonNull TextView tvMediaDuration, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.ivSingleVoice = ivSingleVoice;
    this.ivVoiceBg = ivVoiceBg;
    this.llContent = llContent;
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
  public static ClItemGroupSingleVoice1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemGroupSingleVoice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root still receives layout params derived
    // from parent. Attaching happens below only on request, and passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.cl_item_group_single_voice1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemGroupSingleVoice1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run in this order, so the exception names the earliest absent view. For example, if
    // iv_single_voice and tv_content are both missing, id still holds R.id.iv_single_voice at the
    // break, and tv_content is never searched.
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

      // The root itself serves as the content layout, so no lookup is done. A root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      LinearLayout llContent = (LinearLayout) rootView;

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

      return new ClItemGroupSingleVoice1Binding((LinearLayout) rootView, cdCardview, ivSingleVoice,
          ivVoiceBg, llContent, rlLocatin, tvContent, tvLocatinSpace, tvMediaDuration, viewLine);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns it
    // into a "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
