/*
 * Gathers the first-load progress bar, list and refresh layout of the
 * group_fragment_home_recommend_txc layout, whose root is a RelativeLayout. inflate inflates the
 * layout and passes its root to bind. bind requires all three children and builds the binding only
 * when every one is found.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.group.R;

public final class GroupFragmentHomeRecommendTxcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbFirstReflush;

  /**
   * rvGroupOther is bound to rv_group_other, found under this layout's root only.
   */
  @NonNull
  public final RecyclerView rvGroupOther;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private GroupFragmentHomeRecommendTxcBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbFirstReflush, @NonNull RecyclerView rvGroupOther,
      @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.pbFirstReflush = pbFirstReflush;
    this.rvGroupOther = rvGroupOther;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentHomeRecommendTxcBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent and without layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentHomeRecommendTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for inflation but never attached to, because attach is false; addView
    // below does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.group_fragment_home_recommend_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentHomeRecommendTxcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go in order: progress bar, list, refresh layout. For example, a layout without
    // rv_group_other ends the block with id equal to R.id.rv_group_other, and srl_refresh is not
    // searched.
    missingId: {
      id = R.id.pb_first_reflush;
      ProgressBar pbFirstReflush = ViewBindings.findChildViewById(rootView, id);
      if (pbFirstReflush == null) {
        break missingId;
      }

      id = R.id.rv_group_other;
      RecyclerView rvGroupOther = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupOther == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new GroupFragmentHomeRecommendTxcBinding((RelativeLayout) rootView, pbFirstReflush,
          rvGroupOther, srlRefresh);
    }
    // The message contains the resource name of the first missing id, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
