/*
 * Binds the base_pop_single_singing_chart layout to typed fields. The inflate overloads build the
 * layout and pass its root to bind, which looks up eight child views by id in field order. A
 * missing view stops bind with a NullPointerException that names that id, so a returned binding
 * never holds a null field. The root is a LinearLayout, reached through getRoot.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

/**
 * 排行榜弹窗
 */
public final class BasePopSingleSingingChartBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast bind applies to the root it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBackRoom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvSongInfo;

  @NonNull
  public final TextView tvTabJifen;

  /**
   * Declared as plain View, so bind accepts any view class carrying the view_top id.
   */
  @NonNull
  public final View viewTop;

  /**
   * Private, so only bind creates instances, and only after all eight views were found.
   */
  private BasePopSingleSingingChartBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlBackRoom, @NonNull RelativeLayout rlTop,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvSongInfo,
      @NonNull TextView tvTabJifen, @NonNull View viewTop) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.recyclerView = recyclerView;
    this.rlBackRoom = rlBackRoom;
    this.rlTop = rlTop;
    this.smartRefresh = smartRefresh;
    this.tvSongInfo = tvSongInfo;
    this.tvTabJifen = tvTabJifen;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePopSingleSingingChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePopSingleSingingChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so layout parameters still come from a non-null parent while
    // the view is added only on request below.
    View root = inflater.inflate(R.layout.base_pop_single_singing_chart, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pair true with a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root. Any other root fails the cast when the
   * binding is built.
   */
  @NonNull
  public static BasePopSingleSingingChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // When several views are missing, the order of these lookups decides which id gets reported:
      // the first absent one in this sequence.
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Layout ids with underscores, such as rl_back_room, are read from R.id as written and
      // stored in camel-case fields.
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

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tvSongInfo;
      TextView tvSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSongInfo == null) {
        break missingId;
      }

      id = R.id.tv_tab_jifen;
      TextView tvTabJifen = ViewBindings.findChildViewById(rootView, id);
      if (tvTabJifen == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The root is cast to the LinearLayout type that
      // getRoot declares.
      return new BasePopSingleSingingChartBinding((LinearLayout) rootView, emptyStatusView,
          recyclerView, rlBackRoom, rlTop, smartRefresh, tvSongInfo, tvTabJifen, viewTop);
    }
    // Converts the failed id into its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
