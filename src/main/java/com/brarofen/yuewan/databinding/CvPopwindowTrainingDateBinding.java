/*
 * Binds the cv_popwindow_training_date layout to two LoopView pickers, a submit text, a top view
 * and a content container, with the root cast to RelativeLayout. inflate builds the tree and
 * passes its root to bind. bind finds each of the five children by id in order and constructs the
 * binding. It throws on the first child it cannot find.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;
import com.weigan.loopview.LoopView;

public final class CvPopwindowTrainingDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llYuyueContent;

  @NonNull
  public final LoopView loopPopDateOne;

  @NonNull
  public final LoopView loopPopDateTwo;

  @NonNull
  public final TextView tvPopDateSubmit;

  @NonNull
  public final View viewTopYuyue;

  /**
   * loopPopDateOne and loopPopDateTwo share a type, so swapping their argument order here or in
   * bind would compile and silently cross the two fields.
   */
  private CvPopwindowTrainingDateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llYuyueContent, @NonNull LoopView loopPopDateOne,
      @NonNull LoopView loopPopDateTwo, @NonNull TextView tvPopDateSubmit,
      @NonNull View viewTopYuyue) {
    this.rootView = rootView;
    this.llYuyueContent = llYuyueContent;
    this.loopPopDateOne = loopPopDateOne;
    this.loopPopDateTwo = loopPopDateTwo;
    this.tvPopDateSubmit = tvPopDateSubmit;
    this.viewTopYuyue = viewTopYuyue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvPopwindowTrainingDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvPopwindowTrainingDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view and so from returning the parent; the
    // addView below attaches it only on request, and that call requires a non-null parent.
    View root = inflater.inflate(R.layout.cv_popwindow_training_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvPopwindowTrainingDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to that view's id. Lookups after it are
    // skipped, so only the first missing view is reported.
    missingId: {
      id = R.id.ll_yuyue_content;
      LinearLayout llYuyueContent = ViewBindings.findChildViewById(rootView, id);
      if (llYuyueContent == null) {
        break missingId;
      }

      id = R.id.loop_pop_date_one;
      // Matches are searched among the descendants of rootView and cast to LoopView; a view of
      // another type under this id throws ClassCastException.
      LoopView loopPopDateOne = ViewBindings.findChildViewById(rootView, id);
      if (loopPopDateOne == null) {
        break missingId;
      }

      id = R.id.loop_pop_date_two;
      LoopView loopPopDateTwo = ViewBindings.findChildViewById(rootView, id);
      if (loopPopDateTwo == null) {
        break missingId;
      }

      id = R.id.tv_pop_date_submit;
      TextView tvPopDateSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvPopDateSubmit == null) {
        break missingId;
      }

      id = R.id.view_top_yuyue;
      View viewTopYuyue = ViewBindings.findChildViewById(rootView, id);
      if (viewTopYuyue == null) {
        break missingId;
      }

      // Runs only after all five children are found; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new CvPopwindowTrainingDateBinding((RelativeLayout) rootView, llYuyueContent,
          loopPopDateOne, loopPopDateTwo, tvPopDateSubmit, viewTopYuyue);
    }
    // id holds the failed lookup, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
