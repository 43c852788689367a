/*
 * Binds the views of the fragment_game_leyuan_rank layout to typed public fields, so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child in a fixed order and throws a
 * NullPointerException naming the first one that is absent; otherwise it calls the private
 * constructor. The flUserInfoSelf field holds a nested RoomItemLeyuanRankBinding built from a
 * child view, not the view itself.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentGameLeyuanRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final FrameLayout flUserInfo;

  /**
   * Holds the binding built from the child under R.id.flUserInfoSelf, so that child's own views
   * are reached through this object rather than as one plain View.
   */
  @NonNull
  public final RoomItemLeyuanRankBinding flUserInfoSelf;

  @NonNull
  public final GifImageView ivIconRecommend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlLoadingRecommend;

  private FragmentGameLeyuanRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull FrameLayout flUserInfo,
      @NonNull RoomItemLeyuanRankBinding flUserInfoSelf, @NonNull GifImageView ivIconRecommend,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlLoadingRecommend) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.flUserInfo = flUserInfo;
    this.flUserInfoSelf = flUserInfoSelf;
    this.ivIconRecommend = ivIconRecommend;
    this.recyclerView = recyclerView;
    this.rlLoadingRecommend = rlLoadingRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameLeyuanRankBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to build layout params from, so layout_ attributes
    // on the layout's root element are not applied, and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameLeyuanRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and then added by hand, so bind always receives
    // the layout's own root rather than the parent, while the parent still supplies layout params.
    // Passing attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_game_leyuan_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameLeyuanRankBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id at the first view that was
    // not found; later lookups never run.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.flUserInfo;
      FrameLayout flUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (flUserInfo == null) {
        break missingId;
      }

      id = R.id.flUserInfoSelf;
      View flUserInfoSelf = ViewBindings.findChildViewById(rootView, id);
      if (flUserInfoSelf == null) {
        break missingId;
      }
      // The nested binding is created only after the null check passes, and the view found under
      // this id is handed to RoomItemLeyuanRankBinding.bind.
      RoomItemLeyuanRankBinding binding_flUserInfoSelf = RoomItemLeyuanRankBinding.bind(flUserInfoSelf);

      id = R.id.iv_icon_recommend;
      GifImageView ivIconRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRecommend == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlLoadingRecommend;
      RelativeLayout rlLoadingRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingRecommend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout,
      // even when every child was found.
      return new FragmentGameLeyuanRankBinding((ConstraintLayout) rootView, emptyStatusView,
          flUserInfo, binding_flUserInfoSelf, ivIconRecommend, recyclerView, rlLoadingRecommend);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
