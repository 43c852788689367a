/*
 * Binds R.layout.web_loading_txc to typed fields, one for each named view. Both inflate overloads
 * lead to bind, which first casts the root to ConstraintLayout for clLoadingView and then finds
 * nine children by id. The two Groups and the Guideline must be present just like the visible
 * views. bind gives up at the first id it cannot find and throws with that id's resource name. A
 * binding that is returned therefore has all ten views set, the root included.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.chatroom.R;

import pl.droidsonroids.gif.GifImageView;

public final class WebLoadingTxcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, so it is always present and equal to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clLoadingView;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final Group groupLoadingError;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivLoadingBack;

  @NonNull
  public final ImageView ivLoadingEmpty;

  @NonNull
  public final GifImageView ivLoadingGiftIcon;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoadingError;

  @NonNull
  public final RoundTextView tvLoadingRetry;

  /**
   * Takes arguments in the order bind looks the views up, and stores them without further checks.
   */
  private WebLoadingTxcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoadingView, @NonNull Group groupLoading,
      @NonNull Group groupLoadingError, @NonNull Guideline guideline,
      @NonNull ImageView ivLoadingBack, @NonNull ImageView ivLoadingEmpty,
      @NonNull GifImageView ivLoadingGiftIcon, @NonNull TextView tvLoading,
      @NonNull TextView tvLoadingError, @NonNull RoundTextView tvLoadingRetry) {
    this.rootView = rootView;
    this.clLoadingView = clLoadingView;
    this.groupLoading = groupLoading;
    this.groupLoadingError = groupLoadingError;
    this.guideline = guideline;
    this.ivLoadingBack = ivLoadingBack;
    this.ivLoadingEmpty = ivLoadingEmpty;
    this.ivLoadingGiftIcon = ivLoadingGiftIcon;
    this.tvLoading = tvLoading;
    this.tvLoadingError = tvLoadingError;
    this.tvLoadingRetry = tvLoadingRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLoadingTxcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller is responsible for adding the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoadingTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps inflate returning the inflated root, which bind needs; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.web_loading_txc, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true the parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoadingTxcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup. If the root is not a ConstraintLayout, bind ends with
      // ClassCastException, not the missing-view exception.
      ConstraintLayout clLoadingView = (ConstraintLayout) rootView;

      // Each assignment to id comes before its lookup, so after a break it still holds the absent
      // view's id.
      id = R.id.groupLoading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.groupLoadingError;
      Group groupLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (groupLoadingError == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivLoadingBack;
      ImageView ivLoadingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingBack == null) {
        break missingId;
      }

      id = R.id.ivLoadingEmpty;
      ImageView ivLoadingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingEmpty == null) {
        break missingId;
      }

      id = R.id.ivLoadingGiftIcon;
      GifImageView ivLoadingGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingGiftIcon == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvLoadingError;
      TextView tvLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingError == null) {
        break missingId;
      }

      id = R.id.tvLoadingRetry;
      // The returned view is checked as a RoundTextView. A plain TextView with this id throws
      // ClassCastException instead of breaking out.
      RoundTextView tvLoadingRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingRetry == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned views. The same root object fills both
      // rootView and clLoadingView.
      return new WebLoadingTxcBinding((ConstraintLayout) rootView, clLoadingView, groupLoading,
          groupLoadingError, guideline, ivLoadingBack, ivLoadingEmpty, ivLoadingGiftIcon, tvLoading,
          tvLoadingError, tvLoadingRetry);
    }
    // For example, if only tvLoadingError is absent, id is R.id.tvLoadingError and the message
    // ends in id/tvLoadingError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
