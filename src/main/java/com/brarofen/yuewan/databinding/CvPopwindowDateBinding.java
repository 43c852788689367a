/*
 * Binds the cv_popwindow_date layout, which holds three LoopView pickers, a submit text, a top
 * view and a content container under a RelativeLayout root. inflate builds the tree and passes its
 * root to bind. bind looks up the six children by id in a fixed order, then hands them to the
 * private constructor. The first child that is not found stops the lookups and is reported by name
 * in the exception.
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

public final class CvPopwindowDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llYuyueContent;

  @NonNull
  public final LoopView loopPopDateOne;

  @NonNull
  public final LoopView loopPopDateThree;

  @NonNull
  public final LoopView loopPopDateTwo;

  @NonNull
  public final TextView tvPopDateSubmit;

  @NonNull
  public final View viewTopYuyue;

  /**
   * The parameter order is One, Three, Two, and it matches the argument order in bind. The three
   * LoopView parameters share a type, so reordering them in only one place would still compile but
   * store each picker in the wrong field.
   */
  private CvPopwindowDateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llYuyueContent, @NonNull LoopView loopPopDateOne,
      @NonNull LoopView loopPopDateThree, @NonNull LoopView loopPopDateTwo,
      @NonNull TextView tvPopDateSubmit, @NonNull View viewTopYuyue) {
    this.rootView = rootView;
    this.llYuyueContent = llYuyueContent;
    this.loopPopDateOne = loopPopDateOne;
    this.loopPopDateThree = loopPopDateThree;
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
  public static CvPopwindowDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvPopwindowDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is not attached by the inflater, so that bind receives it rather than the
    // parent; the addView below does any attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.cv_popwindow_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvPopwindowDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup assigns id before searching, so a break leaves id at the view that could not be
    // found. For example, if loop_pop_date_three is absent, the remaining lookups are skipped and
    // that id is reported.
    missingId: {
      id = R.id.ll_yuyue_content;
      LinearLayout llYuyueContent = ViewBindings.findChildViewById(rootView, id);
      if (llYuyueContent == null) {
        break missingId;
      }

      id = R.id.loop_pop_date_one;
      // The match is cast to LoopView. If the layout puts a view of another type under this id,
      // the cast throws ClassCastException instead of the missing-view error.
      LoopView loopPopDateOne = ViewBindings.findChildViewById(rootView, id);
      if (loopPopDateOne == null) {
        break missingId;
      }

      id = R.id.loop_pop_date_three;
      LoopView loopPopDateThree = ViewBindings.findChildViewById(rootView, id);
      if (loopPopDateThree == null) {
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

      // Reached only when all six lookups succeed; the root is cast to RelativeLayout here.
      return new CvPopwindowDateBinding((RelativeLayout) rootView, llYuyueContent, loopPopDateOne,
          loopPopDateThree, loopPopDateTwo, tvPopDateSubmit, viewTopYuyue);
    }
    // Converts the id to its resource name for a readable message, then throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
