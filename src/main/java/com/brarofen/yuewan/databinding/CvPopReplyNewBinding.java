/*
 * Holds typed references to the four views of the cv_pop_reply_new layout that callers need, with
 * the root cast to RelativeLayout. inflate builds the tree and passes its root to bind, which
 * finds each view by id and builds the instance. If a view is absent, bind throws an exception
 * that names the missing id.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class CvPopReplyNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPopReply;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llyPopReplySubmit;

  @NonNull
  public final View viewTop;

  private CvPopReplyNewBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPopReply,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llyPopReplySubmit,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.etPopReply = etPopReply;
    this.llContent = llContent;
    this.llyPopReplySubmit = llyPopReplySubmit;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvPopReplyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvPopReplyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the new root rather than the parent, which bind
    // relies on. Any attaching happens in the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cv_pop_reply_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvPopReplyNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first one that fails breaks out with id unchanged. For
    // example, a layout without et_pop_reply is reported under that id, even if other views are
    // also absent.
    missingId: {
      id = R.id.et_pop_reply;
      EditText etPopReply = ViewBindings.findChildViewById(rootView, id);
      if (etPopReply == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.lly_pop_reply_submit;
      LinearLayout llyPopReplySubmit = ViewBindings.findChildViewById(rootView, id);
      if (llyPopReplySubmit == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a wrong root type shows
      // up as ClassCastException rather than a missing-id error.
      return new CvPopReplyNewBinding((RelativeLayout) rootView, etPopReply, llContent,
          llyPopReplySubmit, viewTop);
    }
    // Reached only through a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
