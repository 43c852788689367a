/*
 * Binds fragment_gropu_achieve_wall_item to its ConstraintLayout root and three children: psvPage
 * (PageStatusView), rvAchieveCard (RecyclerView) and srlRefresh (SmartRefreshLayout). Either
 * inflate overload inflates and forwards the root to bind. bind finds the three children in that
 * order and throws NullPointerException naming the first missing id. Unlike the
 * RelativeLayout-rooted bindings in this package, getRoot here is typed as ConstraintLayout, and
 * bind casts the root to that class.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.group.R;
import com.brarofen.group.view.PageStatusView;

public final class FragmentGropuAchieveWallItemBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, so getRoot callers can use ConstraintLayout methods without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageStatusView psvPage;

  @NonNull
  public final RecyclerView rvAchieveCard;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  /**
   * Private, so every instance comes from bind with all three children present.
   */
  private FragmentGropuAchieveWallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageStatusView psvPage, @NonNull RecyclerView rvAchieveCard,
      @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.psvPage = psvPage;
    this.rvAchieveCard = rvAchieveCard;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no layout params from a parent and no attachment.
   */
  @NonNull
  public static FragmentGropuAchieveWallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGropuAchieveWallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own top view; a non-null parent only
    // supplies layout params, and attachToParent true requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_gropu_achieve_wall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGropuAchieveWallItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // If both rv_achieve_card and srl_refresh are missing, id is R.id.rv_achieve_card at the
    // break, so only that id is reported.
    missingId: {
      id = R.id.psv_page;
      PageStatusView psvPage = ViewBindings.findChildViewById(rootView, id);
      if (psvPage == null) {
        break missingId;
      }

      id = R.id.rv_achieve_card;
      RecyclerView rvAchieveCard = ViewBindings.findChildViewById(rootView, id);
      if (rvAchieveCard == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentGropuAchieveWallItemBinding((ConstraintLayout) rootView, psvPage,
          rvAchieveCard, srlRefresh);
    }
    // Converts the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
