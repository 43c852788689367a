/*
 * Binds the views of the fragment_season_rank_mine layout, whose root is a SmartRefreshLayout, to
 * typed public fields so callers reach each child without their own lookups. Control runs from
 * either inflate overload into bind. bind looks up every required id under the root in a fixed
 * order and only then calls the private constructor with all the results. A single absent id stops
 * binding with a NullPointerException naming that resource, so a returned instance never holds a
 * null field. Instances keep no other state, and their fields are final once constructed.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.StrokeTextView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.SegmentProgressBar;

/**
 * This class implements a {@link ViewBinding} for a {@link SmartRefreshLayout}
 * of the <code>fragment_season_rank_mine.xml</code> layout file.
 */
public final class FragmentSeasonRankMineBinding implements ViewBinding {
  /**
   * The root view given to bind, narrowed to SmartRefreshLayout; it is the same object as
   * swipeRefresh, since bind fills both from one reference.
   */
  @androidx.annotation.NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Each public field from here on holds the descendant that bind found under the id of the same
   * name. Its declared type is applied as a cast at assignment, so a layout element of another
   * type fails with ClassCastException inside bind rather than later on use.
   */
  @androidx.annotation.NonNull
  public final ImageView bgDetail;

  @androidx.annotation.NonNull
  public final ImageView ivC;

  @androidx.annotation.NonNull
  public final ImageView ivDetailArrow;

  @androidx.annotation.NonNull
  public final ImageView ivDetailCup;

  @androidx.annotation.NonNull
  public final ImageView ivFiveStar;

  @androidx.annotation.NonNull
  public final ImageView ivFourStar;

  @androidx.annotation.NonNull
  public final ImageView ivOneStar;

  @androidx.annotation.NonNull
  public final ImageView ivPassArrow;

  @androidx.annotation.NonNull
  public final ImageView ivPassBg;

  @androidx.annotation.NonNull
  public final ImageView ivPassCrown;

  @androidx.annotation.NonNull
  public final ImageView ivThreeStar;

  @androidx.annotation.NonNull
  public final ImageView ivTwoStar;

  @androidx.annotation.NonNull
  public final LinearLayout llStrongest;

  @androidx.annotation.NonNull
  public final ProgressBar pbPass;

  @androidx.annotation.NonNull
  public final RoundRelativeLayout rvProgress;

  /**
   * Typed as the app's own SegmentProgressBar, so the element under this id must be that class or
   * a subclass for bind's cast to pass.
   */
  @androidx.annotation.NonNull
  public final SegmentProgressBar segmentProgressBar;

  @androidx.annotation.NonNull
  public final View statusBar;

  /**
   * Not a looked-up child: bind sets it to the root itself, so it and getRoot() refer to the same
   * view.
   */
  @androidx.annotation.NonNull
  public final SmartRefreshLayout swipeRefresh;

  /**
   * StrokeTextView here and in tvStrongestRankStar and tvWarDetailText, while the other tv fields
   * are plain TextView; the layout must use a matching class or subclass under each of these ids.
   */
  @androidx.annotation.NonNull
  public final StrokeTextView tvCLevel;

  @androidx.annotation.NonNull
  public final TextView tvDetailEight;

  @androidx.annotation.NonNull
  public final TextView tvDetailEightValue;

  @androidx.annotation.NonNull
  public final TextView tvDetailFive;

  @androidx.annotation.NonNull
  public final TextView tvDetailFiveValue;

  @androidx.annotation.NonNull
  public final TextView tvDetailFour;

  @androidx.annotation.NonNull
  public final TextView tvDetailFourValue;

  @androidx.annotation.NonNull
  public final TextView tvDetailOne;

  @androidx.annotation.NonNull
  public final TextView tvDetailOneValue;

  @androidx.annotation.NonNull
  public final TextView tvDetailRight;

  @androidx.annotation.NonNull
  public final TextView tvDetailSeven;

  @androidx.annotation.NonNull
  public final TextView tvDetailSevenValue;

  @androidx.annotation.NonNull
  public final TextView tvDetailSix;

  @androidx.annotation.NonNull
  public final TextView tvDetailSixValue;

  @androidx.annotation.NonNull
  public final TextView tvDetailThree;

  @androidx.annotation.NonNull
  public final TextView tvDetailThreeValue;

  @androidx.annotation.NonNull
  public final TextView tvDetailTwo;

