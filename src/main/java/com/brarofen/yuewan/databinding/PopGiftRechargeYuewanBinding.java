/*
 * Gives typed access to the views of the pop_gift_recharge_yuewan layout, whose root is a
 * RelativeLayout: a progress bar, a LinearLayout, a RecyclerView and two TextViews. Both inflate
 * overloads end in bind, which looks each child id up once and builds the instance only when all
 * five are found. The fields are final, so a binding keeps pointing at the same view objects for
 * as long as it is held.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class PopGiftRechargeYuewanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar cashAddedProgressBar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvTitalHint;

  private PopGiftRechargeYuewanBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar cashAddedProgressBar, @NonNull LinearLayout llContent,
      @NonNull RecyclerView rvRecycler, @NonNull TextView tvTital, @NonNull TextView tvTitalHint) {
    this.rootView = rootView;
    this.cashAddedProgressBar = cashAddedProgressBar;
    this.llContent = llContent;
    this.rvRecycler = rvRecycler;
    this.tvTital = tvTital;
    this.tvTitalHint = tvTitalHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGiftRechargeYuewanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGiftRechargeYuewanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attaching is done
    // by hand below, so attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.pop_gift_recharge_yuewan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGiftRechargeYuewanBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw, with id still holding the failing
    // id; a full set of lookups returns from inside it.
    missingId: {
      id = R.id.cash_added_progress_bar;
      ProgressBar cashAddedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cashAddedProgressBar == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_recycler;
      RecyclerView rvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.tv_tital_hint;
      TextView tvTitalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalHint == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type surfaces here
      // as a ClassCastException.
      return new PopGiftRechargeYuewanBinding((RelativeLayout) rootView, cashAddedProgressBar,
          llContent, rvRecycler, tvTital, tvTitalHint);
    }
    // Example: if the first two lookups succeed and rv_recycler is absent, id is R.id.rv_recycler
    // and the message carries its full resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
