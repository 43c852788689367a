/*
 * Holds typed references to the views of the training history layout, so callers can reach them
 * without looking each one up by ID. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated root straight to bind.
 * bind finds each required child by ID, wraps the included top view in a TopWhiteBinding, and
 * throws if any child is absent, so a constructed instance has every field set.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ActivityTrainingHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHistoryEmpty;

  @NonNull
  public final TopWhiteBinding ivTop;

  @NonNull
  public final RelativeLayout rlEmpty;

  /**
   * Same object as rootView: bind casts rootView itself and passes it for both arguments, so this
   * field and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvList;

  private ActivityTrainingHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHistoryEmpty, @NonNull TopWhiteBinding ivTop,
      @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout root,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.ivHistoryEmpty = ivHistoryEmpty;
    this.ivTop = ivTop;
    this.rlEmpty = rlEmpty;
    this.root = root;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view; the addView below attaches only when asked. With attachToParent true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_training_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed, and the
    // message below names exactly that view.
    missingId: {
      id = R.id.iv_history_empty;
      ImageView ivHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.iv_top;
      View ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }
      // The field stores the nested binding rather than the plain View, so callers reach the top
      // bar's children through ivTop.
      TopWhiteBinding binding_ivTop = TopWhiteBinding.bind(ivTop);

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new ActivityTrainingHistoryBinding((RelativeLayout) rootView, ivHistoryEmpty,
          binding_ivTop, rlEmpty, root, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
