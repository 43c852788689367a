/*
 * Binds the item_group_top_topic layout, whose root is a ConstraintLayout holding a CardView, an
 * ImageView and two TextViews. Both inflate overloads create the tree and pass its root to bind.
 * bind looks up the four children in order and either returns a binding holding all of them or
 * throws naming the first id it could not find.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;

public final class ItemGroupTopTopicBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTopicPic;

  @NonNull
  public final ImageView ivItemTopicPic;

  @NonNull
  public final TextView tvItemTopicDec;

  @NonNull
  public final TextView tvItemTopicName;

  /**
   * Private, so a binding is only built by bind once all four views are found.
   */
  private ItemGroupTopTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvTopicPic, @NonNull ImageView ivItemTopicPic,
      @NonNull TextView tvItemTopicDec, @NonNull TextView tvItemTopicName) {
    this.rootView = rootView;
    this.cvTopicPic = cvTopicPic;
    this.ivItemTopicPic = ivItemTopicPic;
    this.tvItemTopicDec = tvItemTopicDec;
    this.tvItemTopicName = tvItemTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTopTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent to supply layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTopTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, because attach is false. The addView below does
    // the attaching, so the returned root is the item itself.
    View root = inflater.inflate(R.layout.item_group_top_topic, parent, false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTopTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing. For
    // example, if cvTopicPic and ivItemTopicPic exist but tvItemTopicDec does not, the exception
    // reports tvItemTopicDec.
    missingId: {
      id = R.id.cvTopicPic;
      CardView cvTopicPic = ViewBindings.findChildViewById(rootView, id);
      if (cvTopicPic == null) {
        break missingId;
      }

      id = R.id.ivItemTopicPic;
      ImageView ivItemTopicPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTopicPic == null) {
        break missingId;
      }

      id = R.id.tvItemTopicDec;
      TextView tvItemTopicDec = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTopicDec == null) {
        break missingId;
      }

      id = R.id.tvItemTopicName;
      TextView tvItemTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTopicName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemGroupTopTopicBinding((ConstraintLayout) rootView, cvTopicPic, ivItemTopicPic,
          tvItemTopicDec, tvItemTopicName);
    }
    // Converts the integer id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
