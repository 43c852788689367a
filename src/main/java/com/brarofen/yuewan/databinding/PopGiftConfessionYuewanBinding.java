/*
 * Maps the pop_gift_confession_yuewan layout onto eleven typed fields under a RelativeLayout root:
 * one EditText, one LinearLayout, two RelativeLayouts and seven TextViews. inflate builds the view
 * tree, optionally adds it to a parent, and hands it to bind; bind can also be called on a tree
 * that already exists. bind checks each child in a fixed sequence and constructs the object only
 * when none is missing, so callers can use any field without a null check. A missing child ends
 * bind with a NullPointerException that carries its resource name.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopGiftConfessionYuewanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView tvContentNum;

  @NonNull
  public final TextView tvFangqi;

  @NonNull
  public final TextView tvQueding;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvToast1;

  @NonNull
  public final TextView tvToast2;

  /**
   * Callers cannot construct this directly. bind is the only path, and it passes views it has
   * already found.
   */
  private PopGiftConfessionYuewanBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etText, @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlTime, @NonNull TextView tvContentNum, @NonNull TextView tvFangqi,
      @NonNull TextView tvQueding, @NonNull TextView tvTime, @NonNull TextView tvTital,
      @NonNull TextView tvToast1, @NonNull TextView tvToast2) {
    this.rootView = rootView;
    this.etText = etText;
    this.llBottom = llBottom;
    this.rlContent = rlContent;
    this.rlTime = rlTime;
    this.tvContentNum = tvContentNum;
    this.tvFangqi = tvFangqi;
    this.tvQueding = tvQueding;
    this.tvTime = tvTime;
    this.tvTital = tvTital;
    this.tvToast1 = tvToast1;
    this.tvToast2 = tvToast2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGiftConfessionYuewanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, leaving the new root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGiftConfessionYuewanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when a parent is given, the inflater is told not to attach, so the returned View is the
    // layout root that bind expects as rootView.
    View root = inflater.inflate(R.layout.pop_gift_confession_yuewan, parent, false);
    if (attachToParent) {
      // A NullPointerException is thrown here if attachToParent is true but parent is null, and
      // the tree is then neither attached nor bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGiftConfessionYuewanBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eleven checks stores its ID in id first; a break skips both the remaining checks
    // and the constructor call.
    missingId: {
      id = R.id.et_text;
      // The generic lookup casts to the declared type, so a view with this ID that is not an
      // EditText fails with ClassCastException rather than returning null.
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tv_content_num;
      TextView tvContentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNum == null) {
        break missingId;
      }

      id = R.id.tv_fangqi;
      TextView tvFangqi = ViewBindings.findChildViewById(rootView, id);
      if (tvFangqi == null) {
        break missingId;
      }

      id = R.id.tv_queding;
      TextView tvQueding = ViewBindings.findChildViewById(rootView, id);
      if (tvQueding == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.tv_toast1;
      TextView tvToast1 = ViewBindings.findChildViewById(rootView, id);
      if (tvToast1 == null) {
        break missingId;
      }

      id = R.id.tv_toast2;
      TextView tvToast2 = ViewBindings.findChildViewById(rootView, id);
      if (tvToast2 == null) {
        break missingId;
      }

      // The root view itself is not looked up by ID. It is cast to RelativeLayout and stored as
      // the value getRoot returns.
      return new PopGiftConfessionYuewanBinding((RelativeLayout) rootView, etText, llBottom,
          rlContent, rlTime, tvContentNum, tvFangqi, tvQueding, tvTime, tvTital, tvToast1,
          tvToast2);
    }
    // Example: with et_text and ll_bottom present but rl_content absent, the third check breaks,
    // id equals R.id.rl_content, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
