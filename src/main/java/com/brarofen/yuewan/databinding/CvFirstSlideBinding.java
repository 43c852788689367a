/*
 * Binds the cv_first_slide layout, whose root is a RelativeLayout, to fields for four ImageViews,
 * two RelativeLayouts and two TextViews. Both inflate paths inflate the layout and hand the root
 * to bind. bind finds the eight children in order and stops at the first absent one, throwing with
 * its resource name. Only after every lookup succeeds does it cast the root and call the private
 * constructor. Fields are final and never reassigned.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class CvFirstSlideBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike a LinearLayout root, because bind casts the incoming root to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFirstHand;

  @NonNull
  public final ImageView imgFirstTopHand;

  @NonNull
  public final ImageView imgFirstTopWire;

  @NonNull
  public final ImageView imgFirstWire;

  @NonNull
  public final RelativeLayout relFirstBgLeft;

  @NonNull
  public final RelativeLayout relFirstBgTop;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvTopFirst;

  /**
   * Private, and called only from bind once all eight lookups have succeeded.
   */
  private CvFirstSlideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgFirstHand,
      @NonNull ImageView imgFirstTopHand, @NonNull ImageView imgFirstTopWire,
      @NonNull ImageView imgFirstWire, @NonNull RelativeLayout relFirstBgLeft,
      @NonNull RelativeLayout relFirstBgTop, @NonNull TextView tvFirst,
      @NonNull TextView tvTopFirst) {
    this.rootView = rootView;
    this.imgFirstHand = imgFirstHand;
    this.imgFirstTopHand = imgFirstTopHand;
    this.imgFirstTopWire = imgFirstTopWire;
    this.imgFirstWire = imgFirstWire;
    this.relFirstBgLeft = relFirstBgLeft;
    this.relFirstBgTop = relFirstBgTop;
    this.tvFirst = tvFirst;
    this.tvTopFirst = tvTopFirst;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers can use its layout methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvFirstSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attachment, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvFirstSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. With false, inflate returns the
    // RelativeLayout root, which bind casts.
    View root = inflater.inflate(R.layout.cv_first_slide, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvFirstSlideBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    // The error reports the first absent child in this sequence. If img_first_wire and
    // tv_top_first were both absent, the loop would stop after three successful lookups and report
    // R.id.img_first_wire.
    missingId: {
      id = R.id.img_first_hand;
      ImageView imgFirstHand = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstHand == null) {
        break missingId;
      }

      id = R.id.img_first_top_hand;
      ImageView imgFirstTopHand = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstTopHand == null) {
        break missingId;
      }

      id = R.id.img_first_top_wire;
      ImageView imgFirstTopWire = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstTopWire == null) {
        break missingId;
      }

      id = R.id.img_first_wire;
      ImageView imgFirstWire = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstWire == null) {
        break missingId;
      }

      id = R.id.rel_first_bg_left;
      RelativeLayout relFirstBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (relFirstBgLeft == null) {
        break missingId;
      }

      id = R.id.rel_first_bg_top;
      RelativeLayout relFirstBgTop = ViewBindings.findChildViewById(rootView, id);
      if (relFirstBgTop == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_top_first;
      TextView tvTopFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTopFirst == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for any other root type, but only
      // after all children have been found.
      return new CvFirstSlideBinding((RelativeLayout) rootView, imgFirstHand, imgFirstTopHand,
          imgFirstTopWire, imgFirstWire, relFirstBgLeft, relFirstBgTop, tvFirst, tvTopFirst);
    }
    // getResourceName gives the package:type/entry name so the failure identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
