/*
 * Binds the cv_tab_left layout: a SmartRefreshLayout around a ListView, an empty-state container
 * with two texts, a RelativeLayout with an image and a button, and a top image, all under a
 * RelativeLayout root. inflate builds the tree and passes its root to bind. bind finds the nine
 * children by id in a fixed order and passes them to the private constructor. The first child that
 * cannot be found ends bind with an exception naming its id.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

public final class CvTabLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btNetConnect;

  @NonNull
  public final ImageView ivImageTop;

  @NonNull
  public final ImageView ivNoNet;

  /**
   * Held as a TextView whatever its name says; bind casts the matched view to this type, so a view
   * of another type here would throw ClassCastException.
   */
  @NonNull
  public final TextView ivNonePinglunToast;

  @NonNull
  public final TextView ivNonePinglunToast1;

  @NonNull
  public final LinearLayout llyLeftTrendsNo;

  @NonNull
  public final ListView lvLeftTrends;

  /**
   * A separate RelativeLayout inside the tree, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlNoNet;

  @NonNull
  public final SmartRefreshLayout srlTabLeftDetails;

  private CvTabLeftBinding(@NonNull RelativeLayout rootView, @NonNull Button btNetConnect,
      @NonNull ImageView ivImageTop, @NonNull ImageView ivNoNet,
      @NonNull TextView ivNonePinglunToast, @NonNull TextView ivNonePinglunToast1,
      @NonNull LinearLayout llyLeftTrendsNo, @NonNull ListView lvLeftTrends,
      @NonNull RelativeLayout rlNoNet, @NonNull SmartRefreshLayout srlTabLeftDetails) {
    this.rootView = rootView;
    this.btNetConnect = btNetConnect;
    this.ivImageTop = ivImageTop;
    this.ivNoNet = ivNoNet;
    this.ivNonePinglunToast = ivNonePinglunToast;
    this.ivNonePinglunToast1 = ivNonePinglunToast1;
    this.llyLeftTrendsNo = llyLeftTrendsNo;
    this.lvLeftTrends = lvLeftTrends;
    this.rlNoNet = rlNoNet;
    this.srlTabLeftDetails = srlTabLeftDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvTabLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvTabLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; leaving attachment to addView keeps the return
    // value the new root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cv_tab_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvTabLeftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup sets id first and breaks on null, so id ends at the first view not found. For
    // example, if lv_left_trends is absent, rl_no_net and srl_tab_left_details are never searched
    // and lv_left_trends is reported.
    missingId: {
      id = R.id.bt_net_connect;
      Button btNetConnect = ViewBindings.findChildViewById(rootView, id);
      if (btNetConnect == null) {
        break missingId;
      }

      id = R.id.iv_image_top;
      ImageView ivImageTop = ViewBindings.findChildViewById(rootView, id);
      if (ivImageTop == null) {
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

      id = R.id.lly_left_trends_no;
      LinearLayout llyLeftTrendsNo = ViewBindings.findChildViewById(rootView, id);
      if (llyLeftTrendsNo == null) {
        break missingId;
      }

      id = R.id.lv_left_trends;
      ListView lvLeftTrends = ViewBindings.findChildViewById(rootView, id);
      if (lvLeftTrends == null) {
        break missingId;
      }

      id = R.id.rl_no_net;
      RelativeLayout rlNoNet = ViewBindings.findChildViewById(rootView, id);
      if (rlNoNet == null) {
        break missingId;
      }

      id = R.id.srl_tab_left_details;
      // The search goes through all descendants of rootView, so this view and the ListView are
      // found wherever they sit in the tree.
      SmartRefreshLayout srlTabLeftDetails = ViewBindings.findChildViewById(rootView, id);
      if (srlTabLeftDetails == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; rootView is cast to RelativeLayout here.
      return new CvTabLeftBinding((RelativeLayout) rootView, btNetConnect, ivImageTop, ivNoNet,
          ivNonePinglunToast, ivNonePinglunToast1, llyLeftTrendsNo, lvLeftTrends, rlNoNet,
          srlTabLeftDetails);
    }
    // getResourceName maps the failed id to its full resource name, which is added to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
