/*
 * Binds the cv_activity_trends_details_item layout, giving typed fields for its LinearLayout root,
 * two ImageViews and six TextViews. bind resolves all eight by ID in a fixed order and constructs
 * the binding only when every one was found. The inflate overloads just create the view hierarchy
 * and pass its root to bind. Each binding's fields are the views found under the root it was
 * given, so two bindings made from different roots hold different views.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class CvActivityTrendsDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTrendsDetailsItemIcon;

  @NonNull
  public final ImageView imgTrendsDetailsItemPraise;

  @NonNull
  public final TextView tvTrendsDetailsItemContent;

  @NonNull
  public final TextView tvTrendsDetailsItemDate;

  @NonNull
  public final TextView tvTrendsDetailsItemLevel;

  @NonNull
  public final TextView tvTrendsDetailsItemName;

  @NonNull
  public final TextView tvTrendsDetailsItemNumber;

  @NonNull
  public final TextView tvTrendsDetailsItemType;

  /**
   * Assigns each argument unchanged. Nothing is checked here, since bind has already rejected
   * nulls.
   */
  private CvActivityTrendsDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTrendsDetailsItemIcon, @NonNull ImageView imgTrendsDetailsItemPraise,
      @NonNull TextView tvTrendsDetailsItemContent, @NonNull TextView tvTrendsDetailsItemDate,
      @NonNull TextView tvTrendsDetailsItemLevel, @NonNull TextView tvTrendsDetailsItemName,
      @NonNull TextView tvTrendsDetailsItemNumber, @NonNull TextView tvTrendsDetailsItemType) {
    this.rootView = rootView;
    this.imgTrendsDetailsItemIcon = imgTrendsDetailsItemIcon;
    this.imgTrendsDetailsItemPraise = imgTrendsDetailsItemPraise;
    this.tvTrendsDetailsItemContent = tvTrendsDetailsItemContent;
    this.tvTrendsDetailsItemDate = tvTrendsDetailsItemDate;
    this.tvTrendsDetailsItemLevel = tvTrendsDetailsItemLevel;
    this.tvTrendsDetailsItemName = tvTrendsDetailsItemName;
    this.tvTrendsDetailsItemNumber = tvTrendsDetailsItemNumber;
    this.tvTrendsDetailsItemType = tvTrendsDetailsItemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvActivityTrendsDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent, so the returned root carries no
    // LayoutParams from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvActivityTrendsDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned View the layout root. With true,
    // LayoutInflater would return the parent, and bind would start from the wrong view.
    View root = inflater.inflate(R.layout.cv_activity_trends_details_item, parent, false);
    // addView attaches the root only on request. A null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvActivityTrendsDetailsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the exception,
    // with id still set to the ID that failed. For example, a missing tv_trends_details_item_date
    // stops the search before the level, name, number and type views are examined.
    missingId: {
      id = R.id.img_trends_details_item_icon;
      ImageView imgTrendsDetailsItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTrendsDetailsItemIcon == null) {
        break missingId;
      }

      id = R.id.img_trends_details_item_praise;
      ImageView imgTrendsDetailsItemPraise = ViewBindings.findChildViewById(rootView, id);
      if (imgTrendsDetailsItemPraise == null) {
        break missingId;
      }

      id = R.id.tv_trends_details_item_content;
      TextView tvTrendsDetailsItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendsDetailsItemContent == null) {
        break missingId;
      }

      id = R.id.tv_trends_details_item_date;
      TextView tvTrendsDetailsItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendsDetailsItemDate == null) {
        break missingId;
      }

      id = R.id.tv_trends_details_item_level;
      TextView tvTrendsDetailsItemLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendsDetailsItemLevel == null) {
        break missingId;
      }

      id = R.id.tv_trends_details_item_name;
      TextView tvTrendsDetailsItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendsDetailsItemName == null) {
        break missingId;
      }

      id = R.id.tv_trends_details_item_number;
      TextView tvTrendsDetailsItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendsDetailsItemNumber == null) {
        break missingId;
      }

      id = R.id.tv_trends_details_item_type;
      TextView tvTrendsDetailsItemType = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendsDetailsItemType == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the inflated root to be a
      // LinearLayout.
      return new CvActivityTrendsDetailsItemBinding((LinearLayout) rootView,
          imgTrendsDetailsItemIcon, imgTrendsDetailsItemPraise, tvTrendsDetailsItemContent,
          tvTrendsDetailsItemDate, tvTrendsDetailsItemLevel, tvTrendsDetailsItemName,
          tvTrendsDetailsItemNumber, tvTrendsDetailsItemType);
    }
    // Resolves the numeric ID to its resource name, so the message names the view rather than
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
