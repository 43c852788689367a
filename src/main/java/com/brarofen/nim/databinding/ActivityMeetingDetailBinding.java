/*
 * Holds typed references to the thirteen id-bearing views of the activity_meeting_detail layout,
 * whose root is a ConstraintLayout, so callers can reach them without their own lookups. Control
 * runs from inflate to bind to the private constructor. The one-argument inflate delegates to the
 * three-argument one, which inflates the layout and hands the root to bind. bind looks up each
 * child by id and builds the binding only once every lookup succeeds. bind can also be called
 * directly on an already inflated view, and all fields are final, so a binding stays tied to the
 * one tree it was built from.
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

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.nim.R;

/**
 * A view binding class for the layout <code>activity_meeting_detail.xml</code>.<br>
 * Provides direct and type-safe access to views that have an ID in their layout file.
 */
public final class ActivityMeetingDetailBinding implements ViewBinding {
  /**
   * The root view instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  // region Views

  /**
   * Parameters: <ol><li>id: @id/btnStatus</li><li>layout path: layout/activity_meeting_detail.xml</li></ol>
   */
  @NonNull
  public final RoundTextView btnStatus;

  /**
   * Parameters: <ol><li>id: @id/ivArrow</li><li>layout path: layout/activity_meeting_detail.xml</li></ol>
   */
  @NonNull
  public final ImageView ivArrow;

  /**
   * Parameters: <ol><li>id: @id/ivAvatar</li><li>layout path: layout/activity_meeting_detail.xml</li></ol>
   */
  @NonNull
  public final RoundImageView ivAvatar;

  /**
   * Parameters: <ol><li>id: @id/ivAvatar2</li><li>layout path: layout/activity_meeting_detail.xml</li></ol>
   */
  @NonNull
  public final RoundImageView ivAvatar2;

  /**
   * Parameters: <ol><li>id: @id/ivBack</li><li>layout path: layout/activity_meeting_detail.xml</li></ol>
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * Parameters: <ol><li>id: @id/rlMeetingPeople</li><li>layout path: layout/activity_meeting_detail.xml</li></ol>
   */
  @NonNull
  public final RelativeLayout rlMeetingPeople;

  /**
   * Parameters: <ol><li>id: @id/toolbar</li><li>layout path: layout/activity_meeting_detail.xml</li></ol>
   */
  @NonNull
  public final RoundRelativeLayout toolbar;

  /**
   * Parameters: <ol><li>id: @id/tvMeeting</li><li>layout path: layout/activity_meeting_detail.xml</li></ol>
   */
  @NonNull
  public final TextView tvMeeting;

  /**
   * Parameters: <ol><li>id: @id/tvMeetingDesc</li><li>layout path: layout/activity_meeting_detail.xml</li></ol>
   */
  @NonNull
  public final TextView tvMeetingDesc;

  /**
   * Parameters: <ol><li>id: @id/tvTitle</li><li>layout path: layout/activity_meeting_detail.xml</li></ol>
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters: <ol><li>id: @id/tvUserName</li><li>layout path: layout/activity_meeting_detail.xml</li></ol>
   */
  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters: <ol><li>id: @id/vLineOne</li><li>layout path: layout/activity_meeting_detail.xml</li></ol>
   */
  @NonNull
  public final View vLineOne;

  /**
   * Parameters: <ol><li>id: @id/vLineTwo</li><li>layout path: layout/activity_meeting_detail.xml</li></ol>
   */
  @NonNull
  public final View vLineTwo;
  // endregion

  private ActivityMeetingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnStatus, @NonNull ImageView ivArrow, @NonNull RoundImageView ivAvatar,
      @NonNull RoundImageView ivAvatar2, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlMeetingPeople, @NonNull RoundRelativeLayout toolbar,
      @NonNull TextView tvMeeting, @NonNull TextView tvMeetingDesc, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName, @NonNull View vLineOne, @NonNull View vLineTwo) {
    // Only bind calls this private constructor, and only after every lookup came back non-null, so
    // each @NonNull field holds a real view from the same tree as rootView.
    this.rootView = rootView;
    this.btnStatus = btnStatus;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivAvatar2 = ivAvatar2;
    this.ivBack = ivBack;
    this.rlMeetingPeople = rlMeetingPeople;
    this.toolbar = toolbar;
    this.tvMeeting = tvMeeting;
    this.tvMeetingDesc = tvMeetingDesc;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.vLineOne = vLineOne;
    this.vLineTwo = vLineTwo;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root as
   * that type without a cast; it is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to be resolved against and the root
   * is not attached anywhere, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityMeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given attachToRoot false, even when attachToParent is true. Passing
    // parent still lets the root's layout_ attributes be resolved against it. Attaching by hand
    // below keeps the returned view the layout's own root, whereas inflate with attachToRoot true
    // would return the parent.
    View root = inflater.inflate(R.layout.activity_meeting_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout whose ids no longer match these fields
    // fails here with the NullPointerException thrown in bind.
    return bind(root);
  }

  /**
   * Works on any view, not only one made by inflate, as long as it is a ConstraintLayout with all
   * thirteen ids somewhere beneath it; each id is searched for with ViewBindings.findChildViewById
   * under rootView.
   */
  @NonNull
  public static ActivityMeetingDetailBinding bind(@NonNull View rootView) {
    // region Verify the RootView is correct.
    int id;
    // The labeled block is a single failure exit: each failed lookup breaks out with id still set
    // to the view it was looking for, so the code after the block knows which view to name.
    missingId: {
      // id is assigned before each lookup rather than after, so at a break it always holds the id
      // that just failed. For example, if ivAvatar2 is absent, id equals R.id.ivAvatar2 when
      // control leaves the block, and ivBack and the later ids are never searched.
      id = R.id.btnStatus;
      RoundTextView btnStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      RoundImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlMeetingPeople;
      RelativeLayout rlMeetingPeople = ViewBindings.findChildViewById(rootView, id);
      if (rlMeetingPeople == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RoundRelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMeeting;
      TextView tvMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvMeeting == null) {
        break missingId;
      }

      id = R.id.tvMeetingDesc;
      TextView tvMeetingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vLineOne;
      View vLineOne = ViewBindings.findChildViewById(rootView, id);
      if (vLineOne == null) {
        break missingId;
      }

      id = R.id.vLineTwo;
      View vLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (vLineTwo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout, which is a separate failure from
      // a missing child.
      return new ActivityMeetingDetailBinding((ConstraintLayout) rootView, btnStatus, ivArrow,
          ivAvatar, ivAvatar2, ivBack, rlMeetingPeople, toolbar, tvMeeting, tvMeetingDesc, tvTitle,
          tvUserName, vLineOne, vLineTwo);
    }
    // Turns the numeric id into a readable name such as "com.brarofen.nim:id/ivArrow". Only the first
    // missing view is reported, because later ones are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as an unchecked NullPointerException, so callers get no
    // compile-time prompt to handle it; the message carries the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // endregion
  }
}
