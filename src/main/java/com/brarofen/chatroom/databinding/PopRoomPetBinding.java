/*
 * Wraps the pop_room_pet layout so callers reach each of its views through a typed final field
 * instead of repeated id lookups. The inflate methods inflate the layout and pass the new tree to
 * bind, or callers call bind on a tree they already hold. bind resolves every field in a fixed
 * order and stops at the first id it cannot find, throwing with that id's resource name. Only when
 * all views are present does it call the private constructor. The root is a FrameLayout that also
 * serves as flPetContent, so getRoot and that field return the same object.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.android.widget.ratingbar.XLHRatingBar;
import com.brarofen.chatroom.R;

/**
 * The constructor is private, so instances come only from bind. Every field is set once there and
 * never reassigned, which keeps a binding tied to the one view tree it was built from.
 */
public final class PopRoomPetBinding implements ViewBinding {
  /**
   * The layout's root view, handed out by getRoot. bind passes the same cast view for flPetContent
   * as well.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgRoomPetRewardDetail;

  @NonNull
  public final ConstraintLayout clPetContent;

  @NonNull
  public final FrameLayout flBgPetContent;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot always
   * refer to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout flPetContent;

  @NonNull
  public final FrameLayout flRoomPetAnim;

  /**
   * Both guidelines are fetched as required views, so removing either one from the layout makes
   * bind throw, like any other field here.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final ImageView ivPetContent;

  @NonNull
  public final ImageView ivPetDailyLevel;

  @NonNull
  public final ImageView ivPetIconLevel;

  @NonNull
  public final ImageView ivPetNameEdit;

  @NonNull
  public final ImageView ivPetTitle;

  @NonNull
  public final ImageView ivRewardLevelForward;

  @NonNull
  public final ImageView ivRewardLevelNext;

  @NonNull
  public final ImageView ivRoomPetFeeding;

  @NonNull
  public final ImageView ivRoomPetFeedingDes;

  @NonNull
  public final ImageView ivRoomPetLucky;

  @NonNull
  public final ImageView ivRoomPetRank;

  @NonNull
  public final ImageView ivRoomPetRule;

  @NonNull
  public final ImageView ivRoomPetSwitch;

  @NonNull
  public final LinearLayout llMonthLevel;

  @NonNull
  public final SVGAImageView rtvRedTips;

  @NonNull
  public final SVGAImageView sivRoomPetBoxAnim;

  @NonNull
  public final TwTabLayout tabLayout;

  @NonNull
  public final TextView tvPetDailyScore;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final View viewDailyLevel;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewRoomPetBoxAnim;

  @NonNull
  public final XLHRatingBar viewStar;

  /**
   * Stores views that bind has already found and null-checked, and does no lookups itself. Many
   * arguments share a type, such as the ImageViews, so a change in order here or in bind would
   * still compile but wire the wrong views to the fields.
   */
  private PopRoomPetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgRoomPetRewardDetail, @NonNull ConstraintLayout clPetContent,
      @NonNull FrameLayout flBgPetContent, @NonNull FrameLayout flPetContent,
      @NonNull FrameLayout flRoomPetAnim, @NonNull Guideline guideline,
      @NonNull Guideline guidelineBottom, @NonNull ImageView ivPetContent,
      @NonNull ImageView ivPetDailyLevel, @NonNull ImageView ivPetIconLevel,
      @NonNull ImageView ivPetNameEdit, @NonNull ImageView ivPetTitle,
      @NonNull ImageView ivRewardLevelForward, @NonNull ImageView ivRewardLevelNext,
      @NonNull ImageView ivRoomPetFeeding, @NonNull ImageView ivRoomPetFeedingDes,
      @NonNull ImageView ivRoomPetLucky, @NonNull ImageView ivRoomPetRank,
      @NonNull ImageView ivRoomPetRule, @NonNull ImageView ivRoomPetSwitch,
      @NonNull LinearLayout llMonthLevel, @NonNull SVGAImageView rtvRedTips,
      @NonNull SVGAImageView sivRoomPetBoxAnim, @NonNull TwTabLayout tabLayout,
      @NonNull TextView tvPetDailyScore, @NonNull TextView tvPetName, @NonNull View viewDailyLevel,
      @NonNull ViewPager viewPager, @NonNull View viewRoomPetBoxAnim,
      @NonNull XLHRatingBar viewStar) {
    this.rootView = rootView;
    this.bgRoomPetRewardDetail = bgRoomPetRewardDetail;
    this.clPetContent = clPetContent;
    this.flBgPetContent = flBgPetContent;
    this.flPetContent = flPetContent;
    this.flRoomPetAnim = flRoomPetAnim;
    this.guideline = guideline;
    this.guidelineBottom = guidelineBottom;
    this.ivPetContent = ivPetContent;
    this.ivPetDailyLevel = ivPetDailyLevel;
    this.ivPetIconLevel = ivPetIconLevel;
    this.ivPetNameEdit = ivPetNameEdit;
    this.ivPetTitle = ivPetTitle;
    this.ivRewardLevelForward = ivRewardLevelForward;
    this.ivRewardLevelNext = ivRewardLevelNext;
    this.ivRoomPetFeeding = ivRoomPetFeeding;
    this.ivRoomPetFeedingDes = ivRoomPetFeedingDes;
    this.ivRoomPetLucky = ivRoomPetLucky;
    this.ivRoomPetRank = ivRoomPetRank;
    this.ivRoomPetRule = ivRoomPetRule;
    this.ivRoomPetSwitch = ivRoomPetSwitch;
    this.llMonthLevel = llMonthLevel;
    this.rtvRedTips = rtvRedTips;
    this.sivRoomPetBoxAnim = sivRoomPetBoxAnim;
    this.tabLayout = tabLayout;
    this.tvPetDailyScore = tvPetDailyScore;
    this.tvPetName = tvPetName;
    this.viewDailyLevel = viewDailyLevel;
    this.viewPager = viewPager;
    this.viewRoomPetBoxAnim = viewRoomPetBoxAnim;
    this.viewStar = viewStar;
  }

  /**
   * Returns the root typed as FrameLayout rather than the plain View of the interface, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params from the layout file are not resolved against
   * any container and nothing is attached. The caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static PopRoomPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only so the root gets layout params suited to it. Attaching is done by hand
   * afterwards, so parent must be non-null whenever attachToParent is true, because addView is
   * called on it directly.
   */
  @NonNull
  public static PopRoomPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than the parent, and
    // bind needs that root as its rootView.
    View root = inflater.inflate(R.layout.pop_room_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, not only one inflated here. On success every
   * field is non-null, and a missing child raises NullPointerException rather than returning null.
   */
  @NonNull
  public static PopRoomPetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed check breaks straight past the return to the throw below, with id still holding the
    // id that just failed. Leaving the block any other way is impossible, because its last
    // statement returns.
    missingId: {
      id = R.id.bgRoomPetRewardDetail;
      ImageView bgRoomPetRewardDetail = ViewBindings.findChildViewById(rootView, id);
      if (bgRoomPetRewardDetail == null) {
        break missingId;
      }

      id = R.id.clPetContent;
      ConstraintLayout clPetContent = ViewBindings.findChildViewById(rootView, id);
      if (clPetContent == null) {
        break missingId;
      }

      id = R.id.flBgPetContent;
      FrameLayout flBgPetContent = ViewBindings.findChildViewById(rootView, id);
      if (flBgPetContent == null) {
        break missingId;
      }

      // The root itself fills flPetContent, so there is no lookup or null check here. The cast
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout flPetContent = (FrameLayout) rootView;

      id = R.id.flRoomPetAnim;
      FrameLayout flRoomPetAnim = ViewBindings.findChildViewById(rootView, id);
      if (flRoomPetAnim == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.ivPetContent;
      ImageView ivPetContent = ViewBindings.findChildViewById(rootView, id);
      if (ivPetContent == null) {
        break missingId;
      }

      id = R.id.ivPetDailyLevel;
      ImageView ivPetDailyLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPetDailyLevel == null) {
        break missingId;
      }

      id = R.id.ivPetIconLevel;
      ImageView ivPetIconLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPetIconLevel == null) {
        break missingId;
      }

      id = R.id.ivPetNameEdit;
      ImageView ivPetNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivPetNameEdit == null) {
        break missingId;
      }

      // Example: if ivPetTitle and viewStar were both absent, the search ends here at the eleventh
      // lookup and the exception names ivPetTitle. viewStar is never checked.
      id = R.id.ivPetTitle;
      ImageView ivPetTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPetTitle == null) {
        break missingId;
      }

      id = R.id.ivRewardLevelForward;
      ImageView ivRewardLevelForward = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardLevelForward == null) {
        break missingId;
      }

      id = R.id.ivRewardLevelNext;
      ImageView ivRewardLevelNext = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardLevelNext == null) {
        break missingId;
      }

      id = R.id.ivRoomPetFeeding;
      ImageView ivRoomPetFeeding = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomPetFeeding == null) {
        break missingId;
      }

      id = R.id.ivRoomPetFeedingDes;
      ImageView ivRoomPetFeedingDes = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomPetFeedingDes == null) {
        break missingId;
      }

      id = R.id.ivRoomPetLucky;
      ImageView ivRoomPetLucky = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomPetLucky == null) {
        break missingId;
      }

      id = R.id.ivRoomPetRank;
      ImageView ivRoomPetRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomPetRank == null) {
        break missingId;
      }

      id = R.id.ivRoomPetRule;
      ImageView ivRoomPetRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomPetRule == null) {
        break missingId;
      }

      id = R.id.ivRoomPetSwitch;
      ImageView ivRoomPetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomPetSwitch == null) {
        break missingId;
      }

      id = R.id.llMonthLevel;
      LinearLayout llMonthLevel = ViewBindings.findChildViewById(rootView, id);
      if (llMonthLevel == null) {
        break missingId;
      }

      id = R.id.rtvRedTips;
      SVGAImageView rtvRedTips = ViewBindings.findChildViewById(rootView, id);
      if (rtvRedTips == null) {
        break missingId;
      }

      id = R.id.sivRoomPetBoxAnim;
      SVGAImageView sivRoomPetBoxAnim = ViewBindings.findChildViewById(rootView, id);
      if (sivRoomPetBoxAnim == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TwTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvPetDailyScore;
      TextView tvPetDailyScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPetDailyScore == null) {
        break missingId;
      }

      id = R.id.tvPetName;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.viewDailyLevel;
      View viewDailyLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewDailyLevel == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewRoomPetBoxAnim;
      View viewRoomPetBoxAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewRoomPetBoxAnim == null) {
        break missingId;
      }

      // This is the last lookup, so passing it means every local handed to the constructor below
      // is non-null.
      id = R.id.viewStar;
      XLHRatingBar viewStar = ViewBindings.findChildViewById(rootView, id);
      if (viewStar == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, giving the same object already held in
      // flPetContent.
      return new PopRoomPetBinding((FrameLayout) rootView, bgRoomPetRewardDetail, clPetContent,
          flBgPetContent, flPetContent, flRoomPetAnim, guideline, guidelineBottom, ivPetContent,
          ivPetDailyLevel, ivPetIconLevel, ivPetNameEdit, ivPetTitle, ivRewardLevelForward,
          ivRewardLevelNext, ivRoomPetFeeding, ivRoomPetFeedingDes, ivRoomPetLucky, ivRoomPetRank,
          ivRoomPetRule, ivRoomPetSwitch, llMonthLevel, rtvRedTips, sivRoomPetBoxAnim, tabLayout,
          tvPetDailyScore, tvPetName, viewDailyLevel, viewPager, viewRoomPetBoxAnim, viewStar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, so the message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name. A missing viewStar, for instance,
    // yields text ending in id/viewStar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
