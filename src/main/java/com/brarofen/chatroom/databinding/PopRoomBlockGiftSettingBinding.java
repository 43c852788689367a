/*
 * Binds the pop_room_block_gift_setting layout to typed fields: its LinearLayout root, a
 * SwitchButton, six TextView fields and a plain View. inflate builds the layout and calls bind.
 * bind looks up eight children under the root, while popAll is set to the root itself, so rootView
 * and popAll always refer to the same view. A binding is returned only when every lookup succeeds;
 * otherwise a NullPointerException names the first child not found.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SwitchButton;
import com.brarofen.chatroom.R;

public final class PopRoomBlockGiftSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iv;

  /**
   * Same object as the private rootView: bind assigns the root to it instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout popAll;

  @NonNull
  public final SwitchButton swbOriginal;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View viewCenterView;

  private PopRoomBlockGiftSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView iv,
      @NonNull LinearLayout popAll, @NonNull SwitchButton swbOriginal, @NonNull TextView tvCancel,
      @NonNull TextView tvDesc, @NonNull TextView tvSure, @NonNull TextView tvTime,
      @NonNull TextView tvTips, @NonNull View viewCenterView) {
    this.rootView = rootView;
    this.iv = iv;
    this.popAll = popAll;
    this.swbOriginal = swbOriginal;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvSure = tvSure;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.viewCenterView = viewCenterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRoomBlockGiftSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRoomBlockGiftSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; the third
    // argument stays false, and attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_room_block_gift_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRoomBlockGiftSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order fixes which ID is reported when several children are missing; if both
      // tvCancel and tvTips are absent, the exception names tvCancel.
      id = R.id.iv;
      TextView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, so this step cannot fail for absence, only
      // through the cast throwing ClassCastException when the root is not a LinearLayout.
      LinearLayout popAll = (LinearLayout) rootView;

      id = R.id.swbOriginal;
      SwitchButton swbOriginal = ViewBindings.findChildViewById(rootView, id);
      if (swbOriginal == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.viewCenterView;
      View viewCenterView = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterView == null) {
        break missingId;
      }

      return new PopRoomBlockGiftSettingBinding((LinearLayout) rootView, iv, popAll, swbOriginal,
          tvCancel, tvDesc, tvSure, tvTime, tvTips, viewCenterView);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
