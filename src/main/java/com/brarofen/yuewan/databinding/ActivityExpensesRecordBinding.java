/*
 * Wraps the expenses-record activity layout so callers reach its top bar binding, ViewPager and
 * ChatListTabLayout as typed fields instead of repeated lookups. Either inflate overload creates
 * the view tree and passes its root to bind. bind can also be called on a tree inflated elsewhere;
 * it resolves each required child once and builds the holder. The fields are final and set only in
 * the private constructor, so an instance exists only when all three children were found.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.yuewan.view.ChatListTabLayout;
import com.brarofen.yuewan.R;

public final class ActivityExpensesRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included top layout rather than its raw view, so that layout's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutTopCommonYuewanBinding icTop;

  @NonNull
  public final ViewPager recordPager;

  @NonNull
  public final ChatListTabLayout tabLayout;

  private ActivityExpensesRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTopCommonYuewanBinding icTop, @NonNull ViewPager recordPager,
      @NonNull ChatListTabLayout tabLayout) {
    this.rootView = rootView;
    this.icTop = icTop;
    this.recordPager = recordPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpensesRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpensesRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params while attaching
    // is left to the next step; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_expenses_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpensesRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view that was
    // missing, so the error below names the first absent ID in lookup order.
    missingId: {
      id = R.id.ic_top;
      View icTop = ViewBindings.findChildViewById(rootView, id);
      if (icTop == null) {
        break missingId;
      }
      LayoutTopCommonYuewanBinding binding_icTop = LayoutTopCommonYuewanBinding.bind(icTop);

      id = R.id.record_pager;
      ViewPager recordPager = ViewBindings.findChildViewById(rootView, id);
      if (recordPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ChatListTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root view of another class throws
      // ClassCastException here.
      return new ActivityExpensesRecordBinding((LinearLayout) rootView, binding_icTop, recordPager,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
