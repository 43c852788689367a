/*
 * Gives typed access to the fragment_home_group_child_other_item layout. Its RelativeLayout root
 * must contain a ProgressBar, a RelativeLayout, a RecyclerView and a SmartRefreshLayout. The
 * inflate overloads create the tree and pass it to bind. bind checks the four ids in that order
 * and builds the binding through the private constructor only when all are found; otherwise it
 * throws, naming the first missing one.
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

public final class FragmentHomeGroupChildOtherItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbFirstReflush;

  /**
   * A RelativeLayout inside the root and a distinct view from rootView, which is reached only
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvGroupOther;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private FragmentHomeGroupChildOtherItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbFirstReflush, @NonNull RelativeLayout rlContent,
      @NonNull RecyclerView rvGroupOther, @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.pbFirstReflush = pbFirstReflush;
    this.rlContent = rlContent;
    this.rvGroupOther = rvGroupOther;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeGroupChildOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so no container's layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeGroupChildOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The boolean argument is honoured by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_group_child_other_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeGroupChildOtherItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup. For example, with rl_content missing, id equals
    // R.id.rl_content at the break and the two later lookups are skipped.
    missingId: {
      id = R.id.pb_first_reflush;
      ProgressBar pbFirstReflush = ViewBindings.findChildViewById(rootView, id);
      if (pbFirstReflush == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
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

      return new FragmentHomeGroupChildOtherItemBinding((RelativeLayout) rootView, pbFirstReflush,
          rlContent, rvGroupOther, srlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
