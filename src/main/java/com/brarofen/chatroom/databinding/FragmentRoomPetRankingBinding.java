/*
 * Binds a ranking layout made of a ConstraintLayout root with eleven required children, among them
 * a nested ConstraintLayout, two ImageViews, a LinearLayout, a RecyclerView, five TextViews and a
 * plain View. The two inflate overloads create the view tree and pass its root to bind. bind
 * fetches the children in field order and hands them all to the private constructor. If any is
 * absent, bind stops at that one and throws a NullPointerException carrying its resource name, so
 * a returned binding has every field filled.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class FragmentRoomPetRankingBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, a type that only the cast at the end of bind enforces.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id beneath the root, so it is a separate object from rootView even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout ctrlLayout;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llRankTimes;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankTime;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVitality;

  /**
   * Declared as plain View, so the lookup for it accepts a child of any class.
   */
  @NonNull
  public final View viewRedPoint;

  private FragmentRoomPetRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctrlLayout, @NonNull ImageView ivBox, @NonNull ImageView ivHeader,
      @NonNull LinearLayout llRankTimes, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvRank, @NonNull TextView tvRankTime, @NonNull TextView tvTimes,
      @NonNull TextView tvTitle, @NonNull TextView tvVitality, @NonNull View viewRedPoint) {
    this.rootView = rootView;
    this.ctrlLayout = ctrlLayout;
    this.ivBox = ivBox;
    this.ivHeader = ivHeader;
    this.llRankTimes = llRankTimes;
    this.recyclerView = recyclerView;
    this.tvRank = tvRank;
    this.tvRankTime = tvRankTime;
    this.tvTimes = tvTimes;
    this.tvTitle = tvTitle;
    this.tvVitality = tvVitality;
    this.viewRedPoint = viewRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomPetRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomPetRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the result is the layout root even when parent is
    // given. parent then only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_room_pet_ranking, parent, false);
    // Attaching requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup still leaves the new root inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRoomPetRankingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // break missingId jumps to the code after this block, where id still holds the last value
    // assigned to it.
    missingId: {
      id = R.id.ctrlLayout;
      ConstraintLayout ctrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctrlLayout == null) {
        break missingId;
      }

      id = R.id.ivBox;
      ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // Trace for a layout without llRankTimes: ctrlLayout, ivBox and ivHeader are found, id
      // becomes R.id.llRankTimes, the check breaks here, and the message ends in that id's name.
      // recyclerView and the later children are never searched.
      id = R.id.llRankTimes;
      LinearLayout llRankTimes = ViewBindings.findChildViewById(rootView, id);
      if (llRankTimes == null) {
        break missingId;
      }

      // R.id.recyclerView is also bound by FragmentRoomPetRewardBinding, but each search starts at
      // its own rootView, so only this layout's view is found.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvRankTime;
      TextView tvRankTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTime == null) {
        break missingId;
      }

      id = R.id.tvTimes;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVitality;
      TextView tvVitality = ViewBindings.findChildViewById(rootView, id);
      if (tvVitality == null) {
        break missingId;
      }

      id = R.id.viewRedPoint;
      // For typed fields such as the ImageViews above, a child with a matching id but a different
      // class fails with ClassCastException at assignment rather than with the missing-view
      // message. This View-typed lookup cannot fail that way.
      View viewRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewRedPoint == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Five TextViews sit next to each
      // other, so swapping two of them would still compile.
      return new FragmentRoomPetRankingBinding((ConstraintLayout) rootView, ctrlLayout, ivBox,
          ivHeader, llRankTimes, recyclerView, tvRank, tvRankTime, tvTimes, tvTitle, tvVitality,
          viewRedPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
