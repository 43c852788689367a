/*
 * Gives typed, final access to the views of layout item_group_post_text. inflate builds the tree
 * and passes its root to bind. bind checks four children in a fixed order before calling the
 * private constructor. Unlike the other fields, llContent is not a child found by lookup. It is
 * the root view itself, so a binding reaches that same object through both llContent and getRoot.
 */
package com.brarofen.group.databinding;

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
import com.brarofen.group.R;

public final class ItemGroupPostTextBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as llContent, because bind uses the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same LinearLayout as rootView, not a separate child.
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

  /**
   * Reached only from bind, after every looked-up view has been found.
   */
  private ItemGroupPostTextBinding(@NonNull LinearLayout rootView,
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
  public static ItemGroupPostTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupPostTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root itself. A non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.item_group_post_text, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupPostTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // No lookup here, so llContent can never be the view reported as missing. A root that is not
      // a LinearLayout fails with ClassCastException at this cast.
      LinearLayout llContent = (LinearLayout) rootView;

      // The first id recorded is rl_locatin. If it is absent, the message names it and no further
      // lookups run.
      id = R.id.rl_locatin;
      RelativeLayout rlLocatin = ViewBindings.findChildViewById(rootView, id);
      if (rlLocatin == null) {
        break missingId;
      }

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

      return new ItemGroupPostTextBinding((LinearLayout) rootView, llContent, rlLocatin, tvContent,
          tvLocatinSpace, viewLine);
    }
    // Runs only after a break, when id names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
