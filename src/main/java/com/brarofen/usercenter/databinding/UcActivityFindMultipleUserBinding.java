/*
 * Binds the uc_activity_find_multiple_user layout, which holds a RecyclerView, two text views and
 * a next button, to typed fields. inflate produces the view tree and passes it to bind. bind finds
 * all four children and returns an instance that holds them together with the ConstraintLayout
 * root.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcActivityFindMultipleUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * The binding only holds the RecyclerView; the caller must set an adapter and a layout manager
   * before any items appear.
   */
  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFindAccountText;

  private UcActivityFindMultipleUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull RecyclerView rvUsers, @NonNull TextView tvDesc,
      @NonNull TextView tvFindAccountText) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rvUsers = rvUsers;
    this.tvDesc = tvDesc;
    this.tvFindAccountText = tvFindAccountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityFindMultipleUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityFindMultipleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept away from the inflater, because attaching there would return the
    // parent and bind would then look the IDs up from the wrong root.
    View root = inflater.inflate(R.layout.uc_activity_find_multiple_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityFindMultipleUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for nested ifs: any lookup that returns null jumps past the
    // block, where id still names that view.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFindAccountText;
      TextView tvFindAccountText = ViewBindings.findChildViewById(rootView, id);
      if (tvFindAccountText == null) {
        break missingId;
      }

      return new UcActivityFindMultipleUserBinding((ConstraintLayout) rootView, btnNext, rvUsers,
          tvDesc, tvFindAccountText);
    }
    // getResourceName throws Resources.NotFoundException for an ID these resources do not know,
    // which would then surface instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
