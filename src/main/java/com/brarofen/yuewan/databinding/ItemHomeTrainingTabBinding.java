package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

/**
 * A view binding class for the item_home_training_tab.xml file.
 * 
 * <p>This class provides type-safe access to views in the layout and implements {@link ViewBinding}.
 */
public final class ItemHomeTrainingTabBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it so the caller can place the whole item in a
   * list or screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The {@code iv_tab_icon} view from the item_home_training_tab.xml.
   */
  @NonNull
  public final ImageView ivTabIcon;

  /**
   * The {@code riv_select} view from the item_home_training_tab.xml.
   */
  @NonNull
  public final RoundImageView rivSelect;

  /**
   * The {@code rl_top} view from the item_home_training_tab.xml.
   */
  @NonNull
  public final RelativeLayout rlTop;

  /**
   * The {@code tv_tital} view from the item_home_training_tab.xml.
   */
  @NonNull
  public final TextView tvTital;

  private ItemHomeTrainingTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTabIcon,
      @NonNull RoundImageView rivSelect, @NonNull RelativeLayout rlTop, @NonNull TextView tvTital) {
    this.rootView = rootView;
    this.ivTabIcon = ivTabIcon;
    this.rivSelect = rivSelect;
    this.rlTop = rlTop;
    this.tvTital = tvTital;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the item with no parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ItemHomeTrainingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTrainingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit its type;
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_home_training_tab, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTrainingTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so after a break it names the first required view that
    // was absent.
    missingId: {
      id = R.id.iv_tab_icon;
      ImageView ivTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIcon == null) {
        break missingId;
      }

      id = R.id.riv_select;
      RoundImageView rivSelect = ViewBindings.findChildViewById(rootView, id);
      if (rivSelect == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a RelativeLayout at its root.
      return new ItemHomeTrainingTabBinding((RelativeLayout) rootView, ivTabIcon, rivSelect, rlTop,
          tvTital);
    }
    // Looks up the resource name so the exception reads as a layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
