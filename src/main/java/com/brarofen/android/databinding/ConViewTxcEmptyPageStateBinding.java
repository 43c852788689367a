/*
 * Inflates the empty-page state layout and holds its RelativeLayout root with ten child views
 * found by ID: a refresh TextView, a GifImageView, two ImageViews, two LinearLayouts, an inner
 * RelativeLayout and three more TextViews. Both inflate overloads call bind. bind checks each ID
 * in turn and throws a NullPointerException naming the first missing one, so a returned binding
 * has every field non-null.
 */
package com.brarofen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.R;

import pl.droidsonroids.gif.GifImageView;

public final class ConViewTxcEmptyPageStateBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot; the child views are public final fields for
   * callers to use directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final GifImageView gifLoading;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivNotNet;

  @NonNull
  public final LinearLayout llDataEmpty;

  @NonNull
  public final RelativeLayout llLoading;

  @NonNull
  public final LinearLayout llNoNetwork;

  @NonNull
  public final TextView tvEmptyDataDesc;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNoNet;

  private ConViewTxcEmptyPageStateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnRefresh, @NonNull GifImageView gifLoading, @NonNull ImageView ivNoData,
      @NonNull ImageView ivNotNet, @NonNull LinearLayout llDataEmpty,
      @NonNull RelativeLayout llLoading, @NonNull LinearLayout llNoNetwork,
      @NonNull TextView tvEmptyDataDesc, @NonNull TextView tvLoading, @NonNull TextView tvNoNet) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.gifLoading = gifLoading;
    this.ivNoData = ivNoData;
    this.ivNotNet = ivNotNet;
    this.llDataEmpty = llDataEmpty;
    this.llLoading = llLoading;
    this.llNoNetwork = llNoNetwork;
    this.tvEmptyDataDesc = tvEmptyDataDesc;
    this.tvLoading = tvLoading;
    this.tvNoNet = tvNoNet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConViewTxcEmptyPageStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and the root's layout attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConViewTxcEmptyPageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added with addView
    // instead, which throws if parent is null.
    View root = inflater.inflate(R.layout.con_view_txc_empty_page_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConViewTxcEmptyPageStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before every lookup, so on a break it holds the ID that failed. Lookups
    // stop at the first failure, so later views are not searched.
    missingId: {
      id = R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.gifLoading;
      // The result is assigned to GifImageView without an explicit check, so a view of another
      // type under this ID throws ClassCastException at this assignment.
      GifImageView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_not_net;
      ImageView ivNotNet = ViewBindings.findChildViewById(rootView, id);
      if (ivNotNet == null) {
        break missingId;
      }

      id = R.id.ll_data_empty;
      LinearLayout llDataEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llDataEmpty == null) {
        break missingId;
      }

      id = R.id.llLoading;
      RelativeLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_no_network;
      LinearLayout llNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llNoNetwork == null) {
        break missingId;
      }

      id = R.id.tvEmptyDataDesc;
      TextView tvEmptyDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDataDesc == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_no_net;
      TextView tvNoNet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNet == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new ConViewTxcEmptyPageStateBinding((RelativeLayout) rootView, btnRefresh, gifLoading,
          ivNoData, ivNotNet, llDataEmpty, llLoading, llNoNetwork, tvEmptyDataDesc, tvLoading,
          tvNoNet);
    }
    // Example: if iv_not_net is absent, id still holds R.id.iv_not_net and the message ends with
    // the resource name id/iv_not_net.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
