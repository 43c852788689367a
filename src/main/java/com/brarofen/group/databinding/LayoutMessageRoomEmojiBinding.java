/*
 * Binds the layout_message_room_emoji tree, whose RelativeLayout root holds a ViewPager and a
 * LinearLayout. Instances come from inflate, which inflates and then calls bind, or from bind on
 * an existing tree; both required children are resolved once into final fields.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.group.R;

/**
 * View binding for {@code R.layout.layout_message_room_emoji}.
 *
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #bind(View)
 */
public final class LayoutMessageRoomEmojiBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final LinearLayout llIndictor;

  @NonNull public final ViewPager vpEmoji;

  private LayoutMessageRoomEmojiBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llIndictor, @NonNull ViewPager vpEmoji) {
    this.rootView = rootView;
    this.llIndictor = llIndictor;
    this.vpEmoji = vpEmoji;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageRoomEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageRoomEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_message_room_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageRoomEmojiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run ll_indictor then vp_emoji, and id keeps whichever was tried last, so if only
    // vp_emoji is absent the exception names vp_emoji.
    missingId: {
      id = R.id.ll_indictor;
      LinearLayout llIndictor = ViewBindings.findChildViewById(rootView, id);
      if (llIndictor == null) {
        break missingId;
      }

      id = R.id.vp_emoji;
      ViewPager vpEmoji = ViewBindings.findChildViewById(rootView, id);
      if (vpEmoji == null) {
        break missingId;
      }

      // Both children were found; the cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      return new LayoutMessageRoomEmojiBinding((RelativeLayout) rootView, llIndictor, vpEmoji);
    }
    // Maps the id left by the break to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
