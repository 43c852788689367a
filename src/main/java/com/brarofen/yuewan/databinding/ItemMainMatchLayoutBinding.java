package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

/**
 * A view binding class for the item_main_match_layout.xml file.
 * 
 * <p>This class provides type-safe access to views in the layout and implements {@link ViewBinding}.
 */
public final class ItemMainMatchLayoutBinding implements ViewBinding {
  /**
   * The ConstraintLayout root; cv_item, iv_item, rl_progressbar and tv_item_name are all found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code cv_item} view from the item_main_match_layout.xml.
   */
  @NonNull
  public final CardView cvItem;

  /**
   * The {@code iv_item} view from the item_main_match_layout.xml.
   */
  @NonNull
  public final ImageView ivItem;

  /**
   * The {@code rl_progressbar} view from the item_main_match_layout.xml.
   */
  @NonNull
  public final RelativeLayout rlProgressbar;

  /**
   * The {@code tv_item_name} view from the item_main_match_layout.xml.
   */
  @NonNull
  public final TextView tvItemName;

  private ItemMainMatchLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvItem,
      @NonNull ImageView ivItem, @NonNull RelativeLayout rlProgressbar,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.cvItem = cvItem;
    this.ivItem = ivItem;
    this.rlProgressbar = rlProgressbar;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainMatchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass attachToParent false when the container adds the view itself, as list adapters usually
   * do.
   */
  @NonNull
  public static ItemMainMatchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching still gives the root layout params of the
    // parent's type.
    View root = inflater.inflate(R.layout.item_main_match_layout, parent, false);
    // Requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four views are required; the layout must define every id, or binding throws.
   */
  @NonNull
  public static ItemMainMatchLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so the exception names the first id that returned null.
    missingId: {
      id = R.id.cv_item;
      CardView cvItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.rl_progressbar;
      RelativeLayout rlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMainMatchLayoutBinding((ConstraintLayout) rootView, cvItem, ivItem,
          rlProgressbar, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
