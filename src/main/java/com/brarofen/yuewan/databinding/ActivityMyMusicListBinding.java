/*
 * Inflates the activity_my_music_list layout and keeps typed references to its LinearLayout root,
 * a RecyclerView, a NewClassicsHeader and a SmartRefreshLayout. The inflate overloads inflate
 * detached, attach to a parent only when attachToParent is true and then call bind. bind looks up
 * the three IDs in order and throws a NullPointerException with the resource name of the first one
 * it cannot find. It builds an instance only when every lookup succeeds.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.refresh.NewClassicsHeader;
import com.brarofen.yuewan.R;

public final class ActivityMyMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the project's NewClassicsHeader class, so the view under refreshHeader must be that
   * class or a subclass.
   */
  @NonNull
  public final NewClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout srlRefreshLayout;

  private ActivityMyMusicListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull NewClassicsHeader refreshHeader,
      @NonNull SmartRefreshLayout srlRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.srlRefreshLayout = srlRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so root is always this layout's own root; a
    // null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_my_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMusicListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early means the lookup for the current id found nothing; for example, a
    // layout without refreshHeader leaves id set to refreshHeader when it breaks.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      NewClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.srl_refresh_layout;
      SmartRefreshLayout srlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three child views are found, so a missing
      // child is reported before a wrong root type.
      return new ActivityMyMusicListBinding((LinearLayout) rootView, recyclerView, refreshHeader,
          srlRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
