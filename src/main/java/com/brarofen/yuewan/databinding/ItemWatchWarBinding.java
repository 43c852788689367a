/*
 * Binds the item_watch_war row: a ConstraintLayout root holding a ShapeableImageView, three
 * ImageViews, five TextViews, two RoundTextViews and a WolfStarRatingBar, with the root exposed
 * again as itemRoot. inflate loads the layout and passes its root to bind. bind casts the root
 * first, then resolves the twelve children by id in a fixed order, and either returns the holder
 * or throws NullPointerException naming the first missing id. Some views come from Material
 * components and third-party widgets, so the layout must declare those classes or their subclasses
 * for the typed assignments in bind to hold.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar;
import com.brarofen.yuewan.R;

public final class ItemWatchWarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root cast instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivDayBg;

  @NonNull
  public final ImageView ivIcGold;

  @NonNull
  public final ImageView ivWatch;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvGoldValue;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as RoundTextView rather than TextView, so the view with this id must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView tvRoomLabel;

  @NonNull
  public final RoundTextView tvStartTime;

  @NonNull
  public final TextView tvTableName;

  @NonNull
  public final TextView tvWatchCount;

  @NonNull
  public final WolfStarRatingBar viewStar;

  private ItemWatchWarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRoot, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivDayBg, @NonNull ImageView ivIcGold, @NonNull ImageView ivWatch,
      @NonNull TextView tvDay, @NonNull TextView tvGoldValue, @NonNull TextView tvName,
      @NonNull RoundTextView tvRoomLabel, @NonNull RoundTextView tvStartTime,
      @NonNull TextView tvTableName, @NonNull TextView tvWatchCount,
      @NonNull WolfStarRatingBar viewStar) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivAvatar = ivAvatar;
    this.ivDayBg = ivDayBg;
    this.ivIcGold = ivIcGold;
    this.ivWatch = ivWatch;
    this.tvDay = tvDay;
    this.tvGoldValue = tvGoldValue;
    this.tvName = tvName;
    this.tvRoomLabel = tvRoomLabel;
    this.tvStartTime = tvStartTime;
    this.tvTableName = tvTableName;
    this.tvWatchCount = tvWatchCount;
    this.viewStar = viewStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchWarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchWarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the ConstraintLayout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_watch_war, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchWarBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      // From here on, each id is stored before its lookup, so the view reported is the first
      // missing one in field order, from ivAvatar to viewStar.
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDayBg;
      ImageView ivDayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDayBg == null) {
        break missingId;
      }

      id = R.id.ivIcGold;
      ImageView ivIcGold = ViewBindings.findChildViewById(rootView, id);
      if (ivIcGold == null) {
        break missingId;
      }

      id = R.id.ivWatch;
      ImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvGoldValue;
      TextView tvGoldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldValue == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRoomLabel;
      RoundTextView tvRoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomLabel == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      RoundTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTableName;
      TextView tvTableName = ViewBindings.findChildViewById(rootView, id);
      if (tvTableName == null) {
        break missingId;
      }

      id = R.id.tvWatchCount;
      TextView tvWatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchCount == null) {
        break missingId;
      }

      id = R.id.viewStar;
      WolfStarRatingBar viewStar = ViewBindings.findChildViewById(rootView, id);
      if (viewStar == null) {
        break missingId;
      }

      // rootView appears twice in the call: as the root and as itemRoot.
      return new ItemWatchWarBinding((ConstraintLayout) rootView, itemRoot, ivAvatar, ivDayBg,
          ivIcGold, ivWatch, tvDay, tvGoldValue, tvName, tvRoomLabel, tvStartTime, tvTableName,
          tvWatchCount, viewStar);
    }
    // Example: if tvStartTime is absent, the eight lookups before it succeed, id holds
    // R.id.tvStartTime, and tvTableName, tvWatchCount and viewStar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
