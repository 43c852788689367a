/*
 * Wraps one inflated activity_new_follow layout. It exposes the LinearLayout root and ten child
 * views, among them an EditText, an ImageView, a LinearLayout, a RecyclerView and a
 * SmartRefreshLayout, as typed final fields. Control always runs through inflate to bind and then
 * to the private constructor. bind checks each child in a fixed order and throws on the first
 * missing id, so a returned instance has all ten fields set. Nothing is looked up again after
 * construction.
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

public final class ActivityNewFollowBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addinfoToobar;

  @NonNull
  public final EditText etFollowSearch;

  @NonNull
  public final ImageView imgFollowName;

  @NonNull
  public final LinearLayout llyFans;

  @NonNull
  public final RecyclerView rvListview;

  @NonNull
  public final SmartRefreshLayout smItemFlush;

  /**
   * Bound here as a TextView. Every field's type must match the view class in the layout, or the
   * generic findChildViewById call fails with a ClassCastException on assignment.
   */
  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvFollowFans;

  @NonNull
  public final TextView tvImTitle;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so bind is the only factory, and it runs only after every lookup has succeeded.
   */
  private ActivityNewFollowBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addinfoToobar, @NonNull EditText etFollowSearch,
      @NonNull ImageView imgFollowName, @NonNull LinearLayout llyFans,
      @NonNull RecyclerView rvListview, @NonNull SmartRefreshLayout smItemFlush,
      @NonNull TextView tvDefault, @NonNull TextView tvFollowFans, @NonNull TextView tvImTitle,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.addinfoToobar = addinfoToobar;
    this.etFollowSearch = etFollowSearch;
    this.imgFollowName = imgFollowName;
    this.llyFans = llyFans;
    this.rvListview = rvListview;
    this.smItemFlush = smItemFlush;
    this.tvDefault = tvDefault;
    this.tvFollowFans = tvFollowFans;
    this.tvImTitle = tvImTitle;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here: with true, LayoutInflater would return the parent
    // instead of the new layout. The parent still lends its layout params.
    View root = inflater.inflate(R.layout.activity_new_follow, parent, false);
    // A true flag with a null parent would fail at addView, since parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFollowBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // id tracks the current lookup. For example, if addinfo_toobar, et_follow_search and
      // img_follow_name are found but lly_fans is absent, the block is left with id equal to
      // R.id.lly_fans.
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

      id = R.id.img_follow_name;
      ImageView imgFollowName = ViewBindings.findChildViewById(rootView, id);
      if (imgFollowName == null) {
        break missingId;
      }

      id = R.id.lly_fans;
      LinearLayout llyFans = ViewBindings.findChildViewById(rootView, id);
      if (llyFans == null) {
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
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_follow_fans;
      TextView tvFollowFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowFans == null) {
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

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element is
      // of another type.
      return new ActivityNewFollowBinding((LinearLayout) rootView, addinfoToobar, etFollowSearch,
          imgFollowName, llyFans, rvListview, smItemFlush, tvDefault, tvFollowFans, tvImTitle,
          tvSearch);
    }
    // Produces the full "package:id/entry" name, so the example above reports "...:id/lly_fans"
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
