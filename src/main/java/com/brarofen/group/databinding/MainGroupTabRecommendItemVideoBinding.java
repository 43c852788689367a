/*
 * Binds the recommend-video item layout. inflate builds the view tree and hands its root to bind,
 * which finds the AliyunGroundVideoPlayerView, a CardView, an ImageView, a placeholder View and a
 * RoundTextView by id and passes them to the private constructor. The first absent child ends bind
 * with a NullPointerException naming its id. The root itself fills both the private root field and
 * cslAliPlayer.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.aliplayer.type.ground.AliyunGroundVideoPlayerView;
import com.brarofen.group.R;

public final class MainGroupTabRecommendItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AliyunGroundVideoPlayerView aliGroundPlayer;

  @NonNull
  public final CardView cardViewPlayer;

  @NonNull
  public final ConstraintLayout cslAliPlayer;

  @NonNull
  public final ImageView ivMuteIcon;

  @NonNull
  public final View placeholder;

  @NonNull
  public final RoundTextView tvLiveDes;

  private MainGroupTabRecommendItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AliyunGroundVideoPlayerView aliGroundPlayer, @NonNull CardView cardViewPlayer,
      @NonNull ConstraintLayout cslAliPlayer, @NonNull ImageView ivMuteIcon,
      @NonNull View placeholder, @NonNull RoundTextView tvLiveDes) {
    this.rootView = rootView;
    this.aliGroundPlayer = aliGroundPlayer;
    this.cardViewPlayer = cardViewPlayer;
    this.cslAliPlayer = cslAliPlayer;
    this.ivMuteIcon = ivMuteIcon;
    this.placeholder = placeholder;
    this.tvLiveDes = tvLiveDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainGroupTabRecommendItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGroupTabRecommendItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below, and only when asked.
    View root = inflater.inflate(R.layout.main_group_tab_recommend_item_video, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGroupTabRecommendItemVideoBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the one that was not found.
    int id;
    missingId: {
      // The player view is checked first, so a layout lacking it is reported before any other
      // missing view.
      id = R.id.ali_ground_player;
      AliyunGroundVideoPlayerView aliGroundPlayer = ViewBindings.findChildViewById(rootView, id);
      if (aliGroundPlayer == null) {
        break missingId;
      }

      id = R.id.cardViewPlayer;
      CardView cardViewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPlayer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById skips the root. The cast
      // runs after two lookups, so a missing player or card is reported before a wrong root type.
      ConstraintLayout cslAliPlayer = (ConstraintLayout) rootView;

      id = R.id.iv_mute_icon;
      ImageView ivMuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteIcon == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tv_live_des;
      RoundTextView tvLiveDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveDes == null) {
        break missingId;
      }

      // cslAliPlayer and the first argument are the same object, so getRoot() returns
      // cslAliPlayer.
      return new MainGroupTabRecommendItemVideoBinding((ConstraintLayout) rootView, aliGroundPlayer,
          cardViewPlayer, cslAliPlayer, ivMuteIcon, placeholder, tvLiveDes);
    }
    // Only reached by a break; id holds the first lookup, in order, that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
