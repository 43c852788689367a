package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.RadiusCardView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.ScaleFrameLayout;
import com.brarofen.yuewan.view.ScaleLinearLayout;
import com.brarofen.yuewan.view.ScaleRelativeLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * A view binding class for the layout resource {@code R.layout.fragment_home_new_wolf_page}
 */
public final class FragmentHomeNewWolfPageBinding implements ViewBinding {
  /**
   * The root is held privately and exposed only through getRoot. The public fields each map one id
   * in the layout to the view found for it under this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view ID for this binding is {@code R.id.cv_music_view}
   */
  @NonNull
  public final RadiusCardView cvMusicView;

  /**
   * The view ID for this binding is {@code R.id.empty_view_recommend}
   */
  @NonNull
  public final ConEmptyViewBinding emptyViewRecommend;

  /**
   * The view ID for this binding is {@code R.id.fake_status_bar}
   */
  @NonNull
  public final View fakeStatusBar;

  /**
   * The view ID for this binding is {@code R.id.fl_activity_one}
   */
  @NonNull
  public final ScaleFrameLayout flActivityOne;

  /**
   * The view ID for this binding is {@code R.id.fl_activity_two}
   */
  @NonNull
  public final ScaleFrameLayout flActivityTwo;

  /**
   * The view ID for this binding is {@code R.id.fl_header_layout}
   */
  @NonNull
  public final FrameLayout flHeaderLayout;

  /**
   * The view ID for this binding is {@code R.id.fl_host_living}
   */
  @NonNull
  public final FrameLayout flHostLiving;

  /**
   * The view ID for this binding is {@code R.id.iv_activity_one}
   */
  @NonNull
  public final ImageView ivActivityOne;

  /**
   * The view ID for this binding is {@code R.id.iv_activity_two}
   */
  @NonNull
  public final ImageView ivActivityTwo;

  /**
   * The view ID for this binding is {@code R.id.iv_activitys_center}
   */
  @NonNull
  public final ImageView ivActivitysCenter;

  /**
   * The view ID for this binding is {@code R.id.iv_activitys_center_red}
   */
  @NonNull
  public final ImageView ivActivitysCenterRed;

  /**
   * The view ID for this binding is {@code R.id.ivAddDiamond}
   */
  @NonNull
  public final ImageView ivAddDiamond;

  /**
   * The view ID for this binding is {@code R.id.iv_bjzl}
   */
  @NonNull
  public final RelativeLayout ivBjzl;

  /**
   * The view ID for this binding is {@code R.id.iv_enter_my_room}
   */
  @NonNull
  public final ImageView ivEnterMyRoom;

  /**
   * The view ID for this binding is {@code R.id.iv_icon_box}
   */
  @NonNull
  public final ImageView ivIconBox;

  /**
   * The view ID for this binding is {@code R.id.iv_icon_fourth}
   */
  @NonNull
  public final ImageView ivIconFourth;

  /**
   * The view ID for this binding is {@code R.id.iv_icon_one}
   */
  @NonNull
  public final ImageView ivIconOne;

  /**
   * The view ID for this binding is {@code R.id.iv_icon_recommend}
   */
  @NonNull
  public final GifImageView ivIconRecommend;

  /**
   * The view ID for this binding is {@code R.id.iv_icon_three}
   */
  @NonNull
  public final ImageView ivIconThree;

  /**
   * The view ID for this binding is {@code R.id.iv_icon_two}
   */
  @NonNull
  public final ImageView ivIconTwo;

  /**
   * The view ID for this binding is {@code R.id.iv_no_net_recommend}
   */
  @NonNull
  public final ImageView ivNoNetRecommend;

  /**
   * The view ID for this binding is {@code R.id.iv_none_pinglun_toast1_recommend}
   */
  @NonNull
  public final TextView ivNonePinglunToast1Recommend;

  /**
   * The view ID for this binding is {@code R.id.iv_none_pinglun_toast_recommend}
   */
  @NonNull
  public final TextView ivNonePinglunToastRecommend;

