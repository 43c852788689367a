/*
 * Binds the cl_item_group_post_text layout to typed fields for a location row, fold-capable
 * content text and a divider. The LinearLayout root doubles as llContent. inflate builds the
 * layout and passes it to bind, which casts the root and then looks up four ids in order, throwing
 * on the first one absent.
 */
package com.brarofen.commonlist.databinding;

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

import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.commonlist.R;

public final class ClItemGroupPostTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as getRoot(): bind stores the cast root here instead of searching for a child.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlLocatin;

  @NonNull
  public final SpannableFoldTextView tvContent;

  @NonNull
  public final TextView tvLocatinSpace;

  @NonNull
  public final View viewLine;

  private ClItemGroupPostTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlLocatin,
      @NonNull SpannableFoldTextView tvContent, @NonNull TextView tvLocatinSpace,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rlLocatin = rlLocatin;
    this.tvContent = tvContent;
    this.tvLocatinSpace = tvLocatinSpace;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClItemGroupPostTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the returned root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemGroupPostTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; a true attachToParent needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cl_item_group_post_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemGroupPostTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-LinearLayout root fails with
      // ClassCastException before any missing-view check.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.rl_locatin;
      RelativeLayout rlLocatin = ViewBindings.findChildViewById(rootView, id);
      if (rlLocatin == null) {
        break missingId;
      }

      // tv_content must be a SpannableFoldTextView; a plain TextView with this id throws
      // ClassCastException at this assignment.
      id = R.id.tv_content;
      SpannableFoldTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_locatin_space;
      TextView tvLocatinSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvLocatinSpace == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ClItemGroupPostTextBinding((LinearLayout) rootView, llContent, rlLocatin,
          tvContent, tvLocatinSpace, viewLine);
    }
    // For example, if rl_locatin is the missing view, id still holds it and the message ends in
    // id/rl_locatin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
