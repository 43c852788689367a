/*
 * Binds the room_pet_reward_pre_pop layout, which has a ConstraintLayout root, to typed fields for
 * its twenty-two required descendants. The inflate overloads expand the layout and pass the tree
 * to bind. bind checks each id in turn and leaves the labeled block at the first miss, then throws
 * a NullPointerException naming that view. Only when every lookup succeeds is the root cast and
 * the private constructor called, so a binding never holds a null field. Besides a
 * RoundConstraintLayout, a NestedScrollView and a RecyclerView, it holds five numbered icon and
 * text sets plus close, record, title and daily icons.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundConstraintLayout;
import com.brarofen.chatroom.R;

/**
 * Fields are public final and set once in the constructor, so a binding always points at the views
 * of the tree it was built from.
 */
public final class RoomPetRewardPrePopBinding implements ViewBinding {
  /**
   * A ConstraintLayout rather than a FrameLayout, so getRoot is declared with that return type and
   * callers get it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundConstraintLayout from the flyco roundview package, so callers can use its
   * methods directly.
   */
  @NonNull
  public final RoundConstraintLayout clVitalityDetail;

  @NonNull
  public final ImageView icPetDailyVitality;

  /**
   * icPetVitality1 to 5 share suffixes with tvPetVitality1 to 5 and tvPetVitalityName1 to 5.
   * Nothing but the names groups them, so code handling one numbered set must name each of its
   * three fields.
   */
  @NonNull
  public final ImageView icPetVitality1;

  @NonNull
  public final ImageView icPetVitality2;

  @NonNull
  public final ImageView icPetVitality3;

  @NonNull
  public final ImageView icPetVitality4;

  @NonNull
  public final ImageView icPetVitality5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPetOpenRecord;

  @NonNull
  public final ImageView ivPetTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound like any other child; findChildViewById searches the root's descendants at any depth, so
   * views nested inside containers are also found from the root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvPetVitality1;

  @NonNull
  public final TextView tvPetVitality2;

  @NonNull
  public final TextView tvPetVitality3;

  @NonNull
  public final TextView tvPetVitality4;

  @NonNull
  public final TextView tvPetVitality5;

  @NonNull
  public final TextView tvPetVitalityName1;

  @NonNull
  public final TextView tvPetVitalityName2;

  @NonNull
  public final TextView tvPetVitalityName3;

  @NonNull
  public final TextView tvPetVitalityName4;

  @NonNull
  public final TextView tvPetVitalityName5;

