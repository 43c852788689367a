/*
 * Wraps the chatroom subtab item layout so callers reach its views through typed final fields
 * instead of repeated id lookups. Either inflate call builds the view tree from the layout
 * resource and passes its root to bind. bind can also be called directly on a root that was
 * inflated elsewhere. bind finds the three required children, then hands them with the root to the
 * private constructor, so an instance exists only when every lookup succeeded. A missing child
 * ends in an exception, never in a half-filled binding.
 */
package com.brarofen.commonlist.databinding;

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

import com.flyco.roundview.RoundTextView;
import com.brarofen.commonlist.R;

public final class ClChatroomLayoutSubtabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flRoomSubTitle;

  @NonNull
  public final ImageView ivHotFlag;

  @NonNull
  public final TextView tvRoomSubTitle;

  @NonNull
  public final RoundTextView tvTabTip;

  private ClChatroomLayoutSubtabItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flRoomSubTitle, @NonNull ImageView ivHotFlag,
      @NonNull TextView tvRoomSubTitle, @NonNull RoundTextView tvTabTip) {
    this.rootView = rootView;
    this.flRoomSubTitle = flRoomSubTitle;
    this.ivHotFlag = ivHotFlag;
    this.tvRoomSubTitle = tvRoomSubTitle;
    this.tvTabTip = tvTabTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClChatroomLayoutSubtabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClChatroomLayoutSubtabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without adding the view; the addView below then attaches it only on request. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cl_chatroom_layout_subtab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClChatroomLayoutSubtabItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException rather than the missing-view message.
      RelativeLayout flRoomSubTitle = (RelativeLayout) rootView;

      id = R.id.ivHotFlag;
      ImageView ivHotFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivHotFlag == null) {
        break missingId;
      }

      id = R.id.tv_room_sub_title;
      TextView tvRoomSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tab_tip;
      RoundTextView tvTabTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTip == null) {
        break missingId;
      }

      return new ClChatroomLayoutSubtabItemBinding((RelativeLayout) rootView, flRoomSubTitle,
          ivHotFlag, tvRoomSubTitle, tvTabTip);
    }
    // Lookups run in the order written, so only the first absent id is reported: if both
    // tv_room_sub_title and tv_tab_tip are missing, the message names tv_room_sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
