/*
 * Binds the three text views of pop_layout_socre_simple_des, one of them a RoundTextView, to final
 * fields on a RoundConstraintLayout root. Inflate builds the tree and hands it to bind, which
 * returns an instance only when all three ids are found.
 */
package com.brarofen.group.databinding;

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
import com.brarofen.group.R;

public final class PopLayoutSocreSimpleDesBinding implements ViewBinding {
  /**
   * getRoot returns it typed as RoundConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView tvUserDes;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final RoundTextView tvUserTable;

  private PopLayoutSocreSimpleDesBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView tvUserDes, @NonNull TextView tvUserName,
      @NonNull RoundTextView tvUserTable) {
    this.rootView = rootView;
    this.tvUserDes = tvUserDes;
    this.tvUserName = tvUserName;
    this.tvUserTable = tvUserTable;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutSocreSimpleDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutSocreSimpleDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only provides layout params; the attach, if asked for,
    // follows.
    View root = inflater.inflate(R.layout.pop_layout_socre_simple_des, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutSocreSimpleDesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its id.
    int id;
    // Lookups run in the order tvUserDes, tvUserName, tvUserTable, and a break skips the return at
    // the block's end.
    missingId: {
      id = R.id.tvUserDes;
      TextView tvUserDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDes == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserTable;
      RoundTextView tvUserTable = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTable == null) {
        break missingId;
      }

      // Reached only with all three views found; a root of another class throws ClassCastException
      // here.
      return new PopLayoutSocreSimpleDesBinding((RoundConstraintLayout) rootView, tvUserDes,
          tvUserName, tvUserTable);
    }
    // id names the lookup that broke out; for example, tvUserName when tvUserDes was found but
    // tvUserName was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
