/*
 * Binds the layout include_back_black_new, whose RelativeLayout root holds one required ImageView
 * under the id iv_titlebar_back. inflate builds the tree and calls bind. bind finds the image
 * among the root's descendants and returns both views in one binding, or throws if the id is
 * absent, so a returned binding never holds null.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class IncludeBackBlackNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitlebarBack;

  private IncludeBackBlackNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTitlebarBack) {
    this.rootView = rootView;
    this.ivTitlebarBack = ivTitlebarBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBackBlackNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBackBlackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attachment happens below when requested, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.include_back_black_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBackBlackNewBinding bind(@NonNull View rootView) {
    int id;
    // The one lookup either returns from inside this block or breaks out with id left at
    // R.id.iv_titlebar_back for the message.
    missingId: {
      id = R.id.iv_titlebar_back;
      ImageView ivTitlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlebarBack == null) {
        break missingId;
      }

      // Reached only when the image was found; the root cast requires the layout's top element to
      // be a RelativeLayout.
      return new IncludeBackBlackNewBinding((RelativeLayout) rootView, ivTitlebarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, so a layout that lost this
    // element fails at bind with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
