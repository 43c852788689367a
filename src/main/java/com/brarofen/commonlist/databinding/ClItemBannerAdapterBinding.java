/*
 * Wraps the banner item layout, cl_item_banner_adapter, whose LinearLayout root holds a single
 * required ImageView. inflate builds the tree and delegates to bind. bind finds itemImageView
 * under the root and either returns the binding or throws with the resource name of the missing
 * id.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

/**
 * 轮播图的item布局
 */
public final class ClItemBannerAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImageView;

  private ClItemBannerAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemImageView) {
    this.rootView = rootView;
    this.itemImageView = itemImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemBannerAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate, so the root's XML layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemBannerAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached. The explicit addView attaches it only on request, so
    // callers passing false decide themselves when the view is added.
    View root = inflater.inflate(R.layout.cl_item_banner_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemBannerAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, the labeled block only serves to route a miss to the error path with
    // id set to R.id.itemImageView.
    missingId: {
      id = R.id.itemImageView;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      // Casting fails with ClassCastException when the root is not a LinearLayout.
      return new ClItemBannerAdapterBinding((LinearLayout) rootView, itemImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
