/*
 * Binds the layout_room_top_btn_view_music layout, exposing its RelativeLayout root and seven
 * named children as final fields. Each inflate overload creates the tree and hands it to bind.
 * bind resolves the children in a fixed order and either returns an instance in which every field
 * is non-null or throws a NullPointerException naming the first child that could not be found.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class LayoutRoomTopBtnViewMusicBinding implements ViewBinding {
  /**
   * The root given to bind, kept as a RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAttention;

  @NonNull
  public final FrameLayout flRoomGroup;

  @NonNull
  public final ImageView ivGroupUnread;

  @NonNull
  public final ImageView ivRoomSet;

  @NonNull
  public final ImageView ivRoomSquad;

  @NonNull
  public final ImageView ivRoomWheatEmoji;

  @NonNull
  public final RoundTextView tvSignIn;

  /**
   * Private, so every instance passes through bind's null checks before it exists.
   */
  private LayoutRoomTopBtnViewMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAttention, @NonNull FrameLayout flRoomGroup,
      @NonNull ImageView ivGroupUnread, @NonNull ImageView ivRoomSet,
      @NonNull ImageView ivRoomSquad, @NonNull ImageView ivRoomWheatEmoji,
      @NonNull RoundTextView tvSignIn) {
    this.rootView = rootView;
    this.flAttention = flAttention;
    this.flRoomGroup = flRoomGroup;
    this.ivGroupUnread = ivGroupUnread;
    this.ivRoomSet = ivRoomSet;
    this.ivRoomSquad = ivRoomSquad;
    this.ivRoomWheatEmoji = ivRoomWheatEmoji;
    this.tvSignIn = tvSignIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so a caller must add getRoot to a container itself.
   */
  @NonNull
  public static LayoutRoomTopBtnViewMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomTopBtnViewMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root and not the parent. The parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_room_top_btn_view_music, parent, false);
    // Manual attachment after inflation; a true flag with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomTopBtnViewMusicBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it pointing at the view that was not found.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor; for example, a layout
    // missing only ivRoomSet reports ivRoomSet, even though flAttention, flRoomGroup and
    // ivGroupUnread were already found.
    missingId: {
      id = R.id.flAttention;
      // The target type is taken from this assignment, so a view with the right id but an
      // incompatible class throws a ClassCastException here.
      FrameLayout flAttention = ViewBindings.findChildViewById(rootView, id);
      if (flAttention == null) {
        break missingId;
      }

      id = R.id.flRoomGroup;
      FrameLayout flRoomGroup = ViewBindings.findChildViewById(rootView, id);
      if (flRoomGroup == null) {
        break missingId;
      }

      id = R.id.ivGroupUnread;
      ImageView ivGroupUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupUnread == null) {
        break missingId;
      }

      id = R.id.ivRoomSet;
      ImageView ivRoomSet = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomSet == null) {
        break missingId;
      }

      id = R.id.ivRoomSquad;
      ImageView ivRoomSquad = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomSquad == null) {
        break missingId;
      }

      id = R.id.ivRoomWheatEmoji;
      ImageView ivRoomWheatEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomWheatEmoji == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      RoundTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      // All seven lookups have passed at this point. The cast then requires the root to be a
      // RelativeLayout.
      return new LayoutRoomTopBtnViewMusicBinding((RelativeLayout) rootView, flAttention,
          flRoomGroup, ivGroupUnread, ivRoomSet, ivRoomSquad, ivRoomWheatEmoji, tvSignIn);
    }
    // Converts the failing id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
