/*
 * Exposes twelve child views of a RelativeLayout-rooted layout as typed, final fields. The field
 * set, lookup order and checks match FragmentGroupListMusicBinding; only the inflated layout
 * resource and the class differ. inflate creates the view and hands its root to bind, which finds
 * each id in turn. bind constructs the binding only when none is absent, and otherwise throws a
 * NullPointerException naming the first missing id. Fields are set once in the constructor and
 * never change.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.refresh.NewClassicsHeader;
import com.brarofen.group.R;

/**
 * Each field is required, so any instance bind returns has all twelve views and a non-null root.
 */
public final class FragmentGroupListNestedscrollMusicBinding implements ViewBinding {
  /**
   * Private, with access through getRoot, whose return type is narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FrameLayout flBackAll;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final FrameLayout flUploadStatus;

  @NonNull
  public final ImageView ivNoneData;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final NewClassicsHeader refreshHeader;

  @NonNull
  public final RelativeLayout rlNoneData;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlRefreshLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRelease;

  /**
   * Only bind reaches this constructor, and only after confirming that each view exists.
   */
  private FragmentGroupListNestedscrollMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull View fakeStatusBar, @NonNull FrameLayout flBackAll, @NonNull FrameLayout flTop,
      @NonNull FrameLayout flUploadStatus, @NonNull ImageView ivNoneData,
      @NonNull ImageView ivRelease, @NonNull NewClassicsHeader refreshHeader,
      @NonNull RelativeLayout rlNoneData, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout srlRefreshLayout, @NonNull TextView tvHint,
      @NonNull TextView tvRelease) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.flBackAll = flBackAll;
    this.flTop = flTop;
    this.flUploadStatus = flUploadStatus;
    this.ivNoneData = ivNoneData;
    this.ivRelease = ivRelease;
    this.refreshHeader = refreshHeader;
    this.rlNoneData = rlNoneData;
    this.rvList = rvList;
    this.srlRefreshLayout = srlRefreshLayout;
    this.tvHint = tvHint;
    this.tvRelease = tvRelease;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupListNestedscrollMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view unattached and ignoring the layout params on its
    // root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupListNestedscrollMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout's root, which bind must receive, rather
    // than parent. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_group_list_nestedscroll_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupListNestedscrollMusicBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every lookup that returns null breaks out with id naming that lookup. Reaching the return
    // inside means all twelve views were found.
    missingId: {
      id = R.id.fake_status_bar;
      // Typed only as View, so this lookup accepts any view type. The others throw
      // ClassCastException at assignment when the found view's type differs from the declared one.
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fl_back_all;
      FrameLayout flBackAll = ViewBindings.findChildViewById(rootView, id);
      if (flBackAll == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.fl_upload_status;
      FrameLayout flUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (flUploadStatus == null) {
        break missingId;
      }

      id = R.id.iv_none_data;
      ImageView ivNoneData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoneData == null) {
        break missingId;
      }

      id = R.id.iv_release;
      ImageView ivRelease = ViewBindings.findChildViewById(rootView, id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      NewClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.rl_none_data;
      RelativeLayout rlNoneData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoneData == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_refresh_layout;
      SmartRefreshLayout srlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_release;
      TextView tvRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      // If the inflated root is not a RelativeLayout, this cast throws ClassCastException.
      return new FragmentGroupListNestedscrollMusicBinding((RelativeLayout) rootView, fakeStatusBar,
          flBackAll, flTop, flUploadStatus, ivNoneData, ivRelease, refreshHeader, rlNoneData, rvList,
          srlRefreshLayout, tvHint, tvRelease);
    }
    // For example, if only fl_upload_status is absent, the first three lookups succeed, id holds
    // R.id.fl_upload_status, and the message ends with that id's full resource name; the remaining
    // eight ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
