/*
 * Collects typed references to the views of the home_activity_news_detail layout under a
 * RelativeLayout root. These include widgets from SmartRefreshLayout, ConsecutiveScrollerLayout,
 * GifImageView, ShineButton and the flyco round views, plus BottomLolMessageLayoutView from the
 * app's view package. Two entries come from included layouts and are stored as nested bindings,
 * HomeNewsToolbarBinding and HomeNewsPostHeaderBinding, rather than as views. bind resolves every
 * entry in a fixed order and builds the holder only when all are found; otherwise it throws,
 * naming the first missing id. The inflate overloads only create the view tree and then delegate
 * to bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.group.R;
import com.brarofen.group.view.BottomLolMessageLayoutView;

import pl.droidsonroids.gif.GifImageView;

public final class HomeActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as plain View, so only generic View operations are available without a
   * cast, and bind accepts any view type under fake_status_bar.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FrameLayout flCommentSort;

  @NonNull
  public final FrameLayout flCommentTitle;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flWebContent;

  /**
   * This field is not a view but the binding built by HomeNewsToolbarBinding.bind from the view
   * found under include_toolbar. The included layout's views are reached through this object.
   */
  @NonNull
  public final HomeNewsToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivCommentSort;

  @NonNull
  public final GifImageView ivIcon;

  /**
   * This field uses a custom view type. The assignment in bind fails with ClassCastException if
   * the layout puts another view type under lv_bottom_message_layout.
   */
  @NonNull
  public final BottomLolMessageLayoutView lvBottomMessageLayout;

  /**
   * This is another nested binding, made by HomeNewsPostHeaderBinding.bind from the view with id
   * post_header.
   */
  @NonNull
  public final HomeNewsPostHeaderBinding postHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RoundLinearLayout rlLike;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RoundLinearLayout rlNewsComment;

  @NonNull
  public final RoundLinearLayout rlTrans;

  @NonNull
  public final ShineButton sbLike;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final NestedScrollView svScrollView;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvTitalWeb;

  @NonNull
  public final TextView tvTransCount;

  @NonNull
  public final View viewLine;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument only
   * after its lookup returned non-null.
   */
  private HomeActivityNewsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull View fakeStatusBar, @NonNull FrameLayout flCommentSort,
      @NonNull FrameLayout flCommentTitle, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flWebContent, @NonNull HomeNewsToolbarBinding includeToolbar,
      @NonNull ImageView ivCommentSort, @NonNull GifImageView ivIcon,
      @NonNull BottomLolMessageLayoutView lvBottomMessageLayout,
      @NonNull HomeNewsPostHeaderBinding postHeader, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlHeader,
      @NonNull RoundLinearLayout rlLike, @NonNull RelativeLayout rlLoading,
      @NonNull RoundLinearLayout rlNewsComment, @NonNull RoundLinearLayout rlTrans,
      @NonNull ShineButton sbLike, @NonNull ConsecutiveScrollerLayout scrollerLayout,
      @NonNull NestedScrollView svScrollView, @NonNull TextView tvCommentCount,
      @NonNull TextView tvContent, @NonNull TextView tvLikeCount, @NonNull TextView tvTitalWeb,
      @NonNull TextView tvTransCount, @NonNull View viewLine) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.flCommentSort = flCommentSort;
    this.flCommentTitle = flCommentTitle;
    this.flContent = flContent;
    this.flWebContent = flWebContent;
    this.includeToolbar = includeToolbar;
    this.ivCommentSort = ivCommentSort;
    this.ivIcon = ivIcon;
    this.lvBottomMessageLayout = lvBottomMessageLayout;
    this.postHeader = postHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlHeader = rlHeader;
    this.rlLike = rlLike;
    this.rlLoading = rlLoading;
    this.rlNewsComment = rlNewsComment;
    this.rlTrans = rlTrans;
    this.sbLike = sbLike;
    this.scrollerLayout = scrollerLayout;
    this.svScrollView = svScrollView;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvLikeCount = tvLikeCount;
    this.tvTitalWeb = tvTitalWeb;
    this.tvTransCount = tvTransCount;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that bind runs on the root before it is attached. With
    // attachToParent true, the root is added to parent first, and parent must then be non-null.
    View root = inflater.inflate(R.layout.home_activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view that is already inflated. rootView must be the RelativeLayout root of this
   * layout, or the final cast fails.
   */
  @NonNull
  public static HomeActivityNewsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below sets id before searching, so after any break id names exactly the view
    // that failed. References from earlier successful lookups are simply dropped.
    missingId: {
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fl_comment_sort;
      FrameLayout flCommentSort = ViewBindings.findChildViewById(rootView, id);
      if (flCommentSort == null) {
        break missingId;
      }

      id = R.id.fl_comment_title;
      FrameLayout flCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (flCommentTitle == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_web_content;
      FrameLayout flWebContent = ViewBindings.findChildViewById(rootView, id);
      if (flWebContent == null) {
        break missingId;
      }

      // The id of the included layout is first looked up as a plain View. Only if it exists is it
      // handed to the nested binding's bind.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Any exception thrown by HomeNewsToolbarBinding.bind propagates out of this method
      // unchanged, because it is not a break and so skips the missing-id message.
      HomeNewsToolbarBinding binding_includeToolbar = HomeNewsToolbarBinding.bind(includeToolbar);

      id = R.id.iv_comment_sort;
      ImageView ivCommentSort = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentSort == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GifImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lv_bottom_message_layout;
      BottomLolMessageLayoutView lvBottomMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (lvBottomMessageLayout == null) {
        break missingId;
      }

      id = R.id.post_header;
      View postHeader = ViewBindings.findChildViewById(rootView, id);
      if (postHeader == null) {
        break missingId;
      }
      // Uses the same two steps as the toolbar: find the included root, then wrap it in
      // HomeNewsPostHeaderBinding.
      HomeNewsPostHeaderBinding binding_postHeader = HomeNewsPostHeaderBinding.bind(postHeader);

      // Some ids are camelCase (recyclerView, refreshLayout, rlNewsComment, scrollerLayout) and
      // others are snake_case. Each R.id constant carries the layout id verbatim, so renaming an
      // id in the layout changes the name needed here.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_like;
      RoundLinearLayout rlLike = ViewBindings.findChildViewById(rootView, id);
      if (rlLike == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rlNewsComment;
      RoundLinearLayout rlNewsComment = ViewBindings.findChildViewById(rootView, id);
      if (rlNewsComment == null) {
        break missingId;
      }

      id = R.id.rl_trans;
      RoundLinearLayout rlTrans = ViewBindings.findChildViewById(rootView, id);
      if (rlTrans == null) {
        break missingId;
      }

      // Assigning to ShineButton casts the found view, so a different widget under sb_like fails
      // with ClassCastException rather than with the missing-id exception.
      id = R.id.sb_like;
      ShineButton sbLike = ViewBindings.findChildViewById(rootView, id);
      if (sbLike == null) {
        break missingId;
      }

      id = R.id.scrollerLayout;
      ConsecutiveScrollerLayout scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.sv_scroll_view;
      NestedScrollView svScrollView = ViewBindings.findChildViewById(rootView, id);
      if (svScrollView == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_tital_web;
      TextView tvTitalWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalWeb == null) {
        break missingId;
      }

      id = R.id.tv_trans_count;
      TextView tvTransCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransCount == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // This line runs only after every lookup returned non-null. The included layouts are passed
      // as their bindings, not as the raw views found above.
      return new HomeActivityNewsDetailBinding((RelativeLayout) rootView, fakeStatusBar,
          flCommentSort, flCommentTitle, flContent, flWebContent, binding_includeToolbar,
          ivCommentSort, ivIcon, lvBottomMessageLayout, binding_postHeader, recyclerView,
          refreshLayout, rlHeader, rlLike, rlLoading, rlNewsComment, rlTrans, sbLike,
          scrollerLayout, svScrollView, tvCommentCount, tvContent, tvLikeCount, tvTitalWeb,
          tvTransCount, viewLine);
    }
    // Example: if rl_loading is absent, every lookup up to rl_like succeeds, id ends as
    // R.id.rl_loading, and the exception message ends with its name in package:id/rl_loading form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
