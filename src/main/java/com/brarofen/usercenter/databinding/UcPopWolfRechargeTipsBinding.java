/*
 * Binds the uc_pop_wolf_recharge_tips layout to a close ImageView and three TextViews under a
 * RoundConstraintLayout root. The inflate overloads inflate without attaching and forward the root
 * to bind. bind looks up ivClose, tvClose, tv_content and tv_tital in that order, building the
 * binding only when all four are found. The first missing one is reported by name in a
 * NullPointerException.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.brarofen.usercenter.R;

public final class UcPopWolfRechargeTipsBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTital;

  private UcPopWolfRechargeTipsBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvClose, @NonNull TextView tvContent,
      @NonNull TextView tvTital) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvTital = tvTital;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcPopWolfRechargeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcPopWolfRechargeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached so the return value is the layout root itself. When
    // attachToParent is true, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.uc_pop_wolf_recharge_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcPopWolfRechargeTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The ids here mix naming styles: tv_content and tv_tital map to fields tvContent and
      // tvTital. A renamed id in the layout must change this lookup too, or bind throws.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Example: if the first three views exist but tv_tital does not, the block is left with id =
      // R.id.tv_tital and the message names tv_tital.
      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast requires a RoundConstraintLayout root, otherwise
      // ClassCastException is thrown.
      return new UcPopWolfRechargeTipsBinding((RoundConstraintLayout) rootView, ivClose, tvClose,
          tvContent, tvTital);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
