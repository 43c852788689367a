/*
 * Binds the views of the fragment_game_leyuan_rank_list layout to typed public fields: a
 * FrameLayout, a MagicIndicator and a ViewPagerFixed under a ConstraintLayout root. inflate builds
 * the tree and hands its root to bind. bind checks the three required children in field order,
 * then builds the binding through the private constructor, or throws naming the first id it could
 * not find.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.ViewPagerFixed;
import com.brarofen.chatroom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentGameLeyuanRankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flIndicator;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPagerFixed viewPager;

  private FragmentGameLeyuanRankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flIndicator, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.flIndicator = flIndicator;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameLeyuanRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameLeyuanRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate's result is the layout root that bind expects;
    // attaching happens separately through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_leyuan_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameLeyuanRankListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failed lookups. Whichever check breaks first
    // determines the id reported below.
    missingId: {
      id = R.id.flIndicator;
      FrameLayout flIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top element is not a
      // ConstraintLayout.
      return new FragmentGameLeyuanRankListBinding((ConstraintLayout) rootView, flIndicator,
          magicIndicator, viewPager);
    }
    // id still holds the id of the lookup that returned null, for example R.id.viewPager if only
    // the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
