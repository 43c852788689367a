/*
 * Binds the txc variant of the subtab item layout, with the same four view fields and the same
 * lookup rules as the plain subtab binding. Inflation reads this variant's own layout resource,
 * then routes its root through bind. bind finds each required child by id and builds the instance
 * only after all three are found. When a child is absent, bind throws with that child's resource
 * name instead of returning a partial binding.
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

public final class ClChatroomLayoutSubtabItemTxcBinding implements ViewBinding {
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

  private ClChatroomLayoutSubtabItemTxcBinding(@NonNull RelativeLayout rootView,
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
  public static ClChatroomLayoutSubtabItemTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClChatroomLayoutSubtabItemTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can size layout params for it; the view is attached
    // by the explicit addView, and only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cl_chatroom_layout_subtab_item_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClChatroomLayoutSubtabItemTxcBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // Casting the root first means a root of the wrong class fails with a ClassCastException
      // before any child is searched.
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

      return new ClChatroomLayoutSubtabItemTxcBinding((RelativeLayout) rootView, flRoomSubTitle,
          ivHotFlag, tvRoomSubTitle, tvTabTip);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, so a missing
    // tv_tab_tip is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
