/*
 * Holds typed references into the fragment_together_play layout: a LinearLayout root with an
 * EmptyStatusView, a RecyclerView and a SmartRefreshLayout below it. Both inflate overloads pass
 * the inflated root to bind, which resolves the three children by id and only then calls the
 * private constructor. Because the SmartRefreshLayout is a descendant and not the root, it is
 * looked up and null-checked like the other children.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.nim.R;

public final class FragmentTogetherPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView rvRoomList;

  /**
   * A separate view from rootView, found by id during bind.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentTogetherPlayBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView rvRoomList,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.rvRoomList = rvRoomList;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTogetherPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTogetherPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root, not parent; the explicit addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_together_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTogetherPlayBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported by name.
    int id;
    // The three lookups run in field order, so only the first missing one, starting with
    // emptyStatusView, is named.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.rvRoomList;
      RecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomList == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentTogetherPlayBinding((LinearLayout) rootView, emptyStatusView, rvRoomList,
          smartRefresh);
    }
    // getResourceName returns the package:type/entry form, such as a name ending ":id/rvRoomList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
