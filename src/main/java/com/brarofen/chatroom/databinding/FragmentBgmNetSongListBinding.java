/*
 * Wraps the fragment_bgm_net_song_list layout in a holder of typed view references, reached
 * through either inflate overload or directly through bind. bind finds four children by ID in
 * declaration order and uses the root itself as smartRefresh. If a child is missing, it throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.chatroom.R;

public final class FragmentBgmNetSongListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RelativeLayout rlSongListIcon;

  @NonNull
  public final TwTabLayout rvTab;

  /**
   * Refers to the root ConstraintLayout, the same instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout smartRefresh;

  @NonNull
  public final ViewPager vpContent;

  private FragmentBgmNetSongListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull RelativeLayout rlSongListIcon,
      @NonNull TwTabLayout rvTab, @NonNull ConstraintLayout smartRefresh,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.rlSongListIcon = rlSongListIcon;
    this.rvTab = rvTab;
    this.smartRefresh = smartRefresh;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBgmNetSongListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBgmNetSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params. Attaching is left to the addView call
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bgm_net_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgmNetSongListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to that view's ID, so the code after the
    // block can turn it into a resource name. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.rlSongListIcon;
      RelativeLayout rlSongListIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlSongListIcon == null) {
        break missingId;
      }

      id = R.id.rvTab;
      TwTabLayout rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      // Taken straight from the root, so this step cannot break out. A root of another type fails
      // the cast with ClassCastException.
      ConstraintLayout smartRefresh = (ConstraintLayout) rootView;

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new FragmentBgmNetSongListBinding((ConstraintLayout) rootView, emptyStatusView,
          rlSongListIcon, rvTab, smartRefresh, vpContent);
    }
    // For example, "com.brarofen.chatroom:id/vpContent" if vpContent was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
