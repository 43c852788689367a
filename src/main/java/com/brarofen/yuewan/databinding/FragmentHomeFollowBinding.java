/*
 * Binds the follow layout: a LinearLayout root with a RecyclerView, a SmartRefreshLayout and a
 * TextView found by id. The inflate overloads create the view tree and delegate to bind. bind
 * checks the three ids in order and returns a binding holding all of them, or throws a
 * NullPointerException naming the first id that matched no descendant. The root has no field of
 * its own and is reached only through getRoot().
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

public final class FragmentHomeFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvListview;

  @NonNull
  public final SmartRefreshLayout smItemFlush;

  /**
   * A TextView here, though the fans binding reads the same tv_default id as a LinearLayout.
   */
  @NonNull
  public final TextView tvDefault;

  private FragmentHomeFollowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvListview, @NonNull SmartRefreshLayout smItemFlush,
      @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.rvListview = rvListview;
    this.smItemFlush = smItemFlush;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the view unattached; it is added to parent below only on request, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_home_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block lets each failed lookup jump straight to the error path while id still
      // holds the failing id. For example, a layout without sm_item_flush leaves id at
      // R.id.sm_item_flush after rv_listview succeeded, and the message names sm_item_flush.
      id = R.id.rv_listview;
      RecyclerView rvListview = ViewBindings.findChildViewById(rootView, id);
      if (rvListview == null) {
        break missingId;
      }

      id = R.id.sm_item_flush;
      SmartRefreshLayout smItemFlush = ViewBindings.findChildViewById(rootView, id);
      if (smItemFlush == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a missing id is reported even when the
      // root is also of the wrong type.
      return new FragmentHomeFollowBinding((LinearLayout) rootView, rvListview, smItemFlush,
          tvDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
