/*
 * Wraps the cl_fragment_home_fans layout so callers get typed, non-null references to its root and
 * three required child views. Callers get an instance from either inflate overload, which builds
 * the view tree and passes it to bind, or by calling bind on a tree they already hold. bind looks
 * up each child in a fixed order and either returns a complete binding or throws naming the first
 * absent view, so a partly filled instance never exists.
 */
package com.brarofen.commonlist.databinding;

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
import com.brarofen.commonlist.R;

public final class ClFragmentHomeFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout followRoot;

  @NonNull
  public final RecyclerView rvListview;

  @NonNull
  public final SmartRefreshLayout smItemFlush;

  @NonNull
  public final LinearLayout tvDefault;

  private ClFragmentHomeFansBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout followRoot, @NonNull RecyclerView rvListview,
      @NonNull SmartRefreshLayout smItemFlush, @NonNull LinearLayout tvDefault) {
    this.rootView = rootView;
    this.followRoot = followRoot;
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
  public static ClFragmentHomeFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClFragmentHomeFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's own root instead of parent, while a
    // non-null parent still supplies layout params; attaching is then done by addView, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cl_fragment_home_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClFragmentHomeFansBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    LinearLayout followRoot = (LinearLayout) rootView;

    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view; e.g. if sm_item_flush is absent, the message ends with a resource name ending in
    // id/sm_item_flush and tv_default is never searched.
    missingId: {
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
      LinearLayout tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      return new ClFragmentHomeFansBinding((LinearLayout) rootView, followRoot, rvListview,
          smItemFlush, tvDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
