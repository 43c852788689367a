/*
 * Holds typed references to the views of the cl_item_wolf_table layout, a row whose tree mixes
 * platform views with rounded, shadowed and rating widgets from other libraries. Control flows
 * from either inflate overload into bind, or straight into bind for a root inflated elsewhere.
 * bind resolves each id in a fixed sequence and throws on the first one not found, so no partly
 * filled binding is ever returned. The private constructor stores every view in a final field, and
 * getRoot hands back the RelativeLayout root.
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

import com.flyco.roundview.RoundRelativeLayout;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.android.widget.RadiusCardView;
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar;
import com.brarofen.commonlist.R;

public final class ClItemWolfTableBinding implements ViewBinding {
  /**
   * Private root of the row. getRoot returns it as a RelativeLayout, so the layout's outermost
   * element must stay that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Several fields here share names with the game-item binding but bind to differently spelled
   * ids, such as cdItemHeader and luxurious_view_star. The two layouts' R.id constants therefore
   * cannot be swapped between them.
   */
  @NonNull
  public final CardView cdItemHeader;

  @NonNull
  public final ConstraintLayout clLuxuriousGold;

  @NonNull
  public final ConstraintLayout clRightPare;

  @NonNull
  public final ImageView iVGaming;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGoldIcon;

  @NonNull
  public final ImageView ivGolden;

  @NonNull
  public final ImageView ivLuxuriousGoldIcon;

  @NonNull
  public final ImageView ivRoomLabel;

  @NonNull
  public final ImageView ivSelfTabLuxury;

  @NonNull
  public final ImageView ivSelfTabLuxuryBg;

  @NonNull
  public final ImageView ivTableTypeCover;

  @NonNull
  public final ImageView ivWolfMyroom;

  @NonNull
  public final ImageView ivWolfPaw;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llTableUsers;

  @NonNull
  public final WolfStarRatingBar luxuriousViewStar;

  @NonNull
  public final RadiusCardView rcvSelfTabLuxury;

  /**
   * Declared as ConstraintLayout, so the view with id rl_gold must be one, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rlGold;

  @NonNull
  public final RoundRelativeLayout rlGoldenCoin;

  /**
   * Unlike in the game-item binding, rlLock here is a RoundRelativeLayout from the round-view
   * library. Code shared between the two row types can only rely on members both types provide.
   */
  @NonNull
  public final RoundRelativeLayout rlLock;

  @NonNull
  public final RelativeLayout rlName;

  /**
   * Shadow wrapper from the app's own utility package. It is bound like the others, so it must be
   * present even if a caller never touches it.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGamePlayerCount;

  @NonNull
  public final TextView tvGoldValue;

  @NonNull
  public final TextView tvGoldenCount;

  @NonNull
  public final TextView tvLuxuriousGoldValue;

  @NonNull
  public final TextView tvTableName;

  @NonNull
  public final TextView tvTableTypeName;

  /**
   * Only bind calls this, after proving each argument non-null, which is what backs the NonNull
   * annotations on the fields.
   */
  private ClItemWolfTableBinding(@NonNull RelativeLayout rootView, @NonNull CardView cdItemHeader,
      @NonNull ConstraintLayout clLuxuriousGold, @NonNull ConstraintLayout clRightPare,
      @NonNull ImageView iVGaming, @NonNull ImageView ivCover, @NonNull ImageView ivGoldIcon,
      @NonNull ImageView ivGolden, @NonNull ImageView ivLuxuriousGoldIcon,
      @NonNull ImageView ivRoomLabel, @NonNull ImageView ivSelfTabLuxury,
      @NonNull ImageView ivSelfTabLuxuryBg, @NonNull ImageView ivTableTypeCover,
      @NonNull ImageView ivWolfMyroom, @NonNull ImageView ivWolfPaw, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llTableUsers, @NonNull WolfStarRatingBar luxuriousViewStar,
      @NonNull RadiusCardView rcvSelfTabLuxury, @NonNull ConstraintLayout rlGold,
      @NonNull RoundRelativeLayout rlGoldenCoin, @NonNull RoundRelativeLayout rlLock,
      @NonNull RelativeLayout rlName, @NonNull ShadowLayout shadowLayout, @NonNull TextView tvDesc,
      @NonNull TextView tvGamePlayerCount, @NonNull TextView tvGoldValue,
      @NonNull TextView tvGoldenCount, @NonNull TextView tvLuxuriousGoldValue,
      @NonNull TextView tvTableName, @NonNull TextView tvTableTypeName) {
    this.rootView = rootView;
    this.cdItemHeader = cdItemHeader;
    this.clLuxuriousGold = clLuxuriousGold;
    this.clRightPare = clRightPare;
    this.iVGaming = iVGaming;
    this.ivCover = ivCover;
    this.ivGoldIcon = ivGoldIcon;
    this.ivGolden = ivGolden;
    this.ivLuxuriousGoldIcon = ivLuxuriousGoldIcon;
    this.ivRoomLabel = ivRoomLabel;
    this.ivSelfTabLuxury = ivSelfTabLuxury;
    this.ivSelfTabLuxuryBg = ivSelfTabLuxuryBg;
    this.ivTableTypeCover = ivTableTypeCover;
    this.ivWolfMyroom = ivWolfMyroom;
    this.ivWolfPaw = ivWolfPaw;
    this.llCount = llCount;
    this.llTableUsers = llTableUsers;
    this.luxuriousViewStar = luxuriousViewStar;
    this.rcvSelfTabLuxury = rcvSelfTabLuxury;
    this.rlGold = rlGold;
    this.rlGoldenCoin = rlGoldenCoin;
    this.rlLock = rlLock;
    this.rlName = rlName;
    this.shadowLayout = shadowLayout;
    this.tvDesc = tvDesc;
    this.tvGamePlayerCount = tvGamePlayerCount;
    this.tvGoldValue = tvGoldValue;
    this.tvGoldenCount = tvGoldenCount;
    this.tvLuxuriousGoldValue = tvLuxuriousGoldValue;
    this.tvTableName = tvTableName;
    this.tvTableTypeName = tvTableTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemWolfTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes have no container to resolve against, and
    // the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemWolfTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the row's own root. With true, the
    // inflater would return parent, and bind's lookups and cast would apply to the wrong view.
    View root = inflater.inflate(R.layout.cl_item_wolf_table, parent, false);
    if (attachToParent) {
      // Attaches after inflation. If attachToParent is true, the parent must be non-null or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemWolfTableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump past the return straight to the error path, with id
    // still naming the missing view; views after it are never looked up. Example: a layout lacking
    // both rl_gold and tvDesc is reported only as missing rl_gold, since rl_gold comes earlier in
    // the sequence.
    missingId: {
      id = R.id.cdItemHeader;
      // The generic lookup infers CardView from the assignment, so the null check below only
      // catches absence. A wrong class surfaces as ClassCastException instead of the missing-view
      // error.
      CardView cdItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (cdItemHeader == null) {
        break missingId;
      }

      id = R.id.cl_luxurious_gold;
      ConstraintLayout clLuxuriousGold = ViewBindings.findChildViewById(rootView, id);
      if (clLuxuriousGold == null) {
        break missingId;
      }

      id = R.id.clRightPare;
      ConstraintLayout clRightPare = ViewBindings.findChildViewById(rootView, id);
      if (clRightPare == null) {
        break missingId;
      }

      id = R.id.iVGaming;
      ImageView iVGaming = ViewBindings.findChildViewById(rootView, id);
      if (iVGaming == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_gold_icon;
      ImageView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldIcon == null) {
        break missingId;
      }

      id = R.id.ivGolden;
      ImageView ivGolden = ViewBindings.findChildViewById(rootView, id);
      if (ivGolden == null) {
        break missingId;
      }

      id = R.id.iv_luxurious_gold_icon;
      ImageView ivLuxuriousGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLuxuriousGoldIcon == null) {
        break missingId;
      }

      id = R.id.ivRoomLabel;
      ImageView ivRoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomLabel == null) {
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

      id = R.id.ivTableTypeCover;
      ImageView ivTableTypeCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTableTypeCover == null) {
        break missingId;
      }

      id = R.id.iv_wolf_myroom;
      ImageView ivWolfMyroom = ViewBindings.findChildViewById(rootView, id);
      if (ivWolfMyroom == null) {
        break missingId;
      }

      id = R.id.iv_wolf_paw;
      ImageView ivWolfPaw = ViewBindings.findChildViewById(rootView, id);
      if (ivWolfPaw == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llTableUsers;
      LinearLayout llTableUsers = ViewBindings.findChildViewById(rootView, id);
      if (llTableUsers == null) {
        break missingId;
      }

      id = R.id.luxurious_view_star;
      WolfStarRatingBar luxuriousViewStar = ViewBindings.findChildViewById(rootView, id);
      if (luxuriousViewStar == null) {
        break missingId;
      }

      id = R.id.rcv_self_tab_luxury;
      RadiusCardView rcvSelfTabLuxury = ViewBindings.findChildViewById(rootView, id);
      if (rcvSelfTabLuxury == null) {
        break missingId;
      }

      id = R.id.rl_gold;
      ConstraintLayout rlGold = ViewBindings.findChildViewById(rootView, id);
      if (rlGold == null) {
        break missingId;
      }

      id = R.id.rlGoldenCoin;
      RoundRelativeLayout rlGoldenCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlGoldenCoin == null) {
        break missingId;
      }

      id = R.id.rlLock;
      RoundRelativeLayout rlLock = ViewBindings.findChildViewById(rootView, id);
      if (rlLock == null) {
        break missingId;
      }

      id = R.id.rlName;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGamePlayerCount;
      TextView tvGamePlayerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGamePlayerCount == null) {
        break missingId;
      }

      id = R.id.tv_gold_value;
      TextView tvGoldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldValue == null) {
        break missingId;
      }

      id = R.id.tvGoldenCount;
      TextView tvGoldenCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldenCount == null) {
        break missingId;
      }

      id = R.id.tv_luxurious_gold_value;
      TextView tvLuxuriousGoldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLuxuriousGoldValue == null) {
        break missingId;
      }

      id = R.id.tv_table_name;
      TextView tvTableName = ViewBindings.findChildViewById(rootView, id);
      if (tvTableName == null) {
        break missingId;
      }

      id = R.id.tvTableTypeName;
      TextView tvTableTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTableTypeName == null) {
        break missingId;
      }

      // All lookups succeeded here. Casting rootView to RelativeLayout throws ClassCastException
      // if bind was handed a root of another type, since only the views under it were checked
      // above.
      return new ClItemWolfTableBinding((RelativeLayout) rootView, cdItemHeader, clLuxuriousGold,
          clRightPare, iVGaming, ivCover, ivGoldIcon, ivGolden, ivLuxuriousGoldIcon, ivRoomLabel,
          ivSelfTabLuxury, ivSelfTabLuxuryBg, ivTableTypeCover, ivWolfMyroom, ivWolfPaw, llCount,
          llTableUsers, luxuriousViewStar, rcvSelfTabLuxury, rlGold, rlGoldenCoin, rlLock, rlName,
          shadowLayout, tvDesc, tvGamePlayerCount, tvGoldValue, tvGoldenCount,
          tvLuxuriousGoldValue, tvTableName, tvTableTypeName);
    }
    // Converts the numeric id back to its resource name so the message identifies the view, for
    // example ending in id/rl_gold for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view. The exception type is NullPointerException even
    // though no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
