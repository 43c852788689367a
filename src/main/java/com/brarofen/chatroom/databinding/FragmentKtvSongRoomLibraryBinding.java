/*
 * Gives typed access to the views of the song library layout: an empty-status view, the
 * etSongSrarch field, a search row, a MagicIndicator, a list and a ViewPagerFixed. The inflate
 * overloads build the view tree and pass its root to bind, which can also be called on a root
 * inflated elsewhere. bind looks up the six children in a fixed order and returns a binding only
 * when all of them are present.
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

public final class FragmentKtvSongRoomLibraryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout, so a layout whose top
   * element is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  private FragmentKtvSongRoomLibraryBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentKtvSongRoomLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKtvSongRoomLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, while a non-null
    // parent still supplies layout parameters. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_ktv_song_room_library, parent, false);
    // Asking to attach with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKtvSongRoomLibraryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed. If llSearch
    // is absent, the block exits with that id and the last three lookups never run.
    missingId: {
      id = R.id.emptyStatusView;
      // The result type is inferred from the variable, so a view with this id but of another class
      // throws ClassCastException here instead of breaking out.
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
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentKtvSongRoomLibraryBinding((ConstraintLayout) rootView, emptyStatusView,
          etSongSrarch, llSearch, magicIndicator, recyclerView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
