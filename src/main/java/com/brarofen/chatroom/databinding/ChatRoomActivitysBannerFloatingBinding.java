/*
 * Binds the chat_room_activitys_banner_floating layout, a FrameLayout root with a
 * CommonChatActivityBannerView and a TextView. The inflate overloads build the layout and pass the
 * root to bind, which looks up both children by id. bind throws a NullPointerException naming the
 * first missing id, so both fields are set on any returned binding.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.CommonChatActivityBannerView;

/**
 * banner活动
 */
public final class ChatRoomActivitysBannerFloatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the commonChatActBannerView id beneath the root. It is never null once bind returns.
   */
  @NonNull
  public final CommonChatActivityBannerView commonChatActBannerView;

  @NonNull
  public final TextView tvCover;

  /**
   * Private, so instances exist only after bind found both views.
   */
  private ChatRoomActivitysBannerFloatingBinding(@NonNull FrameLayout rootView,
      @NonNull CommonChatActivityBannerView commonChatActBannerView, @NonNull TextView tvCover) {
    this.rootView = rootView;
    this.commonChatActBannerView = commonChatActBannerView;
    this.tvCover = tvCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomActivitysBannerFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomActivitysBannerFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the FrameLayout root itself. A non-null
    // parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.chat_room_activitys_banner_floating, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's FrameLayout root, because the cast when building the binding
   * throws otherwise.
   */
  @NonNull
  public static ChatRoomActivitysBannerFloatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.commonChatActBannerView;
      CommonChatActivityBannerView commonChatActBannerView = ViewBindings.findChildViewById(rootView, id);
      if (commonChatActBannerView == null) {
        break missingId;
      }

      // Looked up second, so its id is reported only when the banner view was found.
      id = R.id.tvCover;
      TextView tvCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      return new ChatRoomActivitysBannerFloatingBinding((FrameLayout) rootView,
          commonChatActBannerView, tvCover);
    }
    // Resolves the failed id to a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
