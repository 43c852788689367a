/*
 * Holds the fourteen child views of the item_home_teacher_list layout, rooted in a RelativeLayout;
 * several use non-platform view classes such as ShadowLayout, RoundImageView and
 * RoundLinearLayout. Instances come only from bind, which the inflate overloads call after
 * inflating. bind resolves each id in field order and stops at the first missing one, throwing
 * with its resource name. Otherwise it passes every view to the private constructor, and the
 * fields never change afterwards.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

public final class ItemHomeTeacherListBinding implements ViewBinding {
  /**
   * Private root returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flItemHeader;

  @NonNull
  public final ImageView ivItemUserSex;

  @NonNull
  public final ImageView ivTeacherAudio;

  @NonNull
  public final RoundLinearLayout llSex;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RoundImageView rivItemHeader;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlContent1;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvHotNum;

  @NonNull
  public final TextView tvItemUserAge;

  @NonNull
  public final TextView tvTeacherAudioDuration;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * Argument order must match the call in bind, where neighbours share a type, such as rlContent
   * and rlContent1 or llTags and llTop, so a swap there would still compile.
   */
  private ItemHomeTeacherListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flItemHeader, @NonNull ImageView ivItemUserSex,
      @NonNull ImageView ivTeacherAudio, @NonNull RoundLinearLayout llSex,
      @NonNull LinearLayout llTags, @NonNull LinearLayout llTop,
      @NonNull RoundImageView rivItemHeader, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlContent1, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvHotNum, @NonNull TextView tvItemUserAge,
      @NonNull TextView tvTeacherAudioDuration, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.flItemHeader = flItemHeader;
    this.ivItemUserSex = ivItemUserSex;
    this.ivTeacherAudio = ivTeacherAudio;
    this.llSex = llSex;
    this.llTags = llTags;
    this.llTop = llTop;
    this.rivItemHeader = rivItemHeader;
    this.rlContent = rlContent;
    this.rlContent1 = rlContent1;
    this.shadowLayout = shadowLayout;
    this.tvHotNum = tvHotNum;
    this.tvItemUserAge = tvItemUserAge;
    this.tvTeacherAudioDuration = tvTeacherAudioDuration;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTeacherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTeacherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root; the optional parent only
    // informs its layout params.
    View root = inflater.inflate(R.layout.item_home_teacher_list, parent, false);
    // Manual attach, which requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTeacherListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With fl_item_header missing, id is R.id.fl_item_header at the break and none of the later
    // thirteen lookups run.
    missingId: {
      id = R.id.fl_item_header;
      FrameLayout flItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (flItemHeader == null) {
        break missingId;
      }

      id = R.id.iv_item_user_sex;
      ImageView ivItemUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserSex == null) {
        break missingId;
      }

      id = R.id.iv_teacher_audio;
      ImageView ivTeacherAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherAudio == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      // The assignment casts the generic result, so a view under ll_sex that is not a
      // RoundLinearLayout fails with ClassCastException rather than the missing-view exception.
      RoundLinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.riv_item_header;
      RoundImageView rivItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivItemHeader == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The layout id rl_content_1 maps to the field rlContent1.
      id = R.id.rl_content_1;
      RelativeLayout rlContent1 = ViewBindings.findChildViewById(rootView, id);
      if (rlContent1 == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TextView tvHotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNum == null) {
        break missingId;
      }

      id = R.id.tv_item_user_age;
      TextView tvItemUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserAge == null) {
        break missingId;
      }

      id = R.id.tv_teacher_audio_duration;
      TextView tvTeacherAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherAudioDuration == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // Reached only if none of the fourteen lookups came back null.
      return new ItemHomeTeacherListBinding((RelativeLayout) rootView, flItemHeader, ivItemUserSex,
          ivTeacherAudio, llSex, llTags, llTop, rivItemHeader, rlContent, rlContent1, shadowLayout,
          tvHotNum, tvItemUserAge, tvTeacherAudioDuration, tvTeacherName);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of the
    // failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
