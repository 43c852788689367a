/*
 * Binds the nine id-bearing views of activity_publish_meeting under a ConstraintLayout root: a
 * RoundTextView, two EditTexts, two ImageViews, two LinearLayouts and two TextViews. inflate
 * produces the tree and bind checks it. bind searches for each id in turn and either builds the
 * binding from all nine views or throws, naming the first missing one. The binding keeps no state
 * beyond its final view references.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.nim.R;

/**
 * A view binding class for the layout <code>activity_publish_meeting.xml</code>.<br>
 * Provides direct and type-safe access to views that have an ID in their layout file.
 */
public final class ActivityPublishMeetingBinding implements ViewBinding {
  /**
   * The root view instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  // region Views

  /**
   * Parameters: <ol><li>id: @id/btnCommit</li><li>layout path: layout/activity_publish_meeting.xml</li></ol>
   */
  @NonNull
  public final RoundTextView btnCommit;

  /**
   * Parameters: <ol><li>id: @id/etMeetingName</li><li>layout path: layout/activity_publish_meeting.xml</li></ol>
   */
  @NonNull
  public final EditText etMeetingName;

  /**
   * Parameters: <ol><li>id: @id/etMeetingProfile</li><li>layout path: layout/activity_publish_meeting.xml</li></ol>
   */
  @NonNull
  public final EditText etMeetingProfile;

  /**
   * Parameters: <ol><li>id: @id/ivAvatar</li><li>layout path: layout/activity_publish_meeting.xml</li></ol>
   */
  @NonNull
  public final ImageView ivAvatar;

  /**
   * Parameters: <ol><li>id: @id/ivMikeState</li><li>layout path: layout/activity_publish_meeting.xml</li></ol>
   */
  @NonNull
  public final ImageView ivMikeState;

  /**
   * Parameters: <ol><li>id: @id/llMeetingName</li><li>layout path: layout/activity_publish_meeting.xml</li></ol>
   */
  @NonNull
  public final LinearLayout llMeetingName;

  /**
   * Parameters: <ol><li>id: @id/llMikeState</li><li>layout path: layout/activity_publish_meeting.xml</li></ol>
   */
  @NonNull
  public final LinearLayout llMikeState;

  /**
   * Parameters: <ol><li>id: @id/tvMeeting</li><li>layout path: layout/activity_publish_meeting.xml</li></ol>
   */
  @NonNull
  public final TextView tvMeeting;

  /**
   * Parameters: <ol><li>id: @id/tvTextCount</li><li>layout path: layout/activity_publish_meeting.xml</li></ol>
   */
  @NonNull
  public final TextView tvTextCount;
  // endregion

  private ActivityPublishMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnCommit, @NonNull EditText etMeetingName,
      @NonNull EditText etMeetingProfile, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivMikeState, @NonNull LinearLayout llMeetingName,
      @NonNull LinearLayout llMikeState, @NonNull TextView tvMeeting,
      @NonNull TextView tvTextCount) {
    // Reached only through bind, so every argument has already been checked non-null, and all of
    // them come from the tree rooted at rootView.
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etMeetingName = etMeetingName;
    this.etMeetingProfile = etMeetingProfile;
    this.ivAvatar = ivAvatar;
    this.ivMikeState = ivMikeState;
    this.llMeetingName = llMeetingName;
    this.llMikeState = llMikeState;
    this.tvMeeting = tvMeeting;
    this.tvTextCount = tvTextCount;
  }

  /**
   * Returns the ConstraintLayout root unchanged, typed more narrowly than ViewBinding's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the result's root is free
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the value here is the layout's own root and can
    // be given to bind; a parent, if present, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_publish_meeting, parent, false);
    // A true flag with a null parent would reach addView on null, so the flag must only be set
    // when a parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view from any source; it succeeds only if the view is a ConstraintLayout and all
   * nine ids are found beneath it.
   */
  @NonNull
  public static ActivityPublishMeetingBinding bind(@NonNull View rootView) {
    // region Verify the RootView is correct.
    int id;
    // Breaking out of this block skips the return, so the only way past it is the missing-view
    // throw below.
    missingId: {
      // Setting id before each lookup means that, after a break, it still names the lookup that
      // failed. For example, with only etMeetingProfile missing, btnCommit and etMeetingName are
      // found and id stays R.id.etMeetingProfile.
      id = R.id.btnCommit;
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
      // ivAvatar is a plain ImageView here, whereas the meeting-detail binding types its ivAvatar
      // as RoundImageView. Each binding's variable type must match what its own layout declares,
      // or the assignment throws ClassCastException.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMikeState;
      ImageView ivMikeState = ViewBindings.findChildViewById(rootView, id);
      if (ivMikeState == null) {
        break missingId;
      }

      id = R.id.llMeetingName;
      LinearLayout llMeetingName = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingName == null) {
        break missingId;
      }

      id = R.id.llMikeState;
      LinearLayout llMikeState = ViewBindings.findChildViewById(rootView, id);
      if (llMikeState == null) {
        break missingId;
      }

      id = R.id.tvMeeting;
      TextView tvMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvMeeting == null) {
        break missingId;
      }

      id = R.id.tvTextCount;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      // All nine views were found; the ConstraintLayout cast is the last check on the root's own
      // type.
      return new ActivityPublishMeetingBinding((ConstraintLayout) rootView, btnCommit,
          etMeetingName, etMeetingProfile, ivAvatar, ivMikeState, llMeetingName, llMikeState,
          tvMeeting, tvTextCount);
    }
    // Resolves the id to a name such as "com.brarofen.nim:id/tvTextCount". An id unknown to these
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // endregion
  }
}
