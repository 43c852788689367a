/*
 * Binds the views of the item_season_server_rank_list layout to typed final fields, with a
 * RelativeLayout root. inflate creates the view tree and calls bind, and bind resolves eight
 * descendants by id before calling the private constructor. The order is fixed: inflate, then
 * lookups, then construction. A failed lookup stops at the first missing view and throws, so no
 * partly filled binding can be returned. The ids here are camelCase and match the field names.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.view.RankSeasonStarView;

public final class ItemSeasonServerRankListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivItemAvatar;

  @NonNull
  public final ImageView ivRankLevel;

  @NonNull
  public final LinearLayout llRankStar;

  /**
   * A RankSeasonStarView from this app's view package. The lookup below casts to it, so the layout
   * must hold a view of that class under rankStar.
   */
  @NonNull
  public final RankSeasonStarView rankStar;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRankLevelName;

  @NonNull
  public final TextView tvRankStarNum;

  @NonNull
  public final TextView tvUserName;

  /**
   * All nine arguments are stored as given; bind guarantees that none of them is null.
   */
  private ItemSeasonServerRankListBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivItemAvatar, @NonNull ImageView ivRankLevel,
      @NonNull LinearLayout llRankStar, @NonNull RankSeasonStarView rankStar,
      @NonNull TextView tvNum, @NonNull TextView tvRankLevelName, @NonNull TextView tvRankStarNum,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivItemAvatar = ivItemAvatar;
    this.ivRankLevel = ivRankLevel;
    this.llRankStar = llRankStar;
    this.rankStar = rankStar;
    this.tvNum = tvNum;
    this.tvRankLevelName = tvRankLevelName;
    this.tvRankStarNum = tvRankStarNum;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeasonServerRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeasonServerRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps this method in control of attaching. A null parent
    // is allowed only while attachToParent stays false, because addView is called on parent
    // without a check.
    View root = inflater.inflate(R.layout.item_season_server_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeasonServerRankListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each of the eight checks leave through one shared error path. That
    // path reads id, which was set just before the failing lookup.
    missingId: {
      id = R.id.ivItemAvatar;
      RoundImageView ivItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAvatar == null) {
        break missingId;
      }

      id = R.id.ivRankLevel;
      ImageView ivRankLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivRankLevel == null) {
        break missingId;
      }

      id = R.id.llRankStar;
      LinearLayout llRankStar = ViewBindings.findChildViewById(rootView, id);
      if (llRankStar == null) {
        break missingId;
      }

      id = R.id.rankStar;
      // A view with this id but of another class throws ClassCastException at the implicit cast,
      // not the missing-view NullPointerException.
      RankSeasonStarView rankStar = ViewBindings.findChildViewById(rootView, id);
      if (rankStar == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvRankLevelName;
      TextView tvRankLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankLevelName == null) {
        break missingId;
      }

      id = R.id.tvRankStarNum;
      TextView tvRankStarNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankStarNum == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout requires the layout's top element to be one.
      return new ItemSeasonServerRankListBinding((RelativeLayout) rootView, ivItemAvatar, ivRankLevel,
          llRankStar, rankStar, tvNum, tvRankLevelName, tvRankStarNum, tvUserName);
    }
    // Converts the failing id to its full resource name, so the message shows the name rather than
    // the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
