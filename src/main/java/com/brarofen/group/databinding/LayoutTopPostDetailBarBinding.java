/*
 * Binds the layout_top_post_detail_bar layout, whose root is a RelativeLayout, to 13 public
 * fields: 12 children found by id, plus rlTop, which is the root itself. inflate creates the view
 * tree and passes the root to bind, and bind can also be called on a view the caller already has.
 * bind checks the children in a fixed order and builds the instance only if none is null. If one
 * is missing, it throws a NullPointerException naming the first id it could not find.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

public final class LayoutTopPostDetailBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUserSex;

  @NonNull
  public final LinearLayout llBackRoom;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llTeachInfo;

  /**
   * Typed as the rounded image widget, so a view of another class at riv_user_header fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final RoundImageView rivUserHeader;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvGotoPostDetail;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvTopRight;

  @NonNull
  public final TextView tvUserAge;

  @NonNull
  public final TextView tvUserNikename;

  /**
   * Private so that only bind, after its null checks, can build an instance.
   */
  private LayoutTopPostDetailBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivUserSex, @NonNull LinearLayout llBackRoom, @NonNull LinearLayout llSex,
      @NonNull LinearLayout llTeachInfo, @NonNull RoundImageView rivUserHeader,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvAttention,
      @NonNull TextView tvGotoPostDetail, @NonNull TextView tvTital, @NonNull TextView tvTopRight,
      @NonNull TextView tvUserAge, @NonNull TextView tvUserNikename) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivUserSex = ivUserSex;
    this.llBackRoom = llBackRoom;
    this.llSex = llSex;
    this.llTeachInfo = llTeachInfo;
    this.rivUserHeader = rivUserHeader;
    this.rlTop = rlTop;
    this.tvAttention = tvAttention;
    this.tvGotoPostDetail = tvGotoPostDetail;
    this.tvTital = tvTital;
    this.tvTopRight = tvTopRight;
    this.tvUserAge = tvUserAge;
    this.tvUserNikename = tvUserNikename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopPostDetailBarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root comes back unattached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopPostDetailBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_top_post_detail_bar, parent, false);
    // Passing true requires a non-null parent; with a null parent, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopPostDetailBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // A break jumps past the constructor to the error path, with id still holding the failed
    // lookup's id.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_user_sex;
      ImageView ivUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSex == null) {
        break missingId;
      }

      id = R.id.ll_back_room;
      LinearLayout llBackRoom = ViewBindings.findChildViewById(rootView, id);
      if (llBackRoom == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_teach_info;
      LinearLayout llTeachInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTeachInfo == null) {
        break missingId;
      }

      id = R.id.riv_user_header;
      RoundImageView rivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivUserHeader == null) {
        break missingId;
      }

      // Not searched for: rlTop is the root cast to RelativeLayout, so rlTop and getRoot() return
      // the same object. id is not updated here, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout rlTop = (RelativeLayout) rootView;

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_goto_post_detail;
      TextView tvGotoPostDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoPostDetail == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      TextView tvTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.tv_user_age;
      TextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAge == null) {
        break missingId;
      }

      id = R.id.tv_user_nikename;
      TextView tvUserNikename = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNikename == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so it and rlTop hold the same
      // object.
      return new LayoutTopPostDetailBarBinding((RelativeLayout) rootView, ivBack, ivUserSex,
          llBackRoom, llSex, llTeachInfo, rivUserHeader, rlTop, tvAttention, tvGotoPostDetail,
          tvTital, tvTopRight, tvUserAge, tvUserNikename);
    }
    // Example: if only tv_tital is absent, the lookups for ivBack through tv_goto_post_detail
    // succeed, id is R.id.tv_tital, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
