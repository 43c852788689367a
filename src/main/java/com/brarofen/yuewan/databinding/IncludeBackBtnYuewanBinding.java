/*
 * Wraps the include_back_btn_yuewan layout so callers reach its RelativeLayout root and back
 * ImageView through typed fields instead of repeated lookups. Both inflate overloads end in bind,
 * which checks for the required child and builds the instance; the fields are final, so one
 * binding describes one view tree for its whole life.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class IncludeBackBtnYuewanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitlebarBack;

  @NonNull
  public final RelativeLayout rlBackAll;

  private IncludeBackBtnYuewanBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTitlebarBack, @NonNull RelativeLayout rlBackAll) {
    this.rootView = rootView;
    this.ivTitlebarBack = ivTitlebarBack;
    this.rlBackAll = rlBackAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBackBtnYuewanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBackBtnYuewanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // the parent still supplies layout params; attaching is done just below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_back_btn_yuewan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBackBtnYuewanBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block leaves id holding the ID of the child that was not found,
    // which the lines after the block turn into a resource name for the exception message.
    missingId: {
      id = R.id.iv_titlebar_back;
      ImageView ivTitlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlebarBack == null) {
        break missingId;
      }

      // rlBackAll is the root itself, so no lookup is made for it; a root of another type fails
      // here with ClassCastException.
      RelativeLayout rlBackAll = (RelativeLayout) rootView;

      return new IncludeBackBtnYuewanBinding((RelativeLayout) rootView, ivTitlebarBack,
          rlBackAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
