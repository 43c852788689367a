/*
 * Binds a layout whose root is itself a RecyclerView, so there is no child lookup and no view can
 * be reported missing.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarofen.nim.R;

/**
 * A view binding class for the layout <code>layout/nim_ly_recent_contact_toplay_title_item</code>.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class NimLyRecentContactToplayTitleItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  // Refers to the same object as rootView, because bind assigns the root to both.
  @NonNull
  public final RecyclerView rvList;

  private NimLyRecentContactToplayTitleItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NimLyRecentContactToplayTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimLyRecentContactToplayTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView so that bind receives the RecyclerView, not the
    // parent.
    View root = inflater.inflate(R.layout.nim_ly_recent_contact_toplay_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimLyRecentContactToplayTitleItemBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would end up stored in
    // both fields. Instead it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RecyclerView.
    RecyclerView rvList = (RecyclerView) rootView;

    return new NimLyRecentContactToplayTitleItemBinding((RecyclerView) rootView, rvList);
  }
}
