/*
 * Binds layout_room_ktv_end_view, a ConstraintLayout root, to fourteen typed child views: one
 * AvatarImageView, four ImageViews, eight TextViews and one DBLTextView. inflate creates the tree
 * and passes the root to bind. bind looks every view up by id in declaration order and returns a
 * holder only when all fourteen exist. The first missing id aborts with a NullPointerException
 * naming it, so no partly filled binding is ever returned.
 */
package com.brarofen.chatroom.databinding;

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

import com.brarofen.android.widget.textview.DBLTextView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.seat.AvatarImageView;

public final class LayoutRoomKtvEndViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AvatarImageView, so the layout must use that class for this id; the lookup result
   * is type-checked when bind assigns it.
   */
  @NonNull
  public final AvatarImageView ivEndSinger;

  @NonNull
  public final ImageView ivScore1;

  @NonNull
  public final ImageView ivScore2;

  @NonNull
  public final ImageView ivScore3;

  @NonNull
  public final ImageView ivScore4;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEndSinger;

  @NonNull
  public final TextView tvEndSongName;

  @NonNull
  public final TextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final TextView tvScore3;

  @NonNull
  public final TextView tvScore4;

  /**
   * The only view typed as DBLTextView; bind's assignment throws ClassCastException if the layout
   * uses a plain TextView for this id.
   */
  @NonNull
  public final DBLTextView tvTotalScore;

  @NonNull
  public final TextView tvTotalScoreTitle;

  /**
   * Parameters are positional and many share a type, so swapping two ImageView or TextView
   * arguments still compiles but binds the wrong views; bind's call must keep this exact order.
   */
  private LayoutRoomKtvEndViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView ivEndSinger, @NonNull ImageView ivScore1,
      @NonNull ImageView ivScore2, @NonNull ImageView ivScore3, @NonNull ImageView ivScore4,
      @NonNull TextView tvConfirm, @NonNull TextView tvEndSinger, @NonNull TextView tvEndSongName,
      @NonNull TextView tvScore1, @NonNull TextView tvScore2, @NonNull TextView tvScore3,
      @NonNull TextView tvScore4, @NonNull DBLTextView tvTotalScore,
      @NonNull TextView tvTotalScoreTitle) {
    this.rootView = rootView;
    this.ivEndSinger = ivEndSinger;
    this.ivScore1 = ivScore1;
    this.ivScore2 = ivScore2;
    this.ivScore3 = ivScore3;
    this.ivScore4 = ivScore4;
    this.tvConfirm = tvConfirm;
    this.tvEndSinger = tvEndSinger;
    this.tvEndSongName = tvEndSongName;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
    this.tvScore4 = tvScore4;
    this.tvTotalScore = tvTotalScore;
    this.tvTotalScoreTitle = tvTotalScoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomKtvEndViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomKtvEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because it does not attach; with attachToParent true the
    // root is added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.layout_room_ktv_end_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomKtvEndViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // Lookup order follows field order, and the first null breaks out so later ids are never
      // searched. Example: if ivScore3 is missing, id holds R.id.ivScore3 at the throw and
      // tvConfirm onwards are skipped.
      id = R.id.ivEndSinger;
      AvatarImageView ivEndSinger = ViewBindings.findChildViewById(rootView, id);
      if (ivEndSinger == null) {
        break missingId;
      }

      id = R.id.ivScore1;
      ImageView ivScore1 = ViewBindings.findChildViewById(rootView, id);
      if (ivScore1 == null) {
        break missingId;
      }

      id = R.id.ivScore2;
      ImageView ivScore2 = ViewBindings.findChildViewById(rootView, id);
      if (ivScore2 == null) {
        break missingId;
      }

      id = R.id.ivScore3;
      ImageView ivScore3 = ViewBindings.findChildViewById(rootView, id);
      if (ivScore3 == null) {
        break missingId;
      }

      id = R.id.ivScore4;
      ImageView ivScore4 = ViewBindings.findChildViewById(rootView, id);
      if (ivScore4 == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvEndSinger;
      TextView tvEndSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSinger == null) {
        break missingId;
      }

      id = R.id.tvEndSongName;
      TextView tvEndSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSongName == null) {
        break missingId;
      }

      id = R.id.tvScore1;
      TextView tvScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore1 == null) {
        break missingId;
      }

      id = R.id.tvScore2;
      TextView tvScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tvScore3;
      TextView tvScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore3 == null) {
        break missingId;
      }

      id = R.id.tvScore4;
      TextView tvScore4 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore4 == null) {
        break missingId;
      }

      id = R.id.tvTotalScore;
      DBLTextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.tvTotalScoreTitle;
      TextView tvTotalScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScoreTitle == null) {
        break missingId;
      }

      // Reached only with all fourteen views non-null; the root is cast to ConstraintLayout here,
      // after the lookups.
      return new LayoutRoomKtvEndViewBinding((ConstraintLayout) rootView, ivEndSinger, ivScore1,
          ivScore2, ivScore3, ivScore4, tvConfirm, tvEndSinger, tvEndSongName, tvScore1, tvScore2,
          tvScore3, tvScore4, tvTotalScore, tvTotalScoreTitle);
    }
    // getResourceName turns the numeric id left by the failed step into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