  /**
   * The view ID for this binding is {@code R.id.iv_quick_enter_room}
   */
  @NonNull
  public final ImageView ivQuickEnterRoom;

  /**
   * The view ID for this binding is {@code R.id.iv_quick_first_bg}
   */
  @NonNull
  public final ImageView ivQuickFirstBg;

  /**
   * The view ID for this binding is {@code R.id.iv_quick_fourth_bg}
   */
  @NonNull
  public final ImageView ivQuickFourthBg;

  /**
   * The view ID for this binding is {@code R.id.iv_quick_fourth_lock}
   */
  @NonNull
  public final TextView ivQuickFourthLock;

  /**
   * The view ID for this binding is {@code R.id.iv_quick_second_bg}
   */
  @NonNull
  public final ImageView ivQuickSecondBg;

  /**
   * The view ID for this binding is {@code R.id.iv_quick_third_bg}
   */
  @NonNull
  public final ImageView ivQuickThirdBg;

  /**
   * The view ID for this binding is {@code R.id.ivRatingIcon}
   */
  @NonNull
  public final ImageView ivRatingIcon;

  /**
   * The view ID for this binding is {@code R.id.iv_wolf_box_red}
   */
  @NonNull
  public final ImageView ivWolfBoxRed;

  /**
   * The view ID for this binding is {@code R.id.ll_header_other_layout}
   */
  @NonNull
  public final RelativeLayout llHeaderOtherLayout;

  /**
   * The view ID for this binding is {@code R.id.ll_quick_enter_room}
   */
  @NonNull
  public final LinearLayout llQuickEnterRoom;

  /**
   * The view ID for this binding is {@code R.id.llStars}
   */
  @NonNull
  public final LinearLayout llStars;

  /**
   * The view ID for this binding is {@code R.id.ll_status_bar}
   */
  @NonNull
  public final LinearLayout llStatusBar;

  /**
   * The view ID for this binding is {@code R.id.llTop}
   */
  @NonNull
  public final LinearLayout llTop;

  /**
   * The view ID for this binding is {@code R.id.ll_user_inifo}
   */
  @NonNull
  public final RelativeLayout llUserInifo;

  /**
   * The view ID for this binding is {@code R.id.me_icon}
   */
  @NonNull
  public final RoundImageView meIcon;

  /**
   * The view ID for this binding is {@code R.id.me_touxian}
   */
  @NonNull
  public final ImageView meTouxian;

  /**
   * The view ID for this binding is {@code R.id.rc_wolf_music_room}
   */
  @NonNull
  public final RecyclerView rcWolfMusicRoom;

  /**
   * The view ID for this binding is {@code R.id.recycle_host_living}
   */
  @NonNull
  public final RecyclerView recycleHostLiving;

  /**
   * The view ID for this binding is {@code R.id.rlCoin}
   */
  @NonNull
  public final RelativeLayout rlCoin;

  /**
   * The view ID for this binding is {@code R.id.rl_day_task}
   */
  @NonNull
  public final ScaleLinearLayout rlDayTask;

  /**
   * The view ID for this binding is {@code R.id.rlDiamond}
   */
  @NonNull
  public final RelativeLayout rlDiamond;

  /**
   * The view ID for this binding is {@code R.id.rl_enter_my_room}
   */
  @NonNull
  public final ScaleLinearLayout rlEnterMyRoom;

  /**
   * The view ID for this binding is {@code R.id.rl_loading_recommend}
   */
  @NonNull
  public final RelativeLayout rlLoadingRecommend;

  /**
   * The view ID for this binding is {@code R.id.rlMeIcon}
   */
  @NonNull
  public final RelativeLayout rlMeIcon;

  /**
   * The view ID for this binding is {@code R.id.rl_no_net_recommend}
   */
  @NonNull
  public final RelativeLayout rlNoNetRecommend;

  /**
   * The view ID for this binding is {@code R.id.rl_quick_enter_room}
   */
  @NonNull
  public final ScaleLinearLayout rlQuickEnterRoom;

