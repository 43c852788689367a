/*
 * Binds the cl_item_group_more_media layout to typed fields: a location row, a RecyclerView,
 * fold-capable text and a divider line. The LinearLayout root is itself exposed as llContent.
 * inflate builds the layout and calls bind, which casts the root first and then resolves the
 * remaining four ids in order, throwing on the first one missing. Every field is therefore
 * non-null on any instance that is returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.commonlist.R;

public final class ClItemGroupMoreMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view under another name: bind assigns the cast root here, so it is the same
   * object getRoot() returns.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlLocatin;

  @NonNull
  public final RecyclerView rvMoreMedia;

  @NonNull
  public final SpannableFoldTextView tvContent;

  @NonNull
  public final TextView tvLocatinSpace;

  @NonNull
  public final View viewLine;

  private ClItemGroupMoreMediaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlLocatin,
      @NonNull RecyclerView rvMoreMedia, @NonNull SpannableFoldTextView tvContent,
      @NonNull TextView tvLocatinSpace, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rlLocatin = rlLocatin;
    this.rvMoreMedia = rvMoreMedia;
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
  public static ClItemGroupMoreMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching; the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClItemGroupMoreMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.cl_item_group_more_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClItemGroupMoreMediaBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child id exists.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.rl_locatin;
      RelativeLayout rlLocatin = ViewBindings.findChildViewById(rootView, id);
      if (rlLocatin == null) {
        break missingId;
      }

      id = R.id.rv_more_media;
      // The lookup result is cast to RecyclerView, so a different widget using rv_more_media
      // throws ClassCastException rather than taking the missing-view path.
      RecyclerView rvMoreMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreMedia == null) {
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

      return new ClItemGroupMoreMediaBinding((LinearLayout) rootView, llContent, rlLocatin,
          rvMoreMedia, tvContent, tvLocatinSpace, viewLine);
    }
    // id still holds the failed lookup; for example, a layout without view_line gives a message
    // ending in id/view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
