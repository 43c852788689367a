/*
 * Holds typed references to the views of the layout_txc_lineup_item_new layout, whose root is a
 * ShadowLayout, so callers reach each child without repeating id lookups. Both inflate overloads
 * build the view tree and pass it to bind, and bind can also wrap a tree that was inflated
 * elsewhere. bind looks up each required child by id in a fixed order and calls the private
 * constructor only when every lookup succeeds; otherwise it throws, naming the first id it could
 * not find. The root is kept twice, as the private root that getRoot returns and as the public
 * shadowLayout field.
 */
package com.brarofen.group.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.group.R;
import com.brarofen.post.view.JavaLineupSubView;
import com.brarofen.post.view.SpannableFoldView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Instances are created only through bind, because the constructor is private. That makes bind the
 * single place where the non-null guarantee on every field is enforced.
 */
public final class LayoutTxcLineupItemNewBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. It is the same object as shadowLayout, because bind
   * passes the cast root for both arguments.
   */
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Every public field is final and non-null once construction succeeds. Fields are not
   * re-looked-up, so views that are later removed from the tree or replaced stay referenced here.
   */
  @NonNull
  public final RoundConstraintLayout clItemContent;

  @NonNull
  public final ConstraintLayout clLineupContent;

  @NonNull
  public final ConstraintLayout clLineupDesc;

  @NonNull
  public final LinearLayout flBottom;

  @NonNull
  public final FrameLayout flCollect;

  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final GifImageView giftCollect;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivHeroLevel;

  @NonNull
  public final GifImageView ivLoading;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RoundLinearLayout llCopyCode;

  @NonNull
  public final LinearLayout llCoreComponent;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final RoundLinearLayout llOnePic;

  @NonNull
  public final RoundLinearLayout llResumeVideo;

  @NonNull
  public final JavaLineupSubView mainCHero;

  @NonNull
  public final JavaLineupSubView mainTHero;

  @NonNull
  public final RecyclerView rvCoreComponent;

  @NonNull
  public final RecyclerView rvLineupTabs;

  @NonNull
  public final RecyclerView rvOtherHero;

  /**
   * This is not a child view. It is the root itself, so it is identical to getRoot() and to
   * rootView.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final SpannableFoldView tvFoldText;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLineupDesc;

  @NonNull
  public final SpannableFoldTextView tvLineupDescContent;

  @NonNull
  public final TextView tvLineupTitle;

  @NonNull
  public final TextView tvOtherHero;

  @NonNull
  public final View viewLine;

  /**
   * Arguments are positional and many share a type, such as the TextViews and RecyclerViews.
   * Reordering them here or in the call inside bind would still compile but bind the wrong views
   * to fields.
   */
  private LayoutTxcLineupItemNewBinding(@NonNull ShadowLayout rootView,
      @NonNull RoundConstraintLayout clItemContent, @NonNull ConstraintLayout clLineupContent,
      @NonNull ConstraintLayout clLineupDesc, @NonNull LinearLayout flBottom,
      @NonNull FrameLayout flCollect, @NonNull FrameLayout flComment,
      @NonNull GifImageView giftCollect, @NonNull ImageView ivCollect, @NonNull ImageView ivComment,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivHeroLevel, @NonNull GifImageView ivLoading,
      @NonNull ImageView ivShare, @NonNull RoundLinearLayout llCopyCode,
      @NonNull LinearLayout llCoreComponent, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llHot, @NonNull RoundLinearLayout llOnePic,
      @NonNull RoundLinearLayout llResumeVideo, @NonNull JavaLineupSubView mainCHero,
      @NonNull JavaLineupSubView mainTHero, @NonNull RecyclerView rvCoreComponent,
      @NonNull RecyclerView rvLineupTabs, @NonNull RecyclerView rvOtherHero,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvCollectNum,
      @NonNull TextView tvCommentNum, @NonNull TextView tvEmpty,
      @NonNull SpannableFoldView tvFoldText, @NonNull TextView tvHot, @NonNull TextView tvLineupDesc,
      @NonNull SpannableFoldTextView tvLineupDescContent, @NonNull TextView tvLineupTitle,
      @NonNull TextView tvOtherHero, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clItemContent = clItemContent;
    this.clLineupContent = clLineupContent;
    this.clLineupDesc = clLineupDesc;
    this.flBottom = flBottom;
    this.flCollect = flCollect;
    this.flComment = flComment;
    this.giftCollect = giftCollect;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivEmpty = ivEmpty;
    this.ivHeroLevel = ivHeroLevel;
    this.ivLoading = ivLoading;
    this.ivShare = ivShare;
    this.llCopyCode = llCopyCode;
    this.llCoreComponent = llCoreComponent;
    this.llEmpty = llEmpty;
    this.llHot = llHot;
    this.llOnePic = llOnePic;
    this.llResumeVideo = llResumeVideo;
    this.mainCHero = mainCHero;
    this.mainTHero = mainTHero;
    this.rvCoreComponent = rvCoreComponent;
    this.rvLineupTabs = rvLineupTabs;
    this.rvOtherHero = rvOtherHero;
    this.shadowLayout = shadowLayout;
    this.tvCollectNum = tvCollectNum;
    this.tvCommentNum = tvCommentNum;
    this.tvEmpty = tvEmpty;
    this.tvFoldText = tvFoldText;
    this.tvHot = tvHot;
    this.tvLineupDesc = tvLineupDesc;
    this.tvLineupDescContent = tvLineupDescContent;
    this.tvLineupTitle = tvLineupTitle;
    this.tvOtherHero = tvOtherHero;
    this.viewLine = viewLine;
  }

  /**
   * Returns the root exactly as passed to bind, so the caller attaches this view when it builds
   * the tree with attachToParent false.
   */
  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root then gets no LayoutParams from its XML layout_ attributes
   * until it is added to a parent.
   */
  @NonNull
  public static LayoutTxcLineupItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to LayoutInflater only so it can build LayoutParams for the root.
   * Attaching is done separately below, so the root, not the parent, is what reaches bind.
   */
  @NonNull
  public static LayoutTxcLineupItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, which would make bind search the
    // parent's tree and cast the parent to ShadowLayout.
    View root = inflater.inflate(R.layout.layout_txc_lineup_item_new, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required id makes bind throw, so an inflated tree whose XML drops a view never
    // yields a partial binding.
    return bind(root);
  }

  /**
   * rootView must be a ShadowLayout and each id must resolve to a view of the declared type. A
   * view of another type makes the assignment throw ClassCastException instead of returning null.
   */
  @NonNull
  public static LayoutTxcLineupItemNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names exactly the view that was
      // absent. When several are missing, only the first in this order is reported.
      id = R.id.clItemContent;
      // findChildViewById searches the root's descendants but not the root itself, so an id placed
      // on the root would not match here.
      RoundConstraintLayout clItemContent = ViewBindings.findChildViewById(rootView, id);
      if (clItemContent == null) {
        break missingId;
      }

      id = R.id.clLineupContent;
      ConstraintLayout clLineupContent = ViewBindings.findChildViewById(rootView, id);
      if (clLineupContent == null) {
        break missingId;
      }

      id = R.id.clLineupDesc;
      ConstraintLayout clLineupDesc = ViewBindings.findChildViewById(rootView, id);
      if (clLineupDesc == null) {
        break missingId;
      }

      id = R.id.flBottom;
      LinearLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.flCollect;
      FrameLayout flCollect = ViewBindings.findChildViewById(rootView, id);
      if (flCollect == null) {
        break missingId;
      }

      id = R.id.flComment;
      FrameLayout flComment = ViewBindings.findChildViewById(rootView, id);
      if (flComment == null) {
        break missingId;
      }

      id = R.id.giftCollect;
      GifImageView giftCollect = ViewBindings.findChildViewById(rootView, id);
      if (giftCollect == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivHeroLevel;
      ImageView ivHeroLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroLevel == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      GifImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llCopyCode;
      RoundLinearLayout llCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (llCopyCode == null) {
        break missingId;
      }

      id = R.id.llCoreComponent;
      LinearLayout llCoreComponent = ViewBindings.findChildViewById(rootView, id);
      if (llCoreComponent == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llHot;
      LinearLayout llHot = ViewBindings.findChildViewById(rootView, id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.llOnePic;
      RoundLinearLayout llOnePic = ViewBindings.findChildViewById(rootView, id);
      if (llOnePic == null) {
        break missingId;
      }

      id = R.id.llResumeVideo;
      RoundLinearLayout llResumeVideo = ViewBindings.findChildViewById(rootView, id);
      if (llResumeVideo == null) {
        break missingId;
      }

      id = R.id.mainCHero;
      JavaLineupSubView mainCHero = ViewBindings.findChildViewById(rootView, id);
      if (mainCHero == null) {
        break missingId;
      }

      id = R.id.mainTHero;
      JavaLineupSubView mainTHero = ViewBindings.findChildViewById(rootView, id);
      if (mainTHero == null) {
        break missingId;
      }

      id = R.id.rvCoreComponent;
      RecyclerView rvCoreComponent = ViewBindings.findChildViewById(rootView, id);
      if (rvCoreComponent == null) {
        break missingId;
      }

      id = R.id.rvLineupTabs;
      RecyclerView rvLineupTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvLineupTabs == null) {
        break missingId;
      }

      id = R.id.rvOtherHero;
      RecyclerView rvOtherHero = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherHero == null) {
        break missingId;
      }

      // The root cannot be found by a child lookup, so it is taken from rootView directly. This
      // step does not change id and has no null check, and the cast fails if the layout's root is
      // not a ShadowLayout.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = R.id.tvCollectNum;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvFoldText;
      SpannableFoldView tvFoldText = ViewBindings.findChildViewById(rootView, id);
      if (tvFoldText == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvLineupDesc;
      TextView tvLineupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLineupDesc == null) {
        break missingId;
      }

      id = R.id.tvLineupDescContent;
      SpannableFoldTextView tvLineupDescContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLineupDescContent == null) {
        break missingId;
      }

      id = R.id.tvLineupTitle;
      TextView tvLineupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineupTitle == null) {
        break missingId;
      }

      id = R.id.tvOtherHero;
      TextView tvOtherHero = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherHero == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Declared as plain View, so any view type carrying this id is accepted without a cast
      // failure.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The same cast root goes in both as
      // the root and as shadowLayout.
      return new LayoutTxcLineupItemNewBinding((ShadowLayout) rootView, clItemContent,
          clLineupContent, clLineupDesc, flBottom, flCollect, flComment, giftCollect, ivCollect,
          ivComment, ivEmpty, ivHeroLevel, ivLoading, ivShare, llCopyCode, llCoreComponent, llEmpty,
          llHot, llOnePic, llResumeVideo, mainCHero, mainTHero, rvCoreComponent, rvLineupTabs,
          rvOtherHero, shadowLayout, tvCollectNum, tvCommentNum, tvEmpty, tvFoldText, tvHot,
          tvLineupDesc, tvLineupDescContent, tvLineupTitle, tvOtherHero, viewLine);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the package:type/name form, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate never receive a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
