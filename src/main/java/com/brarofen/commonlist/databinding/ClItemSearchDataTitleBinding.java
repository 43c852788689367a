/*
 * Binds the cl_item_search_data_title layout, whose root is a LinearLayout, to typed references.
 * inflate passes the root to bind. bind reuses the root as llTitle and looks up two TextViews by
 * ID, then stores the views through the private constructor.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

public final class ClItemSearchDataTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by bind with the root itself, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvTitleText;

  private ClItemSearchDataTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitle, @NonNull TextView tvShowMore, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.tvShowMore = tvShowMore;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemSearchDataTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemSearchDataTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than during inflation, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cl_item_search_data_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemSearchDataTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails at once with
      // ClassCastException. No ID is set yet, which is fine because no break can happen before the
      // first lookup assigns id.
      LinearLayout llTitle = (LinearLayout) rootView;

      id = R.id.tv_show_more;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new ClItemSearchDataTitleBinding((LinearLayout) rootView, llTitle, tvShowMore,
          tvTitleText);
    }
    // Example: if tv_show_more is found but tv_title_text is not, id holds R.id.tv_title_text and
    // the message ends in <package>:id/tv_title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
