/*
 * Wraps a layout whose only element is its RoundTextView root, so the binding holds no child
 * references and bind performs no id lookups.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.brarofen.commonlist.R;

public final class ClLayoutTxcSearchHistoryTextBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  private ClLayoutTxcSearchHistoryTextBinding(@NonNull RoundTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClLayoutTxcSearchHistoryTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClLayoutTxcSearchHistoryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets that parent's layout params;
    // attachment, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.cl_layout_txc_search_history_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no lookups: it rejects a null root with a NullPointerException naming rootView, then
   * casts, which throws ClassCastException if the root is not a RoundTextView.
   */
  @NonNull
  public static ClLayoutTxcSearchHistoryTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ClLayoutTxcSearchHistoryTextBinding((RoundTextView) rootView);
  }
}
