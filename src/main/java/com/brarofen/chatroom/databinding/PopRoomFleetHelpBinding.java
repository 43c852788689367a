/*
 * Binds the pop_room_fleet_help layout, with its FrameLayout root, a RoundFrameLayout, an
 * ImageView, a RoundTextView and a TextView, to final fields. bind takes flContent to be the root
 * itself and finds the other four children by ID in a fixed order. inflate feeds its newly created
 * root into the same bind path. The caller gets either a complete binding or a
 * NullPointerException naming the first absent child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

public final class PopRoomFleetHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same view as rootView; both are set from the root passed to bind.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RoundFrameLayout flHelp;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private PopRoomFleetHelpBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull RoundFrameLayout flHelp, @NonNull ImageView ivClose,
      @NonNull RoundTextView tvConfirm, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flHelp = flHelp;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRoomFleetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRoomFleetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; when attachToParent is true, the root is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.pop_room_fleet_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRoomFleetHelpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Taken straight from the root without a search, so the first possible failure is the cast,
      // not a missing ID; a root that is not a FrameLayout throws ClassCastException.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.flHelp;
      RoundFrameLayout flHelp = ViewBindings.findChildViewById(rootView, id);
      if (flHelp == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RoundTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new PopRoomFleetHelpBinding((FrameLayout) rootView, flContent, flHelp, ivClose,
          tvConfirm, tvContent);
    }
    // Only a break reaches here, with id set to the lookup that returned null; for example,
    // R.id.tvConfirm when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
