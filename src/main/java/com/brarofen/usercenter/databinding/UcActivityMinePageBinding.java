/*
 * Wraps one inflated uc_activity_mine_page layout and exposes each of its required child views as
 * a typed final field, so callers reach them without repeated lookups. Control enters through one
 * of the two inflate methods or straight through bind. inflate builds the view tree and passes its
 * root to bind. bind looks every view up by id, stops and throws at the first missing one, and
 * otherwise calls the private constructor that stores the references. After construction the
 * object holds no mutable state: every field is final and points into the tree returned by
 * getRoot.
 */
package com.brarofen.usercenter.databinding;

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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.GenderView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.UcStrokeTextView;

/**
 * Instances come only from bind, since the constructor is private. bind checks each view for null
 * before constructing, so on any instance every public view field is non-null.
 */
public final class UcActivityMinePageBinding implements ViewBinding {

  /**
   * Root of the inflated tree, kept private and handed out only through getRoot. It is typed
   * ConstraintLayout because bind casts the passed root to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvLeftHeader;

  @NonNull
  public final CardView cvRightHeader;

  @NonNull
  public final FrameLayout flBgVip;

  @NonNull
  public final FrameLayout flGameCoin;

  @NonNull
  public final FrameLayout flGameDiamond;

  @NonNull
  public final FrameLayout flGameGold;

  @NonNull
  public final FrameLayout flNumberBalance;

  @NonNull
  public final FrameLayout flUserHeader;

  @NonNull
  public final FrameLayout flVipUid;

  /**
   * GenderView is a project widget. bind assigns the lookup result to this type, so the view with
   * id genderView must be a GenderView, or that assignment throws ClassCastException.
   */
  @NonNull
  public final GenderView genderView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCpBg;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivHomePage;

  @NonNull
  public final RoundImageView ivLeftHeader;

  @NonNull
  public final ImageView ivNumberRecharge;

  @NonNull
  public final ImageView ivPrivilege;

  @NonNull
  public final ImageView ivRQCodeScan;

  @NonNull
  public final RoundImageView ivRightHeader;

  @NonNull
  public final ImageView ivSuperVip;

  @NonNull
  public final RoundImageView ivUserHeader;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final ImageView ivVipId;

  @NonNull
  public final LinearLayout llGold;

  @NonNull
  public final LinearLayout llNameInfo;

  /**
   * Typed FrameLayout despite the ll prefix, matching the type bind gives the view with id
   * llWarRecord; llWolfTutorial below is the same. Only FrameLayout operations are available
   * without a further cast.
   */
  @NonNull
  public final FrameLayout llWarRecord;

  @NonNull
  public final FrameLayout llWolfTutorial;

  @NonNull
  public final RelativeLayout rlCpHeaders;

  @NonNull
  public final RelativeLayout rlGameRecord;

  @NonNull
  public final RecyclerView rvButtons;

  /**
   * Bound from the snake-case id srl_article_details, so the field name and the layout id differ;
   * search the layout for the id, not for this name.
   */
  @NonNull
  public final SmartRefreshLayout srlArticleDetails;

  /**
   * A plain View with no subtype, so only base View operations apply unless the caller casts it.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final UcStrokeTextView tvCpLevel;

  @NonNull
  public final TextView tvGameCoin;

  @NonNull
  public final TextView tvGameDiamond;

  @NonNull
  public final TextView tvGameGold;

  @NonNull
  public final TextView tvGameMvpNum;

  @NonNull
  public final TextView tvGameMvpnumTips;

  @NonNull
  public final TextView tvGameRank;

  @NonNull
  public final TextView tvGameRankTips;

  @NonNull
  public final TextView tvGameScreenings;

  @NonNull
  public final TextView tvGameScreeningsTip;

  @NonNull
  public final TextView tvGameWinRate;

  @NonNull
  public final TextView tvGameWinrateTips;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNumberBalance;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvVipUid;

  /**
   * An ImageView although the name starts with tv, because bind stores the view with id tvWarDoubt
   * as an ImageView. TextView methods are not available on it.
   */
  @NonNull
  public final ImageView tvWarDoubt;

  @NonNull
  public final TextView tvWolf;

