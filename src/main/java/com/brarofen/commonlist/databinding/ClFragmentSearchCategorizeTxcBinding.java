/*
 * Binds the cl_fragment_search_categorize_txc layout, exposing its RelativeLayout root and three
 * required descendants: an EmptyStatusView, a RecyclerView and a SmartRefreshLayout. Callers get
 * an instance from inflate, which builds the tree and calls bind, or from bind on an existing
 * tree. bind checks the children in a fixed order and throws on the first missing one, so a
 * returned binding never carries a null field.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonlist.R;

public final class ClFragmentSearchCategorizeTxcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srlDataDetail;

  private ClFragmentSearchCategorizeTxcBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srlDataDetail) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.recyclerView = recyclerView;
    this.srlDataDetail = srlDataDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClFragmentSearchCategorizeTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClFragmentSearchCategorizeTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets a non-null parent supply layout params while
    // the returned view stays this layout's root; addView then attaches it only when asked, with
    // parent required to be non-null in that case.
    View root = inflater.inflate(R.layout.cl_fragment_search_categorize_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClFragmentSearchCategorizeTxcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Because id is overwritten before each lookup, a failure here reports emptyStatusView; if
      // it is present but srl_data_detail is not, id has advanced to R.id.srl_data_detail by the
      // time of the break.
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

      id = R.id.srl_data_detail;
      SmartRefreshLayout srlDataDetail = ViewBindings.findChildViewById(rootView, id);
      if (srlDataDetail == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check; a root of another type throws
      // ClassCastException after the child lookups succeed.
      return new ClFragmentSearchCategorizeTxcBinding((RelativeLayout) rootView, emptyStatusView,
          recyclerView, srlDataDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
