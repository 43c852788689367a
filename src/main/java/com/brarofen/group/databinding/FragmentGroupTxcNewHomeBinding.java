/*
 * Gives the home screen's code typed, non-null handles to the views of the
 * fragment_group_txc_new_home layout. These include the app bar, tab layout and view pager, the
 * top banner cards, the refresh layout, several recycler lists and the loading and empty status
 * views. The inflate overloads build the view tree from that layout and pass its root to bind,
 * which looks up every required child by id in a fixed order. If every child is found, bind hands
 * them to the private constructor, which stores them in final fields; otherwise it throws a
 * NullPointerException naming the first id it could not find. Callers then read the public fields
 * and use getRoot() as the view to display.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.TwTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * each instance is tied to one inflated tree, and its references never change afterwards.
 */
public final class FragmentGroupTxcNewHomeBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it receives to ConstraintLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow the layout ids, and this one starts with a capital letter because its id,
   * R.id.RecHallRecycle, does. Fields are final, so a freshly inflated tree needs a new binding
   * rather than reassignment.
   */
  @NonNull
  public final RecyclerView RecHallRecycle;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clRecHall;

  @NonNull
  public final ConstraintLayout clRecInfo;

  @NonNull
  public final ConstraintLayout clTeamPlay;

  @NonNull
  public final ConstraintLayout clTopBanner;

  @NonNull
  public final CardView cvTopBannerFirst;

  @NonNull
  public final CardView cvTopBannerSecond;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RelativeLayout flLoading;

  /**
   * Bound from the snake-case id R.id.iv_icon; the field name is the camel-case form of that id.
   * GifImageView comes from the android-gif-drawable library and can show animated GIFs.
   */
  @NonNull
  public final GifImageView ivIcon;

  @NonNull
  public final ImageView ivRecHallMore;

  @NonNull
  public final ImageView ivTeamPlayMore;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTopBannerFirst;

  @NonNull
  public final ImageView ivTopBannerSecond;

  @NonNull
  public final RecyclerView recyclerViewRecInfo;

  @NonNull
  public final SmartRefreshLayout refreshFlush;

  @NonNull
  public final ShadowLayout shadowSeasonChange;

  @NonNull
  public final TwTabLayout tabLayout;

  @NonNull
  public final RecyclerView teamPlayRecycle;

  @NonNull
  public final RecyclerView teamPlayTagRecycle;

  @NonNull
  public final TextView tvRecHallMore;

  /**
   * Despite the tv prefix this is an ImageView, matching the type bind looks up, so it takes
   * drawables rather than text.
   */
  @NonNull
  public final ImageView tvRecHallTitle;

  @NonNull
  public final RoundTextView tvSearch;

  @NonNull
  public final RoundTextView tvSeasonChange;

  @NonNull
  public final TextView tvTeamPlayMore;

  /**
   * Also an ImageView despite its tv prefix, like tvRecHallTitle.
   */
  @NonNull
  public final ImageView tvTeamPlayTitle;

  @NonNull
  public final TextView tvTopRecDesc;

  @NonNull
  public final TextView tvTopRecTitle;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewTopSpace;

  private FragmentGroupTxcNewHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView RecHallRecycle, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout clRecHall, @NonNull ConstraintLayout clRecInfo,
      @NonNull ConstraintLayout clTeamPlay, @NonNull ConstraintLayout clTopBanner,
      @NonNull CardView cvTopBannerFirst, @NonNull CardView cvTopBannerSecond,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RelativeLayout flLoading,
      @NonNull GifImageView ivIcon, @NonNull ImageView ivRecHallMore,
      @NonNull ImageView ivTeamPlayMore, @NonNull ImageView ivTitle,
      @NonNull ImageView ivTopBannerFirst, @NonNull ImageView ivTopBannerSecond,
      @NonNull RecyclerView recyclerViewRecInfo, @NonNull SmartRefreshLayout refreshFlush,
      @NonNull ShadowLayout shadowSeasonChange, @NonNull TwTabLayout tabLayout,
      @NonNull RecyclerView teamPlayRecycle, @NonNull RecyclerView teamPlayTagRecycle,
      @NonNull TextView tvRecHallMore, @NonNull ImageView tvRecHallTitle,
      @NonNull RoundTextView tvSearch, @NonNull RoundTextView tvSeasonChange,
      @NonNull TextView tvTeamPlayMore, @NonNull ImageView tvTeamPlayTitle,
      @NonNull TextView tvTopRecDesc, @NonNull TextView tvTopRecTitle, @NonNull View viewLine,
      @NonNull ViewPager viewPager, @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.RecHallRecycle = RecHallRecycle;
    this.appBarLayout = appBarLayout;
    this.clRecHall = clRecHall;
    this.clRecInfo = clRecInfo;
    this.clTeamPlay = clTeamPlay;
    this.clTopBanner = clTopBanner;
    this.cvTopBannerFirst = cvTopBannerFirst;
    this.cvTopBannerSecond = cvTopBannerSecond;
    this.emptyStatusView = emptyStatusView;
    this.flLoading = flLoading;
    this.ivIcon = ivIcon;
    this.ivRecHallMore = ivRecHallMore;
    this.ivTeamPlayMore = ivTeamPlayMore;
    this.ivTitle = ivTitle;
    this.ivTopBannerFirst = ivTopBannerFirst;
    this.ivTopBannerSecond = ivTopBannerSecond;
    this.recyclerViewRecInfo = recyclerViewRecInfo;
    this.refreshFlush = refreshFlush;
    this.shadowSeasonChange = shadowSeasonChange;
    this.tabLayout = tabLayout;
    this.teamPlayRecycle = teamPlayRecycle;
    this.teamPlayTagRecycle = teamPlayTagRecycle;
    this.tvRecHallMore = tvRecHallMore;
    this.tvRecHallTitle = tvRecHallTitle;
    this.tvSearch = tvSearch;
    this.tvSeasonChange = tvSeasonChange;
    this.tvTeamPlayMore = tvTeamPlayMore;
    this.tvTeamPlayTitle = tvTeamPlayTitle;
    this.tvTopRecDesc = tvTopRecDesc;
    this.tvTopRecTitle = tvTopRecTitle;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
    this.viewTopSpace = viewTopSpace;
  }

  /**
   * Returns the stored ConstraintLayout; the covariant return type lets callers use
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For use when there is no parent: the layout is inflated without LayoutParams from a parent and
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentGroupTxcNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. Passing
   * parent to the inflater lets the root's layout_ attributes become LayoutParams of the parent's
   * type even when the root is not attached.
   */
  @NonNull
  public static FragmentGroupTxcNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate returns the parent itself
    // when it attaches, and bind needs the layout's own root view. Attaching is instead done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_group_txc_new_home, parent, false);
    // addView appends the root as the parent's last child, using the LayoutParams produced during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the inflated layout lacks a required id; when attachToParent was true, the
    // root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one made by inflate here. rootView must
   * be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentGroupTxcNewHomeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it still names the view that
    // was not found.
    int id;
    // Each lookup either succeeds and falls through to the next, or breaks out of this labeled
    // block, which skips the return and reaches the throw below. Lookups run in field order, so if
    // both clRecInfo and tabLayout are absent, the message names clRecInfo.
    missingId: {
      id = R.id.RecHallRecycle;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches. Its generic result is cast to the declared type on assignment.
      RecyclerView RecHallRecycle = ViewBindings.findChildViewById(rootView, id);
      if (RecHallRecycle == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clRecHall;
      ConstraintLayout clRecHall = ViewBindings.findChildViewById(rootView, id);
      if (clRecHall == null) {
        break missingId;
      }

      id = R.id.clRecInfo;
      ConstraintLayout clRecInfo = ViewBindings.findChildViewById(rootView, id);
      if (clRecInfo == null) {
        break missingId;
      }

      id = R.id.clTeamPlay;
      ConstraintLayout clTeamPlay = ViewBindings.findChildViewById(rootView, id);
      if (clTeamPlay == null) {
        break missingId;
      }

      id = R.id.clTopBanner;
      ConstraintLayout clTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (clTopBanner == null) {
        break missingId;
      }

      id = R.id.cvTopBannerFirst;
      CardView cvTopBannerFirst = ViewBindings.findChildViewById(rootView, id);
      if (cvTopBannerFirst == null) {
        break missingId;
      }

      id = R.id.cvTopBannerSecond;
      CardView cvTopBannerSecond = ViewBindings.findChildViewById(rootView, id);
      if (cvTopBannerSecond == null) {
        break missingId;
      }

      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.flLoading;
      RelativeLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      // This id is snake-case, unlike most others in this layout, which is why the field and id
      // names differ.
      id = R.id.iv_icon;
      GifImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivRecHallMore;
      ImageView ivRecHallMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRecHallMore == null) {
        break missingId;
      }

      id = R.id.ivTeamPlayMore;
      ImageView ivTeamPlayMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamPlayMore == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ivTopBannerFirst;
      ImageView ivTopBannerFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBannerFirst == null) {
        break missingId;
      }

      id = R.id.ivTopBannerSecond;
      ImageView ivTopBannerSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBannerSecond == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecInfo;
      RecyclerView recyclerViewRecInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecInfo == null) {
        break missingId;
      }

      id = R.id.refreshFlush;
      SmartRefreshLayout refreshFlush = ViewBindings.findChildViewById(rootView, id);
      if (refreshFlush == null) {
        break missingId;
      }

      id = R.id.shadowSeasonChange;
      ShadowLayout shadowSeasonChange = ViewBindings.findChildViewById(rootView, id);
      if (shadowSeasonChange == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TwTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.teamPlayRecycle;
      RecyclerView teamPlayRecycle = ViewBindings.findChildViewById(rootView, id);
      if (teamPlayRecycle == null) {
        break missingId;
      }

      id = R.id.teamPlayTagRecycle;
      RecyclerView teamPlayTagRecycle = ViewBindings.findChildViewById(rootView, id);
      if (teamPlayTagRecycle == null) {
        break missingId;
      }

      id = R.id.tvRecHallMore;
      TextView tvRecHallMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRecHallMore == null) {
        break missingId;
      }

      // The local is declared ImageView, so if the view with this id were of another type, the
      // assignment would fail with a ClassCastException rather than the missing-id error.
      id = R.id.tvRecHallTitle;
      ImageView tvRecHallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecHallTitle == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      RoundTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSeasonChange;
      RoundTextView tvSeasonChange = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonChange == null) {
        break missingId;
      }

      id = R.id.tvTeamPlayMore;
      TextView tvTeamPlayMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamPlayMore == null) {
        break missingId;
      }

      id = R.id.tvTeamPlayTitle;
      ImageView tvTeamPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamPlayTitle == null) {
        break missingId;
      }

      id = R.id.tvTopRecDesc;
      TextView tvTopRecDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRecDesc == null) {
        break missingId;
      }

      id = R.id.tvTopRecTitle;
      TextView tvTopRecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRecTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTopSpace;
      View viewTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpace == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast of the root is not checked
      // beforehand and throws ClassCastException if the root is another type.
      return new FragmentGroupTxcNewHomeBinding((ConstraintLayout) rootView, RecHallRecycle,
          appBarLayout, clRecHall, clRecInfo, clTeamPlay, clTopBanner, cvTopBannerFirst,
          cvTopBannerSecond, emptyStatusView, flLoading, ivIcon, ivRecHallMore, ivTeamPlayMore,
          ivTitle, ivTopBannerFirst, ivTopBannerSecond, recyclerViewRecInfo, refreshFlush,
          shadowSeasonChange, tabLayout, teamPlayRecycle, teamPlayTagRecycle, tvRecHallMore,
          tvRecHallTitle, tvSearch, tvSeasonChange, tvTeamPlayMore, tvTeamPlayTitle, tvTopRecDesc,
          tvTopRecTitle, viewLine, viewPager, viewTopSpace);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message shows a readable layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
