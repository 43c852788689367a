/*
 * Binds the fragment_bgm_net_recom_sub layout, whose root is a SmartRefreshLayout. It exposes
 * emptyStatusView and recyclerView, plus smartRefresh, which is the root itself. Bind looks up the
 * two child views by ID and throws, naming the first one that is absent. The inflate overloads
 * inflate detached, attach to parent only on request, and then call bind.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

public final class FragmentBgmNetRecomSubBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView and getRoot(); bind fills it from the root without an ID lookup.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentBgmNetRecomSubBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBgmNetRecomSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBgmNetRecomSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only shapes layout params; setting attachToParent to true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_bgm_net_recom_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgmNetRecomSubBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Only the two lookup steps can break out, so the reported ID is always emptyStatusView or
    // recyclerView; a failure after them comes from the root cast as a ClassCastException.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs only after both lookups pass, and it leaves id unchanged because no ID is
      // searched here.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      return new FragmentBgmNetRecomSubBinding((SmartRefreshLayout) rootView, emptyStatusView,
          recyclerView, smartRefresh);
    }
    // id holds whichever of the two lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
