/*
 * Binds the fragment_group_txc_new_line_up_page layout, whose RelativeLayout root holds a tab
 * layout, a view pager, an empty status view and a NestedScrollView. inflate builds the tree and
 * passes the root to bind, which looks up the four children in order. It then constructs the
 * binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;

public final class FragmentGroupTxcNewLineUpPageBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout rather than a ConstraintLayout, so getRoot returns that type
   * and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView emptyScroll;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final TwTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentGroupTxcNewLineUpPageBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView emptyScroll, @NonNull EmptyStatusView emptyStatusView,
      @NonNull TwTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyScroll = emptyScroll;
    this.emptyStatusView = emptyStatusView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupTxcNewLineUpPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupTxcNewLineUpPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not the parent, is returned;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_group_txc_new_line_up_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupTxcNewLineUpPageBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order emptyScroll, emptyStatusView, tabLayout, viewPager decides which id the
    // error names when several are absent.
    missingId: {
      id = R.id.emptyScroll;
      NestedScrollView emptyScroll = ViewBindings.findChildViewById(rootView, id);
      if (emptyScroll == null) {
        break missingId;
      }

      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TwTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentGroupTxcNewLineUpPageBinding((RelativeLayout) rootView, emptyScroll,
          emptyStatusView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
