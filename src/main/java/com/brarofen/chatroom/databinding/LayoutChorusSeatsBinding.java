/*
 * Turns an inflated layout_chorus_seats view tree into one object. It holds twelve
 * BaseChorusItemView fields, a ConstraintLayout Group, an SVGAImageView, two TextViews and a plain
 * View, plus the root. Both inflate overloads end in bind, which looks up each child by id in a
 * fixed order. If one is missing, bind stops with a NullPointerException that names it; otherwise
 * it hands every view to the private constructor. The root is exposed twice, through getRoot and
 * as flSingerContent, because bind takes that field from the root itself instead of looking it up.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.seatview.BaseChorusItemView;

public final class LayoutChorusSeatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The chorus fields are in name order, not seat-number order, so chorusView10 to chorusView12
   * come between chorusView1 and chorusView2. The constructor and bind follow the same order.
   */
  @NonNull
  public final BaseChorusItemView chorusView1;

  @NonNull
  public final BaseChorusItemView chorusView10;

  @NonNull
  public final BaseChorusItemView chorusView11;

  @NonNull
  public final BaseChorusItemView chorusView12;

  @NonNull
  public final BaseChorusItemView chorusView2;

  @NonNull
  public final BaseChorusItemView chorusView3;

  @NonNull
  public final BaseChorusItemView chorusView4;

  @NonNull
  public final BaseChorusItemView chorusView5;

  @NonNull
  public final BaseChorusItemView chorusView6;

  @NonNull
  public final BaseChorusItemView chorusView7;

  @NonNull
  public final BaseChorusItemView chorusView8;

  @NonNull
  public final BaseChorusItemView chorusView9;

  /**
   * This is the same object as rootView and getRoot. bind never searches for it, so it can never
   * be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout flSingerContent;

  /**
   * This is a ConstraintLayout Group: setting its visibility applies to every view it references
   * in the XML.
   */
  @NonNull
  public final Group groupChorusView;

  @NonNull
  public final SVGAImageView svgCurrRank;

  @NonNull
  public final TextView tvReadyTimer;

  @NonNull
  public final TextView tvReadyTips;

  /**
   * This is typed as a plain View, so a view of any class that carries this id satisfies bind.
   */
  @NonNull
  public final View viewSeatCenter;

  /**
   * Twelve BaseChorusItemView parameters come in a row. Swapping two of them, such as chorusView10
   * and chorusView2, still compiles but puts the wrong seat in each field, so the order must keep
   * matching the call in bind.
   */
  private LayoutChorusSeatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseChorusItemView chorusView1, @NonNull BaseChorusItemView chorusView10,
      @NonNull BaseChorusItemView chorusView11, @NonNull BaseChorusItemView chorusView12,
      @NonNull BaseChorusItemView chorusView2, @NonNull BaseChorusItemView chorusView3,
      @NonNull BaseChorusItemView chorusView4, @NonNull BaseChorusItemView chorusView5,
      @NonNull BaseChorusItemView chorusView6, @NonNull BaseChorusItemView chorusView7,
      @NonNull BaseChorusItemView chorusView8, @NonNull BaseChorusItemView chorusView9,
      @NonNull ConstraintLayout flSingerContent, @NonNull Group groupChorusView,
      @NonNull SVGAImageView svgCurrRank, @NonNull TextView tvReadyTimer,
      @NonNull TextView tvReadyTips, @NonNull View viewSeatCenter) {
    this.rootView = rootView;
    this.chorusView1 = chorusView1;
    this.chorusView10 = chorusView10;
    this.chorusView11 = chorusView11;
    this.chorusView12 = chorusView12;
    this.chorusView2 = chorusView2;
    this.chorusView3 = chorusView3;
    this.chorusView4 = chorusView4;
    this.chorusView5 = chorusView5;
    this.chorusView6 = chorusView6;
    this.chorusView7 = chorusView7;
    this.chorusView8 = chorusView8;
    this.chorusView9 = chorusView9;
    this.flSingerContent = flSingerContent;
    this.groupChorusView = groupChorusView;
    this.svgCurrRank = svgCurrRank;
    this.tvReadyTimer = tvReadyTimer;
    this.tvReadyTips = tvReadyTips;
    this.viewSeatCenter = viewSeatCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChorusSeatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChorusSeatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This follows the same attach pattern as the other binding. The parent supplies LayoutParams,
    // attaching is done by addView, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chorus_seats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChorusSeatsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups run in name order. For example, if both chorusView2 and chorusView10 are missing,
      // the message names chorusView10, because it is tried first.
      id = R.id.chorusView1;
      BaseChorusItemView chorusView1 = ViewBindings.findChildViewById(rootView, id);
      if (chorusView1 == null) {
        break missingId;
      }

      id = R.id.chorusView10;
      BaseChorusItemView chorusView10 = ViewBindings.findChildViewById(rootView, id);
      if (chorusView10 == null) {
        break missingId;
      }

      id = R.id.chorusView11;
      BaseChorusItemView chorusView11 = ViewBindings.findChildViewById(rootView, id);
      if (chorusView11 == null) {
        break missingId;
      }

      id = R.id.chorusView12;
      BaseChorusItemView chorusView12 = ViewBindings.findChildViewById(rootView, id);
      if (chorusView12 == null) {
        break missingId;
      }

      id = R.id.chorusView2;
      BaseChorusItemView chorusView2 = ViewBindings.findChildViewById(rootView, id);
      if (chorusView2 == null) {
        break missingId;
      }

      id = R.id.chorusView3;
      BaseChorusItemView chorusView3 = ViewBindings.findChildViewById(rootView, id);
      if (chorusView3 == null) {
        break missingId;
      }

      id = R.id.chorusView4;
      BaseChorusItemView chorusView4 = ViewBindings.findChildViewById(rootView, id);
      if (chorusView4 == null) {
        break missingId;
      }

      id = R.id.chorusView5;
      BaseChorusItemView chorusView5 = ViewBindings.findChildViewById(rootView, id);
      if (chorusView5 == null) {
        break missingId;
      }

      id = R.id.chorusView6;
      BaseChorusItemView chorusView6 = ViewBindings.findChildViewById(rootView, id);
      if (chorusView6 == null) {
        break missingId;
      }

      id = R.id.chorusView7;
      BaseChorusItemView chorusView7 = ViewBindings.findChildViewById(rootView, id);
      if (chorusView7 == null) {
        break missingId;
      }

      id = R.id.chorusView8;
      BaseChorusItemView chorusView8 = ViewBindings.findChildViewById(rootView, id);
      if (chorusView8 == null) {
        break missingId;
      }

      id = R.id.chorusView9;
      BaseChorusItemView chorusView9 = ViewBindings.findChildViewById(rootView, id);
      if (chorusView9 == null) {
        break missingId;
      }

      // The root is taken directly, because findChildViewById searches only descendants and would
      // not find the root's own id. This cast throws ClassCastException if the root is not a
      // ConstraintLayout, and it does so before the remaining lookups run.
      ConstraintLayout flSingerContent = (ConstraintLayout) rootView;

      id = R.id.groupChorusView;
      Group groupChorusView = ViewBindings.findChildViewById(rootView, id);
      if (groupChorusView == null) {
        break missingId;
      }

      id = R.id.svgCurrRank;
      SVGAImageView svgCurrRank = ViewBindings.findChildViewById(rootView, id);
      if (svgCurrRank == null) {
        break missingId;
      }

      id = R.id.tvReadyTimer;
      TextView tvReadyTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyTimer == null) {
        break missingId;
      }

      id = R.id.tvReadyTips;
      TextView tvReadyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyTips == null) {
        break missingId;
      }

      id = R.id.viewSeatCenter;
      View viewSeatCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatCenter == null) {
        break missingId;
      }

      // The root is cast again here, and it is the same object already held in flSingerContent.
      return new LayoutChorusSeatsBinding((ConstraintLayout) rootView, chorusView1, chorusView10,
          chorusView11, chorusView12, chorusView2, chorusView3, chorusView4, chorusView5,
          chorusView6, chorusView7, chorusView8, chorusView9, flSingerContent, groupChorusView,
          svgCurrRank, tvReadyTimer, tvReadyTips, viewSeatCenter);
    }
    // id still holds the lookup that failed, because each step assigns it before searching.
    // getResourceName turns it into the entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
