/*
 * Binds the floating web-view layout: a ConstraintLayout root holding a single required
 * ComForPopWebView. inflate builds the tree and passes the root to bind. bind either returns a
 * binding holding both views or throws naming the missing id.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.ComForPopWebView;

public final class ChatRoomWebviewFloatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComForPopWebView comForPopWebView;

  /**
   * Private, so bind is the only place that creates instances.
   */
  private ChatRoomWebviewFloatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComForPopWebView comForPopWebView) {
    this.rootView = rootView;
    this.comForPopWebView = comForPopWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomWebviewFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomWebviewFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the layout's own root. The parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.chat_room_webview_floating, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomWebviewFloatingBinding bind(@NonNull View rootView) {
    // With one child there is only one lookup, so the failure is handled inline instead of
    // breaking out of a labeled block.
    int id = R.id.comForPopWebView;
    ComForPopWebView comForPopWebView = ViewBindings.findChildViewById(rootView, id);
    if (comForPopWebView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a ConstraintLayout, otherwise it throws ClassCastException.
    return new ChatRoomWebviewFloatingBinding((ConstraintLayout) rootView, comForPopWebView);
  }
}
