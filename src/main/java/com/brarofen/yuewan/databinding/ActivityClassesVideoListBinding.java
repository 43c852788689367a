/*
 * Gives typed access to the views of the activity_classes_video_list layout. The inflate methods
 * build the view tree and pass its root to bind, which finds each required child by id, wraps the
 * included top bar in its own TopWhiteBinding, and stores everything in final fields. Lookups run
 * in a fixed order, and the first id not found ends them with a NullPointerException that names
 * that resource.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.yuewan.R;

public final class ActivityClassesVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TopWhiteBinding ivTop;

  @NonNull
  public final ImageView ivVideoListTop;

  /**
   * Not found by id: bind fills this with the same RelativeLayout object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final SmartRefreshLayout srlArticleDetails;

  private ActivityClassesVideoListBinding(@NonNull RelativeLayout rootView,
      @NonNull TopWhiteBinding ivTop, @NonNull ImageView ivVideoListTop,
      @NonNull RelativeLayout root, @NonNull RecyclerView rvVideoList,
      @NonNull SmartRefreshLayout srlArticleDetails) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.ivVideoListTop = ivVideoListTop;
    this.root = root;
    this.rvVideoList = rvVideoList;
    this.srlArticleDetails = srlArticleDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassesVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassesVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, which is what bind needs; when a parent is given it only supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_classes_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassesVideoListBinding bind(@NonNull View rootView) {
    // On any missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_top;
      View ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }
      // The view found here is the root of an included layout, so it gets its own nested binding
      // instead of being stored as a plain View.
      TopWhiteBinding binding_ivTop = TopWhiteBinding.bind(ivTop);

      id = R.id.iv_video_list_top;
      ImageView ivVideoListTop = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoListTop == null) {
        break missingId;
      }

      // This cast comes before the remaining lookups, so a root that is not a RelativeLayout fails
      // with ClassCastException even if every later id is present.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rv_video_list;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.srl_article_details;
      SmartRefreshLayout srlArticleDetails = ViewBindings.findChildViewById(rootView, id);
      if (srlArticleDetails == null) {
        break missingId;
      }

      return new ActivityClassesVideoListBinding((RelativeLayout) rootView, binding_ivTop,
          ivVideoListTop, root, rvVideoList, srlArticleDetails);
    }
    // id still holds the last id tried: if only rv_video_list is missing, the message carries that
    // entry's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
