/*
 * Binds a system message screen layout with a ConstraintLayout root to two child fields, a content
 * FrameLayout and a RecyclerView. The inflate overloads create the layout and hand it to bind.
 * bind finds both children in order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.nim.R;

public final class NimActivitySystemMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView rvSystemCategory;

  private NimActivitySystemMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull RecyclerView rvSystemCategory) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rvSystemCategory = rvSystemCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params while attaching follows the flag. A true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.nim_activity_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimActivitySystemMsgBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set. Success returns from inside, so
    // the lines after the block form the failure path.
    missingId: {
      id = R.id.flContent;
      // Looked up first, so if both children are absent the error names flContent.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rvSystemCategory;
      RecyclerView rvSystemCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvSystemCategory == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other ViewGroup holding both children throws
      // ClassCastException here.
      return new NimActivitySystemMsgBinding((ConstraintLayout) rootView, flContent,
          rvSystemCategory);
    }
    // Turns the id into a package:type/entry name. A missing rvSystemCategory gives a message
    // ending in id/rvSystemCategory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
