package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.GameSkillTabLayout;
import com.brarofen.usercenter.widget.GameVoiceView;

/**
 * Holds the views of the uc_layout_play_games layout (included by the user home page header).
 */
public final class UcLayoutPlayGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameSkillTabLayout magicIndicator;

  @NonNull
  public final TextView tvNoGame;

  @NonNull
  public final ConstraintLayout clGameDetail;

  @NonNull
  public final GameVoiceView viewGameVoice;

  @NonNull
  public final TextView tvGameLevel;

  @NonNull
  public final TextView tvGameCommentTitle;

  private UcLayoutPlayGamesBinding(@NonNull ConstraintLayout rootView, @NonNull GameSkillTabLayout magicIndicator, @NonNull TextView tvNoGame, @NonNull ConstraintLayout clGameDetail, @NonNull GameVoiceView viewGameVoice, @NonNull TextView tvGameLevel, @NonNull TextView tvGameCommentTitle) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.tvNoGame = tvNoGame;
    this.clGameDetail = clGameDetail;
    this.viewGameVoice = viewGameVoice;
    this.tvGameLevel = tvGameLevel;
    this.tvGameCommentTitle = tvGameCommentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLayoutPlayGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcLayoutPlayGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_layout_play_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcLayoutPlayGamesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.magicIndicator;
      GameSkillTabLayout magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tvNoGame;
      TextView tvNoGame = ViewBindings.findChildViewById(rootView, id);
      if (tvNoGame == null) {
        break missingId;
      }

      id = R.id.clGameDetail;
      ConstraintLayout clGameDetail = ViewBindings.findChildViewById(rootView, id);
      if (clGameDetail == null) {
        break missingId;
      }

      id = R.id.viewGameVoice;
      GameVoiceView viewGameVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewGameVoice == null) {
        break missingId;
      }

      id = R.id.tvGameLevel;
      TextView tvGameLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGameLevel == null) {
        break missingId;
      }

      id = R.id.tvGameCommentTitle;
      TextView tvGameCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameCommentTitle == null) {
        break missingId;
      }

      return new UcLayoutPlayGamesBinding((ConstraintLayout) rootView, magicIndicator, tvNoGame, clGameDetail, viewGameVoice, tvGameLevel, tvGameCommentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
