/*
 * Follows the same pattern for the group_tab_competition_item_ly layout. Its root view is the
 * TextView, exposed both through getRoot and as tabText, and no children are searched.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.group.R;

public final class GroupTabCompetitionItemLyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabText;

  private GroupTabCompetitionItemLyBinding(@NonNull TextView rootView, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTabCompetitionItemLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTabCompetitionItemLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated TextView becomes a child of parent before binding, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.group_tab_competition_item_ly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTabCompetitionItemLyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id is checked here. Any TextView passed in is accepted as the tab text whatever its id,
    // and any other view type fails the cast.
    TextView tabText = (TextView) rootView;

    return new GroupTabCompetitionItemLyBinding((TextView) rootView, tabText);
  }
}