  private UcActivityMinePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvLeftHeader, @NonNull CardView cvRightHeader,
      @NonNull FrameLayout flBgVip, @NonNull FrameLayout flGameCoin,
      @NonNull FrameLayout flGameDiamond, @NonNull FrameLayout flGameGold,
      @NonNull FrameLayout flNumberBalance, @NonNull FrameLayout flUserHeader,
      @NonNull FrameLayout flVipUid, @NonNull GenderView genderView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCpBg, @NonNull ImageView ivEdit, @NonNull ImageView ivHomePage,
      @NonNull RoundImageView ivLeftHeader, @NonNull ImageView ivNumberRecharge,
      @NonNull ImageView ivPrivilege, @NonNull ImageView ivRQCodeScan,
      @NonNull RoundImageView ivRightHeader, @NonNull ImageView ivSuperVip,
      @NonNull RoundImageView ivUserHeader, @NonNull ImageView ivVipIcon, @NonNull ImageView ivVipId,
      @NonNull LinearLayout llGold, @NonNull LinearLayout llNameInfo,
      @NonNull FrameLayout llWarRecord, @NonNull FrameLayout llWolfTutorial,
      @NonNull RelativeLayout rlCpHeaders, @NonNull RelativeLayout rlGameRecord,
      @NonNull RecyclerView rvButtons, @NonNull SmartRefreshLayout srlArticleDetails,
      @NonNull View topView, @NonNull UcStrokeTextView tvCpLevel, @NonNull TextView tvGameCoin,
      @NonNull TextView tvGameDiamond, @NonNull TextView tvGameGold, @NonNull TextView tvGameMvpNum,
      @NonNull TextView tvGameMvpnumTips, @NonNull TextView tvGameRank,
      @NonNull TextView tvGameRankTips, @NonNull TextView tvGameScreenings,
      @NonNull TextView tvGameScreeningsTip, @NonNull TextView tvGameWinRate,
      @NonNull TextView tvGameWinrateTips, @NonNull TextView tvNickname,
      @NonNull TextView tvNumberBalance, @NonNull TextView tvUid, @NonNull TextView tvVipUid,
      @NonNull ImageView tvWarDoubt, @NonNull TextView tvWolf) {
    // Each assignment keeps the reference passed in rather than a copy, so changes made through
    // these fields act on the live views under rootView.
    this.rootView = rootView;
    this.cvLeftHeader = cvLeftHeader;
    this.cvRightHeader = cvRightHeader;
    this.flBgVip = flBgVip;
    this.flGameCoin = flGameCoin;
    this.flGameDiamond = flGameDiamond;
    this.flGameGold = flGameGold;
    this.flNumberBalance = flNumberBalance;
    this.flUserHeader = flUserHeader;
    this.flVipUid = flVipUid;
    this.genderView = genderView;
    this.ivBack = ivBack;
    this.ivCpBg = ivCpBg;
    this.ivEdit = ivEdit;
    this.ivHomePage = ivHomePage;
    this.ivLeftHeader = ivLeftHeader;
    this.ivNumberRecharge = ivNumberRecharge;
    this.ivPrivilege = ivPrivilege;
    this.ivRQCodeScan = ivRQCodeScan;
    this.ivRightHeader = ivRightHeader;
    this.ivSuperVip = ivSuperVip;
    this.ivUserHeader = ivUserHeader;
    this.ivVipIcon = ivVipIcon;
    this.ivVipId = ivVipId;
    this.llGold = llGold;
    this.llNameInfo = llNameInfo;
    this.llWarRecord = llWarRecord;
    this.llWolfTutorial = llWolfTutorial;
    this.rlCpHeaders = rlCpHeaders;
    this.rlGameRecord = rlGameRecord;
    this.rvButtons = rvButtons;
    this.srlArticleDetails = srlArticleDetails;
    this.topView = topView;
    this.tvCpLevel = tvCpLevel;
    this.tvGameCoin = tvGameCoin;
    this.tvGameDiamond = tvGameDiamond;
    this.tvGameGold = tvGameGold;
    this.tvGameMvpNum = tvGameMvpNum;
    this.tvGameMvpnumTips = tvGameMvpnumTips;
    this.tvGameRank = tvGameRank;
    this.tvGameRankTips = tvGameRankTips;
    this.tvGameScreenings = tvGameScreenings;
    this.tvGameScreeningsTip = tvGameScreeningsTip;
    this.tvGameWinRate = tvGameWinRate;
    this.tvGameWinrateTips = tvGameWinrateTips;
    this.tvNickname = tvNickname;
    this.tvNumberBalance = tvNumberBalance;
    this.tvUid = tvUid;
    this.tvVipUid = tvVipUid;
    this.tvWarDoubt = tvWarDoubt;
    this.tvWolf = tvWolf;
  }

  /**
   * Returns the root stored at construction, the same view bind received and cast; repeated calls
   * give the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the inflater has no container to
   * build layout params for the root, and the root is left detached for the caller to place.
   */
  @NonNull
  public static UcActivityMinePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it. A null parent is only usable with false.
   */
  @NonNull
  public static UcActivityMinePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.uc_activity_mine_page, parent, false);
    // Attaching here instead of through the inflater keeps root as the layout's own root view.
    // With attachToRoot true the inflater would return parent itself, and bind would then search
    // and cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached. If a required view is missing, the exception
    // is thrown after root may already have been added to parent.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere. rootView must be a ConstraintLayout, or the cast at
   * construction throws ClassCastException; that cast only runs after all child lookups pass.
   */
  @NonNull
  public static UcActivityMinePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A labeled block used as a forward jump: each failed lookup breaks out to the error path
    // below, skipping the return, so one throw site serves every lookup.
    missingId: {
      // id is written before each lookup so that, when a break happens, it still holds the id that
      // failed. The error message after the block depends on this order.
      id = R.id.cvLeftHeader;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // and yields null when none has this id. The result is then assigned to the declared type.
      CardView cvLeftHeader = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order and stop at the first null, so with several views missing only
      // the first is reported. Example: if both ivBack and tvWolf are absent, the exception names
      // ivBack, and tvWolf is never looked up.
      if (cvLeftHeader == null) {
        break missingId;
      }

      id = R.id.cvRightHeader;
      CardView cvRightHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvRightHeader == null) {
        break missingId;
      }

      id = R.id.flBgVip;
      FrameLayout flBgVip = ViewBindings.findChildViewById(rootView, id);
      if (flBgVip == null) {
        break missingId;
      }

      id = R.id.flGameCoin;
      FrameLayout flGameCoin = ViewBindings.findChildViewById(rootView, id);
      if (flGameCoin == null) {
        break missingId;
      }

      id = R.id.flGameDiamond;
      FrameLayout flGameDiamond = ViewBindings.findChildViewById(rootView, id);
      if (flGameDiamond == null) {
        break missingId;
      }

      id = R.id.flGameGold;
      FrameLayout flGameGold = ViewBindings.findChildViewById(rootView, id);
      if (flGameGold == null) {
        break missingId;
      }

      id = R.id.flNumberBalance;
      FrameLayout flNumberBalance = ViewBindings.findChildViewById(rootView, id);
      if (flNumberBalance == null) {
        break missingId;
      }

      id = R.id.flUserHeader;
      FrameLayout flUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (flUserHeader == null) {
        break missingId;
      }

      id = R.id.flVipUid;
      FrameLayout flVipUid = ViewBindings.findChildViewById(rootView, id);
      if (flVipUid == null) {
        break missingId;
      }

      id = R.id.genderView;
      GenderView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCpBg;
      ImageView ivCpBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCpBg == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivHomePage;
      ImageView ivHomePage = ViewBindings.findChildViewById(rootView, id);
      if (ivHomePage == null) {
        break missingId;
      }

      id = R.id.ivLeftHeader;
      RoundImageView ivLeftHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftHeader == null) {
        break missingId;
      }

      id = R.id.ivNumberRecharge;
      ImageView ivNumberRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivNumberRecharge == null) {
        break missingId;
      }

      id = R.id.ivPrivilege;
      ImageView ivPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivilege == null) {
        break missingId;
      }

      id = R.id.ivRQCodeScan;
      ImageView ivRQCodeScan = ViewBindings.findChildViewById(rootView, id);
      if (ivRQCodeScan == null) {
        break missingId;
      }

      id = R.id.ivRightHeader;
      RoundImageView ivRightHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivRightHeader == null) {
        break missingId;
      }

      id = R.id.ivSuperVip;
      ImageView ivSuperVip = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperVip == null) {
        break missingId;
      }

      id = R.id.ivUserHeader;
      RoundImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ivVipId;
      ImageView ivVipId = ViewBindings.findChildViewById(rootView, id);
      if (ivVipId == null) {
        break missingId;
      }

      id = R.id.llGold;
      LinearLayout llGold = ViewBindings.findChildViewById(rootView, id);
      if (llGold == null) {
        break missingId;
      }

      id = R.id.llNameInfo;
      LinearLayout llNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (llNameInfo == null) {
        break missingId;
      }

      id = R.id.llWarRecord;
      FrameLayout llWarRecord = ViewBindings.findChildViewById(rootView, id);
      if (llWarRecord == null) {
        break missingId;
      }

      id = R.id.llWolfTutorial;
      FrameLayout llWolfTutorial = ViewBindings.findChildViewById(rootView, id);
      if (llWolfTutorial == null) {
        break missingId;
      }

      id = R.id.rlCpHeaders;
      RelativeLayout rlCpHeaders = ViewBindings.findChildViewById(rootView, id);
      if (rlCpHeaders == null) {
        break missingId;
      }

      id = R.id.rlGameRecord;
      RelativeLayout rlGameRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlGameRecord == null) {
        break missingId;
      }

      id = R.id.rvButtons;
      RecyclerView rvButtons = ViewBindings.findChildViewById(rootView, id);
      if (rvButtons == null) {
        break missingId;
      }

      // Another id whose spelling differs from the field name. Renaming it in the layout changes
      // the R.id constant this lookup uses.
      id = R.id.srl_article_details;
      SmartRefreshLayout srlArticleDetails = ViewBindings.findChildViewById(rootView, id);
      if (srlArticleDetails == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvCpLevel;
      UcStrokeTextView tvCpLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCpLevel == null) {
        break missingId;
      }

      id = R.id.tvGameCoin;
      TextView tvGameCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGameCoin == null) {
        break missingId;
      }

      id = R.id.tvGameDiamond;
      TextView tvGameDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDiamond == null) {
        break missingId;
      }

      id = R.id.tvGameGold;
      TextView tvGameGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGameGold == null) {
        break missingId;
      }

      id = R.id.tvGameMvpNum;
      TextView tvGameMvpNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMvpNum == null) {
        break missingId;
      }

      // tv_game_mvpnum_tips feeds tvGameMvpnumTips. Likewise tv_game_rank_tips,
      // tv_game_screenings_tip and tv_game_winrate_tips feed the matching tip fields, so these
      // four use snake-case ids while their neighbours do not.
      id = R.id.tv_game_mvpnum_tips;
      TextView tvGameMvpnumTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMvpnumTips == null) {
        break missingId;
      }

      id = R.id.tvGameRank;
      TextView tvGameRank = ViewBindings.findChildViewById(rootView, id);
      if (tvGameRank == null) {
        break missingId;
      }

      id = R.id.tv_game_rank_tips;
      TextView tvGameRankTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGameRankTips == null) {
        break missingId;
      }

      id = R.id.tvGameScreenings;
      TextView tvGameScreenings = ViewBindings.findChildViewById(rootView, id);
      if (tvGameScreenings == null) {
        break missingId;
      }

      id = R.id.tv_game_screenings_tip;
      TextView tvGameScreeningsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGameScreeningsTip == null) {
        break missingId;
      }

      id = R.id.tvGameWinRate;
      TextView tvGameWinRate = ViewBindings.findChildViewById(rootView, id);
      if (tvGameWinRate == null) {
        break missingId;
      }

      id = R.id.tv_game_winrate_tips;
      TextView tvGameWinrateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGameWinrateTips == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvNumberBalance;
      TextView tvNumberBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberBalance == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tvVipUid;
      TextView tvVipUid = ViewBindings.findChildViewById(rootView, id);
      if (tvVipUid == null) {
        break missingId;
      }

      id = R.id.tvWarDoubt;
      ImageView tvWarDoubt = ViewBindings.findChildViewById(rootView, id);
      if (tvWarDoubt == null) {
        break missingId;
      }

      id = R.id.tvWolf;
      TextView tvWolf = ViewBindings.findChildViewById(rootView, id);
      if (tvWolf == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast to ConstraintLayout
      // happens here, last, so a wrong root type surfaces only after all children are found.
      return new UcActivityMinePageBinding((ConstraintLayout) rootView, cvLeftHeader, cvRightHeader,
          flBgVip, flGameCoin, flGameDiamond, flGameGold, flNumberBalance, flUserHeader, flVipUid,
          genderView, ivBack, ivCpBg, ivEdit, ivHomePage, ivLeftHeader, ivNumberRecharge,
          ivPrivilege, ivRQCodeScan, ivRightHeader, ivSuperVip, ivUserHeader, ivVipIcon, ivVipId,
          llGold, llNameInfo, llWarRecord, llWolfTutorial, rlCpHeaders, rlGameRecord, rvButtons,
          srlArticleDetails, topView, tvCpLevel, tvGameCoin, tvGameDiamond, tvGameGold, tvGameMvpNum,
          tvGameMvpnumTips, tvGameRank, tvGameRankTips, tvGameScreenings, tvGameScreeningsTip,
          tvGameWinRate, tvGameWinrateTips, tvNickname, tvNumberBalance, tvUid, tvVipUid, tvWarDoubt,
          tvWolf);
    }
    // Converts the failed numeric id into its resource name in package:type/entry form; for
    // example, a failed ivBack lookup gives a name ending in id/ivBack. The local variable reuses
    // the label name missingId, which Java allows because labels and variables are separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch that type also catch a missing view.
    // No partly bound instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
