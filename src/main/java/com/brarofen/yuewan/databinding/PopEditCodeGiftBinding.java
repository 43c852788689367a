/*
 * Wraps the view tree of the pop_edit_code_gift layout, giving typed, non-null references to its
 * RelativeLayout root and five child views: one RelativeLayout, one RecyclerView and three
 * TextViews. Callers either inflate a fresh tree through one of the inflate overloads, which both
 * end in bind, or pass a tree they already hold straight to bind. bind resolves every child by ID
 * before the object is built, so a returned instance never holds a null field. The first child it
 * cannot find aborts binding with a NullPointerException that names it.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopEditCodeGiftBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the cast in bind is what fixes its type as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvQueding;

  private PopEditCodeGiftBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvGift, @NonNull TextView tvHint, @NonNull TextView tvHint1,
      @NonNull TextView tvQueding) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.rvGift = rvGift;
    this.tvHint = tvHint;
    this.tvHint1 = tvHint1;
    this.tvQueding = tvQueding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEditCodeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new tree is left unattached and the caller decides where getRoot()
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEditCodeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // left to the next step so that inflate returns the layout's own root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.pop_edit_code_gift, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEditCodeGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so when a break leaves this block, id
    // names the view that was not found.
    missingId: {
      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_gift;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_queding;
      TextView tvQueding = ViewBindings.findChildViewById(rootView, id);
      if (tvQueding == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new PopEditCodeGiftBinding((RelativeLayout) rootView, rlTop, rvGift, tvHint, tvHint1,
          tvQueding);
    }
    // Example: if rl_top is found but rv_gift is not, the break at the second check leaves id =
    // R.id.rv_gift, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
