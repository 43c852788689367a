/*
 * Wraps activity_system_msg_content, whose only id-bearing child is the FrameLayout flContent
 * under a ConstraintLayout root. inflate creates the tree and bind checks for flContent before
 * building the binding.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;

/**
 * A view binding class for the layout <code>activity_system_msg_content.xml</code>.<br>
 * Provides direct and type-safe access to views that have an ID in their layout file.
 */
public final class ActivitySystemMsgContentBinding implements ViewBinding {
  /**
   * The root view instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  // region Views

  /**
   * Parameters: <ol><li>id: @id/flContent</li><li>layout path: layout/activity_system_msg_content.xml</li></ol>
   */
  @NonNull
  public final FrameLayout flContent;
  // endregion

  private ActivitySystemMsgContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent) {
    // Both references come from one tree; flContent lies beneath rootView.
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMsgContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMsgContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout root itself; attaching
    // happens next only when asked for, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_system_msg_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMsgContentBinding bind(@NonNull View rootView) {
    // region Verify the RootView is correct.
    int id;
    missingId: {
      // With a single lookup, this is the only id that can end up in the error message.
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, throwing ClassCastException if the layout root is
      // another type.
      return new ActivitySystemMsgContentBinding((ConstraintLayout) rootView, flContent);
    }
    // Resolves the id to its full resource name for the message; this path runs only when
    // flContent is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // endregion
  }
}
