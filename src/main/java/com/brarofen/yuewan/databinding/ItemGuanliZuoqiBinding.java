/*
 * Binds the views of the item_guanli_zuoqi layout to typed public fields, so callers reach them
 * without their own lookups. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up each child by id, stops at the first one that is absent and throws, and otherwise
 * hands every view to the private constructor. The root must be a RelativeLayout, and it is kept
 * twice: as the private root that getRoot returns and as the public rlMain field.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.yuewan.R;

public final class ItemGuanliZuoqiBinding implements ViewBinding {
  /**
   * The root that bind received; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTouxian;

  @NonNull
  public final ImageView ivTouxian;

  @NonNull
  public final RelativeLayout rlItemStatus;

  /**
   * The same object as the root, taken by casting rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemStatus1;

  @NonNull
  public final TextView tvItemStatus2;

  @NonNull
  public final TextView tvItemStatus3;

  @NonNull
  public final TextView tvItemTime;

  /**
   * Private, so bind is the only place in this class that creates an instance, and it does so only
   * after every lookup has succeeded.
   */
  private ItemGuanliZuoqiBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flTouxian,
      @NonNull ImageView ivTouxian, @NonNull RelativeLayout rlItemStatus,
      @NonNull RelativeLayout rlMain, @NonNull SVGAImageView svga, @NonNull TextView tvItemName,
      @NonNull TextView tvItemStatus1, @NonNull TextView tvItemStatus2,
      @NonNull TextView tvItemStatus3, @NonNull TextView tvItemTime) {
    this.rootView = rootView;
    this.flTouxian = flTouxian;
    this.ivTouxian = ivTouxian;
    this.rlItemStatus = rlItemStatus;
    this.rlMain = rlMain;
    this.svga = svga;
    this.tvItemName = tvItemName;
    this.tvItemStatus1 = tvItemStatus1;
    this.tvItemStatus2 = tvItemStatus2;
    this.tvItemStatus3 = tvItemStatus3;
    this.tvItemTime = tvItemTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuanliZuoqiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout_ attributes of the root are not turned into LayoutParams, and
    // nothing is attached, so the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuanliZuoqiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only supplies layout params. Any attaching is done
    // by the addView below, which means bind gets the inflated root and not the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.item_guanli_zuoqi, parent, false);
    // If attachToParent is true and parent is null, this addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuanliZuoqiBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, and the exception can name it.
    int id;
    // The lookups run in a fixed order, and each missing view breaks out at once, so only the
    // first missing id is reported. For example, if both svga and tv_item_time are absent, the
    // message names svga.
    missingId: {
      id = R.id.fl_touxian;
      FrameLayout flTouxian = ViewBindings.findChildViewById(rootView, id);
      if (flTouxian == null) {
        break missingId;
      }

      id = R.id.iv_touxian;
      ImageView ivTouxian = ViewBindings.findChildViewById(rootView, id);
      if (ivTouxian == null) {
        break missingId;
      }

      id = R.id.rl_item_status;
      RelativeLayout rlItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlItemStatus == null) {
        break missingId;
      }

      // This view is cast rather than looked up, so it can never trigger the break. A root that is
      // not a RelativeLayout throws ClassCastException here, before the svga lookup runs.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.svga;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_status1;
      TextView tvItemStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus1 == null) {
        break missingId;
      }

      id = R.id.tv_item_status2;
      TextView tvItemStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus2 == null) {
        break missingId;
      }

      id = R.id.tv_item_status3;
      TextView tvItemStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus3 == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups have found a view; the first argument and rlMain are
      // the same object.
      return new ItemGuanliZuoqiBinding((RelativeLayout) rootView, flTouxian, ivTouxian,
          rlItemStatus, rlMain, svga, tvItemName, tvItemStatus1, tvItemStatus2, tvItemStatus3,
          tvItemTime);
    }
    // Reached only through a break. It reports the view by full resource name, such as
    // "com.brarofen.yuewan:id/svga".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
