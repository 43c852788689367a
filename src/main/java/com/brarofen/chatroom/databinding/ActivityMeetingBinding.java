/*
 * Binds the meeting screen's layout to typed fields: three bottom-bar icons, the owner's avatar,
 * name, tag and an SVGAImageView, plus text views for the description, its title, the time and the
 * person count. inflate builds R.layout.activity_meeting and passes its root to bind. bind looks
 * up all eleven children by id in a fixed order and only then calls the private constructor, so no
 * instance exists with a null field. A missing child stops bind at the first gap and raises a
 * NullPointerException carrying that view's resource name.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.chatroom.R;

public final class ActivityMeetingBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot for use as an activity's or container's
   * content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottomClose;

  @NonNull
  public final ImageView ivBottomMute;

  @NonNull
  public final ImageView ivBottomPerson;

  @NonNull
  public final ImageView ivOwnerHeader;

  /**
   * Typed as the svgaplayer library's SVGAImageView, so the layout entry with this id must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final SVGAImageView sivOwnerVoice;

  @NonNull
  public final TextView tvBottomPersonNum;

  @NonNull
  public final TextView tvMeetingDec;

  @NonNull
  public final TextView tvMeetingDecTital;

  @NonNull
  public final TextView tvMeetingTime;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvOwnerTag;

  /**
   * Private, so callers obtain instances only from bind or inflate, which verify every argument
   * first.
   */
  private ActivityMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBottomClose, @NonNull ImageView ivBottomMute,
      @NonNull ImageView ivBottomPerson, @NonNull ImageView ivOwnerHeader,
      @NonNull SVGAImageView sivOwnerVoice, @NonNull TextView tvBottomPersonNum,
      @NonNull TextView tvMeetingDec, @NonNull TextView tvMeetingDecTital,
      @NonNull TextView tvMeetingTime, @NonNull TextView tvOwnerName, @NonNull TextView tvOwnerTag) {
    this.rootView = rootView;
    this.ivBottomClose = ivBottomClose;
    this.ivBottomMute = ivBottomMute;
    this.ivBottomPerson = ivBottomPerson;
    this.ivOwnerHeader = ivOwnerHeader;
    this.sivOwnerVoice = sivOwnerVoice;
    this.tvBottomPersonNum = tvBottomPersonNum;
    this.tvMeetingDec = tvMeetingDec;
    this.tvMeetingDecTital = tvMeetingDecTital;
    this.tvMeetingTime = tvMeetingTime;
    this.tvOwnerName = tvOwnerName;
    this.tvOwnerTag = tvOwnerTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the result is detached and its root carries no
   * layout params from a parent.
   */
  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false. A supplied parent still supplies
    // layout params for the root, and the addView below does the attaching, so bind receives the
    // detached root either way.
    View root = inflater.inflate(R.layout.activity_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as that view holds children with all eleven
   * ids.
   */
  @NonNull
  public static ActivityMeetingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labelled block lets each failed lookup leave with a single break. The code after the
    // block then reports whichever id was tried last.
    missingId: {
      id = R.id.ivBottomClose;
      ImageView ivBottomClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomClose == null) {
        break missingId;
      }

      id = R.id.ivBottomMute;
      ImageView ivBottomMute = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomMute == null) {
        break missingId;
      }

      id = R.id.ivBottomPerson;
      ImageView ivBottomPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomPerson == null) {
        break missingId;
      }

      id = R.id.ivOwnerHeader;
      ImageView ivOwnerHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerHeader == null) {
        break missingId;
      }

      id = R.id.sivOwnerVoice;
      SVGAImageView sivOwnerVoice = ViewBindings.findChildViewById(rootView, id);
      if (sivOwnerVoice == null) {
        break missingId;
      }

      id = R.id.tvBottomPersonNum;
      TextView tvBottomPersonNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomPersonNum == null) {
        break missingId;
      }

      id = R.id.tvMeetingDec;
      TextView tvMeetingDec = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDec == null) {
        break missingId;
      }

      id = R.id.tvMeetingDecTital;
      TextView tvMeetingDecTital = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDecTital == null) {
        break missingId;
      }

      id = R.id.tvMeetingTime;
      TextView tvMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTime == null) {
        break missingId;
      }

      id = R.id.tvOwnerName;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tvOwnerTag;
      TextView tvOwnerTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerTag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException instead of the NullPointerException below.
      return new ActivityMeetingBinding((ConstraintLayout) rootView, ivBottomClose, ivBottomMute,
          ivBottomPerson, ivOwnerHeader, sivOwnerVoice, tvBottomPersonNum, tvMeetingDec,
          tvMeetingDecTital, tvMeetingTime, tvOwnerName, tvOwnerTag);
    }
    // Example: if the first eight lookups succeed and tvMeetingTime is absent, id is
    // R.id.tvMeetingTime, and that id's full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
