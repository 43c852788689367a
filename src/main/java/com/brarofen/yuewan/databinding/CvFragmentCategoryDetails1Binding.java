/*
 * Binds the cv_fragment_category_details1 layout's Button, GifImageView, ImageView, two TextViews,
 * two RelativeLayouts, RecyclerView and SmartRefreshLayout to final fields on one object. The
 * inflate overloads inflate that layout and pass its LinearLayout root to bind, the single place
 * where children are resolved. bind searches the nine ids in a fixed order. It stops at the first
 * absent one and throws NullPointerException naming it. When all are found, it casts the root and
 * builds the instance through the private constructor.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

import pl.droidsonroids.gif.GifImageView;

public final class CvFragmentCategoryDetails1Binding implements ViewBinding {
  /**
   * Available only through getRoot. The child views are exposed as public fields instead.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNetConnect;

  @NonNull
  public final GifImageView ivIcon;

  @NonNull
  public final ImageView ivNoNet;

  @NonNull
  public final TextView ivNonePinglunToast;

  @NonNull
  public final TextView ivNonePinglunToast1;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlNoNet;

  @NonNull
  public final RecyclerView rvVideoListFirst;

  @NonNull
  public final SmartRefreshLayout srlArticleDetails;

  /**
   * Private, so only bind creates instances, and only after checking all nine views for null.
   */
  private CvFragmentCategoryDetails1Binding(@NonNull LinearLayout rootView,
      @NonNull Button btNetConnect, @NonNull GifImageView ivIcon, @NonNull ImageView ivNoNet,
      @NonNull TextView ivNonePinglunToast, @NonNull TextView ivNonePinglunToast1,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rlNoNet,
      @NonNull RecyclerView rvVideoListFirst, @NonNull SmartRefreshLayout srlArticleDetails) {
    this.rootView = rootView;
    this.btNetConnect = btNetConnect;
    this.ivIcon = ivIcon;
    this.ivNoNet = ivNoNet;
    this.ivNonePinglunToast = ivNonePinglunToast;
    this.ivNonePinglunToast1 = ivNonePinglunToast1;
    this.rlLoading = rlLoading;
    this.rlNoNet = rlNoNet;
    this.rvVideoListFirst = rvVideoListFirst;
    this.srlArticleDetails = srlArticleDetails;
  }

  /**
   * Returns the root as a LinearLayout, the type bind cast it to, so no cast is needed by callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvFragmentCategoryDetails1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvFragmentCategoryDetails1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but not attaching lets the inflater build matching layout params, while
    // inflate still returns the layout root for bind.
    View root = inflater.inflate(R.layout.cv_fragment_category_details1, parent, false);
    // addView is called separately, so a true flag paired with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvFragmentCategoryDetails1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    // id is set just before each search, so the exception reports whichever of the nine ids fails
    // first. For example, if rl_no_net and rv_video_list_first were both absent, the six earlier
    // lookups would pass and R.id.rl_no_net would be reported.
    missingId: {
      id = R.id.bt_net_connect;
      Button btNetConnect = ViewBindings.findChildViewById(rootView, id);
      if (btNetConnect == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The generic lookup takes the declared type, so a view with this id that is not a
      // GifImageView fails with ClassCastException instead of the missing-view error.
      GifImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_no_net;
      ImageView ivNoNet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNet == null) {
        break missingId;
      }

      id = R.id.iv_none_pinglun_toast;
      TextView ivNonePinglunToast = ViewBindings.findChildViewById(rootView, id);
      if (ivNonePinglunToast == null) {
        break missingId;
      }

      id = R.id.iv_none_pinglun_toast1;
      TextView ivNonePinglunToast1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNonePinglunToast1 == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_no_net;
      RelativeLayout rlNoNet = ViewBindings.findChildViewById(rootView, id);
      if (rlNoNet == null) {
        break missingId;
      }

      id = R.id.rv_video_list_first;
      RecyclerView rvVideoListFirst = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoListFirst == null) {
        break missingId;
      }

      id = R.id.srl_article_details;
      SmartRefreshLayout srlArticleDetails = ViewBindings.findChildViewById(rootView, id);
      if (srlArticleDetails == null) {
        break missingId;
      }

      // Reached only when every child is non-null. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new CvFragmentCategoryDetails1Binding((LinearLayout) rootView, btNetConnect, ivIcon,
          ivNoNet, ivNonePinglunToast, ivNonePinglunToast1, rlLoading, rlNoNet, rvVideoListFirst,
          srlArticleDetails);
    }
    // Converts the failing int id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