  /**
   * Twenty-three parameters, including nine ImageViews and ten TextViews. Swapping two of the same
   * type still compiles but binds the wrong view, so keep this order in step with the fields and
   * with the call in bind.
   */
  private RoomPetRewardPrePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clVitalityDetail, @NonNull ImageView icPetDailyVitality,
      @NonNull ImageView icPetVitality1, @NonNull ImageView icPetVitality2,
      @NonNull ImageView icPetVitality3, @NonNull ImageView icPetVitality4,
      @NonNull ImageView icPetVitality5, @NonNull ImageView ivClose,
      @NonNull ImageView ivPetOpenRecord, @NonNull ImageView ivPetTitle,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvPetVitality1, @NonNull TextView tvPetVitality2,
      @NonNull TextView tvPetVitality3, @NonNull TextView tvPetVitality4,
      @NonNull TextView tvPetVitality5, @NonNull TextView tvPetVitalityName1,
      @NonNull TextView tvPetVitalityName2, @NonNull TextView tvPetVitalityName3,
      @NonNull TextView tvPetVitalityName4, @NonNull TextView tvPetVitalityName5) {
    this.rootView = rootView;
    this.clVitalityDetail = clVitalityDetail;
    this.icPetDailyVitality = icPetDailyVitality;
    this.icPetVitality1 = icPetVitality1;
    this.icPetVitality2 = icPetVitality2;
    this.icPetVitality3 = icPetVitality3;
    this.icPetVitality4 = icPetVitality4;
    this.icPetVitality5 = icPetVitality5;
    this.ivClose = ivClose;
    this.ivPetOpenRecord = ivPetOpenRecord;
    this.ivPetTitle = ivPetTitle;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvPetVitality1 = tvPetVitality1;
    this.tvPetVitality2 = tvPetVitality2;
    this.tvPetVitality3 = tvPetVitality3;
    this.tvPetVitality4 = tvPetVitality4;
    this.tvPetVitality5 = tvPetVitality5;
    this.tvPetVitalityName1 = tvPetVitalityName1;
    this.tvPetVitalityName2 = tvPetVitalityName2;
    this.tvPetVitalityName3 = tvPetVitalityName3;
    this.tvPetVitalityName4 = tvPetVitalityName4;
    this.tvPetVitalityName5 = tvPetVitalityName5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPetRewardPrePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPetRewardPrePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; with attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.room_pet_reward_pre_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPetRewardPrePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every step writes id before its lookup, so after a break id names the first missing view.
      // With tvPetVitality3 and tvPetVitalityName5 both absent, the block exits at tvPetVitality3,
      // so only that name reaches the exception. The later one goes unreported until the first is
      // restored.
      id = R.id.clVitalityDetail;
      RoundConstraintLayout clVitalityDetail = ViewBindings.findChildViewById(rootView, id);
      if (clVitalityDetail == null) {
        break missingId;
      }

      id = R.id.icPetDailyVitality;
      ImageView icPetDailyVitality = ViewBindings.findChildViewById(rootView, id);
      if (icPetDailyVitality == null) {
        break missingId;
      }

      id = R.id.icPetVitality1;
      ImageView icPetVitality1 = ViewBindings.findChildViewById(rootView, id);
      if (icPetVitality1 == null) {
        break missingId;
      }

      id = R.id.icPetVitality2;
      ImageView icPetVitality2 = ViewBindings.findChildViewById(rootView, id);
      if (icPetVitality2 == null) {
        break missingId;
      }

      id = R.id.icPetVitality3;
      ImageView icPetVitality3 = ViewBindings.findChildViewById(rootView, id);
      if (icPetVitality3 == null) {
        break missingId;
      }

      id = R.id.icPetVitality4;
      ImageView icPetVitality4 = ViewBindings.findChildViewById(rootView, id);
      if (icPetVitality4 == null) {
        break missingId;
      }

      id = R.id.icPetVitality5;
      ImageView icPetVitality5 = ViewBindings.findChildViewById(rootView, id);
      if (icPetVitality5 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPetOpenRecord;
      ImageView ivPetOpenRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivPetOpenRecord == null) {
        break missingId;
      }

      id = R.id.ivPetTitle;
      ImageView ivPetTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPetTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Each numbered run is checked from 1 to 5, so a missing tvPetVitality2 stops bind before
      // tvPetVitality3 to 5 or any name view is examined.
      id = R.id.tvPetVitality1;
      TextView tvPetVitality1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVitality1 == null) {
        break missingId;
      }

      id = R.id.tvPetVitality2;
      TextView tvPetVitality2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVitality2 == null) {
        break missingId;
      }

      id = R.id.tvPetVitality3;
      TextView tvPetVitality3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVitality3 == null) {
        break missingId;
      }

      id = R.id.tvPetVitality4;
      TextView tvPetVitality4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVitality4 == null) {
        break missingId;
      }

      id = R.id.tvPetVitality5;
      TextView tvPetVitality5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVitality5 == null) {
        break missingId;
      }

      id = R.id.tvPetVitalityName1;
      TextView tvPetVitalityName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVitalityName1 == null) {
        break missingId;
      }

      id = R.id.tvPetVitalityName2;
      TextView tvPetVitalityName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVitalityName2 == null) {
        break missingId;
      }

      id = R.id.tvPetVitalityName3;
      TextView tvPetVitalityName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVitalityName3 == null) {
        break missingId;
      }

      id = R.id.tvPetVitalityName4;
      TextView tvPetVitalityName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVitalityName4 == null) {
        break missingId;
      }

      id = R.id.tvPetVitalityName5;
      TextView tvPetVitalityName5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVitalityName5 == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-two lookups, so a missing child is reported
      // ahead of a wrong root type, which would then throw ClassCastException.
      return new RoomPetRewardPrePopBinding((ConstraintLayout) rootView, clVitalityDetail,
          icPetDailyVitality, icPetVitality1, icPetVitality2, icPetVitality3, icPetVitality4,
          icPetVitality5, ivClose, ivPetOpenRecord, ivPetTitle, recyclerView, scrollView,
          tvPetVitality1, tvPetVitality2, tvPetVitality3, tvPetVitality4, tvPetVitality5,
          tvPetVitalityName1, tvPetVitalityName2, tvPetVitalityName3, tvPetVitalityName4,
          tvPetVitalityName5);
    }
    // Reached only by a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
