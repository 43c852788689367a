/*
 * Wraps the new_service_type_pop layout, whose RelativeLayout root contains a LinearLayout, a
 * ListView and a plain View. inflate builds the view tree and hands it to bind. bind resolves the
 * three children by id into final fields, or fails with a NullPointerException that names the
 * first missing id.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class NewServiceTypePopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llServiceContent;

  @NonNull
  public final ListView lvPopwindowService;

  @NonNull
  public final View viewTopService;

  /**
   * Private, so each instance comes from bind with all three views found.
   */
  private NewServiceTypePopBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llServiceContent, @NonNull ListView lvPopwindowService,
      @NonNull View viewTopService) {
    this.rootView = rootView;
    this.llServiceContent = llServiceContent;
    this.lvPopwindowService = lvPopwindowService;
    this.viewTopService = viewTopService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewServiceTypePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes produce no LayoutParams until
    // some container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewServiceTypePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.new_service_type_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewServiceTypePopBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // With lv_popwindow_service absent, ll_service_content is found first, the message names
    // lv_popwindow_service, and view_top_service is never looked up.
    missingId: {
      id = R.id.ll_service_content;
      LinearLayout llServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (llServiceContent == null) {
        break missingId;
      }

      id = R.id.lv_popwindow_service;
      ListView lvPopwindowService = ViewBindings.findChildViewById(rootView, id);
      if (lvPopwindowService == null) {
        break missingId;
      }

      id = R.id.view_top_service;
      View viewTopService = ViewBindings.findChildViewById(rootView, id);
      if (viewTopService == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new NewServiceTypePopBinding((RelativeLayout) rootView, llServiceContent,
          lvPopwindowService, viewTopService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
