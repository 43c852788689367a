/*
 * Binds the uc_activity_wolf_info_eidt layout, rooted in a LinearLayout, to typed final fields: a
 * back icon, two header texts, an input field, a plain top view and three descriptive texts.
 * inflate produces the root and bind finds each child by id, throwing with the resource name of
 * the first id it cannot find. Callers therefore always get all eight views.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcActivityWolfInfoEidtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView conIvBack;

  @NonNull
  public final TextView conTvRight;

  @NonNull
  public final TextView conTvTitle;

  @NonNull
  public final EditText etInput;

  /**
   * Typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvInputTitle;

  /**
   * Called only by bind, with views that all passed its null checks.
   */
  private UcActivityWolfInfoEidtBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView conIvBack, @NonNull TextView conTvRight, @NonNull TextView conTvTitle,
      @NonNull EditText etInput, @NonNull View topView, @NonNull TextView tvDesc,
      @NonNull TextView tvDesc2, @NonNull TextView tvInputTitle) {
    this.rootView = rootView;
    this.conIvBack = conIvBack;
    this.conTvRight = conTvRight;
    this.conTvTitle = conTvTitle;
    this.etInput = etInput;
    this.topView = topView;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.tvInputTitle = tvInputTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcActivityWolfInfoEidtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcActivityWolfInfoEidtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. parent, if any, shapes the layout params, and
    // addView below attaches on request.
    View root = inflater.inflate(R.layout.uc_activity_wolf_info_eidt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcActivityWolfInfoEidtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // The lookup order decides which id is reported when several views are missing: the earliest
    // one in this sequence.
    missingId: {
      id = R.id.conIvBack;
      ImageView conIvBack = ViewBindings.findChildViewById(rootView, id);
      if (conIvBack == null) {
        break missingId;
      }

      id = R.id.conTvRight;
      TextView conTvRight = ViewBindings.findChildViewById(rootView, id);
      if (conTvRight == null) {
        break missingId;
      }

      id = R.id.conTvTitle;
      TextView conTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (conTvTitle == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvInputTitle;
      TextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new UcActivityWolfInfoEidtBinding((LinearLayout) rootView, conIvBack, conTvRight,
          conTvTitle, etInput, topView, tvDesc, tvDesc2, tvInputTitle);
    }
    // For example, a layout without etInput breaks out with id set to R.id.etInput, so the message
    // carries that name, and topView and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