  /**
   * The view ID for this binding is {@code R.id.rl_quick_first}
   */
  @NonNull
  public final ScaleRelativeLayout rlQuickFirst;

  /**
   * The view ID for this binding is {@code R.id.rl_quick_fourth}
   */
  @NonNull
  public final ScaleRelativeLayout rlQuickFourth;

  /**
   * The view ID for this binding is {@code R.id.rl_quick_second}
   */
  @NonNull
  public final ScaleRelativeLayout rlQuickSecond;

  /**
   * The view ID for this binding is {@code R.id.rl_quick_third}
   */
  @NonNull
  public final ScaleRelativeLayout rlQuickThird;

  /**
   * The view ID for this binding is {@code R.id.rlQuickTicket}
   */
  @NonNull
  public final RelativeLayout rlQuickTicket;

  /**
   * The view ID for this binding is {@code R.id.rtx_quick_first}
   */
  @NonNull
  public final TextView rtxQuickFirst;

  /**
   * The view ID for this binding is {@code R.id.rtx_quick_fourth}
   */
  @NonNull
  public final TextView rtxQuickFourth;

  /**
   * The view ID for this binding is {@code R.id.rtx_quick_second}
   */
  @NonNull
  public final TextView rtxQuickSecond;

  /**
   * The view ID for this binding is {@code R.id.rtx_quick_third}
   */
  @NonNull
  public final TextView rtxQuickThird;

  /**
   * The view ID for this binding is {@code R.id.sl_icon_box}
   */
  @NonNull
  public final ScaleLinearLayout slIconBox;

  /**
   * The view ID for this binding is {@code R.id.swipeRefresh}
   */
  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  /**
   * The view ID for this binding is {@code R.id.tv_quick_diamond}
   */
  @NonNull
  public final RoundTextView tvQuickDiamond;

  /**
   * The view ID for this binding is {@code R.id.tv_quick_gold_coin}
   */
  @NonNull
  public final RoundTextView tvQuickGoldCoin;

  /**
   * The view ID for this binding is {@code R.id.tv_quick_ticket}
   */
  @NonNull
  public final RoundTextView tvQuickTicket;

  /**
   * The view ID for this binding is {@code R.id.tvQuickUserName}
   */
  @NonNull
  public final TextView tvQuickUserName;

  /**
   * The view ID for this binding is {@code R.id.tvRatingName}
   */
  @NonNull
  public final TextView tvRatingName;

  private FragmentHomeNewWolfPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiusCardView cvMusicView, @NonNull ConEmptyViewBinding emptyViewRecommend,
      @NonNull View fakeStatusBar, @NonNull ScaleFrameLayout flActivityOne,
      @NonNull ScaleFrameLayout flActivityTwo, @NonNull FrameLayout flHeaderLayout,
      @NonNull FrameLayout flHostLiving, @NonNull ImageView ivActivityOne,
      @NonNull ImageView ivActivityTwo, @NonNull ImageView ivActivitysCenter,
      @NonNull ImageView ivActivitysCenterRed, @NonNull ImageView ivAddDiamond,
      @NonNull RelativeLayout ivBjzl, @NonNull ImageView ivEnterMyRoom,
      @NonNull ImageView ivIconBox, @NonNull ImageView ivIconFourth, @NonNull ImageView ivIconOne,
      @NonNull GifImageView ivIconRecommend, @NonNull ImageView ivIconThree,
      @NonNull ImageView ivIconTwo, @NonNull ImageView ivNoNetRecommend,
      @NonNull TextView ivNonePinglunToast1Recommend, @NonNull TextView ivNonePinglunToastRecommend,
      @NonNull ImageView ivQuickEnterRoom, @NonNull ImageView ivQuickFirstBg,
      @NonNull ImageView ivQuickFourthBg, @NonNull TextView ivQuickFourthLock,
      @NonNull ImageView ivQuickSecondBg, @NonNull ImageView ivQuickThirdBg,
      @NonNull ImageView ivRatingIcon, @NonNull ImageView ivWolfBoxRed,
      @NonNull RelativeLayout llHeaderOtherLayout, @NonNull LinearLayout llQuickEnterRoom,
      @NonNull LinearLayout llStars, @NonNull LinearLayout llStatusBar, @NonNull LinearLayout llTop,
      @NonNull RelativeLayout llUserInifo, @NonNull RoundImageView meIcon,
      @NonNull ImageView meTouxian, @NonNull RecyclerView rcWolfMusicRoom,
      @NonNull RecyclerView recycleHostLiving, @NonNull RelativeLayout rlCoin,
      @NonNull ScaleLinearLayout rlDayTask, @NonNull RelativeLayout rlDiamond,
      @NonNull ScaleLinearLayout rlEnterMyRoom, @NonNull RelativeLayout rlLoadingRecommend,
      @NonNull RelativeLayout rlMeIcon, @NonNull RelativeLayout rlNoNetRecommend,
      @NonNull ScaleLinearLayout rlQuickEnterRoom, @NonNull ScaleRelativeLayout rlQuickFirst,
      @NonNull ScaleRelativeLayout rlQuickFourth, @NonNull ScaleRelativeLayout rlQuickSecond,
      @NonNull ScaleRelativeLayout rlQuickThird, @NonNull RelativeLayout rlQuickTicket,
      @NonNull TextView rtxQuickFirst, @NonNull TextView rtxQuickFourth,
      @NonNull TextView rtxQuickSecond, @NonNull TextView rtxQuickThird,
      @NonNull ScaleLinearLayout slIconBox, @NonNull SmartRefreshLayout swipeRefresh,
      @NonNull RoundTextView tvQuickDiamond, @NonNull RoundTextView tvQuickGoldCoin,
      @NonNull RoundTextView tvQuickTicket, @NonNull TextView tvQuickUserName,
      @NonNull TextView tvRatingName) {
    // Every field is final and set once, here, so the binding never changes which view a field
    // points to. It holds strong references to all 65 views, so keeping the binding alive keeps
    // the whole inflated tree reachable.
    this.rootView = rootView;
    this.cvMusicView = cvMusicView;
    this.emptyViewRecommend = emptyViewRecommend;
    this.fakeStatusBar = fakeStatusBar;
    this.flActivityOne = flActivityOne;
    this.flActivityTwo = flActivityTwo;
    this.flHeaderLayout = flHeaderLayout;
    this.flHostLiving = flHostLiving;
    this.ivActivityOne = ivActivityOne;
    this.ivActivityTwo = ivActivityTwo;
    this.ivActivitysCenter = ivActivitysCenter;
    this.ivActivitysCenterRed = ivActivitysCenterRed;
    this.ivAddDiamond = ivAddDiamond;
    this.ivBjzl = ivBjzl;
    this.ivEnterMyRoom = ivEnterMyRoom;
    this.ivIconBox = ivIconBox;
    this.ivIconFourth = ivIconFourth;
    this.ivIconOne = ivIconOne;
    this.ivIconRecommend = ivIconRecommend;
    this.ivIconThree = ivIconThree;
    this.ivIconTwo = ivIconTwo;
    this.ivNoNetRecommend = ivNoNetRecommend;
    this.ivNonePinglunToast1Recommend = ivNonePinglunToast1Recommend;
    this.ivNonePinglunToastRecommend = ivNonePinglunToastRecommend;
    this.ivQuickEnterRoom = ivQuickEnterRoom;
    this.ivQuickFirstBg = ivQuickFirstBg;
    this.ivQuickFourthBg = ivQuickFourthBg;
    this.ivQuickFourthLock = ivQuickFourthLock;
    this.ivQuickSecondBg = ivQuickSecondBg;
    this.ivQuickThirdBg = ivQuickThirdBg;
    this.ivRatingIcon = ivRatingIcon;
    this.ivWolfBoxRed = ivWolfBoxRed;
    this.llHeaderOtherLayout = llHeaderOtherLayout;
    this.llQuickEnterRoom = llQuickEnterRoom;
    this.llStars = llStars;
    this.llStatusBar = llStatusBar;
    this.llTop = llTop;
    this.llUserInifo = llUserInifo;
    this.meIcon = meIcon;
    this.meTouxian = meTouxian;
    this.rcWolfMusicRoom = rcWolfMusicRoom;
    this.recycleHostLiving = recycleHostLiving;
    this.rlCoin = rlCoin;
    this.rlDayTask = rlDayTask;
    this.rlDiamond = rlDiamond;
    this.rlEnterMyRoom = rlEnterMyRoom;
    this.rlLoadingRecommend = rlLoadingRecommend;
    this.rlMeIcon = rlMeIcon;
    this.rlNoNetRecommend = rlNoNetRecommend;
    this.rlQuickEnterRoom = rlQuickEnterRoom;
    this.rlQuickFirst = rlQuickFirst;
    this.rlQuickFourth = rlQuickFourth;
    this.rlQuickSecond = rlQuickSecond;
    this.rlQuickThird = rlQuickThird;
    this.rlQuickTicket = rlQuickTicket;
    this.rtxQuickFirst = rtxQuickFirst;
    this.rtxQuickFourth = rtxQuickFourth;
    this.rtxQuickSecond = rtxQuickSecond;
    this.rtxQuickThird = rtxQuickThird;
    this.slIconBox = slIconBox;
    this.swipeRefresh = swipeRefresh;
    this.tvQuickDiamond = tvQuickDiamond;
    this.tvQuickGoldCoin = tvQuickGoldCoin;
    this.tvQuickTicket = tvQuickTicket;
    this.tvQuickUserName = tvQuickUserName;
    this.tvRatingName = tvRatingName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This returns the exact view given to bind, typed as RelativeLayout. It is never the parent
    // passed to inflate.
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewWolfPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from. The layout_
    // attributes on the layout's root are then not applied, and whatever later adds the root to a
    // container decides its size. The result is never attached.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies LayoutParams for the root unless attachToParent is true. In
   * both cases the returned binding's root is the inflated layout, never the parent.
   */
  @NonNull
  public static FragmentHomeNewWolfPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when a parent is given. The parent
    // still supplies the root's LayoutParams, and the returned view is the layout's own root
    // rather than the parent, which is the view bind must receive. Attaching, when asked for, is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_home_new_wolf_page, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException. The root is appended as the parent's last child before bind runs. If
      // a required view is then missing, bind throws after the root has already been added to the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or a view holding the same tree of ids. Each lookup
   * walks the view tree, so a call makes 65 searches. Calling it once per inflated root and
   * keeping the result avoids repeating that work.
   */
  @NonNull
  public static FragmentHomeNewWolfPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Before each lookup, id is set to the view being sought. A null result breaks out of this
    // block with id still naming that view. The only normal exit from the block is the return at
    // its end, so any path that reaches the code after it means a lookup came back null. The order
    // of these lookups decides which id is reported when several views are absent: it is always
    // the first absent one in this order, not necessarily the first in the layout file.
    missingId: {
      id = R.id.cv_music_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, so a root
      // carrying this id does not count. The result type is inferred from the variable. A view
      // with the right id but a different class fails here with ClassCastException, not with the
      // missing-view message below.
      RadiusCardView cvMusicView = ViewBindings.findChildViewById(rootView, id);
      if (cvMusicView == null) {
        break missingId;
      }

      id = R.id.empty_view_recommend;
      View emptyViewRecommend = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewRecommend == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then wrapped by ConEmptyViewBinding.bind,
      // so the emptyViewRecommend field holds that layout's binding, not the view. The wrapping
      // happens only after the null check. Any failure raised for views inside the include comes
      // from that bind call, not from the missing-id path here.
      ConEmptyViewBinding binding_emptyViewRecommend = ConEmptyViewBinding.bind(emptyViewRecommend);

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fl_activity_one;
      ScaleFrameLayout flActivityOne = ViewBindings.findChildViewById(rootView, id);
      if (flActivityOne == null) {
        break missingId;
      }

      id = R.id.fl_activity_two;
      ScaleFrameLayout flActivityTwo = ViewBindings.findChildViewById(rootView, id);
      if (flActivityTwo == null) {
        break missingId;
      }

      id = R.id.fl_header_layout;
      FrameLayout flHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (flHeaderLayout == null) {
        break missingId;
      }

      id = R.id.fl_host_living;
      FrameLayout flHostLiving = ViewBindings.findChildViewById(rootView, id);
      if (flHostLiving == null) {
        break missingId;
      }

      id = R.id.iv_activity_one;
      ImageView ivActivityOne = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityOne == null) {
        break missingId;
      }

      id = R.id.iv_activity_two;
      ImageView ivActivityTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityTwo == null) {
        break missingId;
      }

      id = R.id.iv_activitys_center;
      ImageView ivActivitysCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivActivitysCenter == null) {
        break missingId;
      }

      id = R.id.iv_activitys_center_red;
      ImageView ivActivitysCenterRed = ViewBindings.findChildViewById(rootView, id);
      if (ivActivitysCenterRed == null) {
        break missingId;
      }

      id = R.id.ivAddDiamond;
      ImageView ivAddDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDiamond == null) {
        break missingId;
      }

      // Despite its iv prefix, this field is looked up as a RelativeLayout. The declared type
      // follows the layout element, not the name, and must match it or the assignment throws
      // ClassCastException. The same applies to the iv-prefixed TextView fields further down.
      id = R.id.iv_bjzl;
      RelativeLayout ivBjzl = ViewBindings.findChildViewById(rootView, id);
      if (ivBjzl == null) {
        break missingId;
      }

      id = R.id.iv_enter_my_room;
      ImageView ivEnterMyRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterMyRoom == null) {
        break missingId;
      }

      id = R.id.iv_icon_box;
      ImageView ivIconBox = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBox == null) {
        break missingId;
      }

      id = R.id.iv_icon_fourth;
      ImageView ivIconFourth = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFourth == null) {
        break missingId;
      }

      id = R.id.iv_icon_one;
      ImageView ivIconOne = ViewBindings.findChildViewById(rootView, id);
      if (ivIconOne == null) {
        break missingId;
      }

      id = R.id.iv_icon_recommend;
      GifImageView ivIconRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRecommend == null) {
        break missingId;
      }

      id = R.id.iv_icon_three;
      ImageView ivIconThree = ViewBindings.findChildViewById(rootView, id);
      if (ivIconThree == null) {
        break missingId;
      }

      id = R.id.iv_icon_two;
      ImageView ivIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTwo == null) {
        break missingId;
      }

      id = R.id.iv_no_net_recommend;
      ImageView ivNoNetRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNetRecommend == null) {
        break missingId;
      }

      id = R.id.iv_none_pinglun_toast1_recommend;
      TextView ivNonePinglunToast1Recommend = ViewBindings.findChildViewById(rootView, id);
      if (ivNonePinglunToast1Recommend == null) {
        break missingId;
      }

      id = R.id.iv_none_pinglun_toast_recommend;
      TextView ivNonePinglunToastRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivNonePinglunToastRecommend == null) {
        break missingId;
      }

      id = R.id.iv_quick_enter_room;
      ImageView ivQuickEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickEnterRoom == null) {
        break missingId;
      }

      id = R.id.iv_quick_first_bg;
      ImageView ivQuickFirstBg = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickFirstBg == null) {
        break missingId;
      }

      id = R.id.iv_quick_fourth_bg;
      ImageView ivQuickFourthBg = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickFourthBg == null) {
        break missingId;
      }

      id = R.id.iv_quick_fourth_lock;
      TextView ivQuickFourthLock = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickFourthLock == null) {
        break missingId;
      }

      id = R.id.iv_quick_second_bg;
      ImageView ivQuickSecondBg = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickSecondBg == null) {
        break missingId;
      }

      id = R.id.iv_quick_third_bg;
      ImageView ivQuickThirdBg = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickThirdBg == null) {
        break missingId;
      }

      id = R.id.ivRatingIcon;
      ImageView ivRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingIcon == null) {
        break missingId;
      }

      id = R.id.iv_wolf_box_red;
      ImageView ivWolfBoxRed = ViewBindings.findChildViewById(rootView, id);
      if (ivWolfBoxRed == null) {
        break missingId;
      }

      id = R.id.ll_header_other_layout;
      RelativeLayout llHeaderOtherLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderOtherLayout == null) {
        break missingId;
      }

      id = R.id.ll_quick_enter_room;
      LinearLayout llQuickEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (llQuickEnterRoom == null) {
        break missingId;
      }

      id = R.id.llStars;
      LinearLayout llStars = ViewBindings.findChildViewById(rootView, id);
      if (llStars == null) {
        break missingId;
      }

      id = R.id.ll_status_bar;
      LinearLayout llStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (llStatusBar == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_user_inifo;
      RelativeLayout llUserInifo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInifo == null) {
        break missingId;
      }

      id = R.id.me_icon;
      RoundImageView meIcon = ViewBindings.findChildViewById(rootView, id);
      if (meIcon == null) {
        break missingId;
      }

      id = R.id.me_touxian;
      ImageView meTouxian = ViewBindings.findChildViewById(rootView, id);
      if (meTouxian == null) {
        break missingId;
      }

      id = R.id.rc_wolf_music_room;
      RecyclerView rcWolfMusicRoom = ViewBindings.findChildViewById(rootView, id);
      if (rcWolfMusicRoom == null) {
        break missingId;
      }

      id = R.id.recycle_host_living;
      RecyclerView recycleHostLiving = ViewBindings.findChildViewById(rootView, id);
      if (recycleHostLiving == null) {
        break missingId;
      }

      id = R.id.rlCoin;
      RelativeLayout rlCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlCoin == null) {
        break missingId;
      }

      id = R.id.rl_day_task;
      ScaleLinearLayout rlDayTask = ViewBindings.findChildViewById(rootView, id);
      if (rlDayTask == null) {
        break missingId;
      }

      id = R.id.rlDiamond;
      RelativeLayout rlDiamond = ViewBindings.findChildViewById(rootView, id);
      if (rlDiamond == null) {
        break missingId;
      }

      id = R.id.rl_enter_my_room;
      ScaleLinearLayout rlEnterMyRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlEnterMyRoom == null) {
        break missingId;
      }

      id = R.id.rl_loading_recommend;
      RelativeLayout rlLoadingRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingRecommend == null) {
        break missingId;
      }

      id = R.id.rlMeIcon;
      RelativeLayout rlMeIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlMeIcon == null) {
        break missingId;
      }

      id = R.id.rl_no_net_recommend;
      RelativeLayout rlNoNetRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlNoNetRecommend == null) {
        break missingId;
      }

      id = R.id.rl_quick_enter_room;
      ScaleLinearLayout rlQuickEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlQuickEnterRoom == null) {
        break missingId;
      }

      id = R.id.rl_quick_first;
      ScaleRelativeLayout rlQuickFirst = ViewBindings.findChildViewById(rootView, id);
      if (rlQuickFirst == null) {
        break missingId;
      }

      id = R.id.rl_quick_fourth;
      ScaleRelativeLayout rlQuickFourth = ViewBindings.findChildViewById(rootView, id);
      if (rlQuickFourth == null) {
        break missingId;
      }

      id = R.id.rl_quick_second;
      ScaleRelativeLayout rlQuickSecond = ViewBindings.findChildViewById(rootView, id);
      if (rlQuickSecond == null) {
        break missingId;
      }

      id = R.id.rl_quick_third;
      ScaleRelativeLayout rlQuickThird = ViewBindings.findChildViewById(rootView, id);
      if (rlQuickThird == null) {
        break missingId;
      }

      id = R.id.rlQuickTicket;
      RelativeLayout rlQuickTicket = ViewBindings.findChildViewById(rootView, id);
      if (rlQuickTicket == null) {
        break missingId;
      }

      id = R.id.rtx_quick_first;
      TextView rtxQuickFirst = ViewBindings.findChildViewById(rootView, id);
      if (rtxQuickFirst == null) {
        break missingId;
      }

      id = R.id.rtx_quick_fourth;
      TextView rtxQuickFourth = ViewBindings.findChildViewById(rootView, id);
      if (rtxQuickFourth == null) {
        break missingId;
      }

      id = R.id.rtx_quick_second;
      TextView rtxQuickSecond = ViewBindings.findChildViewById(rootView, id);
      if (rtxQuickSecond == null) {
        break missingId;
      }

      id = R.id.rtx_quick_third;
      TextView rtxQuickThird = ViewBindings.findChildViewById(rootView, id);
      if (rtxQuickThird == null) {
        break missingId;
      }

      id = R.id.sl_icon_box;
      ScaleLinearLayout slIconBox = ViewBindings.findChildViewById(rootView, id);
      if (slIconBox == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_quick_diamond;
      RoundTextView tvQuickDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickDiamond == null) {
        break missingId;
      }

      id = R.id.tv_quick_gold_coin;
      RoundTextView tvQuickGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickGoldCoin == null) {
        break missingId;
      }

      id = R.id.tv_quick_ticket;
      RoundTextView tvQuickTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickTicket == null) {
        break missingId;
      }

      id = R.id.tvQuickUserName;
      TextView tvQuickUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickUserName == null) {
        break missingId;
      }

      id = R.id.tvRatingName;
      TextView tvRatingName = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingName == null) {
        break missingId;
      }

      // Every lookup above returned non-null by this point, so each argument satisfies its
      // @NonNull field. The root is cast to RelativeLayout only here. A root of another class
      // passes all the child lookups and then throws ClassCastException at this cast, not
      // NullPointerException.
      return new FragmentHomeNewWolfPageBinding((RelativeLayout) rootView, cvMusicView,
          binding_emptyViewRecommend, fakeStatusBar, flActivityOne, flActivityTwo, flHeaderLayout,
          flHostLiving, ivActivityOne, ivActivityTwo, ivActivitysCenter, ivActivitysCenterRed,
          ivAddDiamond, ivBjzl, ivEnterMyRoom, ivIconBox, ivIconFourth, ivIconOne, ivIconRecommend,
          ivIconThree, ivIconTwo, ivNoNetRecommend, ivNonePinglunToast1Recommend,
          ivNonePinglunToastRecommend, ivQuickEnterRoom, ivQuickFirstBg, ivQuickFourthBg,
          ivQuickFourthLock, ivQuickSecondBg, ivQuickThirdBg, ivRatingIcon, ivWolfBoxRed,
          llHeaderOtherLayout, llQuickEnterRoom, llStars, llStatusBar, llTop, llUserInifo, meIcon,
          meTouxian, rcWolfMusicRoom, recycleHostLiving, rlCoin, rlDayTask, rlDiamond,
          rlEnterMyRoom, rlLoadingRecommend, rlMeIcon, rlNoNetRecommend, rlQuickEnterRoom,
          rlQuickFirst, rlQuickFourth, rlQuickSecond, rlQuickThird, rlQuickTicket, rtxQuickFirst,
          rtxQuickFourth, rtxQuickSecond, rtxQuickThird, slIconBox, swipeRefresh, tvQuickDiamond,
          tvQuickGoldCoin, tvQuickTicket, tvQuickUserName, tvRatingName);
    }
    // This line is reached only through a break, with id holding the first id whose lookup
    // returned null. getResourceName turns the integer into a package:type/entry name, so an
    // absent tvRatingName is reported with a name ending in id/tvRatingName rather than as a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException whichever view is absent, and the message always
    // names a single id. Fixing the layout for one id can therefore reveal the next missing id on
    // the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
