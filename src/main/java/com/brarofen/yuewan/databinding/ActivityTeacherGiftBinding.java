/*
 * Gives typed access to the views of the activity_teacher_gift layout: an included title bar, an
 * ImageView, a RecyclerView and a RelativeLayout. inflate produces the layout and passes its root
 * to bind, which looks up each view beneath that root and throws, naming the first one that is
 * missing.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ActivityTeacherGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding made by IncludeTitlebarTeacherBinding.bind from the view found under ic_top, so
   * the title bar's own views are reached through it.
   */
  @NonNull
  public final IncludeTitlebarTeacherBinding icTop;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlNodata;

  private ActivityTeacherGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitlebarTeacherBinding icTop, @NonNull ImageView ivNoData,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlNodata) {
    this.rootView = rootView;
    this.icTop = icTop;
    this.ivNoData = ivNoData;
    this.recyclerview = recyclerview;
    this.rlNodata = rlNodata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the root is added by hand, so bind always gets the layout
    // root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_teacher_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup so the exception below names the view that was missing;
      // ic_top is checked first, so it is the one reported when it and later views are all absent.
      id = R.id.ic_top;
      View icTop = ViewBindings.findChildViewById(rootView, id);
      if (icTop == null) {
        break missingId;
      }
      IncludeTitlebarTeacherBinding binding_icTop = IncludeTitlebarTeacherBinding.bind(icTop);

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_nodata;
      RelativeLayout rlNodata = ViewBindings.findChildViewById(rootView, id);
      if (rlNodata == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityTeacherGiftBinding((RelativeLayout) rootView, binding_icTop, ivNoData,
          recyclerview, rlNodata);
    }
    // For example, a layout with every view except rl_nodata yields a message ending in
    // id/rl_nodata.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
