/*
 * Binds the cl_item_search_data_title_txc layout to typed references. Its fields and lookups match
 * ClItemSearchDataTitleBinding, but it inflates its own layout resource, and the two types are not
 * interchangeable. bind reuses the LinearLayout root as llTitle and looks up two TextViews by ID.
 * The private constructor then stores the views.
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

public final class ClItemSearchDataTitleTxcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned the root view itself in bind, so it and getRoot() are the same object.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvTitleText;

  private ClItemSearchDataTitleTxcBinding(@NonNull LinearLayout rootView,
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
  public static ClItemSearchDataTitleTxcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemSearchDataTitleTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true, the root is
    // added explicitly below, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.cl_item_search_data_title_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemSearchDataTitleTxcBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The cast comes before both lookups, so a root of another type fails with
      // ClassCastException before the missing-view check. A break cannot occur until the next step
      // has assigned id.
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

      return new ClItemSearchDataTitleTxcBinding((LinearLayout) rootView, llTitle, tvShowMore,
          tvTitleText);
    }
    // For example, with tv_show_more absent, the first lookup breaks and the message ends in
    // <package>:id/tv_show_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
