/*
 * Binds the uc_fragment_user_center_sub_common_shop layout, a ConstraintLayout root holding an
 * empty-state view, a RecyclerView and a SmartRefreshLayout, to typed fields. inflate creates the
 * view tree from the layout resource and passes its root to bind. bind resolves the three children
 * by id and returns the holder, or throws naming the first one it could not find.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;

public final class UcFragmentUserCenterSubCommonShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the resource id empty_status_view, not under this field's name.
   */
  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found as a child by id, so unlike rootView it is a distinct view inside the ConstraintLayout
   * root.
   */
  @NonNull
  public final SmartRefreshLayout srlList;

  private UcFragmentUserCenterSubCommonShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srlList) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.recyclerView = recyclerView;
    this.srlList = srlList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentUserCenterSubCommonShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentUserCenterSubCommonShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens through the addView call
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.uc_fragment_user_center_sub_common_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentUserCenterSubCommonShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and the block is left on the first miss, so id then holds the
    // resource whose name goes into the exception message.
    missingId: {
      id = R.id.empty_status_view;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srlList;
      SmartRefreshLayout srlList = ViewBindings.findChildViewById(rootView, id);
      if (srlList == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a ConstraintLayout or this line throws
      // ClassCastException after all three lookups have passed.
      return new UcFragmentUserCenterSubCommonShopBinding((ConstraintLayout) rootView,
          emptyStatusView, recyclerView, srlList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
