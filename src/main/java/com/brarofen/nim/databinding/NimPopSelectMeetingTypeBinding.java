/*
 * Binds the nim_pop_select_meeting_type layout, whose RoundLinearLayout root holds three
 * TextViews, to typed fields. inflate creates the layout and passes its root to bind, and bind
 * returns a binding only when all three views are found by id; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.nim.R;

public final class NimPopSelectMeetingTypeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView tvBookMeeting;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPublishMeeting;

  private NimPopSelectMeetingTypeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView tvBookMeeting, @NonNull TextView tvCancel,
      @NonNull TextView tvPublishMeeting) {
    this.rootView = rootView;
    this.tvBookMeeting = tvBookMeeting;
    this.tvCancel = tvCancel;
    this.tvPublishMeeting = tvPublishMeeting;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimPopSelectMeetingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimPopSelectMeetingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens separately below so
    // that bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.nim_pop_select_meeting_type, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimPopSelectMeetingTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvBookMeeting;
      TextView tvBookMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvBookMeeting == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPublishMeeting;
      TextView tvPublishMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishMeeting == null) {
        break missingId;
      }

      // rootView must be this layout's RoundLinearLayout root; another view type fails this cast
      // with a ClassCastException.
      return new NimPopSelectMeetingTypeBinding((RoundLinearLayout) rootView, tvBookMeeting,
          tvCancel, tvPublishMeeting);
    }
    // The lookup order tvBookMeeting, tvCancel, tvPublishMeeting decides which id is reported when
    // more than one view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
