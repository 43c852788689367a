/*
 * Inflates the fragment_bgm_net_recommend layout, or wraps one that is already inflated, and
 * exposes its views as typed final fields. Both inflate overloads end in bind. bind looks up five
 * child views by ID in a fixed order and builds the object only when all five are present;
 * otherwise it throws a NullPointerException naming the first missing ID. The smartRefresh field
 * is not looked up as a child: it is the root view itself, so it and getRoot return the same
 * object.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.chatroom.R;

public final class FragmentBgmNetRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivMusicSettingTag;

  @NonNull
  public final TwTabLayout rvTab;

  /**
   * Same object as rootView, because bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout smartRefresh;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager vpContent;

  private FragmentBgmNetRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivMusicSettingTag,
      @NonNull TwTabLayout rvTab, @NonNull ConstraintLayout smartRefresh,
      @NonNull TextView tvSearch, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.ivMusicSettingTag = ivMusicSettingTag;
    this.rvTab = rvTab;
    this.smartRefresh = smartRefresh;
    this.tvSearch = tvSearch;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBgmNetRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the returned root is detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBgmNetRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false defers
    // attaching to the addView call below, which runs only when asked. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bgm_net_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgmNetRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID tried, so a break leaves it at the first view that was not
    // found. When several views are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.ivMusicSettingTag;
      ImageView ivMusicSettingTag = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicSettingTag == null) {
        break missingId;
      }

      id = R.id.rvTab;
      TwTabLayout rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      // No lookup and no id update happen here, so this step cannot break out. If rootView is not
      // a ConstraintLayout, the cast throws ClassCastException instead of the missing-view error.
      ConstraintLayout smartRefresh = (ConstraintLayout) rootView;

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new FragmentBgmNetRecommendBinding((ConstraintLayout) rootView, emptyStatusView,
          ivMusicSettingTag, rvTab, smartRefresh, tvSearch, vpContent);
    }
    // This is the full resource name, e.g. "com.brarofen.chatroom:id/tvSearch" when tvSearch is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
