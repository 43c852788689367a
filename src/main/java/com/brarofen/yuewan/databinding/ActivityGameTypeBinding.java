/*
 * Gives typed access to the views of the activity_game_type layout, whose root is a LinearLayout
 * that is also exposed as its own field. inflate builds the tree and passes its root to bind. bind
 * casts the root first, then finds six children by id in declaration order, and builds the binding
 * only when all of them exist. A missing child makes bind throw a NullPointerException that names
 * that child's resource.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ActivityGameTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind sets this to the root view itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final RecyclerView rvShengyou;

  @NonNull
  public final TextView tvTitalGame;

  @NonNull
  public final TextView tvTitalShengyou;

  @NonNull
  public final TextView tvTitlebarTitle;

  private ActivityGameTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMain,
      @NonNull RelativeLayout rlTitlebar, @NonNull RecyclerView rvGame,
      @NonNull RecyclerView rvShengyou, @NonNull TextView tvTitalGame,
      @NonNull TextView tvTitalShengyou, @NonNull TextView tvTitlebarTitle) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.rlTitlebar = rlTitlebar;
    this.rvGame = rvGame;
    this.rvShengyou = rvShengyou;
    this.tvTitalGame = tvTitalGame;
    this.tvTitalShengyou = tvTitalShengyou;
    this.tvTitlebarTitle = tvTitlebarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the return value is the inflated root; attaching,
    // when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_game_type, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameTypeBinding bind(@NonNull View rootView) {
    // On any missing view, break out with its id to report it.
    int id;
    missingId: {
      // This cast runs before any lookup and has no null check: it cannot fail as a missing view,
      // but a root that is not a LinearLayout throws ClassCastException before any child is
      // checked.
      LinearLayout llMain = (LinearLayout) rootView;

      // From here each lookup that returns null stops the rest, so with rl_titlebar missing, none
      // of the five later ids is looked up.
      id = R.id.rl_titlebar;
      RelativeLayout rlTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitlebar == null) {
        break missingId;
      }

      id = R.id.rv_game;
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.rv_shengyou;
      RecyclerView rvShengyou = ViewBindings.findChildViewById(rootView, id);
      if (rvShengyou == null) {
        break missingId;
      }

      id = R.id.tv_tital_game;
      TextView tvTitalGame = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalGame == null) {
        break missingId;
      }

      id = R.id.tv_tital_shengyou;
      TextView tvTitalShengyou = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalShengyou == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_title;
      TextView tvTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarTitle == null) {
        break missingId;
      }

      // rootView and llMain are the same object, passed in once for each field.
      return new ActivityGameTypeBinding((LinearLayout) rootView, llMain, rlTitlebar, rvGame,
          rvShengyou, tvTitalGame, tvTitalShengyou, tvTitlebarTitle);
    }
    // id holds the id whose lookup failed, for example R.id.tv_titlebar_title when only the last
    // child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
