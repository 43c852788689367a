/*
 * Connects the empty-state layout to typed fields. inflate turns the layout resource into a view
 * tree and passes its root to bind, which finds the text and progress children and stores them
 * with the LinearLayout root. Callers then read conTvEmptyText and pbLoadingView directly instead
 * of searching the tree.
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

public final class ClMusicEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conTvEmptyText;

  @NonNull
  public final ProgressBar pbLoadingView;

  private ClMusicEmptyViewBinding(@NonNull LinearLayout rootView,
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
  public static ClMusicEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClMusicEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. The addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cl_music_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClMusicEmptyViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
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

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new ClMusicEmptyViewBinding((LinearLayout) rootView, conTvEmptyText, pbLoadingView);
    }
    // getResourceName turns the saved int id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
