/*
 * Binds the ExpandableLayout root of uc_item_user_gift_wall_details to two LinearLayouts and a
 * RecyclerView. The expandableLayout field is not looked up at all: it is the root itself, so
 * getRoot() and expandableLayout return the same object. inflate creates the tree and delegates to
 * bind, which checks the three child IDs in order and throws on the first missing one.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class UcItemUserGiftWallDetailsBinding implements ViewBinding {
  @NonNull
  private final ExpandableLayout rootView;

  /**
   * Same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final LinearLayout ivGiftBg;

  @NonNull
  public final LinearLayout llRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  private UcItemUserGiftWallDetailsBinding(@NonNull ExpandableLayout rootView,
      @NonNull ExpandableLayout expandableLayout, @NonNull LinearLayout ivGiftBg,
      @NonNull LinearLayout llRecyclerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
    this.ivGiftBg = ivGiftBg;
    this.llRecyclerView = llRecyclerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ExpandableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcItemUserGiftWallDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcItemUserGiftWallDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_item_user_gift_wall_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcItemUserGiftWallDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class throws ClassCastException
      // ahead of any missing-child error.
      ExpandableLayout expandableLayout = (ExpandableLayout) rootView;

      id = R.id.ivGiftBg;
      LinearLayout ivGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBg == null) {
        break missingId;
      }

      id = R.id.llRecyclerView;
      LinearLayout llRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (llRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is only located here; no adapter or layout manager is set, so the caller
      // must configure it before it can show items.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new UcItemUserGiftWallDetailsBinding((ExpandableLayout) rootView, expandableLayout,
          ivGiftBg, llRecyclerView, recyclerView);
    }
    // id holds the last ID assigned before the break, for example R.id.llRecyclerView when
    // ivGiftBg was found but llRecyclerView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
