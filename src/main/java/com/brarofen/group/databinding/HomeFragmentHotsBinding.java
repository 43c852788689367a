/*
 * Gives typed, fixed references to the views of the home_fragment_hots layout, so callers do not
 * repeat id lookups. Both inflate overloads inflate the layout and then call bind. Callers that
 * already hold an inflated view can call bind directly. bind finds each of seventeen views by id
 * in a fixed order and passes them, with the root, to the private constructor. All fields are
 * final and set once, so a binding always points at the views found when bind ran. A missing view
 * ends construction with an exception, so no field is left null.
 */
package com.brarofen.group.databinding;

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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.android.widget.refresh.NewClassicsHeader;
import com.brarofen.group.R;
import com.youth.banner.Banner;

public final class HomeFragmentHotsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type is FrameLayout because bind casts the root
   * view to that class before constructing.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is non-null for any instance, because the only constructor call happens
   * after every lookup in bind has succeeded.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Banner bnHotsBanner;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final LinearLayout llAppTittle;

  @NonNull
  public final LinearLayout llAppTop;

  @NonNull
  public final LinearLayout llBannerTop;

  @NonNull
  public final NewClassicsHeader refreshHeader;

  @NonNull
  public final RelativeLayout rlChatRoom;

  @NonNull
  public final RecyclerView rvRoomItem;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TwTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppTittle;

  @NonNull
  public final TextView tvAppTittle2;

  @NonNull
  public final TextView tvRoomMore;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Private so that bind is the only way to create an instance, which keeps the non-null guarantee
   * on every field.
   */
  private HomeFragmentHotsBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Banner bnHotsBanner, @NonNull FrameLayout flSearch, @NonNull ImageView ivRelease,
      @NonNull LinearLayout llAppTittle, @NonNull LinearLayout llAppTop,
      @NonNull LinearLayout llBannerTop, @NonNull NewClassicsHeader refreshHeader,
      @NonNull RelativeLayout rlChatRoom, @NonNull RecyclerView rvRoomItem,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TwTabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvAppTittle, @NonNull TextView tvAppTittle2,
      @NonNull TextView tvRoomMore, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bnHotsBanner = bnHotsBanner;
    this.flSearch = flSearch;
    this.ivRelease = ivRelease;
    this.llAppTittle = llAppTittle;
    this.llAppTop = llAppTop;
    this.llBannerTop = llBannerTop;
    this.refreshHeader = refreshHeader;
    this.rlChatRoom = rlChatRoom;
    this.rvRoomItem = rvRoomItem;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvAppTittle = tvAppTittle;
    this.tvAppTittle2 = tvAppTittle2;
    this.tvRoomMore = tvRoomMore;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and false. The root is then
   * inflated without a container, so it gets no layout params from one.
   */
  @NonNull
  public static HomeFragmentHotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentHotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Passing parent still lets LayoutInflater build the root's
    // layout params for that container type. Attaching is done separately below.
    View root = inflater.inflate(R.layout.home_fragment_hots, parent, false);
    // If attachToParent is true, parent must be non-null, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentHotsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below. The throw is therefore reached only when a view is missing.
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id of the first
      // view that was not found.
      id = R.id.appbar;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no match exists. Its result type comes from the variable, so a view with this id but
      // another class fails here with ClassCastException.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bn_hots_banner;
      Banner bnHotsBanner = ViewBindings.findChildViewById(rootView, id);
      if (bnHotsBanner == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.iv_release;
      ImageView ivRelease = ViewBindings.findChildViewById(rootView, id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.ll_app_tittle;
      LinearLayout llAppTittle = ViewBindings.findChildViewById(rootView, id);
      if (llAppTittle == null) {
        break missingId;
      }

      id = R.id.ll_app_top;
      LinearLayout llAppTop = ViewBindings.findChildViewById(rootView, id);
      if (llAppTop == null) {
        break missingId;
      }

      id = R.id.ll_banner_top;
      LinearLayout llBannerTop = ViewBindings.findChildViewById(rootView, id);
      if (llBannerTop == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      NewClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.rl_chat_room;
      RelativeLayout rlChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlChatRoom == null) {
        break missingId;
      }

      id = R.id.rv_room_item;
      RecyclerView rvRoomItem = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomItem == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TwTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_tittle;
      TextView tvAppTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTittle == null) {
        break missingId;
      }

      id = R.id.tv_app_tittle2;
      TextView tvAppTittle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTittle2 == null) {
        break missingId;
      }

      id = R.id.tv_room_more;
      TextView tvRoomMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMore == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. Any other root class throws
      // ClassCastException even when all seventeen views were found.
      return new HomeFragmentHotsBinding((FrameLayout) rootView, appbar, bnHotsBanner, flSearch,
          ivRelease, llAppTittle, llAppTop, llBannerTop, refreshHeader, rlChatRoom, rvRoomItem,
          smartRefreshLayout, tabLayout, toolbar, tvAppTittle, tvAppTittle2, tvRoomMore, vpContent);
    }
    // Converts the numeric id to its full resource name for the message. For example, if appbar
    // and bn_hots_banner are found but fl_search is not, id still holds R.id.fl_search, and that
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind either returns a complete binding or fails naming
    // the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
