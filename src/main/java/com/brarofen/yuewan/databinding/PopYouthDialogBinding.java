/*
 * Binds the seven required children of the pop_youth_dialog layout, whose root must be a
 * RelativeLayout, to typed fields. inflate creates the layout and calls bind; bind checks each ID
 * in a fixed order and either constructs the binding or throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.brarofen.yuewan.databinding;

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

import com.brarofen.yuewan.R;

public final class PopYouthDialogBinding implements ViewBinding {
  /**
   * Unlike the two nested RelativeLayout fields, this is the inflated root itself and is exposed
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Found as a descendant by ID, so it is a different view from the root even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlAllYouth;

  @NonNull
  public final RelativeLayout rlTrueView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvJumpYouth;

  @NonNull
  public final TextView tvNeedAuth;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private PopYouthDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlAllYouth, @NonNull RelativeLayout rlTrueView,
      @NonNull TextView tvClose, @NonNull TextView tvContent, @NonNull TextView tvJumpYouth,
      @NonNull TextView tvNeedAuth) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlAllYouth = rlAllYouth;
    this.rlTrueView = rlTrueView;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvJumpYouth = tvJumpYouth;
    this.tvNeedAuth = tvNeedAuth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopYouthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopYouthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_youth_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopYouthDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the exception after the block can name it.
    int id;
    missingId: {
      // Each lookup that returns null breaks out of the labeled block at once, so later IDs are
      // never checked; with ivClose and tv_close both absent, only ivClose is reported.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_all_youth;
      RelativeLayout rlAllYouth = ViewBindings.findChildViewById(rootView, id);
      if (rlAllYouth == null) {
        break missingId;
      }

      id = R.id.rlTrueView;
      RelativeLayout rlTrueView = ViewBindings.findChildViewById(rootView, id);
      if (rlTrueView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_jump_youth;
      TextView tvJumpYouth = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpYouth == null) {
        break missingId;
      }

      id = R.id.tv_need_auth;
      TextView tvNeedAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedAuth == null) {
        break missingId;
      }

      // The root has no ID lookup, so this cast throws ClassCastException if the inflated root is
      // not a RelativeLayout.
      return new PopYouthDialogBinding((RelativeLayout) rootView, ivClose, rlAllYouth, rlTrueView,
          tvClose, tvContent, tvJumpYouth, tvNeedAuth);
    }
    // Runs only after a break, converting the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
