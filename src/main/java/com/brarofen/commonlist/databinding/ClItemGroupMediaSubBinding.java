/*
 * Binds the cl_item_group_media_sub layout, a FrameLayout root holding a card, two images and a
 * duration label, to typed fields. inflate creates the view tree and passes the root to bind. bind
 * finds each required child in turn and either returns a fully populated holder or throws, naming
 * the first absent id.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

public final class ClItemGroupMediaSubBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout when it constructs the holder, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cdCardview;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final ImageView ivhItemPic;

  @NonNull
  public final TextView tvMediaDuration;

  private ClItemGroupMediaSubBinding(@NonNull FrameLayout rootView, @NonNull CardView cdCardview,
      @NonNull ImageView ivReplay, @NonNull ImageView ivhItemPic,
      @NonNull TextView tvMediaDuration) {
    this.rootView = rootView;
    this.cdCardview = cdCardview;
    this.ivReplay = ivReplay;
    this.ivhItemPic = ivhItemPic;
    this.tvMediaDuration = tvMediaDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemGroupMediaSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemGroupMediaSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching is explicit below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cl_item_group_media_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemGroupMediaSubBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    // Ids are checked in the order cd_cardview, iv_replay, ivh_item_pic, tv_media_duration, and
    // the first missing one stops the search.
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

      id = R.id.ivh_item_pic;
      ImageView ivhItemPic = ViewBindings.findChildViewById(rootView, id);
      if (ivhItemPic == null) {
        break missingId;
      }

      id = R.id.tv_media_duration;
      TextView tvMediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaDuration == null) {
        break missingId;
      }

      // The cast happens only after all four children are found, so a missing child is reported
      // ahead of a wrong root type.
      return new ClItemGroupMediaSubBinding((FrameLayout) rootView, cdCardview, ivReplay,
          ivhItemPic, tvMediaDuration);
    }
    // For example, if ivh_item_pic is absent, the message ends in id/ivh_item_pic because id still
    // holds that value when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