  @androidx.annotation.NonNull
  public final TextView tvDetailTwoValue;

  @androidx.annotation.NonNull
  public final TextView tvGotoBattle;

  @androidx.annotation.NonNull
  public final TextView tvPassDetailTxt;

  @androidx.annotation.NonNull
  public final TextView tvPassTaskLevel;

  @androidx.annotation.NonNull
  public final TextView tvPassTaskTxt;

  @androidx.annotation.NonNull
  public final TextView tvProgress;

  @androidx.annotation.NonNull
  public final StrokeTextView tvStrongestRankStar;

  @androidx.annotation.NonNull
  public final StrokeTextView tvWarDetailText;

  /**
   * The vDetailLine fields are typed as plain View, so any element type under those ids is
   * accepted and only absence can fail them.
   */
  @androidx.annotation.NonNull
  public final View vDetailLineFive;

  @androidx.annotation.NonNull
  public final View vDetailLineFour;

  @androidx.annotation.NonNull
  public final View vDetailLineOne;

  @androidx.annotation.NonNull
  public final View vDetailLineSix;

  @androidx.annotation.NonNull
  public final View vDetailLineThree;

  @androidx.annotation.NonNull
  public final View vDetailLineTwo;

  /**
   * Private, so bind is the only way to build an instance; it stores each reference as given with
   * no checks of its own, relying on bind's null tests. The arguments are positional and many
   * share a type, so swapping two TextView parameters here or in bind's call would still compile
   * but wire the wrong views to fields.
   */
  private FragmentSeasonRankMineBinding(@androidx.annotation.NonNull SmartRefreshLayout rootView,
      @androidx.annotation.NonNull ImageView bgDetail, @androidx.annotation.NonNull ImageView ivC,
      @androidx.annotation.NonNull ImageView ivDetailArrow,
      @androidx.annotation.NonNull ImageView ivDetailCup,
      @androidx.annotation.NonNull ImageView ivFiveStar,
      @androidx.annotation.NonNull ImageView ivFourStar,
      @androidx.annotation.NonNull ImageView ivOneStar,
      @androidx.annotation.NonNull ImageView ivPassArrow,
      @androidx.annotation.NonNull ImageView ivPassBg,
      @androidx.annotation.NonNull ImageView ivPassCrown,
      @androidx.annotation.NonNull ImageView ivThreeStar,
      @androidx.annotation.NonNull ImageView ivTwoStar,
      @androidx.annotation.NonNull LinearLayout llStrongest,
      @androidx.annotation.NonNull ProgressBar pbPass,
      @androidx.annotation.NonNull RoundRelativeLayout rvProgress,
      @androidx.annotation.NonNull SegmentProgressBar segmentProgressBar,
      @androidx.annotation.NonNull View statusBar,
      @androidx.annotation.NonNull SmartRefreshLayout swipeRefresh,
      @androidx.annotation.NonNull StrokeTextView tvCLevel,
      @androidx.annotation.NonNull TextView tvDetailEight,
      @androidx.annotation.NonNull TextView tvDetailEightValue,
      @androidx.annotation.NonNull TextView tvDetailFive,
      @androidx.annotation.NonNull TextView tvDetailFiveValue,
      @androidx.annotation.NonNull TextView tvDetailFour,
      @androidx.annotation.NonNull TextView tvDetailFourValue,
      @androidx.annotation.NonNull TextView tvDetailOne,
      @androidx.annotation.NonNull TextView tvDetailOneValue,
      @androidx.annotation.NonNull TextView tvDetailRight,
      @androidx.annotation.NonNull TextView tvDetailSeven,
      @androidx.annotation.NonNull TextView tvDetailSevenValue,
      @androidx.annotation.NonNull TextView tvDetailSix,
      @androidx.annotation.NonNull TextView tvDetailSixValue,
      @androidx.annotation.NonNull TextView tvDetailThree,
      @androidx.annotation.NonNull TextView tvDetailThreeValue,
      @androidx.annotation.NonNull TextView tvDetailTwo,
      @androidx.annotation.NonNull TextView tvDetailTwoValue,
      @androidx.annotation.NonNull TextView tvGotoBattle,
      @androidx.annotation.NonNull TextView tvPassDetailTxt,
      @androidx.annotation.NonNull TextView tvPassTaskLevel,
      @androidx.annotation.NonNull TextView tvPassTaskTxt, @androidx.annotation.NonNull TextView tvProgress,
      @androidx.annotation.NonNull StrokeTextView tvStrongestRankStar,
      @androidx.annotation.NonNull StrokeTextView tvWarDetailText,
      @androidx.annotation.NonNull View vDetailLineFive,
      @androidx.annotation.NonNull View vDetailLineFour,
      @androidx.annotation.NonNull View vDetailLineOne,
      @androidx.annotation.NonNull View vDetailLineSix,
      @androidx.annotation.NonNull View vDetailLineThree,
      @androidx.annotation.NonNull View vDetailLineTwo) {
    this.rootView = rootView;
    this.bgDetail = bgDetail;
    this.ivC = ivC;
    this.ivDetailArrow = ivDetailArrow;
    this.ivDetailCup = ivDetailCup;
    this.ivFiveStar = ivFiveStar;
    this.ivFourStar = ivFourStar;
    this.ivOneStar = ivOneStar;
    this.ivPassArrow = ivPassArrow;
    this.ivPassBg = ivPassBg;
    this.ivPassCrown = ivPassCrown;
    this.ivThreeStar = ivThreeStar;
    this.ivTwoStar = ivTwoStar;
    this.llStrongest = llStrongest;
    this.pbPass = pbPass;
    this.rvProgress = rvProgress;
    this.segmentProgressBar = segmentProgressBar;
    this.statusBar = statusBar;
    this.swipeRefresh = swipeRefresh;
    this.tvCLevel = tvCLevel;
    this.tvDetailEight = tvDetailEight;
    this.tvDetailEightValue = tvDetailEightValue;
    this.tvDetailFive = tvDetailFive;
    this.tvDetailFiveValue = tvDetailFiveValue;
    this.tvDetailFour = tvDetailFour;
    this.tvDetailFourValue = tvDetailFourValue;
    this.tvDetailOne = tvDetailOne;
    this.tvDetailOneValue = tvDetailOneValue;
    this.tvDetailRight = tvDetailRight;
    this.tvDetailSeven = tvDetailSeven;
    this.tvDetailSevenValue = tvDetailSevenValue;
    this.tvDetailSix = tvDetailSix;
    this.tvDetailSixValue = tvDetailSixValue;
    this.tvDetailThree = tvDetailThree;
    this.tvDetailThreeValue = tvDetailThreeValue;
    this.tvDetailTwo = tvDetailTwo;
    this.tvDetailTwoValue = tvDetailTwoValue;
    this.tvGotoBattle = tvGotoBattle;
    this.tvPassDetailTxt = tvPassDetailTxt;
    this.tvPassTaskLevel = tvPassTaskLevel;
    this.tvPassTaskTxt = tvPassTaskTxt;
    this.tvProgress = tvProgress;
    this.tvStrongestRankStar = tvStrongestRankStar;
    this.tvWarDetailText = tvWarDetailText;
    this.vDetailLineFive = vDetailLineFive;
    this.vDetailLineFour = vDetailLineFour;
    this.vDetailLineOne = vDetailLineOne;
    this.vDetailLineSix = vDetailLineSix;
    this.vDetailLineThree = vDetailLineThree;
    this.vDetailLineTwo = vDetailLineTwo;
  }

