/*
 * Binds the "more" entry at the end of the training-center teacher list: a RelativeLayout root
 * whose only required child is one ImageView. Both inflate overloads inflate the layout and pass
 * its root to bind, which checks for that one child and builds an immutable holder. If the child
 * is absent, bind throws NullPointerException with the child's resource name.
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

public final class ItemTrainingCenterTeacherMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMore;

  private ItemTrainingCenterTeacherMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingCenterTeacherMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingCenterTeacherMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root rather than the parent; attaching, when asked
    // for, follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_training_center_teacher_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingCenterTeacherMoreBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // With a single required child, the labeled block either returns the binding or breaks with
      // this id, which leads to the exception below.
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The cast runs only after ivMore was found, and it throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ItemTrainingCenterTeacherMoreBinding((RelativeLayout) rootView, ivMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
