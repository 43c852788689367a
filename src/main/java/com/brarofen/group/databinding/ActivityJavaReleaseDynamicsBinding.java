/*
 * Binds the dynamics release layout, whose root is a RelativeLayout rather than a
 * ConstraintLayout, to nine required children. These are an EditText, three ImageViews, a
 * LinearLayout, a LabelReleaseFlowLayout, a RecyclerView, a RoundTextView and a TextView. Both
 * inflate overloads inflate R.layout.activity_java_release_dynamics and pass the root to bind.
 * bind resolves each id in order and either returns a fully populated binding or throws at the
 * first missing id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;
import com.brarofen.post.view.LabelReleaseFlowLayout;

public final class ActivityJavaReleaseDynamicsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContentEdit;

  @NonNull
  public final ImageView ivBack;

  /**
   * bind fills this field from R.id.ll_bottom_opera, so renaming that id in the layout means
   * changing the lookup in bind, not this field.
   */
  @NonNull
  public final LinearLayout llBottomOpera;

  @NonNull
  public final ImageView releaseIvPic;

  @NonNull
  public final ImageView releaseIvVideo;

  /**
   * The view under R.id.rvLabel must be a LabelReleaseFlowLayout; a RecyclerView there would fail
   * the assignment in bind.
   */
  @NonNull
  public final LabelReleaseFlowLayout rvLabel;

  /**
   * bind fills this field from R.id.rv_pic, the second lookup here whose id spelling differs from
   * the field name.
   */
  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final RoundTextView tvRelease;

  @NonNull
  public final TextView tvTag;

  private ActivityJavaReleaseDynamicsBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etContentEdit, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBottomOpera, @NonNull ImageView releaseIvPic,
      @NonNull ImageView releaseIvVideo, @NonNull LabelReleaseFlowLayout rvLabel,
      @NonNull RecyclerView rvPic, @NonNull RoundTextView tvRelease, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.etContentEdit = etContentEdit;
    this.ivBack = ivBack;
    this.llBottomOpera = llBottomOpera;
    this.releaseIvPic = releaseIvPic;
    this.releaseIvVideo = releaseIvVideo;
    this.rvLabel = rvLabel;
    this.rvPic = rvPic;
    this.tvRelease = tvRelease;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJavaReleaseDynamicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJavaReleaseDynamicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; a requested attach is done by
    // the explicit addView that follows.
    View root = inflater.inflate(R.layout.activity_java_release_dynamics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJavaReleaseDynamicsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow the order below. If both ivBack and tvTag are missing, only ivBack is
    // reported, because its failed lookup breaks out before tvTag is tried.
    missingId: {
      id = R.id.etContentEdit;
      EditText etContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (etContentEdit == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The id keeps its underscored form, matching the layout, although the local and the field
      // use camel case.
      id = R.id.ll_bottom_opera;
      LinearLayout llBottomOpera = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOpera == null) {
        break missingId;
      }

      id = R.id.releaseIvPic;
      ImageView releaseIvPic = ViewBindings.findChildViewById(rootView, id);
      if (releaseIvPic == null) {
        break missingId;
      }

      id = R.id.releaseIvVideo;
      ImageView releaseIvVideo = ViewBindings.findChildViewById(rootView, id);
      if (releaseIvVideo == null) {
        break missingId;
      }

      id = R.id.rvLabel;
      LabelReleaseFlowLayout rvLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.tvRelease;
      RoundTextView tvRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout, or this cast throws ClassCastException even
      // though all nine children were found.
      return new ActivityJavaReleaseDynamicsBinding((RelativeLayout) rootView, etContentEdit,
          ivBack, llBottomOpera, releaseIvPic, releaseIvVideo, rvLabel, rvPic, tvRelease, tvTag);
    }
    // id still holds the value set just before the failing lookup, so the resource name reported
    // is that of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
