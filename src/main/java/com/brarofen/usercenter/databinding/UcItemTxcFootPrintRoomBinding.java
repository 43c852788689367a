/*
 * Gives typed access to the seven required views inside the RoundConstraintLayout root of
 * uc_item_txc_foot_print_room: a GifImageView, a ShapeableImageView, a RoundTextView and four
 * TextViews. Callers either call inflate, which produces a detached tree and optionally attaches
 * it, or pass an existing root to bind. bind checks the IDs strictly in field order and stops at
 * the first absent one, so an instance exists only when every view was found. The constructor
 * stores the found references directly.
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

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarofen.usercenter.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Instances can be obtained only through inflate or bind, because the constructor is private.
 */
public final class UcItemTxcFootPrintRoomBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final GifImageView gifWave;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final TextView tvHostTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RoundTextView tvTag;

  @NonNull
  public final TextView tvTitleNaming;

  private UcItemTxcFootPrintRoomBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull GifImageView gifWave, @NonNull ShapeableImageView ivAvatar,
      @NonNull TextView tvHostName, @NonNull TextView tvHostTag, @NonNull TextView tvName,
      @NonNull RoundTextView tvTag, @NonNull TextView tvTitleNaming) {
    this.rootView = rootView;
    this.gifWave = gifWave;
    this.ivAvatar = ivAvatar;
    this.tvHostName = tvHostName;
    this.tvHostTag = tvHostTag;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvTitleNaming = tvTitleNaming;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcItemTxcFootPrintRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcItemTxcFootPrintRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by addView only when asked, so bind always
    // receives the row itself. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.uc_item_txc_foot_print_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcItemTxcFootPrintRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id set to
    // that lookup's ID. If both gifWave and tvName were absent, only gifWave would be reported,
    // because it is checked first.
    missingId: {
      id = R.id.gifWave;
      GifImageView gifWave = ViewBindings.findChildViewById(rootView, id);
      if (gifWave == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvHostName;
      TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvHostName == null) {
        break missingId;
      }

      id = R.id.tvHostTag;
      TextView tvHostTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHostTag == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      RoundTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitleNaming;
      TextView tvTitleNaming = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNaming == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // root of the wrong class can raise a ClassCastException.
      return new UcItemTxcFootPrintRoomBinding((RoundConstraintLayout) rootView, gifWave, ivAvatar,
          tvHostName, tvHostTag, tvName, tvTag, tvTitleNaming);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
