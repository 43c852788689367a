/*
 * Holds typed references to the views of a friend play list item whose outermost view is a
 * RelativeLayout. inflate creates the item, optionally attaches it, and delegates to bind. bind
 * resolves sixteen children by id in declaration order and throws on the first one that is absent,
 * so a returned instance has every field set. Several fields use library view types,
 * ShapeableImageView for the avatar and RoundTextView for the status and tag labels, and bind's
 * assignments rely on the found views having those exact types.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.nim.R;

public final class NimItemFriendPlayBinding implements ViewBinding {
  /**
   * The outer RelativeLayout returned by getRoot(). It is distinct from the public root field,
   * which is a ConstraintLayout child looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivNewTag;

  @NonNull
  public final ImageView ivSex;

  /**
   * This is a child found by R.id.root, not the item's root view. Code that needs the attached
   * view should use getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvEntry;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final RoundTextView tvStatus;

  @NonNull
  public final RoundTextView tvTag;

  @NonNull
  public final RoundTextView tvTag2;

  @NonNull
  public final TextView tvTogetherPlayCount;

  @NonNull
  public final TextView tvTogetherPlayCount2;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which checks every argument for null first.
   */
  private NimItemFriendPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivBg, @NonNull ImageView ivLabel,
      @NonNull ImageView ivMessage, @NonNull ImageView ivNewTag, @NonNull ImageView ivSex,
      @NonNull ConstraintLayout root, @NonNull TextView tvAreaName, @NonNull TextView tvEntry,
      @NonNull TextView tvLabelName, @NonNull RoundTextView tvStatus, @NonNull RoundTextView tvTag,
      @NonNull RoundTextView tvTag2, @NonNull TextView tvTogetherPlayCount,
      @NonNull TextView tvTogetherPlayCount2, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivLabel = ivLabel;
    this.ivMessage = ivMessage;
    this.ivNewTag = ivNewTag;
    this.ivSex = ivSex;
    this.root = root;
    this.tvAreaName = tvAreaName;
    this.tvEntry = tvEntry;
    this.tvLabelName = tvLabelName;
    this.tvStatus = tvStatus;
    this.tvTag = tvTag;
    this.tvTag2 = tvTag2;
    this.tvTogetherPlayCount = tvTogetherPlayCount;
    this.tvTogetherPlayCount2 = tvTogetherPlayCount2;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimItemFriendPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimItemFriendPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Adding happens below when requested, and a
    // non-null parent is needed then.
    View root = inflater.inflate(R.layout.nim_item_friend_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimItemFriendPlayBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the reporting code after the labeled block knows which
    // view was missing.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLabel;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivNewTag;
      ImageView ivNewTag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewTag == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.root;
      // Looked up like any other child, so the id root must belong to a descendant of the
      // RelativeLayout. The root view passed in is not itself matched by this search.
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tvAreaName;
      TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tvEntry;
      TextView tvEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvEntry == null) {
        break missingId;
      }

      id = R.id.tvLabelName;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      // Assigning to a RoundTextView local casts the found view. A plain TextView with this id
      // throws ClassCastException instead of the missing-view error.
      RoundTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTag;
      RoundTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTag2;
      RoundTextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tvTogetherPlayCount;
      TextView tvTogetherPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTogetherPlayCount == null) {
        break missingId;
      }

      id = R.id.tvTogetherPlayCount2;
      TextView tvTogetherPlayCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTogetherPlayCount2 == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all sixteen lookups. A root of another
      // type therefore fails only once every child has been found.
      return new NimItemFriendPlayBinding((RelativeLayout) rootView, ivAvatar, ivBg, ivLabel,
          ivMessage, ivNewTag, ivSex, root, tvAreaName, tvEntry, tvLabelName, tvStatus, tvTag,
          tvTag2, tvTogetherPlayCount, tvTogetherPlayCount2, tvUserName);
    }
    // For example, with tvTag2 absent, its check breaks out with id equal to R.id.tvTag2, and the
    // exception message ends in id/tvTag2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
