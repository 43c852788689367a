/*
 * Gives typed access to the item_game_self_tab_wolf_chocie layout, whose LinearLayout root holds
 * an ImageView and a TextView. Both inflate overloads inflate the layout and pass the root to
 * bind. bind finds the two children by their snake_case ids, so iv_luxurious_img maps to
 * ivLuxuriousImg and tv_model_name to tvModelName. It throws NullPointerException naming the first
 * id it cannot find. The instance is immutable once built.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class ItemGameSelfTabWolfChocieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLuxuriousImg;

  @NonNull
  public final TextView tvModelName;

  private ItemGameSelfTabWolfChocieBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLuxuriousImg, @NonNull TextView tvModelName) {
    this.rootView = rootView;
    this.ivLuxuriousImg = ivLuxuriousImg;
    this.tvModelName = tvModelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameSelfTabWolfChocieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameSelfTabWolfChocieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root without attaching it. The explicit addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.item_game_self_tab_wolf_chocie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameSelfTabWolfChocieBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This id constant is shared with other item bindings. Each bind searches only under its own
      // root, so the same id in several layouts does not clash.
      id = R.id.iv_luxurious_img;
      ImageView ivLuxuriousImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLuxuriousImg == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      // Built only after both lookups succeed. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ItemGameSelfTabWolfChocieBinding((LinearLayout) rootView, ivLuxuriousImg,
          tvModelName);
    }
    // If both children are absent, id is R.id.iv_luxurious_img, because that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
