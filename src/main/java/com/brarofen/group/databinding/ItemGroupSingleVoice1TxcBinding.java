/*
 * Keeps typed references to the views of the item_group_single_voice1_txc layout. It expects the
 * same child ids, types and field names as ItemGroupSingleVoice1Binding but reads a different
 * layout resource. Both inflate overloads turn that layout into a view tree and pass its root to
 * bind. bind resolves each required child and either returns a binding with all fields set or
 * throws naming the first absent id. Callers keep the binding and read its public final fields
 * instead of calling findViewById again.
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

public final class ItemGroupSingleVoice1TxcBinding implements ViewBinding {
  /**
   * The root LinearLayout given to bind; getRoot returns it, and every other field is a descendant
   * of it.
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
  public final SpannableFoldTextView tvContent;

  @NonNull
  public final TextView tvLocatinSpace;

  @NonNull
  public final TextView tvMediaDuration;

  @NonNull
  public final View viewLine;

  /**
   * Reachable only through bind, which calls it only after all eight child lookups have succeeded.
   */
  private ItemGroupSingleVoice1TxcBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cdCardview, @NonNull ImageView ivSingleVoice, @NonNull ImageView ivVoiceBg,
      @NonNull RelativeLayout rlLocatin, @NonNull SpannableFoldTextView tvContent,
      @NonNull TextView tvLocatinSpace, @NonNull TextView tvMediaDuration, @NonNull View viewLine) {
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
  public static ItemGroupSingleVoice1TxcBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attach, so the root's layout params come only from the
    // layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupSingleVoice1TxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false but still passes parent, so the root can take layout
    // params suited to that parent. Attaching is left to the addView below, so the value bound is
    // the item root and not the parent.
    View root = inflater.inflate(R.layout.item_group_single_voice1_txc, parent, false);
    // A true attachToParent needs a non-null parent; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupSingleVoice1TxcBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step records its id before searching, and a break leaves the labelled block at once.
    // For example, if rl_locatin is missing, id still holds rl_locatin and tv_content onward is
    // not searched.
    missingId: {
      id = R.id.cd_cardview;
      // A null result means no view under rootView has this id.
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

      // Casting rootView means this layout must have a LinearLayout at its root; otherwise
      // ClassCastException is thrown here.
      return new ItemGroupSingleVoice1TxcBinding((LinearLayout) rootView, cdCardview, ivSingleVoice,
          ivVoiceBg, rlLocatin, tvContent, tvLocatinSpace, tvMediaDuration, viewLine);
    }
    // The resource name replaces the bare integer in the message, so the missing view can be
    // identified from a log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
