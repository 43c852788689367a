/*
 * Inflates or wraps the uc_activity_state layout and holds typed references to its RelativeLayout
 * root and four required children: a RoundTextView, an ImageView and two TextViews. inflate
 * creates the tree and calls bind. bind resolves the children in declaration order, building the
 * binding only when all four are found and otherwise throwing with the first missing name.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.usercenter.R;

public final class UcActivityStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView btnJoinQQTeam;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView tvStateReview;

  @NonNull
  public final TextView tvStateReviewDesc;

  private UcActivityStateBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundTextView btnJoinQQTeam, @NonNull ImageView stateIcon,
      @NonNull TextView tvStateReview, @NonNull TextView tvStateReviewDesc) {
    this.rootView = rootView;
    this.btnJoinQQTeam = btnJoinQQTeam;
    this.stateIcon = stateIcon;
    this.tvStateReview = tvStateReview;
    this.tvStateReviewDesc = tvStateReviewDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, and attaching it is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_activity_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnJoinQQTeam;
      RoundTextView btnJoinQQTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinQQTeam == null) {
        break missingId;
      }

      // The resource id is state_icon while the field is stateIcon; the lookup depends only on the
      // id.
      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.tvStateReview;
      TextView tvStateReview = ViewBindings.findChildViewById(rootView, id);
      if (tvStateReview == null) {
        break missingId;
      }

      id = R.id.tvStateReviewDesc;
      TextView tvStateReviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStateReviewDesc == null) {
        break missingId;
      }

      // Each argument is non-null by this point; the cast requires bind's root to be a
      // RelativeLayout.
      return new UcActivityStateBinding((RelativeLayout) rootView, btnJoinQQTeam, stateIcon,
          tvStateReview, tvStateReviewDesc);
    }
    // getResourceName resolves the id saved before the break into its resource name, so the
    // message points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
