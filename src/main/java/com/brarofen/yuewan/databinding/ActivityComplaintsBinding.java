/*
 * Gives typed access to the views of the activity_complaints layout. inflate builds the tree and
 * bind finds the four required children by id, in the order their fields are declared, before
 * storing them in final fields. A missing child makes bind throw a NullPointerException that names
 * its resource, and the root must be a RelativeLayout for the final cast to succeed.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ActivityComplaintsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etComplains;

  /**
   * Typed only as View, so callers get no nested binding or subclass methods through this field.
   */
  @NonNull
  public final View icTop;

  @NonNull
  public final TextView tvComplainsCommit;

  @NonNull
  public final TextView tvTitalTab;

  private ActivityComplaintsBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etComplains, @NonNull View icTop, @NonNull TextView tvComplainsCommit,
      @NonNull TextView tvTitalTab) {
    this.rootView = rootView;
    this.etComplains = etComplains;
    this.icTop = icTop;
    this.tvComplainsCommit = tvComplainsCommit;
    this.tvTitalTab = tvTitalTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_complaints, parent, false);
    // When this is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintsBinding bind(@NonNull View rootView) {
    // On any missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups stop at the first null, so if both et_complains and tv_tital_tab are absent, only
      // et_complains is reported.
      id = R.id.et_complains;
      EditText etComplains = ViewBindings.findChildViewById(rootView, id);
      if (etComplains == null) {
        break missingId;
      }

      id = R.id.ic_top;
      View icTop = ViewBindings.findChildViewById(rootView, id);
      if (icTop == null) {
        break missingId;
      }

      id = R.id.tv_complains_commit;
      TextView tvComplainsCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvComplainsCommit == null) {
        break missingId;
      }

      id = R.id.tv_tital_tab;
      TextView tvTitalTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalTab == null) {
        break missingId;
      }

      // Every lookup has passed by this point, but the root cast still throws ClassCastException
      // if the layout's top view is not a RelativeLayout.
      return new ActivityComplaintsBinding((RelativeLayout) rootView, etComplains, icTop,
          tvComplainsCommit, tvTitalTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
