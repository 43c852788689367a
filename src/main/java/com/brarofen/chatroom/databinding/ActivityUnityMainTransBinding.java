/*
 * Wraps R.layout.activity_unity_main_trans, which has no child views with ids, so the binding
 * holds only the root ConstraintLayout. inflate builds the tree, and bind checks the root for
 * null, casts it and wraps it.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarofen.chatroom.R;

public final class ActivityUnityMainTransBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityUnityMainTransBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnityMainTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnityMainTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unity_main_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnityMainTransBinding bind(@NonNull View rootView) {
    // Without any child lookups, nothing else here would dereference rootView, and casting null
    // succeeds in Java. A null root would otherwise produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ActivityUnityMainTransBinding((ConstraintLayout) rootView);
  }
}
