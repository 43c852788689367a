/*
 * Binds the fragment_ktv_chorus_songs_list layout to typed fields: an EmptyStatusView, the search
 * field etSongSrarch inside llSearch, a MagicIndicator, a RecyclerView and a ViewPagerFixed, all
 * under a ConstraintLayout root. Both inflate overloads build the tree and give its root to bind.
 * bind finds the six children in field order and builds the binding through the private
 * constructor. The first child that is absent ends the search with a NullPointerException naming
 * its id.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.CommonClearEditText;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;
import com.brarofen.android.widget.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentKtvChorusSongsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once in the constructor, so a binding keeps referring to
   * the views it was built from.
   */
  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final CommonClearEditText etSongSrarch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPagerFixed viewPager;

  private FragmentKtvChorusSongsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull CommonClearEditText etSongSrarch,
      @NonNull LinearLayout llSearch, @NonNull MagicIndicator magicIndicator,
      @NonNull RecyclerView recyclerView, @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.etSongSrarch = etSongSrarch;
    this.llSearch = llSearch;
    this.magicIndicator = magicIndicator;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKtvChorusSongsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params from the root element are not applied, and the caller
    // attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKtvChorusSongsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root even when a parent is
    // given. The parent then only supplies layout params, and attaching waits for the explicit
    // addView.
    View root = inflater.inflate(R.layout.fragment_ktv_chorus_songs_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKtvChorusSongsListBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in order, each setting id before it searches. If etSongSrarch is absent, for
    // example, the break leaves id at R.id.etSongSrarch, and llSearch and the later views are
    // never searched.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.etSongSrarch;
      CommonClearEditText etSongSrarch = ViewBindings.findChildViewById(rootView, id);
      if (etSongSrarch == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // This is com.brarofen.chatroom.views.ViewPagerFixed, not the com.brarofen.android.widget class.
      // If the layout declares a different class under this id, the assignment throws
      // ClassCastException.
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      // If the pager is absent, id still holds R.id.viewPager, so the exception names it.
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new FragmentKtvChorusSongsListBinding((ConstraintLayout) rootView, emptyStatusView,
          etSongSrarch, llSearch, magicIndicator, recyclerView, viewPager);
    }
    // The message is built from the resource name of whichever id stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
