/*
 * Ties layout activity_lib_group_manager_list to fourteen typed view references under a
 * LinearLayout root, including a SmartRefreshLayout from the com.scwang library and the project's
 * CommonClearEditText. inflate builds the tree without attaching it, optionally adds it to a
 * parent, and hands it to bind. bind resolves each id in turn and only then builds the instance
 * through the private constructor. A tree missing any of the fourteen ids yields a
 * NullPointerException instead of a partly filled binding, so callers can use the fields without
 * null checks.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.CommonClearEditText;
import com.brarofen.group.R;

public final class ActivityLibGroupManagerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonClearEditText edit;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final LinearLayout llDataList;

  @NonNull
  public final LinearLayout llSearchList;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlBackRoom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvDataList;

  @NonNull
  public final RecyclerView rvSearchList;

  /**
   * The binding only holds this reference and registers no refresh or load listeners on it.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final NestedScrollView svGroupManager;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDataNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Several parameters share a type (three LinearLayouts, two RelativeLayouts, two RecyclerViews,
   * three TextViews), so the order here and in the call at the end of bind must stay aligned; a
   * swap would compile but put views into the wrong fields.
   */
  private ActivityLibGroupManagerListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonClearEditText edit, @NonNull View fakeStatusBar,
      @NonNull LinearLayout llDataList, @NonNull LinearLayout llSearchList,
      @NonNull LinearLayout llTop, @NonNull RelativeLayout rlBackRoom,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvDataList,
      @NonNull RecyclerView rvSearchList, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull NestedScrollView svGroupManager, @NonNull TextView tvBack,
      @NonNull TextView tvDataNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edit = edit;
    this.fakeStatusBar = fakeStatusBar;
    this.llDataList = llDataList;
    this.llSearchList = llSearchList;
    this.llTop = llTop;
    this.rlBackRoom = rlBackRoom;
    this.rlTop = rlTop;
    this.rvDataList = rvDataList;
    this.rvSearchList = rvSearchList;
    this.srlRefresh = srlRefresh;
    this.svGroupManager = svGroupManager;
    this.tvBack = tvBack;
    this.tvDataNum = tvDataNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibGroupManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller adds the returned root
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibGroupManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater's return value as the layout root; with true it would return parent
    // and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_lib_group_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibGroupManagerListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. If
      // rootView is not a ViewGroup, each lookup returns null, so binding fails on this first id,
      // edit.
      id = R.id.edit;
      CommonClearEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ll_data_list;
      LinearLayout llDataList = ViewBindings.findChildViewById(rootView, id);
      if (llDataList == null) {
        break missingId;
      }

      id = R.id.ll_search_list;
      LinearLayout llSearchList = ViewBindings.findChildViewById(rootView, id);
      if (llSearchList == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rl_back_room;
      RelativeLayout rlBackRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlBackRoom == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_data_list;
      RecyclerView rvDataList = ViewBindings.findChildViewById(rootView, id);
      if (rvDataList == null) {
        break missingId;
      }

      id = R.id.rv_search_list;
      RecyclerView rvSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchList == null) {
        break missingId;
      }

      // Must resolve to a SmartRefreshLayout; the generic return type makes this assignment a
      // cast.
      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.sv_group_manager;
      NestedScrollView svGroupManager = ViewBindings.findChildViewById(rootView, id);
      if (svGroupManager == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_data_num;
      TextView tvDataNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDataNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null views; the LinearLayout cast is
      // the last check that can fail.
      return new ActivityLibGroupManagerListBinding((LinearLayout) rootView, edit, fakeStatusBar,
          llDataList, llSearchList, llTop, rlBackRoom, rlTop, rvDataList, rvSearchList, srlRefresh,
          svGroupManager, tvBack, tvDataNum, tvTitle);
    }
    // Translates the saved id into its "package:id/name" string for the message. For example, a
    // tree without rv_search_list reports ":id/rv_search_list" even if srl_refresh is also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
