/*
 * Holds typed references to the views of the pop_speed_passion_rank layout, including a nested
 * binding for the included header. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each required child by ID, wraps the includeHeart view in a
 * PopSpeedAndPassionCpHeaderBinding, and throws a NullPointerException naming the first ID not
 * found. On success all references go to the private constructor and become public final fields,
 * while the root ConstraintLayout stays private behind getRoot. Each bind call builds a new,
 * independent object over the tree it is given.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;

public final class PopSpeedPassionRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnConfirm, btnGet and vTitle are typed as plain View, so only View methods such as click
   * listeners and visibility are available on them without a cast.
   */
  @NonNull
  public final View btnConfirm;

  @NonNull
  public final View btnGet;

  /**
   * Declared with the roundview library's types, so the element under each such ID must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundFrameLayout flBottomBg;

  @NonNull
  public final Group groupItemMineRank;

  @NonNull
  public final Group groupThreeAward;

  /**
   * Holds a nested binding, not a view: bind passes the view found under includeHeart to
   * PopSpeedAndPassionCpHeaderBinding.bind, so the header's children are reached through this
   * field's own members.
   */
  @NonNull
  public final PopSpeedAndPassionCpHeaderBinding includeHeart;

  @NonNull
  public final RoundImageView ivAvatarLeft;

  @NonNull
  public final RoundImageView ivAvatarRight;

  @NonNull
  public final ImageView ivHeart;

  /**
   * SVGAImageView plays SVGA animations; each of the three gift slots uses it, so the layout must
   * declare that type under ivOneGift, ivTwoGift and ivThreeGift.
   */
  @NonNull
  public final SVGAImageView ivOneGift;

  @NonNull
  public final SVGAImageView ivThreeGift;

  @NonNull
  public final SVGAImageView ivTwoGift;

  @NonNull
  public final RoundRelativeLayout rlOneGift;

  @NonNull
  public final RoundLinearLayout rlSelfItemBg;

  @NonNull
  public final RoundRelativeLayout rlThreeGift;

  @NonNull
  public final RoundRelativeLayout rlTwoGift;

  /**
   * rootBg is an ordinary child ImageView found under its own ID, not the binding's root; getRoot
   * returns rootView instead.
   */
  @NonNull
  public final ImageView rootBg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeartDistance;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOneGiftName;

  @NonNull
  public final TextView tvThreeGiftName;

  @NonNull
  public final TextView tvTwoGiftName;

  @NonNull
  public final TextView tvUserNameLeft;

  @NonNull
  public final TextView tvUserNameRight;

  @NonNull
  public final View vTitle;

  /**
   * Private so instances come only from bind, where every argument has already been found and the
   * nested header binding already built; values are stored without checks.
   */
  private PopSpeedPassionRankBinding(@NonNull ConstraintLayout rootView, @NonNull View btnConfirm,
      @NonNull View btnGet, @NonNull RoundFrameLayout flBottomBg, @NonNull Group groupItemMineRank,
      @NonNull Group groupThreeAward, @NonNull PopSpeedAndPassionCpHeaderBinding includeHeart,
      @NonNull RoundImageView ivAvatarLeft, @NonNull RoundImageView ivAvatarRight,
      @NonNull ImageView ivHeart, @NonNull SVGAImageView ivOneGift,
      @NonNull SVGAImageView ivThreeGift, @NonNull SVGAImageView ivTwoGift,
      @NonNull RoundRelativeLayout rlOneGift, @NonNull RoundLinearLayout rlSelfItemBg,
      @NonNull RoundRelativeLayout rlThreeGift, @NonNull RoundRelativeLayout rlTwoGift,
      @NonNull ImageView rootBg, @NonNull TextView tvDesc, @NonNull TextView tvHeartDistance,
      @NonNull TextView tvNumber, @NonNull TextView tvOneGiftName,
      @NonNull TextView tvThreeGiftName, @NonNull TextView tvTwoGiftName,
      @NonNull TextView tvUserNameLeft, @NonNull TextView tvUserNameRight, @NonNull View vTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGet = btnGet;
    this.flBottomBg = flBottomBg;
    this.groupItemMineRank = groupItemMineRank;
    this.groupThreeAward = groupThreeAward;
    this.includeHeart = includeHeart;
    this.ivAvatarLeft = ivAvatarLeft;
    this.ivAvatarRight = ivAvatarRight;
    this.ivHeart = ivHeart;
    this.ivOneGift = ivOneGift;
    this.ivThreeGift = ivThreeGift;
    this.ivTwoGift = ivTwoGift;
    this.rlOneGift = rlOneGift;
    this.rlSelfItemBg = rlSelfItemBg;
    this.rlThreeGift = rlThreeGift;
    this.rlTwoGift = rlTwoGift;
    this.rootBg = rootBg;
    this.tvDesc = tvDesc;
    this.tvHeartDistance = tvHeartDistance;
    this.tvNumber = tvNumber;
    this.tvOneGiftName = tvOneGiftName;
    this.tvThreeGiftName = tvThreeGiftName;
    this.tvTwoGiftName = tvTwoGiftName;
    this.tvUserNameLeft = tvUserNameLeft;
    this.tvUserNameRight = tvUserNameRight;
    this.vTitle = vTitle;
  }

  /**
   * Returns the same view object bind received, so callers can attach or remove the whole tree
   * through the binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSpeedPassionRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams and the root
    // stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSpeedPassionRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so parent only supplies LayoutParams and the
    // inflater returns the inflated root, which is the view bind needs.
    View root = inflater.inflate(R.layout.pop_speed_passion_rank, parent, false);
    // Precondition: attachToParent true requires a non-null parent, because addView is called on
    // it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All 26 children must be found beneath rootView; the root must also be a ConstraintLayout,
   * checked by a cast after the lookups.
   */
  @NonNull
  public static PopSpeedPassionRankBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the lookup.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor; id lives
    // outside the block so it still holds the ID that failed.
    missingId: {
      id = R.id.btnConfirm;
      View btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnGet;
      View btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.flBottomBg;
      RoundFrameLayout flBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (flBottomBg == null) {
        break missingId;
      }

      id = R.id.groupItemMineRank;
      Group groupItemMineRank = ViewBindings.findChildViewById(rootView, id);
      if (groupItemMineRank == null) {
        break missingId;
      }

      id = R.id.groupThreeAward;
      Group groupThreeAward = ViewBindings.findChildViewById(rootView, id);
      if (groupThreeAward == null) {
        break missingId;
      }

      id = R.id.includeHeart;
      // Typed as View because only its presence is checked here; its own children are resolved by
      // the nested bind below.
      View includeHeart = ViewBindings.findChildViewById(rootView, id);
      if (includeHeart == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this nested bind throws leaves this method
      // directly, ahead of the checks from ivAvatarLeft on, and is not turned into this method's
      // missing-ID message.
      PopSpeedAndPassionCpHeaderBinding binding_includeHeart = PopSpeedAndPassionCpHeaderBinding.bind(includeHeart);

      id = R.id.ivAvatarLeft;
      RoundImageView ivAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLeft == null) {
        break missingId;
      }

      id = R.id.ivAvatarRight;
      RoundImageView ivAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarRight == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivOneGift;
      SVGAImageView ivOneGift = ViewBindings.findChildViewById(rootView, id);
      if (ivOneGift == null) {
        break missingId;
      }

      id = R.id.ivThreeGift;
      SVGAImageView ivThreeGift = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeGift == null) {
        break missingId;
      }

      id = R.id.ivTwoGift;
      SVGAImageView ivTwoGift = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoGift == null) {
        break missingId;
      }

      id = R.id.rlOneGift;
      RoundRelativeLayout rlOneGift = ViewBindings.findChildViewById(rootView, id);
      if (rlOneGift == null) {
        break missingId;
      }

      id = R.id.rlSelfItemBg;
      RoundLinearLayout rlSelfItemBg = ViewBindings.findChildViewById(rootView, id);
      if (rlSelfItemBg == null) {
        break missingId;
      }

      id = R.id.rlThreeGift;
      RoundRelativeLayout rlThreeGift = ViewBindings.findChildViewById(rootView, id);
      if (rlThreeGift == null) {
        break missingId;
      }

      id = R.id.rlTwoGift;
      RoundRelativeLayout rlTwoGift = ViewBindings.findChildViewById(rootView, id);
      if (rlTwoGift == null) {
        break missingId;
      }

      id = R.id.rootBg;
      ImageView rootBg = ViewBindings.findChildViewById(rootView, id);
      if (rootBg == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvHeartDistance;
      TextView tvHeartDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartDistance == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvOneGiftName;
      TextView tvOneGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvOneGiftName == null) {
        break missingId;
      }

      id = R.id.tvThreeGiftName;
      TextView tvThreeGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeGiftName == null) {
        break missingId;
      }

      id = R.id.tvTwoGiftName;
      TextView tvTwoGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoGiftName == null) {
        break missingId;
      }

      id = R.id.tvUserNameLeft;
      TextView tvUserNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameLeft == null) {
        break missingId;
      }

      id = R.id.tvUserNameRight;
      TextView tvUserNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameRight == null) {
        break missingId;
      }

      // Example: with every other view present but vTitle missing, all 25 earlier lookups succeed,
      // this one breaks out with id set to R.id.vTitle, and the exception names that ID.
      id = R.id.vTitle;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the ConstraintLayout cast is the last check and
      // throws ClassCastException if the root is another type.
      return new PopSpeedPassionRankBinding((ConstraintLayout) rootView, btnConfirm, btnGet,
          flBottomBg, groupItemMineRank, groupThreeAward, binding_includeHeart, ivAvatarLeft,
          ivAvatarRight, ivHeart, ivOneGift, ivThreeGift, ivTwoGift, rlOneGift, rlSelfItemBg,
          rlThreeGift, rlTwoGift, rootBg, tvDesc, tvHeartDistance, tvNumber, tvOneGiftName,
          tvThreeGiftName, tvTwoGiftName, tvUserNameLeft, tvUserNameRight, vTitle);
    }
    // Converts the failed numeric ID to its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the number is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
