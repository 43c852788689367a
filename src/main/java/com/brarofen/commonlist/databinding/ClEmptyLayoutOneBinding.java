/*
 * Binds the empty-state layout that pairs a message TextView with a ProgressBar under a
 * LinearLayout root. The inflate calls read the layout resource and forward the root to bind. bind
 * finds both children by id and constructs the instance only if both are present. When either
 * child is missing, bind throws with that child's resource name.
 */
package com.brarofen.commonlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.commonlist.R;

public final class ClEmptyLayoutOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conTvEmptyText;

  @NonNull
  public final ProgressBar pbLoadingView;

  private ClEmptyLayoutOneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conTvEmptyText, @NonNull ProgressBar pbLoadingView) {
    this.rootView = rootView;
    this.conTvEmptyText = conTvEmptyText;
    this.pbLoadingView = pbLoadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClEmptyLayoutOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClEmptyLayoutOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root fitting layout params; addView
    // attaches it afterwards only when asked, and a null parent then fails.
    View root = inflater.inflate(R.layout.cl_empty_layout_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClEmptyLayoutOneBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // The text view is looked up first, so if both children are absent the message names
      // con_tv_empty_text rather than pb_loading_view.
      id = R.id.con_tv_empty_text;
      TextView conTvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (conTvEmptyText == null) {
        break missingId;
      }

      id = R.id.pb_loading_view;
      ProgressBar pbLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingView == null) {
        break missingId;
      }

      // Casting after the lookups means a root of another class fails here with a
      // ClassCastException, not with the missing-view message.
      return new ClEmptyLayoutOneBinding((LinearLayout) rootView, conTvEmptyText, pbLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
