/*
 * Binds the web page screen's layout to its three custom views: the web view, its loading view and
 * its top bar. inflate builds R.layout.activity_new_webview and hands the root to bind. bind
 * checks each child in order before the private constructor runs, so every field of a built
 * binding is non-null. If a child is missing, bind throws a NullPointerException naming the first
 * id it could not find.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.CommonNewWebView;
import com.brarofen.chatroom.views.NewWebLoadingView;
import com.brarofen.chatroom.views.NewWebTopView;

public final class ActivityNewWebviewBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots used by neighbouring bindings, this layout's root is a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNewWebView commonWebView;

  @NonNull
  public final NewWebLoadingView newWebLoadingView;

  @NonNull
  public final NewWebTopView newWebTopView;

  private ActivityNewWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNewWebView commonWebView, @NonNull NewWebLoadingView newWebLoadingView,
      @NonNull NewWebTopView newWebTopView) {
    this.rootView = rootView;
    this.commonWebView = commonWebView;
    this.newWebLoadingView = newWebLoadingView;
    this.newWebTopView = newWebTopView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Any attaching is done by addView below, and the root that bind
    // receives is the same in both cases.
    View root = inflater.inflate(R.layout.activity_new_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewWebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.commonWebView;
      CommonNewWebView commonWebView = ViewBindings.findChildViewById(rootView, id);
      if (commonWebView == null) {
        break missingId;
      }

      id = R.id.newWebLoadingView;
      NewWebLoadingView newWebLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (newWebLoadingView == null) {
        break missingId;
      }

      id = R.id.newWebTopView;
      NewWebTopView newWebTopView = ViewBindings.findChildViewById(rootView, id);
      if (newWebTopView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityNewWebviewBinding((RelativeLayout) rootView, commonWebView,
          newWebLoadingView, newWebTopView);
    }
    // Example: if commonWebView is found but newWebLoadingView is not, the message carries the
    // resource name of R.id.newWebLoadingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