  /**
   * Narrows the ViewBinding return type from View to SmartRefreshLayout, so callers can use
   * refresh-layout methods on the root without a cast.
   */
  @Override
  @androidx.annotation.NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with no parent, LayoutInflater cannot build layout
   * params for the root, so the root element's layout_ attributes from the XML are not applied.
   */
  @androidx.annotation.NonNull
  public static FragmentSeasonRankMineBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so its LayoutParams type is used, then attaches by hand only when
   * asked; either way bind receives the inflated root.
   */
  @androidx.annotation.NonNull
  public static FragmentSeasonRankMineBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns parent instead of the new
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_season_rank_mine, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException. The view is added before binding, so if bind then throws, the view
    // remains in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All checking happens in bind, so inflating a layout that lacks an id fails exactly as a
    // direct bind call would.
    return bind(root);
  }

  /**
   * Requires rootView to be a SmartRefreshLayout holding every id below among its descendants.
   * ViewBindings.findChildViewById searches the root's children and their subtrees but not
   * rootView itself, which is why the root-level field swipeRefresh comes from a cast instead.
   */
  @androidx.annotation.NonNull
  public static FragmentSeasonRankMineBinding bind(@androidx.annotation.NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is then reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error report with id still
    // set to the id just tried. Checks run in a fixed order and stop at the first absence, so only
    // one id is reported: if ivC and tvProgress were both absent, the message would name ivC.
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null for every id, so binding
      // fails here naming bgDetail before the root cast is reached.
      id = R.id.bgDetail;
      ImageView bgDetail = ViewBindings.findChildViewById(rootView, id);
      if (bgDetail == null) {
        break missingId;
      }

      id = R.id.ivC;
      ImageView ivC = ViewBindings.findChildViewById(rootView, id);
      if (ivC == null) {
        break missingId;
      }

      id = R.id.ivDetailArrow;
      ImageView ivDetailArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailArrow == null) {
        break missingId;
      }

      id = R.id.ivDetailCup;
      ImageView ivDetailCup = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailCup == null) {
        break missingId;
      }

      id = R.id.ivFiveStar;
      ImageView ivFiveStar = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveStar == null) {
        break missingId;
      }

      id = R.id.ivFourStar;
      ImageView ivFourStar = ViewBindings.findChildViewById(rootView, id);
      if (ivFourStar == null) {
        break missingId;
      }

      id = R.id.ivOneStar;
      ImageView ivOneStar = ViewBindings.findChildViewById(rootView, id);
      if (ivOneStar == null) {
        break missingId;
      }

      id = R.id.ivPassArrow;
      ImageView ivPassArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPassArrow == null) {
        break missingId;
      }

      id = R.id.ivPassBg;
      ImageView ivPassBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPassBg == null) {
        break missingId;
      }

      id = R.id.ivPassCrown;
      ImageView ivPassCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivPassCrown == null) {
        break missingId;
      }

      id = R.id.ivThreeStar;
      ImageView ivThreeStar = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeStar == null) {
        break missingId;
      }

      id = R.id.ivTwoStar;
      ImageView ivTwoStar = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoStar == null) {
        break missingId;
      }

      id = R.id.llStrongest;
      LinearLayout llStrongest = ViewBindings.findChildViewById(rootView, id);
      if (llStrongest == null) {
        break missingId;
      }

      id = R.id.pbPass;
      ProgressBar pbPass = ViewBindings.findChildViewById(rootView, id);
      if (pbPass == null) {
        break missingId;
      }

      id = R.id.rvProgress;
      RoundRelativeLayout rvProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvProgress == null) {
        break missingId;
      }

      id = R.id.segmentProgressBar;
      SegmentProgressBar segmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (segmentProgressBar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // A cast, not a lookup, and id is left unchanged: a root of another type throws
      // ClassCastException here instead of taking the NullPointerException path, and only after
      // the seventeen lookups above have succeeded.
      SmartRefreshLayout swipeRefresh = (SmartRefreshLayout) rootView;

      // The remaining thirty-one lookups follow the same find, test and break pattern; their order
      // decides which id gets reported when several are absent.
      id = R.id.tvCLevel;
      StrokeTextView tvCLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCLevel == null) {
        break missingId;
      }

      id = R.id.tvDetailEight;
      TextView tvDetailEight = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailEight == null) {
        break missingId;
      }

      id = R.id.tvDetailEightValue;
      TextView tvDetailEightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailEightValue == null) {
        break missingId;
      }

      id = R.id.tvDetailFive;
      TextView tvDetailFive = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailFive == null) {
        break missingId;
      }

      id = R.id.tvDetailFiveValue;
      TextView tvDetailFiveValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailFiveValue == null) {
        break missingId;
      }

      id = R.id.tvDetailFour;
      TextView tvDetailFour = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailFour == null) {
        break missingId;
      }

      id = R.id.tvDetailFourValue;
      TextView tvDetailFourValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailFourValue == null) {
        break missingId;
      }

      id = R.id.tvDetailOne;
      TextView tvDetailOne = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailOne == null) {
        break missingId;
      }

      id = R.id.tvDetailOneValue;
      TextView tvDetailOneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailOneValue == null) {
        break missingId;
      }

      id = R.id.tvDetailRight;
      TextView tvDetailRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailRight == null) {
        break missingId;
      }

      id = R.id.tvDetailSeven;
      TextView tvDetailSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSeven == null) {
        break missingId;
      }

      id = R.id.tvDetailSevenValue;
      TextView tvDetailSevenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSevenValue == null) {
        break missingId;
      }

      id = R.id.tvDetailSix;
      TextView tvDetailSix = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSix == null) {
        break missingId;
      }

      id = R.id.tvDetailSixValue;
      TextView tvDetailSixValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSixValue == null) {
        break missingId;
      }

      id = R.id.tvDetailThree;
      TextView tvDetailThree = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailThree == null) {
        break missingId;
      }

      id = R.id.tvDetailThreeValue;
      TextView tvDetailThreeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailThreeValue == null) {
        break missingId;
      }

      id = R.id.tvDetailTwo;
      TextView tvDetailTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTwo == null) {
        break missingId;
      }

      id = R.id.tvDetailTwoValue;
      TextView tvDetailTwoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTwoValue == null) {
        break missingId;
      }

      id = R.id.tvGotoBattle;
      TextView tvGotoBattle = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoBattle == null) {
        break missingId;
      }

      id = R.id.tvPassDetailTxt;
      TextView tvPassDetailTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvPassDetailTxt == null) {
        break missingId;
      }

      id = R.id.tvPassTaskLevel;
      TextView tvPassTaskLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPassTaskLevel == null) {
        break missingId;
      }

      id = R.id.tvPassTaskTxt;
      TextView tvPassTaskTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvPassTaskTxt == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The two StrokeTextView lookups here need the stricter class; a plain TextView under either
      // id is found but fails the cast.
      id = R.id.tvStrongestRankStar;
      StrokeTextView tvStrongestRankStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStrongestRankStar == null) {
        break missingId;
      }

      id = R.id.tvWarDetailText;
      StrokeTextView tvWarDetailText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarDetailText == null) {
        break missingId;
      }

      id = R.id.vDetailLineFive;
      View vDetailLineFive = ViewBindings.findChildViewById(rootView, id);
      if (vDetailLineFive == null) {
        break missingId;
      }

      id = R.id.vDetailLineFour;
      View vDetailLineFour = ViewBindings.findChildViewById(rootView, id);
      if (vDetailLineFour == null) {
        break missingId;
      }

      id = R.id.vDetailLineOne;
      View vDetailLineOne = ViewBindings.findChildViewById(rootView, id);
      if (vDetailLineOne == null) {
        break missingId;
      }

      id = R.id.vDetailLineSix;
      View vDetailLineSix = ViewBindings.findChildViewById(rootView, id);
      if (vDetailLineSix == null) {
        break missingId;
      }

      id = R.id.vDetailLineThree;
      View vDetailLineThree = ViewBindings.findChildViewById(rootView, id);
      if (vDetailLineThree == null) {
        break missingId;
      }

      // Last check; passing it means all forty-eight lookups found a view of a compatible type.
      id = R.id.vDetailLineTwo;
      View vDetailLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (vDetailLineTwo == null) {
        break missingId;
      }

      // Reached only when no break fired; rootView is cast again for the first argument and
      // swipeRefresh carries the same object, so both fields point at one view.
      return new FragmentSeasonRankMineBinding((SmartRefreshLayout) rootView, bgDetail, ivC,
          ivDetailArrow, ivDetailCup, ivFiveStar, ivFourStar, ivOneStar, ivPassArrow, ivPassBg,
          ivPassCrown, ivThreeStar, ivTwoStar, llStrongest, pbPass, rvProgress, segmentProgressBar,
          statusBar, swipeRefresh, tvCLevel, tvDetailEight, tvDetailEightValue, tvDetailFive,
          tvDetailFiveValue, tvDetailFour, tvDetailFourValue, tvDetailOne, tvDetailOneValue,
          tvDetailRight, tvDetailSeven, tvDetailSevenValue, tvDetailSix, tvDetailSixValue,
          tvDetailThree, tvDetailThreeValue, tvDetailTwo, tvDetailTwoValue, tvGotoBattle,
          tvPassDetailTxt, tvPassTaskLevel, tvPassTaskTxt, tvProgress, tvStrongestRankStar,
          tvWarDetailText, vDetailLineFive, vDetailLineFour, vDetailLineOne, vDetailLineSix,
          vDetailLineThree, vDetailLineTwo);
    }
    // Only reached after a break, so id is the first absent one. getResourceName returns the full
    // package:type/entry form; a missing tvProgress reads as the fixed prefix followed by the app
    // package and ":id/tvProgress".
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception reports the layout mismatch at bind time, so later field access
    // never meets a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
