/*
 * Holds the RoundRelativeLayout root of uc_item_txc_foot_print_together with a ShapeableImageView,
 * two RoundTextViews and two TextViews as non-null final fields. Both inflate overloads end in
 * bind, so every instance has passed the same five ID checks, run in the order ivAvatar,
 * tvCallYou, tvFollowStatus, tvName, tvUid. A failed check throws a NullPointerException carrying
 * the resource name of that ID.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.usercenter.R;

public final class UcItemTxcFootPrintTogetherBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final RoundTextView tvCallYou;

  @NonNull
  public final RoundTextView tvFollowStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUid;

  private UcItemTxcFootPrintTogetherBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull RoundTextView tvCallYou,
      @NonNull RoundTextView tvFollowStatus, @NonNull TextView tvName, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCallYou = tvCallYou;
    this.tvFollowStatus = tvFollowStatus;
    this.tvName = tvName;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    // Returns the same root view that bind received, already typed as RoundRelativeLayout, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static UcItemTxcFootPrintTogetherBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcItemTxcFootPrintTogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_item_txc_foot_print_together, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcItemTxcFootPrintTogetherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvCallYou;
      // tvCallYou and tvFollowStatus are looked up as RoundTextView. A plain TextView under either
      // ID would fail the cast here instead of reaching the null check.
      RoundTextView tvCallYou = ViewBindings.findChildViewById(rootView, id);
      if (tvCallYou == null) {
        break missingId;
      }

      id = R.id.tvFollowStatus;
      RoundTextView tvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      return new UcItemTxcFootPrintTogetherBinding((RoundRelativeLayout) rootView, ivAvatar,
          tvCallYou, tvFollowStatus, tvName, tvUid);
    }
    // Reached only by break, with id naming the first child not found; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
