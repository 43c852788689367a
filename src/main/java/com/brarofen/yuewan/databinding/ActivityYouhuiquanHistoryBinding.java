/*
 * Binds the activity_youhuiquan_history layout, a RelativeLayout root, to six child views: two
 * RelativeLayouts, an ImageView, a ListView, a RecyclerView and a TextView. inflate feeds the new
 * tree to bind. bind resolves the children in declaration order, builds the object only when all
 * six are present, and otherwise throws with the first absent id. Callers reach views through the
 * fields and attach getRoot.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ActivityYouhuiquanHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addinfoToobar;

  @NonNull
  public final ImageView ivNodataImage;

  /**
   * Shares the lv_my_red id with ActivityYouhuiBinding, but each binding searches only below its
   * own root, so the two lookups never see each other's view.
   */
  @NonNull
  public final ListView lvMyRed;

  @NonNull
  public final RelativeLayout rlNodata;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvImTitle;

  private ActivityYouhuiquanHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addinfoToobar, @NonNull ImageView ivNodataImage,
      @NonNull ListView lvMyRed, @NonNull RelativeLayout rlNodata, @NonNull RecyclerView rvHistory,
      @NonNull TextView tvImTitle) {
    this.rootView = rootView;
    this.addinfoToobar = addinfoToobar;
    this.ivNodataImage = ivNodataImage;
    this.lvMyRed = lvMyRed;
    this.rlNodata = rlNodata;
    this.rvHistory = rvHistory;
    this.tvImTitle = tvImTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYouhuiquanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the detached root wrapped in a binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYouhuiquanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned view
    // equal to the inflated layout root, which bind needs in order to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_youhuiquan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYouhuiquanHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    // Each failed lookup breaks out with id already set to the absent view, for example
    // R.id.rl_nodata when only that view is missing.
    missingId: {
      id = R.id.addinfo_toobar;
      RelativeLayout addinfoToobar = ViewBindings.findChildViewById(rootView, id);
      if (addinfoToobar == null) {
        break missingId;
      }

      id = R.id.iv_nodata_image;
      ImageView ivNodataImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNodataImage == null) {
        break missingId;
      }

      id = R.id.lv_my_red;
      ListView lvMyRed = ViewBindings.findChildViewById(rootView, id);
      if (lvMyRed == null) {
        break missingId;
      }

      id = R.id.rl_nodata;
      RelativeLayout rlNodata = ViewBindings.findChildViewById(rootView, id);
      if (rlNodata == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_im_title;
      TextView tvImTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImTitle == null) {
        break missingId;
      }

      // The root cast runs after the lookups, so a root that is not a RelativeLayout is reported
      // as a ClassCastException.
      return new ActivityYouhuiquanHistoryBinding((RelativeLayout) rootView, addinfoToobar,
          ivNodataImage, lvMyRed, rlNodata, rvHistory, tvImTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
