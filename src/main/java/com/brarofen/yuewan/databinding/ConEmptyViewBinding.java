/*
 * Binds the con_empty_view layout, whose LinearLayout root holds a TextView and a ProgressBar, to
 * typed fields. Inflation goes through bind, which either returns a binding with both views set or
 * throws a NullPointerException naming the missing ID.
 */
package com.brarofen.yuewan.databinding;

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

import com.brarofen.yuewan.R;

public final class ConEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conTvEmptyText;

  @NonNull
  public final ProgressBar pbLoadingView;

  private ConEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView conTvEmptyText,
      @NonNull ProgressBar pbLoadingView) {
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
  public static ConEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the inflated layout root. Attaching is left to the branch
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.con_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If con_tv_empty_text is absent, the block exits before pb_loading_view is searched, so id
    // still holds con_tv_empty_text for the message.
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

      // Casting rootView assumes the layout root is a LinearLayout. Calling bind on another view
      // type fails here.
      return new ConEmptyViewBinding((LinearLayout) rootView, conTvEmptyText, pbLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
