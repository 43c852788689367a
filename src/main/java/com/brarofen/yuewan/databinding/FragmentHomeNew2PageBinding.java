/*
 * Binds the fragment_home_new2_page layout to typed references for every view the page code
 * reaches. inflate builds the tree from the layout and passes its root to bind. bind looks up each
 * required child by id in a fixed order, casts the root itself to a SmartRefreshLayout, and hands
 * everything to the private constructor, which stores it in final fields. Any absent child stops
 * the walk and raises an exception naming the first missing id, so a binding is either complete or
 * never returned. The root is held twice, as rootView and as swipeRefresh, so both names reach one
 * refresh layout.
 */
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.common.view.SplashExoVideoView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.HomeLeftBtnLayout;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentHomeNew2PageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills this field and swipeRefresh from the same cast root, so the
   * two always point at one object.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Each public field below holds the view found under the matching id, or the root in the case of
   * swipeRefresh. None is null once bind returns, because a missing view makes bind throw instead.
   */
  @NonNull
  public final ConstraintLayout clBottomParent;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout flVideoBg;

  @NonNull
  public final ImageView ivAddDiamond;

  /**
   * Declared as RoundImageView rather than ImageView, so the layout must use that class under
   * ivAvatar. A plain ImageView there makes bind fail with a ClassCastException at the assignment,
   * not with the missing-view error.
   */
  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBottomOne;

  @NonNull
  public final ImageView ivBottomThree;

  @NonNull
  public final ImageView ivBottomTwo;

  @NonNull
  public final ImageView ivDeimonIcon;

  @NonNull
  public final ImageView ivFollow;

  /**
   * The three game-entry fields use SVGAImageView, and ivIconRecommend below uses GifImageView. As
   * with ivAvatar, the layout tag for each of these ids must be that class or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final SVGAImageView ivGameEntryOne;

  @NonNull
  public final SVGAImageView ivGameEntryThree;

  @NonNull
  public final SVGAImageView ivGameEntryTwo;

  @NonNull
  public final ImageView ivGoldIcon;

  @NonNull
  public final GifImageView ivIconRecommend;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRatingIcon;

  @NonNull
  public final ImageView ivSeasonStar;

  @NonNull
  public final ImageView ivTextTagOne;

  @NonNull
  public final ImageView ivTextTagThree;

  @NonNull
  public final ImageView ivTextTagTwo;

  @NonNull
  public final ImageView ivVideoBgCover;

  /**
   * Typed as HomeLeftBtnLayout, while llRightBtn and llTop are plain LinearLayouts, so only the
   * left container exposes that class's own members to callers.
   */
  @NonNull
  public final HomeLeftBtnLayout llLeftBtn;

  @NonNull
  public final LinearLayout llRightBtn;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recycleHostLiving;

  @NonNull
  public final RelativeLayout rlLoadingRecommend;

  /**
   * Not a separate child: bind assigns the cast root here, so anything set on this field acts on
   * the same view that getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvBottomOne;

  @NonNull
  public final TextView tvBottomThree;

  @NonNull
  public final TextView tvBottomTwo;

  @NonNull
  public final TextView tvHotDot;

  @NonNull
  public final TextView tvQuickCoin;

  @NonNull
  public final TextView tvQuickDiamond;

  @NonNull
  public final TextView tvRatingName;

  @NonNull
  public final TextView tvSeasonRatingCount;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as SplashExoVideoView. Like every other field, it is only a reference, and this class
   * starts nothing on it.
   */
  @NonNull
  public final SplashExoVideoView videoBg;

  /**
   * Typed only as View, so callers can use View members such as visibility and click handling but
   * need a cast for anything more specific. viewQuickCoin below is the same.
   */
  @NonNull
  public final View viewDiamond;

  @NonNull
  public final View viewQuickCoin;

  /**
   * Private, so bind is the only way to create an instance. Many parameters share a type, so
   * swapping two ImageView or TextView arguments here or in bind would still compile but would tie
   * a field to the wrong view. The argument order must follow the field list.
   */
  private FragmentHomeNew2PageBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout clBottomParent, @NonNull ConstraintLayout constraintLayout,
      @NonNull FrameLayout flVideoBg, @NonNull ImageView ivAddDiamond,
      @NonNull RoundImageView ivAvatar, @NonNull ImageView ivBg, @NonNull ImageView ivBottomOne,
      @NonNull ImageView ivBottomThree, @NonNull ImageView ivBottomTwo,
      @NonNull ImageView ivDeimonIcon, @NonNull ImageView ivFollow,
      @NonNull SVGAImageView ivGameEntryOne, @NonNull SVGAImageView ivGameEntryThree,
      @NonNull SVGAImageView ivGameEntryTwo, @NonNull ImageView ivGoldIcon,
      @NonNull GifImageView ivIconRecommend, @NonNull ImageView ivLevel, @NonNull ImageView ivMore,
      @NonNull ImageView ivRatingIcon, @NonNull ImageView ivSeasonStar,
      @NonNull ImageView ivTextTagOne, @NonNull ImageView ivTextTagThree,
      @NonNull ImageView ivTextTagTwo, @NonNull ImageView ivVideoBgCover,
      @NonNull HomeLeftBtnLayout llLeftBtn, @NonNull LinearLayout llRightBtn,
      @NonNull LinearLayout llTop, @NonNull RecyclerView recycleHostLiving,
      @NonNull RelativeLayout rlLoadingRecommend, @NonNull SmartRefreshLayout swipeRefresh,
      @NonNull TextView tvBottomOne, @NonNull TextView tvBottomThree,
      @NonNull TextView tvBottomTwo, @NonNull TextView tvHotDot, @NonNull TextView tvQuickCoin,
      @NonNull TextView tvQuickDiamond, @NonNull TextView tvRatingName,
      @NonNull TextView tvSeasonRatingCount, @NonNull TextView tvUserName,
      @NonNull SplashExoVideoView videoBg, @NonNull View viewDiamond,
      @NonNull View viewQuickCoin) {
    this.rootView = rootView;
    this.clBottomParent = clBottomParent;
    this.constraintLayout = constraintLayout;
    this.flVideoBg = flVideoBg;
    this.ivAddDiamond = ivAddDiamond;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivBottomOne = ivBottomOne;
    this.ivBottomThree = ivBottomThree;
    this.ivBottomTwo = ivBottomTwo;
    this.ivDeimonIcon = ivDeimonIcon;
    this.ivFollow = ivFollow;
    this.ivGameEntryOne = ivGameEntryOne;
    this.ivGameEntryThree = ivGameEntryThree;
    this.ivGameEntryTwo = ivGameEntryTwo;
    this.ivGoldIcon = ivGoldIcon;
    this.ivIconRecommend = ivIconRecommend;
    this.ivLevel = ivLevel;
    this.ivMore = ivMore;
    this.ivRatingIcon = ivRatingIcon;
    this.ivSeasonStar = ivSeasonStar;
    this.ivTextTagOne = ivTextTagOne;
    this.ivTextTagThree = ivTextTagThree;
    this.ivTextTagTwo = ivTextTagTwo;
    this.ivVideoBgCover = ivVideoBgCover;
    this.llLeftBtn = llLeftBtn;
    this.llRightBtn = llRightBtn;
    this.llTop = llTop;
    this.recycleHostLiving = recycleHostLiving;
    this.rlLoadingRecommend = rlLoadingRecommend;
    this.swipeRefresh = swipeRefresh;
    this.tvBottomOne = tvBottomOne;
    this.tvBottomThree = tvBottomThree;
    this.tvBottomTwo = tvBottomTwo;
    this.tvHotDot = tvHotDot;
    this.tvQuickCoin = tvQuickCoin;
    this.tvQuickDiamond = tvQuickDiamond;
    this.tvRatingName = tvRatingName;
    this.tvSeasonRatingCount = tvSeasonRatingCount;
    this.tvUserName = tvUserName;
    this.videoBg = videoBg;
    this.viewDiamond = viewDiamond;
    this.viewQuickCoin = viewQuickCoin;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // Narrows ViewBinding's View return type to SmartRefreshLayout, so callers can use
    // refresh-layout methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentHomeNew2PageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from. The root's
    // layout_ attributes are therefore dropped until something adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNew2PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params for the root without attaching it.
    // Attaching then happens only through the addView below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_home_new2_page, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException, so
      // callers that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNew2PageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the value stored last survives a break and can be
    // turned into a resource name below.
    int id;
    // Each break jumps past the return to the exception code. The block therefore ends either with
    // a full binding or with id naming the first absent view.
    missingId: {
      // Every lookup stores its id before searching, which keeps id accurate on failure. For
      // example, if clBottomParent, constraintLayout, flVideoBg and ivAddDiamond are found but
      // ivAvatar is not, id still holds R.id.ivAvatar when the break runs, and later views are
      // never searched.
      id = R.id.clBottomParent;
      ConstraintLayout clBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (clBottomParent == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.flVideoBg;
      FrameLayout flVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (flVideoBg == null) {
        break missingId;
      }

      id = R.id.ivAddDiamond;
      ImageView ivAddDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDiamond == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBottomOne;
      ImageView ivBottomOne = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomOne == null) {
        break missingId;
      }

      id = R.id.ivBottomThree;
      ImageView ivBottomThree = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomThree == null) {
        break missingId;
      }

      id = R.id.ivBottomTwo;
      ImageView ivBottomTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomTwo == null) {
        break missingId;
      }

      id = R.id.ivDeimonIcon;
      ImageView ivDeimonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeimonIcon == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivGameEntryOne;
      SVGAImageView ivGameEntryOne = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEntryOne == null) {
        break missingId;
      }

      id = R.id.ivGameEntryThree;
      SVGAImageView ivGameEntryThree = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEntryThree == null) {
        break missingId;
      }

      id = R.id.ivGameEntryTwo;
      SVGAImageView ivGameEntryTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEntryTwo == null) {
        break missingId;
      }

      id = R.id.ivGoldIcon;
      ImageView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldIcon == null) {
        break missingId;
      }

      // The id here is iv_icon_recommend while the field is ivIconRecommend. Renaming the id in
      // the layout means changing this reference; the field name can stay as it is.
      id = R.id.iv_icon_recommend;
      GifImageView ivIconRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRecommend == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivRatingIcon;
      ImageView ivRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingIcon == null) {
        break missingId;
      }

      id = R.id.ivSeasonStar;
      ImageView ivSeasonStar = ViewBindings.findChildViewById(rootView, id);
      if (ivSeasonStar == null) {
        break missingId;
      }

      id = R.id.ivTextTagOne;
      ImageView ivTextTagOne = ViewBindings.findChildViewById(rootView, id);
      if (ivTextTagOne == null) {
        break missingId;
      }

      id = R.id.ivTextTagThree;
      ImageView ivTextTagThree = ViewBindings.findChildViewById(rootView, id);
      if (ivTextTagThree == null) {
        break missingId;
      }

      id = R.id.ivTextTagTwo;
      ImageView ivTextTagTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTextTagTwo == null) {
        break missingId;
      }

      id = R.id.ivVideoBgCover;
      ImageView ivVideoBgCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBgCover == null) {
        break missingId;
      }

      id = R.id.llLeftBtn;
      HomeLeftBtnLayout llLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (llLeftBtn == null) {
        break missingId;
      }

      id = R.id.llRightBtn;
      LinearLayout llRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (llRightBtn == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recycleHostLiving;
      RecyclerView recycleHostLiving = ViewBindings.findChildViewById(rootView, id);
      if (recycleHostLiving == null) {
        break missingId;
      }

      id = R.id.rlLoadingRecommend;
      RelativeLayout rlLoadingRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingRecommend == null) {
        break missingId;
      }

      // The root is not searched for by id, because findChildViewById looks only below the view it
      // is given. It is cast instead, which throws a ClassCastException if the layout root is some
      // other class, and id is left unchanged.
      SmartRefreshLayout swipeRefresh = (SmartRefreshLayout) rootView;

      id = R.id.tvBottomOne;
      TextView tvBottomOne = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomOne == null) {
        break missingId;
      }

      id = R.id.tvBottomThree;
      TextView tvBottomThree = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomThree == null) {
        break missingId;
      }

      id = R.id.tvBottomTwo;
      TextView tvBottomTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTwo == null) {
        break missingId;
      }

      id = R.id.tvHotDot;
      TextView tvHotDot = ViewBindings.findChildViewById(rootView, id);
      if (tvHotDot == null) {
        break missingId;
      }

      id = R.id.tvQuickCoin;
      TextView tvQuickCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickCoin == null) {
        break missingId;
      }

      id = R.id.tvQuickDiamond;
      TextView tvQuickDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickDiamond == null) {
        break missingId;
      }

      id = R.id.tvRatingName;
      TextView tvRatingName = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingName == null) {
        break missingId;
      }

      id = R.id.tvSeasonRatingCount;
      TextView tvSeasonRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonRatingCount == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.videoBg;
      SplashExoVideoView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      id = R.id.viewDiamond;
      View viewDiamond = ViewBindings.findChildViewById(rootView, id);
      if (viewDiamond == null) {
        break missingId;
      }

      // Last lookup. If only viewQuickCoin is missing, every earlier view has already been found,
      // and the exception still names viewQuickCoin because id was set just before this search.
      id = R.id.viewQuickCoin;
      View viewQuickCoin = ViewBindings.findChildViewById(rootView, id);
      if (viewQuickCoin == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, once as rootView and
      // again as swipeRefresh.
      return new FragmentHomeNew2PageBinding((SmartRefreshLayout) rootView, clBottomParent,
          constraintLayout, flVideoBg, ivAddDiamond, ivAvatar, ivBg, ivBottomOne, ivBottomThree,
          ivBottomTwo, ivDeimonIcon, ivFollow, ivGameEntryOne, ivGameEntryThree, ivGameEntryTwo,
          ivGoldIcon, ivIconRecommend, ivLevel, ivMore, ivRatingIcon, ivSeasonStar, ivTextTagOne,
          ivTextTagThree, ivTextTagTwo, ivVideoBgCover, llLeftBtn, llRightBtn, llTop,
          recycleHostLiving, rlLoadingRecommend, swipeRefresh, tvBottomOne, tvBottomThree,
          tvBottomTwo, tvHotDot, tvQuickCoin, tvQuickDiamond, tvRatingName, tvSeasonRatingCount,
          tvUserName, videoBg, viewDiamond, viewQuickCoin);
    }
    // getResourceName turns the stored id into its full package:type/entry name, so the message
    // shows the layout id by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means that inflating a layout that lacks any of
    // these ids fails at once instead of later on a null field. For a missing ivAvatar, the
    // message ends with the name getResourceName gives for that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
