/*
 * Binds the 25 required child views of the activity_blood_tower layout, whose root is a
 * ConstraintLayout, to typed public fields. The inflate overloads build the layout and hand its
 * root to bind. bind looks each id up in the same order as the constructor parameters and creates
 * the binding only after every lookup succeeds. The first id not found ends the search and is
 * reported by resource name in a NullPointerException, so no partly filled binding is ever
 * returned.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.android.widget.indictor.CircleIndicator3;
import com.brarofen.yuewan.R;

/**
 * Holds one reference per required view plus the root; because only bind constructs it, every
 * field is non-null once a binding exists.
 */
public final class ActivityBloodTowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The flBg fields, like the avatar, game entry and user name groups, come in One, Two and Three
   * variants, which bind looks up in the order One, Three, Two.
   */
  @NonNull
  public final RoundRelativeLayout flBgOne;

  @NonNull
  public final RoundRelativeLayout flBgThree;

  @NonNull
  public final RoundRelativeLayout flBgTwo;

  /**
   * Bound by exact type, so the indicator id must hold a CircleIndicator3 or subclass, or bind
   * fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CircleIndicator3 indicator;

  /**
   * ShapeableImageView comes from the Material components library, so the avatar views in the
   * layout must be of that type, not a plain ImageView.
   */
  @NonNull
  public final ShapeableImageView ivAvatarOne;

  @NonNull
  public final ShapeableImageView ivAvatarThree;

  @NonNull
  public final ShapeableImageView ivAvatarTwo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCloseVideo;

  @NonNull
  public final ImageView ivGameEntryOne;

  @NonNull
  public final ImageView ivGameEntryThree;

  @NonNull
  public final ImageView ivGameEntryTwo;

  @NonNull
  public final ImageView ivRecommendText;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTrump;

  @NonNull
  public final ImageView ivVoiceVideo;

  @NonNull
  public final RoundLinearLayout rlTrump;

  /**
   * Declared as ImageView although the name starts with tv, so TextView methods are not available
   * on it; tvWanFa is typed the same way.
   */
  @NonNull
  public final ImageView tvFQA;

  @NonNull
  public final TextView tvTrump;

  @NonNull
  public final TextView tvUserNameOne;

  @NonNull
  public final TextView tvUserNameThree;

  @NonNull
  public final TextView tvUserNameTwo;

  @NonNull
  public final ImageView tvWanFa;

  /**
   * Typed as ViewPager2, so any adapter set on it must be a RecyclerView.Adapter.
   */
  @NonNull
  public final ViewPager2 vpVideo;

  /**
   * Stores each argument as given and checks nothing, relying on bind having already rejected
   * every null lookup.
   */
  private ActivityBloodTowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRelativeLayout flBgOne, @NonNull RoundRelativeLayout flBgThree,
      @NonNull RoundRelativeLayout flBgTwo, @NonNull CircleIndicator3 indicator,
      @NonNull ShapeableImageView ivAvatarOne, @NonNull ShapeableImageView ivAvatarThree,
      @NonNull ShapeableImageView ivAvatarTwo, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivCloseVideo, @NonNull ImageView ivGameEntryOne,
      @NonNull ImageView ivGameEntryThree, @NonNull ImageView ivGameEntryTwo,
      @NonNull ImageView ivRecommendText, @NonNull ImageView ivTitle, @NonNull ImageView ivTrump,
      @NonNull ImageView ivVoiceVideo, @NonNull RoundLinearLayout rlTrump,
      @NonNull ImageView tvFQA, @NonNull TextView tvTrump, @NonNull TextView tvUserNameOne,
      @NonNull TextView tvUserNameThree, @NonNull TextView tvUserNameTwo,
      @NonNull ImageView tvWanFa, @NonNull ViewPager2 vpVideo) {
    this.rootView = rootView;
    this.flBgOne = flBgOne;
    this.flBgThree = flBgThree;
    this.flBgTwo = flBgTwo;
    this.indicator = indicator;
    this.ivAvatarOne = ivAvatarOne;
    this.ivAvatarThree = ivAvatarThree;
    this.ivAvatarTwo = ivAvatarTwo;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCloseVideo = ivCloseVideo;
    this.ivGameEntryOne = ivGameEntryOne;
    this.ivGameEntryThree = ivGameEntryThree;
    this.ivGameEntryTwo = ivGameEntryTwo;
    this.ivRecommendText = ivRecommendText;
    this.ivTitle = ivTitle;
    this.ivTrump = ivTrump;
    this.ivVoiceVideo = ivVoiceVideo;
    this.rlTrump = rlTrump;
    this.tvFQA = tvFQA;
    this.tvTrump = tvTrump;
    this.tvUserNameOne = tvUserNameOne;
    this.tvUserNameThree = tvUserNameThree;
    this.tvUserNameTwo = tvUserNameTwo;
    this.tvWanFa = tvWanFa;
    this.vpVideo = vpVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodTowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no parent-derived layout
    // parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodTowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; parent only supplies layout
    // parameters, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_blood_tower, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere as well as on one from inflate, as long as every id below
   * is present among its descendants.
   */
  @NonNull
  public static ActivityBloodTowerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.flBgOne;
      // The assignment applies the field type, so a view with the right id but the wrong class
      // throws ClassCastException here rather than reaching the null check.
      RoundRelativeLayout flBgOne = ViewBindings.findChildViewById(rootView, id);
      if (flBgOne == null) {
        break missingId;
      }

      id = R.id.flBgThree;
      RoundRelativeLayout flBgThree = ViewBindings.findChildViewById(rootView, id);
      if (flBgThree == null) {
        break missingId;
      }

      id = R.id.flBgTwo;
      RoundRelativeLayout flBgTwo = ViewBindings.findChildViewById(rootView, id);
      if (flBgTwo == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivAvatarOne;
      ShapeableImageView ivAvatarOne = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarOne == null) {
        break missingId;
      }

      id = R.id.ivAvatarThree;
      ShapeableImageView ivAvatarThree = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarThree == null) {
        break missingId;
      }

      id = R.id.ivAvatarTwo;
      ShapeableImageView ivAvatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarTwo == null) {
        break missingId;
      }

      // When ivBack is absent, the seven views already found are dropped, because the constructor
      // is never reached.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCloseVideo;
      ImageView ivCloseVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseVideo == null) {
        break missingId;
      }

      id = R.id.ivGameEntryOne;
      ImageView ivGameEntryOne = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEntryOne == null) {
        break missingId;
      }

      id = R.id.ivGameEntryThree;
      ImageView ivGameEntryThree = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEntryThree == null) {
        break missingId;
      }

      id = R.id.ivGameEntryTwo;
      ImageView ivGameEntryTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEntryTwo == null) {
        break missingId;
      }

      id = R.id.ivRecommendText;
      ImageView ivRecommendText = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendText == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ivTrump;
      ImageView ivTrump = ViewBindings.findChildViewById(rootView, id);
      if (ivTrump == null) {
        break missingId;
      }

      id = R.id.ivVoiceVideo;
      ImageView ivVoiceVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceVideo == null) {
        break missingId;
      }

      id = R.id.rlTrump;
      RoundLinearLayout rlTrump = ViewBindings.findChildViewById(rootView, id);
      if (rlTrump == null) {
        break missingId;
      }

      // tvFQA and tvWanFa are looked up as ImageView; a TextView at either id would fail at its
      // assignment.
      id = R.id.tvFQA;
      ImageView tvFQA = ViewBindings.findChildViewById(rootView, id);
      if (tvFQA == null) {
        break missingId;
      }

      id = R.id.tvTrump;
      TextView tvTrump = ViewBindings.findChildViewById(rootView, id);
      if (tvTrump == null) {
        break missingId;
      }

      id = R.id.tvUserNameOne;
      TextView tvUserNameOne = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameOne == null) {
        break missingId;
      }

      id = R.id.tvUserNameThree;
      TextView tvUserNameThree = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameThree == null) {
        break missingId;
      }

      id = R.id.tvUserNameTwo;
      TextView tvUserNameTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameTwo == null) {
        break missingId;
      }

      id = R.id.tvWanFa;
      ImageView tvWanFa = ViewBindings.findChildViewById(rootView, id);
      if (tvWanFa == null) {
        break missingId;
      }

      id = R.id.vpVideo;
      ViewPager2 vpVideo = ViewBindings.findChildViewById(rootView, id);
      if (vpVideo == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null; the cast then requires the root itself
      // to be a ConstraintLayout.
      return new ActivityBloodTowerBinding((ConstraintLayout) rootView, flBgOne, flBgThree,
          flBgTwo, indicator, ivAvatarOne, ivAvatarThree, ivAvatarTwo, ivBack, ivBg, ivCloseVideo,
          ivGameEntryOne, ivGameEntryThree, ivGameEntryTwo, ivRecommendText, ivTitle, ivTrump,
          ivVoiceVideo, rlTrump, tvFQA, tvTrump, tvUserNameOne, tvUserNameThree, tvUserNameTwo,
          tvWanFa, vpVideo);
    }
    // Example: if only ivTrump is missing, the first 15 lookups succeed, id holds R.id.ivTrump,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised here, not in the constructor, so callers get exactly one error
    // naming the first absent id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
