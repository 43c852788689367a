/*
 * Holds typed references to the views of one item_wolf_game_item row: the RelativeLayout root plus
 * twenty-nine children, including text views, images, layouts, a WolfStarRatingBar, a
 * RadiusCardView and a ShadowLayout. The inflate overloads create the view tree and pass its root
 * to bind. Bind looks up every child by ID and hands them all to the private constructor. Either a
 * complete binding comes back or bind throws naming the first absent ID, so callers never get a
 * partly filled binding and can use every field without null checks.
 */
package com.brarofen.yuewan.databinding;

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

import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.android.widget.RadiusCardView;
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar;
import com.brarofen.yuewan.R;

public final class ItemWolfGameItemBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it is private, so callers reach it only through that
   * method.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once in the constructor to a child found by bind, so
   * a binding keeps pointing at the same views for its whole lifetime.
   */
  @NonNull
  public final CardView cdItemHeader;

  @NonNull
  public final ConstraintLayout clLuxuriousGold;

  @NonNull
  public final ImageView ivGoldIcon;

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
  public final ImageView ivWolfMyroom;

  @NonNull
  public final LinearLayout llNumPersons;

  @NonNull
  public final LinearLayout llTableUsers;

  @NonNull
  public final WolfStarRatingBar luxuriousViewStar;

  @NonNull
  public final RadiusCardView rcvSelfTabLuxury;

  @NonNull
  public final ImageView rivItemHeader;

  @NonNull
  public final RelativeLayout rlCenterlayoutBottom;

  /**
   * bind assigns the view found under rl_gold to this ConstraintLayout type, so that view must be
   * a ConstraintLayout despite the rl prefix, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rlGold;

  @NonNull
  public final RelativeLayout rlJinbi;

  @NonNull
  public final RelativeLayout rlLock;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvGaming;

  @NonNull
  public final TextView tvGoldValue;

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

  @NonNull
  public final TextView tvTitleTag;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order in that call must
   * match this parameter list, because many parameters share a type and a swapped pair would still
   * compile.
   */
  private ItemWolfGameItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cdItemHeader,
      @NonNull ConstraintLayout clLuxuriousGold, @NonNull ImageView ivGoldIcon,
      @NonNull ImageView ivIconJin, @NonNull ImageView ivLuxuriousGoldIcon,
      @NonNull ImageView ivSelfTabLuxury, @NonNull ImageView ivSelfTabLuxuryBg,
      @NonNull ImageView ivWolfGameIcon, @NonNull ImageView ivWolfMyroom,
      @NonNull LinearLayout llNumPersons, @NonNull LinearLayout llTableUsers,
      @NonNull WolfStarRatingBar luxuriousViewStar, @NonNull RadiusCardView rcvSelfTabLuxury,
      @NonNull ImageView rivItemHeader, @NonNull RelativeLayout rlCenterlayoutBottom,
      @NonNull ConstraintLayout rlGold, @NonNull RelativeLayout rlJinbi,
      @NonNull RelativeLayout rlLock, @NonNull RelativeLayout rlName,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvDec, @NonNull TextView tvGaming,
      @NonNull TextView tvGoldValue, @NonNull TextView tvJin, @NonNull TextView tvLuxuriousGoldValue,
      @NonNull TextView tvNumPersons, @NonNull TextView tvTableName,
      @NonNull TextView tvTableTypeName, @NonNull TextView tvTitleTag) {
    this.rootView = rootView;
    this.cdItemHeader = cdItemHeader;
    this.clLuxuriousGold = clLuxuriousGold;
    this.ivGoldIcon = ivGoldIcon;
    this.ivIconJin = ivIconJin;
    this.ivLuxuriousGoldIcon = ivLuxuriousGoldIcon;
    this.ivSelfTabLuxury = ivSelfTabLuxury;
    this.ivSelfTabLuxuryBg = ivSelfTabLuxuryBg;
    this.ivWolfGameIcon = ivWolfGameIcon;
    this.ivWolfMyroom = ivWolfMyroom;
    this.llNumPersons = llNumPersons;
    this.llTableUsers = llTableUsers;
    this.luxuriousViewStar = luxuriousViewStar;
    this.rcvSelfTabLuxury = rcvSelfTabLuxury;
    this.rivItemHeader = rivItemHeader;
    this.rlCenterlayoutBottom = rlCenterlayoutBottom;
    this.rlGold = rlGold;
    this.rlJinbi = rlJinbi;
    this.rlLock = rlLock;
    this.rlName = rlName;
    this.shadowLayout = shadowLayout;
    this.tvDec = tvDec;
    this.tvGaming = tvGaming;
    this.tvGoldValue = tvGoldValue;
    this.tvJin = tvJin;
    this.tvLuxuriousGoldValue = tvLuxuriousGoldValue;
    this.tvNumPersons = tvNumPersons;
    this.tvTableName = tvTableName;
    this.tvTableTypeName = tvTableTypeName;
    this.tvTitleTag = tvTitleTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWolfGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWolfGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the item root rather than parent; parent, when given, still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.item_wolf_game_item, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation; attachToParent true needs a non-null parent,
      // otherwise this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWolfGameItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw after it, with id still
    // holding the ID that failed; the only other way out of the block is the return at its end.
    missingId: {
      id = R.id.cd_item_header;
      // findChildViewById searches rootView's descendants, not rootView itself. Its generic result
      // is cast to the declared type on assignment, so a view with this ID but another class
      // throws ClassCastException here instead of being reported missing.
      CardView cdItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (cdItemHeader == null) {
        // Example: if the layout lacks cd_item_header, id is R.id.cd_item_header at this break,
        // and the exception message ends with that view's full resource name, of the form
        // <package>:id/cd_item_header.
        break missingId;
      }

      // Lookups follow the constructor's parameter order; when several views are missing, only the
      // earliest one in this sequence is named.
      id = R.id.cl_luxurious_gold;
      ConstraintLayout clLuxuriousGold = ViewBindings.findChildViewById(rootView, id);
      if (clLuxuriousGold == null) {
        break missingId;
      }

      id = R.id.iv_gold_icon;
      ImageView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldIcon == null) {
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

      id = R.id.iv_wolf_myroom;
      ImageView ivWolfMyroom = ViewBindings.findChildViewById(rootView, id);
      if (ivWolfMyroom == null) {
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

      id = R.id.luxurious_view_star;
      // The custom WolfStarRatingBar is found the same way as the framework views; only its class
      // on the inflated view must match.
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

      id = R.id.rl_gold;
      ConstraintLayout rlGold = ViewBindings.findChildViewById(rootView, id);
      if (rlGold == null) {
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

      id = R.id.shadow_layout;
      // The ShadowLayout is required like every other child here; its absence aborts the binding
      // through the same break.
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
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

      id = R.id.tv_gold_value;
      TextView tvGoldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldValue == null) {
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

      // This ID is spelled tvTitleTag in camel case, unlike the snake_case IDs above, so the
      // layout's id must use that exact spelling.
      id = R.id.tvTitleTag;
      TextView tvTitleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTag == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout fails only after all
      // twenty-nine lookups succeed, with a ClassCastException rather than the missing-ID message.
      return new ItemWolfGameItemBinding((RelativeLayout) rootView, cdItemHeader, clLuxuriousGold,
          ivGoldIcon, ivIconJin, ivLuxuriousGoldIcon, ivSelfTabLuxury, ivSelfTabLuxuryBg,
          ivWolfGameIcon, ivWolfMyroom, llNumPersons, llTableUsers, luxuriousViewStar,
          rcvSelfTabLuxury, rivItemHeader, rlCenterlayoutBottom, rlGold, rlJinbi, rlLock, rlName,
          shadowLayout, tvDec, tvGaming, tvGoldValue, tvJin, tvLuxuriousGoldValue, tvNumPersons,
          tvTableName, tvTableTypeName, tvTitleTag);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a package:type/entry
    // name, and throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The search stops at the first gap, so adding one missing view can reveal the next missing
    // one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
