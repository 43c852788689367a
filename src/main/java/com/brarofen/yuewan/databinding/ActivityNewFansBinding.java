/*
 * Wraps one inflated activity_new_fans layout. It exposes the LinearLayout root, a RelativeLayout,
 * an EditText, an ImageView, a RecyclerView, a SmartRefreshLayout, a LinearLayout and two
 * TextViews as typed final fields. inflate creates the view tree and passes it to bind. bind
 * checks each id in a fixed order, throws on the first view it cannot find, and otherwise calls
 * the private constructor. The followRoot field is the root view itself rather than a child found
 * by id.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityNewFansBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way to reach it, and its return type narrows ViewBinding's View
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addinfoToobar;

  @NonNull
  public final EditText etFollowSearch;

  /**
   * The same object as rootView and getRoot(). It is taken by casting the root, not found by id,
   * so it can never be reported as missing.
   */
  @NonNull
  public final LinearLayout followRoot;

  @NonNull
  public final ImageView imgFollowName;

  @NonNull
  public final RecyclerView rvListview;

  @NonNull
  public final SmartRefreshLayout smItemFlush;

  /**
   * Bound as a LinearLayout container, so text cannot be set on it directly.
   */
  @NonNull
  public final LinearLayout tvDefault;

  @NonNull
  public final TextView tvImTitle;

  @NonNull
  public final TextView tvSearch;

  /**
   * Reached only from bind, once all eight id lookups have returned non-null.
   */
  private ActivityNewFansBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addinfoToobar, @NonNull EditText etFollowSearch,
      @NonNull LinearLayout followRoot, @NonNull ImageView imgFollowName,
      @NonNull RecyclerView rvListview, @NonNull SmartRefreshLayout smItemFlush,
      @NonNull LinearLayout tvDefault, @NonNull TextView tvImTitle, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.addinfoToobar = addinfoToobar;
    this.etFollowSearch = etFollowSearch;
    this.followRoot = followRoot;
    this.imgFollowName = imgFollowName;
    this.rvListview = rvListview;
    this.smItemFlush = smItemFlush;
    this.tvDefault = tvDefault;
    this.tvImTitle = tvImTitle;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false, because with true LayoutInflater would return the parent and bind would
    // then search the wrong tree. Any attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_new_fans, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFansBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // id is updated before each lookup so that, after leaving the block, it names the view that
      // failed.
      id = R.id.addinfo_toobar;
      RelativeLayout addinfoToobar = ViewBindings.findChildViewById(rootView, id);
      if (addinfoToobar == null) {
        break missingId;
      }

      id = R.id.et_follow_search;
      EditText etFollowSearch = ViewBindings.findChildViewById(rootView, id);
      if (etFollowSearch == null) {
        break missingId;
      }

      // No id or null check is needed, because the root itself is used. A root that is not a
      // LinearLayout fails on this cast with ClassCastException before the remaining lookups run.
      LinearLayout followRoot = (LinearLayout) rootView;

      id = R.id.img_follow_name;
      ImageView imgFollowName = ViewBindings.findChildViewById(rootView, id);
      if (imgFollowName == null) {
        break missingId;
      }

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

      id = R.id.tv_im_title;
      TextView tvImTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImTitle == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ActivityNewFansBinding((LinearLayout) rootView, addinfoToobar, etFollowSearch,
          followRoot, imgFollowName, rvListview, smItemFlush, tvDefault, tvImTitle, tvSearch);
    }
    // Converts the int id into its resource name, for example "...:id/sm_item_flush" when the
    // SmartRefreshLayout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
