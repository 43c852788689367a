/*
 * Binds the layout_room_top_btn_view_ly layout: its RelativeLayout root plus seven named children
 * held in final public fields. inflate builds the view tree and passes it to bind. bind resolves
 * each child by id in declaration order and either returns a binding with every field set or
 * throws, naming the first view it could not find.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class LayoutRoomTopBtnViewLyBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAttention;

  @NonNull
  public final ImageView ivRoomBgm;

  @NonNull
  public final ImageView ivRoomSquad;

  @NonNull
  public final ImageView ivRoomTask;

  @NonNull
  public final ImageView ivRoomWheatEmoji;

  @NonNull
  public final LinearLayout llHotRank;

  @NonNull
  public final RoundTextView tvSignIn;

  /**
   * Only bind calls this, after every lookup has produced a non-null view.
   */
  private LayoutRoomTopBtnViewLyBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAttention, @NonNull ImageView ivRoomBgm,
      @NonNull ImageView ivRoomSquad, @NonNull ImageView ivRoomTask,
      @NonNull ImageView ivRoomWheatEmoji, @NonNull LinearLayout llHotRank,
      @NonNull RoundTextView tvSignIn) {
    this.rootView = rootView;
    this.flAttention = flAttention;
    this.ivRoomBgm = ivRoomBgm;
    this.ivRoomSquad = ivRoomSquad;
    this.ivRoomTask = ivRoomTask;
    this.ivRoomWheatEmoji = ivRoomWheatEmoji;
    this.llHotRank = llHotRank;
    this.tvSignIn = tvSignIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the resulting root carries no
   * parent-derived layout params.
   */
  @NonNull
  public static LayoutRoomTopBtnViewLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomTopBtnViewLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself, which bind needs. The parent, if
    // given, only supplies the layout params for that root.
    View root = inflater.inflate(R.layout.layout_room_top_btn_view_ly, parent, false);
    // Adding the view happens here rather than inside the inflater; a null parent combined with
    // true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomTopBtnViewLyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently in progress, so the code after the block knows which
    // view was missing.
    int id;
    missingId: {
      id = R.id.flAttention;
      // A view that has this id but whose class does not fit FrameLayout fails here with a
      // ClassCastException, not through the missing-id path.
      FrameLayout flAttention = ViewBindings.findChildViewById(rootView, id);
      if (flAttention == null) {
        break missingId;
      }

      id = R.id.ivRoomBgm;
      ImageView ivRoomBgm = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomBgm == null) {
        break missingId;
      }

      id = R.id.ivRoomSquad;
      ImageView ivRoomSquad = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomSquad == null) {
        break missingId;
      }

      id = R.id.ivRoomTask;
      ImageView ivRoomTask = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomTask == null) {
        break missingId;
      }

      id = R.id.ivRoomWheatEmoji;
      ImageView ivRoomWheatEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomWheatEmoji == null) {
        break missingId;
      }

      id = R.id.llHotRank;
      LinearLayout llHotRank = ViewBindings.findChildViewById(rootView, id);
      if (llHotRank == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      RoundTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with a ClassCastException if bind is given a root of another
      // type.
      return new LayoutRoomTopBtnViewLyBinding((RelativeLayout) rootView, flAttention, ivRoomBgm,
          ivRoomSquad, ivRoomTask, ivRoomWheatEmoji, llHotRank, tvSignIn);
    }
    // getResourceName converts the id into its full resource name for the message; control reaches
    // this line only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
