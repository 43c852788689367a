/*
 * Binds the uc_fragment_user_home_info layout, whose root must be a FrameLayout, to an
 * EmptyStatusView, a ProgressBar and a RecyclerView. inflate builds the tree and passes it to
 * bind. bind looks the three ids up in a fixed order, throws naming the first one that is absent,
 * and creates the binding through the private constructor only when all are found.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;

/**
 * Every public field is non-null on any instance, because bind is the only path to the private
 * constructor.
 */
public final class UcFragmentUserHomeInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * The field and its layout id are both all lower case, recyclerview, unlike the camel case used
   * for the other ids.
   */
  @NonNull
  public final RecyclerView recyclerview;

  private UcFragmentUserHomeInfoBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyStatusView emptyStatusView, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.pbLoading = pbLoading;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcFragmentUserHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcFragmentUserHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; addView attaches the root before bind runs, so
    // it stays attached if bind throws.
    View root = inflater.inflate(R.layout.uc_fragment_user_home_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFragmentUserHomeInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId:
    {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // If pbLoading and recyclerview were both missing, the error would name pbLoading, the
      // earlier lookup.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast to FrameLayout fails with ClassCastException when the layout root has another
      // type, even though all three children were found.
      return new UcFragmentUserHomeInfoBinding((FrameLayout) rootView, emptyStatusView, pbLoading,
          recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
