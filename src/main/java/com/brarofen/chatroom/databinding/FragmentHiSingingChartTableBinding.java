/*
 * Binds the fragment_hi_singing_chart_table layout to typed fields: a TwTabLayout, a ViewPager,
 * and a smartRefresh field that is the ConstraintLayout root itself. inflate builds the tree and
 * passes its root to bind. bind looks up the two children, throwing a NullPointerException naming
 * the first absent id, and reuses the root as smartRefresh.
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
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.chatroom.R;

public final class FragmentHiSingingChartTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TwTabLayout rvTab;

  /**
   * The same object as rootView, because bind assigns the root to it instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout smartRefresh;

  @NonNull
  public final ViewPager vpContent;

  private FragmentHiSingingChartTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwTabLayout rvTab, @NonNull ConstraintLayout smartRefresh,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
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
  public static FragmentHiSingingChartTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHiSingingChartTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hi_singing_chart_table, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHiSingingChartTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvTab;
      TwTabLayout rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      // No id is checked for this field: the root is cast and used directly. A root of another
      // type throws ClassCastException here, before vpContent is searched.
      ConstraintLayout smartRefresh = (ConstraintLayout) rootView;

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // rootView and smartRefresh receive the same reference, so either field reaches the
      // top-level view.
      return new FragmentHiSingingChartTableBinding((ConstraintLayout) rootView, rvTab,
          smartRefresh, vpContent);
    }
    // Only a failed rvTab or vpContent lookup leads here; the id left in id names it in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
