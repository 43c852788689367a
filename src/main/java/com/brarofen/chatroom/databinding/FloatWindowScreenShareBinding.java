/*
 * Binds the float_window_screen_share layout, whose root is a FrameLayout, to typed fields for its
 * eight child views. Both inflate overloads inflate the layout detached, add it to the given
 * parent only on request, and pass the root to bind. Bind looks up each child by ID in a fixed
 * order and throws, naming the first ID it cannot find. The constructor is private, so every
 * instance comes from a bind call that found all eight views.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundImageView;
import com.flyco.roundview.RoundRelativeLayout;
import com.brarofen.chatroom.R;

public final class FloatWindowScreenShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clNum;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivHotIcon;

  @NonNull
  public final RoundRelativeLayout llContent1;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final TextView tvNumber;

  /**
   * Declared as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewCover;

  private FloatWindowScreenShareBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clNum, @NonNull ImageView ivArrow, @NonNull RoundImageView ivAvatar,
      @NonNull ImageView ivHotIcon, @NonNull RoundRelativeLayout llContent1,
      @NonNull RecyclerView rvMsg, @NonNull TextView tvNumber, @NonNull View viewCover) {
    this.rootView = rootView;
    this.clNum = clNum;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivHotIcon = ivHotIcon;
    this.llContent1 = llContent1;
    this.rvMsg = rvMsg;
    this.tvNumber = tvNumber;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowScreenShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowScreenShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the addView below does the attaching; passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.float_window_screen_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowScreenShareBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before every lookup, so a break leaves it holding the ID of the view that was not
    // found, which the code after the block reports. For example, with clNum and ivArrow present
    // but ivAvatar absent, the message names ivAvatar and the later five views are not checked.
    missingId: {
      id = R.id.clNum;
      ConstraintLayout clNum = ViewBindings.findChildViewById(rootView, id);
      if (clNum == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivHotIcon;
      ImageView ivHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHotIcon == null) {
        break missingId;
      }

      id = R.id.llContent1;
      RoundRelativeLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
      if (llContent1 == null) {
        break missingId;
      }

      id = R.id.rvMsg;
      RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.viewCover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views; the root is cast only here, and the
      // cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FloatWindowScreenShareBinding((FrameLayout) rootView, clNum, ivArrow, ivAvatar,
          ivHotIcon, llContent1, rvMsg, tvNumber, viewCover);
    }
    // getResourceName gives the full resource name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
