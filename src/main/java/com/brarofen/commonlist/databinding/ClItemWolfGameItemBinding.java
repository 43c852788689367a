/*
 * Wraps one inflated cl_item_wolf_game_item layout and holds a typed reference to each view that
 * bind looks up by id, so callers skip repeated findViewById calls. Callers either use an inflate
 * overload, which ends in bind, or pass an already inflated root straight to bind. bind looks up
 * the views in a fixed order and throws before any object is built if one is absent, so a returned
 * binding never holds a null field. The private constructor sets the final fields once, so a
 * binding stays tied to the view tree it was made from.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RadiusCardView;
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar;
import com.brarofen.commonlist.R;

public final class ClItemWolfGameItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null once bind returns, because bind throws if any of them is
   * absent. Each declared type fixes which class the view with the matching id must have.
   */
  @NonNull
  public final CardView cdItemHeader;

  @NonNull
  public final ConstraintLayout clLuxuriousGold;

  @NonNull
  public final ImageView ivIconJin;

  @NonNull
  public final ImageView ivLuxuriousGoldIcon;

  @NonNull
  public final ImageView ivSelfTabLuxury;

  @NonNull
  public final ImageView ivSelfTabLuxuryBg;

  @NonNull
  public final ImageView ivWolfGameIcon;

  @NonNull
  public final LinearLayout llNumPersons;

  @NonNull
  public final LinearLayout llTableUsers;

  /**
   * Custom rating view from the shared widget library. The layout id it binds is
   * luxuriousViewStar, spelled in camel case unlike most ids in this layout.
   */
  @NonNull
  public final WolfStarRatingBar luxuriousViewStar;

  @NonNull
  public final RadiusCardView rcvSelfTabLuxury;

  @NonNull
  public final ImageView rivItemHeader;

  @NonNull
  public final RelativeLayout rlCenterlayoutBottom;

  @NonNull
  public final RelativeLayout rlJinbi;

  @NonNull
  public final RelativeLayout rlLock;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvGaming;

  @NonNull
  public final TextView tvJin;

  @NonNull
  public final TextView tvLuxuriousGoldValue;

  @NonNull
  public final TextView tvNumPersons;

  @NonNull
  public final TextView tvTableName;

  @NonNull
  public final TextView tvTableTypeName;

  /**
   * Private, so bind is the only route to an instance, and bind checks every argument before
   * calling it.
   */
  private ClItemWolfGameItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cdItemHeader,
      @NonNull ConstraintLayout clLuxuriousGold, @NonNull ImageView ivIconJin,
      @NonNull ImageView ivLuxuriousGoldIcon, @NonNull ImageView ivSelfTabLuxury,
      @NonNull ImageView ivSelfTabLuxuryBg, @NonNull ImageView ivWolfGameIcon,
      @NonNull LinearLayout llNumPersons, @NonNull LinearLayout llTableUsers,
      @NonNull WolfStarRatingBar luxuriousViewStar, @NonNull RadiusCardView rcvSelfTabLuxury,
      @NonNull ImageView rivItemHeader, @NonNull RelativeLayout rlCenterlayoutBottom,
      @NonNull RelativeLayout rlJinbi, @NonNull RelativeLayout rlLock,
      @NonNull RelativeLayout rlName, @NonNull TextView tvDec, @NonNull TextView tvGaming,
      @NonNull TextView tvJin, @NonNull TextView tvLuxuriousGoldValue,
      @NonNull TextView tvNumPersons, @NonNull TextView tvTableName,
      @NonNull TextView tvTableTypeName) {
    this.rootView = rootView;
    this.cdItemHeader = cdItemHeader;
    this.clLuxuriousGold = clLuxuriousGold;
    this.ivIconJin = ivIconJin;
    this.ivLuxuriousGoldIcon = ivLuxuriousGoldIcon;
    this.ivSelfTabLuxury = ivSelfTabLuxury;
    this.ivSelfTabLuxuryBg = ivSelfTabLuxuryBg;
    this.ivWolfGameIcon = ivWolfGameIcon;
    this.llNumPersons = llNumPersons;
    this.llTableUsers = llTableUsers;
    this.luxuriousViewStar = luxuriousViewStar;
    this.rcvSelfTabLuxury = rcvSelfTabLuxury;
    this.rivItemHeader = rivItemHeader;
    this.rlCenterlayoutBottom = rlCenterlayoutBottom;
    this.rlJinbi = rlJinbi;
    this.rlLock = rlLock;
    this.rlName = rlName;
    this.tvDec = tvDec;
    this.tvGaming = tvGaming;
    this.tvJin = tvJin;
    this.tvLuxuriousGoldValue = tvLuxuriousGoldValue;
    this.tvNumPersons = tvNumPersons;
    this.tvTableName = tvTableName;
    this.tvTableTypeName = tvTableTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemWolfGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container. Use the
    // three-argument form when the item will live inside a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemWolfGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params that fit it, while attaching is done by hand below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.cl_item_wolf_game_item, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true. A null parent then throws a
      // NullPointerException, so callers must pass a parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemWolfGameItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves id
    // holding the first missing view's id. Example: if cd_item_header is found but
    // cl_luxurious_gold is not, the block exits with id equal to R.id.cl_luxurious_gold, and the
    // message below names that entry.
    missingId: {
      id = R.id.cd_item_header;
      // findChildViewById searches the views under rootView for the id and returns the match or
      // null. The result is cast to the declared type on assignment, so a view with this id but
      // another class fails with ClassCastException rather than the missing-view error.
      CardView cdItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (cdItemHeader == null) {
        break missingId;
      }

      id = R.id.cl_luxurious_gold;
      ConstraintLayout clLuxuriousGold = ViewBindings.findChildViewById(rootView, id);
      if (clLuxuriousGold == null) {
        break missingId;
      }

      id = R.id.iv_icon_jin;
      ImageView ivIconJin = ViewBindings.findChildViewById(rootView, id);
      if (ivIconJin == null) {
        break missingId;
      }

      id = R.id.iv_luxurious_gold_icon;
      ImageView ivLuxuriousGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLuxuriousGoldIcon == null) {
        break missingId;
      }

      id = R.id.iv_self_tab_luxury;
      ImageView ivSelfTabLuxury = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfTabLuxury == null) {
        break missingId;
      }

      id = R.id.iv_self_tab_luxury_bg;
      ImageView ivSelfTabLuxuryBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfTabLuxuryBg == null) {
        break missingId;
      }

      id = R.id.iv_wolf_game_icon;
      ImageView ivWolfGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWolfGameIcon == null) {
        break missingId;
      }

      id = R.id.ll_num_persons;
      LinearLayout llNumPersons = ViewBindings.findChildViewById(rootView, id);
      if (llNumPersons == null) {
        break missingId;
      }

      id = R.id.ll_table_users;
      LinearLayout llTableUsers = ViewBindings.findChildViewById(rootView, id);
      if (llTableUsers == null) {
        break missingId;
      }

      id = R.id.luxuriousViewStar;
      WolfStarRatingBar luxuriousViewStar = ViewBindings.findChildViewById(rootView, id);
      if (luxuriousViewStar == null) {
        break missingId;
      }

      id = R.id.rcv_self_tab_luxury;
      RadiusCardView rcvSelfTabLuxury = ViewBindings.findChildViewById(rootView, id);
      if (rcvSelfTabLuxury == null) {
        break missingId;
      }

      id = R.id.riv_item_header;
      ImageView rivItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivItemHeader == null) {
        break missingId;
      }

      id = R.id.rl_centerlayout_bottom;
      RelativeLayout rlCenterlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlCenterlayoutBottom == null) {
        break missingId;
      }

      id = R.id.rl_jinbi;
      RelativeLayout rlJinbi = ViewBindings.findChildViewById(rootView, id);
      if (rlJinbi == null) {
        break missingId;
      }

      id = R.id.rl_lock;
      RelativeLayout rlLock = ViewBindings.findChildViewById(rootView, id);
      if (rlLock == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      TextView tvDec = ViewBindings.findChildViewById(rootView, id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_gaming;
      TextView tvGaming = ViewBindings.findChildViewById(rootView, id);
      if (tvGaming == null) {
        break missingId;
      }

      id = R.id.tv_jin;
      TextView tvJin = ViewBindings.findChildViewById(rootView, id);
      if (tvJin == null) {
        break missingId;
      }

      id = R.id.tv_luxurious_gold_value;
      TextView tvLuxuriousGoldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLuxuriousGoldValue == null) {
        break missingId;
      }

      id = R.id.tv_num_persons;
      TextView tvNumPersons = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPersons == null) {
        break missingId;
      }

      id = R.id.tv_table_name;
      TextView tvTableName = ViewBindings.findChildViewById(rootView, id);
      if (tvTableName == null) {
        break missingId;
      }

      id = R.id.tv_table_type_name;
      TextView tvTableTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTableTypeName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root to be a
      // RelativeLayout, matching getRoot's return type.
      return new ClItemWolfGameItemBinding((RelativeLayout) rootView, cdItemHeader,
          clLuxuriousGold, ivIconJin, ivLuxuriousGoldIcon, ivSelfTabLuxury, ivSelfTabLuxuryBg,
          ivWolfGameIcon, llNumPersons, llTableUsers, luxuriousViewStar, rcvSelfTabLuxury,
          rivItemHeader, rlCenterlayoutBottom, rlJinbi, rlLock, rlName, tvDec, tvGaming, tvJin,
          tvLuxuriousGoldValue, tvNumPersons, tvTableName, tvTableTypeName);
    }
    // getResourceName returns the full package:type/entry form, so the example above yields a
    // message ending in id/cl_luxurious_gold.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller handling a malformed layout must catch that
    // type rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
