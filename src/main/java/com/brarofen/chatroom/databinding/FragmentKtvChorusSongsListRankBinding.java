/*
 * Binds the fragment_ktv_chorus_songs_list_rank layout to typed fields: an EmptyStatusView, a
 * MagicIndicator and a ViewPagerFixed under a ConstraintLayout root. inflate builds the tree and
 * passes its root to bind. bind checks the three children in order and builds the binding through
 * the private constructor, or throws a NullPointerException naming the first missing id.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;
import com.brarofen.android.widget.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentKtvChorusSongsListRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPagerFixed viewPager;

  private FragmentKtvChorusSongsListRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKtvChorusSongsListRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKtvChorusSongsListRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the view passed to bind is the layout root itself rather than
    // a parent that would otherwise be returned.
    View root = inflater.inflate(R.layout.fragment_ktv_chorus_songs_list_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKtvChorusSongsListRankBinding bind(@NonNull View rootView) {
    int id;
    // The label gives all three null checks one shared failure path after the block; a successful
    // run returns from inside it.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // ViewPagerFixed comes from com.brarofen.chatroom.views. A view of another class under this id
      // throws ClassCastException on assignment.
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      // A null here breaks with id at R.id.viewPager; the other two views were already found.
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FragmentKtvChorusSongsListRankBinding((ConstraintLayout) rootView, emptyStatusView,
          magicIndicator, viewPager);
    }
    // id holds the failed lookup's id, which getResourceName turns into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
