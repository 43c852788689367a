/*
 * Gives typed access to the views of the home game layout. These include an app bar, a banner, two
 * sets of three image views (civ_fh_* and civ_lw_*) with RelativeLayout containers and TextViews,
 * a tab layout, a view pager, a refresh layout and a no-network panel. bind walks twenty-five ids
 * in a fixed order, one per field apart from the root. The first id that finds no descendant ends
 * the labeled block, and the code after it throws a NullPointerException naming that id. The
 * inflate overloads only create the view tree and pass its root to bind, so a returned binding
 * carries all twenty-five views.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.convenientbanner.ConvenientBanner;
import com.brarofen.yuewan.view.ChatListTabLayout;
import com.brarofen.yuewan.R;

public final class FragmentHomeGameBinding implements ViewBinding {
  /**
   * The RelativeLayout handed to bind. It is not looked up by id, and no other field refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConvenientBanner cbBanner;

  /**
   * bind reads the three image views of each set in the order one, three, two, so a layout missing
   * both civ_fh_two and civ_fh_three reports civ_fh_three.
   */
  @NonNull
  public final ImageView civFhOne;

  @NonNull
  public final ImageView civFhThree;

  @NonNull
  public final ImageView civFhTwo;

  @NonNull
  public final ImageView civLwOne;

  @NonNull
  public final ImageView civLwThree;

  @NonNull
  public final ImageView civLwTwo;

  @NonNull
  public final ImageView ivJumpChatroom;

  @NonNull
  public final ImageView ivNoNet;

  /**
   * Both this field and ivNonePinglunToast1 hold TextViews; bind assigns their ids to TextView, so
   * an ImageView under either id fails with ClassCastException.
   */
  @NonNull
  public final TextView ivNonePinglunToast;

  @NonNull
  public final TextView ivNonePinglunToast1;

  @NonNull
  public final RelativeLayout rlBanner;

  /**
   * Container fields exist only for the two and three slots of each set. civFhOne and civLwOne
   * have no RelativeLayout field of their own.
   */
  @NonNull
  public final RelativeLayout rlFhThree;

  @NonNull
  public final RelativeLayout rlFhTwo;

  @NonNull
  public final RelativeLayout rlFuhao;

  @NonNull
  public final RelativeLayout rlLiwu;

  @NonNull
  public final RelativeLayout rlLwThree;

  @NonNull
  public final RelativeLayout rlLwTwo;

  @NonNull
  public final RelativeLayout rlNoNet;

  /**
   * Looked up as a descendant, so this refresh layout sits somewhere below the RelativeLayout root
   * rather than being the root.
   */
  @NonNull
  public final SmartRefreshLayout srlRoomList;

  @NonNull
  public final ChatListTabLayout tabLayout;

  @NonNull
  public final TextView tvFuhaoTital;

  @NonNull
  public final TextView tvLiwuTital;

  /**
   * An androidx.viewpager ViewPager, not ViewPager2, so an adapter set on it must extend
   * PagerAdapter.
   */
  @NonNull
  public final ViewPager vpViewpager;

  private FragmentHomeGameBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConvenientBanner cbBanner,
      @NonNull ImageView civFhOne, @NonNull ImageView civFhThree, @NonNull ImageView civFhTwo,
      @NonNull ImageView civLwOne, @NonNull ImageView civLwThree, @NonNull ImageView civLwTwo,
      @NonNull ImageView ivJumpChatroom, @NonNull ImageView ivNoNet,
      @NonNull TextView ivNonePinglunToast, @NonNull TextView ivNonePinglunToast1,
      @NonNull RelativeLayout rlBanner, @NonNull RelativeLayout rlFhThree,
      @NonNull RelativeLayout rlFhTwo, @NonNull RelativeLayout rlFuhao,
      @NonNull RelativeLayout rlLiwu, @NonNull RelativeLayout rlLwThree,
      @NonNull RelativeLayout rlLwTwo, @NonNull RelativeLayout rlNoNet,
      @NonNull SmartRefreshLayout srlRoomList, @NonNull ChatListTabLayout tabLayout,
      @NonNull TextView tvFuhaoTital, @NonNull TextView tvLiwuTital,
      @NonNull ViewPager vpViewpager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.cbBanner = cbBanner;
    this.civFhOne = civFhOne;
    this.civFhThree = civFhThree;
    this.civFhTwo = civFhTwo;
    this.civLwOne = civLwOne;
    this.civLwThree = civLwThree;
    this.civLwTwo = civLwTwo;
    this.ivJumpChatroom = ivJumpChatroom;
    this.ivNoNet = ivNoNet;
    this.ivNonePinglunToast = ivNonePinglunToast;
    this.ivNonePinglunToast1 = ivNonePinglunToast1;
    this.rlBanner = rlBanner;
    this.rlFhThree = rlFhThree;
    this.rlFhTwo = rlFhTwo;
    this.rlFuhao = rlFuhao;
    this.rlLiwu = rlLiwu;
    this.rlLwThree = rlLwThree;
    this.rlLwTwo = rlLwTwo;
    this.rlNoNet = rlNoNet;
    this.srlRoomList = srlRoomList;
    this.tabLayout = tabLayout;
    this.tvFuhaoTital = tvFuhaoTital;
    this.tvLiwuTital = tvLiwuTital;
    this.vpViewpager = vpViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have nothing to resolve against, and the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent can supply layout params without attaching the view.
    // Attachment happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_home_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, and the block is left at the first
      // failure. A layout lacking both cb_banner and rl_no_net therefore reports cb_banner.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        // Each break exits with id still set to the id just tried; that value alone builds the
        // error message after the block.
        break missingId;
      }

      id = R.id.cb_banner;
      ConvenientBanner cbBanner = ViewBindings.findChildViewById(rootView, id);
      if (cbBanner == null) {
        break missingId;
      }

      id = R.id.civ_fh_one;
      ImageView civFhOne = ViewBindings.findChildViewById(rootView, id);
      if (civFhOne == null) {
        break missingId;
      }

      id = R.id.civ_fh_three;
      ImageView civFhThree = ViewBindings.findChildViewById(rootView, id);
      if (civFhThree == null) {
        break missingId;
      }

      id = R.id.civ_fh_two;
      ImageView civFhTwo = ViewBindings.findChildViewById(rootView, id);
      if (civFhTwo == null) {
        break missingId;
      }

      id = R.id.civ_lw_one;
      ImageView civLwOne = ViewBindings.findChildViewById(rootView, id);
      if (civLwOne == null) {
        break missingId;
      }

      id = R.id.civ_lw_three;
      ImageView civLwThree = ViewBindings.findChildViewById(rootView, id);
      if (civLwThree == null) {
        break missingId;
      }

      id = R.id.civ_lw_two;
      ImageView civLwTwo = ViewBindings.findChildViewById(rootView, id);
      if (civLwTwo == null) {
        break missingId;
      }

      id = R.id.iv_jump_chatroom;
      ImageView ivJumpChatroom = ViewBindings.findChildViewById(rootView, id);
      if (ivJumpChatroom == null) {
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

      // bind checks only that each id exists somewhere below the root, not how the views nest. A
      // layout where cb_banner sits outside rl_banner still binds.
      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rl_fh_three;
      RelativeLayout rlFhThree = ViewBindings.findChildViewById(rootView, id);
      if (rlFhThree == null) {
        break missingId;
      }

      id = R.id.rl_fh_two;
      RelativeLayout rlFhTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlFhTwo == null) {
        break missingId;
      }

      id = R.id.rl_fuhao;
      RelativeLayout rlFuhao = ViewBindings.findChildViewById(rootView, id);
      if (rlFuhao == null) {
        break missingId;
      }

      id = R.id.rl_liwu;
      RelativeLayout rlLiwu = ViewBindings.findChildViewById(rootView, id);
      if (rlLiwu == null) {
        break missingId;
      }

      id = R.id.rl_lw_three;
      RelativeLayout rlLwThree = ViewBindings.findChildViewById(rootView, id);
      if (rlLwThree == null) {
        break missingId;
      }

      id = R.id.rl_lw_two;
      RelativeLayout rlLwTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlLwTwo == null) {
        break missingId;
      }

      id = R.id.rl_no_net;
      RelativeLayout rlNoNet = ViewBindings.findChildViewById(rootView, id);
      if (rlNoNet == null) {
        break missingId;
      }

      id = R.id.srl_room_list;
      SmartRefreshLayout srlRoomList = ViewBindings.findChildViewById(rootView, id);
      if (srlRoomList == null) {
        break missingId;
      }

      // tabLayout is the custom ChatListTabLayout. A plain tab layout under this id would fail
      // the cast rather than reach the missing-id path.
      id = R.id.tabLayout;
      ChatListTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_fuhao_tital;
      TextView tvFuhaoTital = ViewBindings.findChildViewById(rootView, id);
      if (tvFuhaoTital == null) {
        break missingId;
      }

      id = R.id.tv_liwu_tital;
      TextView tvLiwuTital = ViewBindings.findChildViewById(rootView, id);
      if (tvLiwuTital == null) {
        break missingId;
      }

      id = R.id.vp_viewpager;
      // Last lookup. A layout missing only vp_viewpager passes all twenty-four earlier checks and
      // still throws, naming vp_viewpager.
      ViewPager vpViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewpager == null) {
        break missingId;
      }

      // This is the only type check on the root itself. It runs after every lookup, so a missing
      // id is reported before a wrong root class would be.
      return new FragmentHomeGameBinding((RelativeLayout) rootView, appbarLayout, cbBanner,
          civFhOne, civFhThree, civFhTwo, civLwOne, civLwThree, civLwTwo, ivJumpChatroom, ivNoNet,
          ivNonePinglunToast, ivNonePinglunToast1, rlBanner, rlFhThree, rlFhTwo, rlFuhao, rlLiwu,
          rlLwThree, rlLwTwo, rlNoNet, srlRoomList, tabLayout, tvFuhaoTital, tvLiwuTital,
          vpViewpager);
    }
    // The resource name is resolved only on the failure path, so a bind that succeeds never looks
    // it up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
