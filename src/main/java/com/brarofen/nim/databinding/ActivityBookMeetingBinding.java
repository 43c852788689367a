/*
 * Binds the views of the layout activity_book_meeting, whose root is a ConstraintLayout. There are
 * thirteen required children: a commit button, two text inputs, an avatar image, row containers,
 * several text labels and a divider view. inflate always delegates to bind, which finds each child
 * by id in order. It builds the binding only when every child is present and otherwise throws
 * NullPointerException with the missing id's resource name. Views come back already typed, so
 * callers do not need findViewById or casts.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.nim.R;

/**
 * Immutable holder: each field is final and non-null once construction succeeds.
 */
public final class ActivityBookMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnCommit;

  @NonNull
  public final EditText etMeetingName;

  @NonNull
  public final EditText etMeetingProfile;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final LinearLayout llMeetingName;

  @NonNull
  public final RelativeLayout rlDuration;

  @NonNull
  public final RelativeLayout rlStartTime;

  @NonNull
  public final TextView tvMeeting;

  @NonNull
  public final TextView tvMeetingDuration;

  @NonNull
  public final TextView tvMeetingStartTime;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final View vLine;

  /**
   * Private so that every instance passes through the null checks in bind first.
   */
  private ActivityBookMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnCommit, @NonNull EditText etMeetingName,
      @NonNull EditText etMeetingProfile, @NonNull RoundImageView ivAvatar,
      @NonNull LinearLayout llMeetingName, @NonNull RelativeLayout rlDuration,
      @NonNull RelativeLayout rlStartTime, @NonNull TextView tvMeeting,
      @NonNull TextView tvMeetingDuration, @NonNull TextView tvMeetingStartTime,
      @NonNull TextView tvTextCount, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etMeetingName = etMeetingName;
    this.etMeetingProfile = etMeetingProfile;
    this.ivAvatar = ivAvatar;
    this.llMeetingName = llMeetingName;
    this.rlDuration = rlDuration;
    this.rlStartTime = rlStartTime;
    this.tvMeeting = tvMeeting;
    this.tvMeetingDuration = tvMeetingDuration;
    this.tvMeetingStartTime = tvMeetingStartTime;
    this.tvTextCount = tvTextCount;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree that the caller attaches, for example as an activity's content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attachment happens below and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_book_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookMeetingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so that after a break, id still holds the id that
      // failed.
      id = R.id.btnCommit;
      // The button is a RoundTextView, a TextView subclass from a library, so a plain TextView
      // with this id would not satisfy the typed binding.
      RoundTextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.etMeetingName;
      EditText etMeetingName = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingName == null) {
        break missingId;
      }

      id = R.id.etMeetingProfile;
      EditText etMeetingProfile = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingProfile == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llMeetingName;
      LinearLayout llMeetingName = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingName == null) {
        break missingId;
      }

      id = R.id.rlDuration;
      RelativeLayout rlDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlDuration == null) {
        break missingId;
      }

      id = R.id.rlStartTime;
      RelativeLayout rlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rlStartTime == null) {
        break missingId;
      }

      id = R.id.tvMeeting;
      TextView tvMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvMeeting == null) {
        break missingId;
      }

      id = R.id.tvMeetingDuration;
      TextView tvMeetingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDuration == null) {
        break missingId;
      }

      id = R.id.tvMeetingStartTime;
      TextView tvMeetingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingStartTime == null) {
        break missingId;
      }

      id = R.id.tvTextCount;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      // Bound as a plain View because the code only needs it as a view, with no widget-specific
      // methods.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActivityBookMeetingBinding((ConstraintLayout) rootView, btnCommit, etMeetingName,
          etMeetingProfile, ivAvatar, llMeetingName, rlDuration, rlStartTime, tvMeeting,
          tvMeetingDuration, tvMeetingStartTime, tvTextCount, vLine);
    }
    // Runs only after a break from the labelled block. It converts the failed id into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
