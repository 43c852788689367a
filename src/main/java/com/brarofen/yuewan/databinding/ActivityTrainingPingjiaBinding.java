/*
 * Holds typed references to the 31 views of the training evaluation layout, plus its root
 * RelativeLayout. An instance comes into being only through bind, either directly on an inflated
 * view or through the inflate overloads, which inflate the layout and then delegate to bind. bind
 * looks up every child in a fixed order and throws on the first one that is absent. Every public
 * field is therefore non-null once an instance exists. The included top view is exposed as a
 * nested TopWhiteBinding instead of a View.
 */
package com.brarofen.yuewan.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

public final class ActivityTrainingPingjiaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPingjia;

  /**
   * Five separate ImageViews are bound from iv_1 through iv_5 in that order, each by its own ID,
   * so dropping any one of them from the layout makes bind throw.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView ivNimingIcon;

  @NonNull
  public final ImageView ivNimingIcon1;

  /**
   * Holds a binding of an included view, not the view itself: bind finds iv_top as a plain View
   * and hands it to TopWhiteBinding.bind.
   */
  @NonNull
  public final TopWhiteBinding ivTop;

  /**
   * bind needs riv_header_teacher to be a RoundImageView; a view of another class under that ID
   * fails the cast hidden in the generic lookup and throws a ClassCastException during bind.
   */
  @NonNull
  public final RoundImageView rivHeaderTeacher;

  @NonNull
  public final RelativeLayout rlGoPing;

  @NonNull
  public final RelativeLayout rlHasPing;

  @NonNull
  public final RelativeLayout rlNiming;

  @NonNull
  public final RelativeLayout rlStarHint;

  /**
   * Declared as a LinearLayout despite its prefix; the layout must give rl_start that class, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlStart;

  @NonNull
  public final RelativeLayout rlTeacherHint;

  @NonNull
  public final RelativeLayout rlTitalFour;

  @NonNull
  public final RelativeLayout rlTitalOne;

  @NonNull
  public final RelativeLayout rlTitalThree;

  @NonNull
  public final RelativeLayout rlTitalTwo;

  @NonNull
  public final RelativeLayout rlTopUserInfo;

  @NonNull
  public final TextView tvContentFour;

  @NonNull
  public final TextView tvContentHasPingjia;

  @NonNull
  public final TextView tvContentOne;

  @NonNull
  public final TextView tvContentThree;

  @NonNull
  public final TextView tvContentTwo;

  @NonNull
  public final TextView tvHintTeacher;

  @NonNull
  public final TextView tvNikenameUser;

  @NonNull
  public final TextView tvStarTeacher;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances are built only by bind, which has already checked every argument for
   * null; the constructor itself only stores them.
   */
  private ActivityTrainingPingjiaBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPingjia, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv5,
      @NonNull ImageView ivNimingIcon, @NonNull ImageView ivNimingIcon1,
      @NonNull TopWhiteBinding ivTop, @NonNull RoundImageView rivHeaderTeacher,
      @NonNull RelativeLayout rlGoPing, @NonNull RelativeLayout rlHasPing,
      @NonNull RelativeLayout rlNiming, @NonNull RelativeLayout rlStarHint,
      @NonNull LinearLayout rlStart, @NonNull RelativeLayout rlTeacherHint,
      @NonNull RelativeLayout rlTitalFour, @NonNull RelativeLayout rlTitalOne,
      @NonNull RelativeLayout rlTitalThree, @NonNull RelativeLayout rlTitalTwo,
      @NonNull RelativeLayout rlTopUserInfo, @NonNull TextView tvContentFour,
      @NonNull TextView tvContentHasPingjia, @NonNull TextView tvContentOne,
      @NonNull TextView tvContentThree, @NonNull TextView tvContentTwo,
      @NonNull TextView tvHintTeacher, @NonNull TextView tvNikenameUser,
      @NonNull TextView tvStarTeacher, @NonNull TextView tvSure, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etPingjia = etPingjia;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.ivNimingIcon = ivNimingIcon;
    this.ivNimingIcon1 = ivNimingIcon1;
    this.ivTop = ivTop;
    this.rivHeaderTeacher = rivHeaderTeacher;
    this.rlGoPing = rlGoPing;
    this.rlHasPing = rlHasPing;
    this.rlNiming = rlNiming;
    this.rlStarHint = rlStarHint;
    this.rlStart = rlStart;
    this.rlTeacherHint = rlTeacherHint;
    this.rlTitalFour = rlTitalFour;
    this.rlTitalOne = rlTitalOne;
    this.rlTitalThree = rlTitalThree;
    this.rlTitalTwo = rlTitalTwo;
    this.rlTopUserInfo = rlTopUserInfo;
    this.tvContentFour = tvContentFour;
    this.tvContentHasPingjia = tvContentHasPingjia;
    this.tvContentOne = tvContentOne;
    this.tvContentThree = tvContentThree;
    this.tvContentTwo = tvContentTwo;
    this.tvHintTeacher = tvHintTeacher;
    this.tvNikenameUser = tvNikenameUser;
    this.tvStarTeacher = tvStarTeacher;
    this.tvSure = tvSure;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingPingjiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and no
    // parent layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingPingjiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; when attachToParent is true, addView below
    // does it, and parent must then be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_training_pingjia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingPingjiaBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so that after a break it names the view that was
    // not found.
    int id;
    // A labeled block stands in for 31 separate throw statements: each failed lookup breaks out to
    // the single throw after the block. Only the normal path reaches the return inside it.
    missingId: {
      id = R.id.et_pingjia;
      // findChildViewById is generic and returns whatever the target variable's type is, so a view
      // of the wrong class under this ID throws a ClassCastException here rather than a null
      // result.
      EditText etPingjia = ViewBindings.findChildViewById(rootView, id);
      if (etPingjia == null) {
        break missingId;
      }

      // Lookups run in order of resource name, so the first missing one decides the message. For
      // example, if both et_pingjia and tv_sure are absent, the exception names et_pingjia and
      // tv_sure is never checked.
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_niming_icon;
      ImageView ivNimingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNimingIcon == null) {
        break missingId;
      }

      id = R.id.iv_niming_icon1;
      ImageView ivNimingIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNimingIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_top;
      // Found as a plain View because only the nested binding is stored; TopWhiteBinding.bind does
      // its own lookups on the included view.
      View ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }
      TopWhiteBinding binding_ivTop = TopWhiteBinding.bind(ivTop);

      id = R.id.riv_header_teacher;
      RoundImageView rivHeaderTeacher = ViewBindings.findChildViewById(rootView, id);
      if (rivHeaderTeacher == null) {
        break missingId;
      }

      id = R.id.rl_go_ping;
      RelativeLayout rlGoPing = ViewBindings.findChildViewById(rootView, id);
      if (rlGoPing == null) {
        break missingId;
      }

      id = R.id.rl_has_ping;
      RelativeLayout rlHasPing = ViewBindings.findChildViewById(rootView, id);
      if (rlHasPing == null) {
        break missingId;
      }

      id = R.id.rl_niming;
      RelativeLayout rlNiming = ViewBindings.findChildViewById(rootView, id);
      if (rlNiming == null) {
        break missingId;
      }

      id = R.id.rl_star_hint;
      RelativeLayout rlStarHint = ViewBindings.findChildViewById(rootView, id);
      if (rlStarHint == null) {
        break missingId;
      }

      // The LinearLayout type here must match the view class in the layout, as with the declared
      // field.
      id = R.id.rl_start;
      LinearLayout rlStart = ViewBindings.findChildViewById(rootView, id);
      if (rlStart == null) {
        break missingId;
      }

      id = R.id.rl_teacher_hint;
      RelativeLayout rlTeacherHint = ViewBindings.findChildViewById(rootView, id);
      if (rlTeacherHint == null) {
        break missingId;
      }

      id = R.id.rl_tital_four;
      RelativeLayout rlTitalFour = ViewBindings.findChildViewById(rootView, id);
      if (rlTitalFour == null) {
        break missingId;
      }

      id = R.id.rl_tital_one;
      RelativeLayout rlTitalOne = ViewBindings.findChildViewById(rootView, id);
      if (rlTitalOne == null) {
        break missingId;
      }

      id = R.id.rl_tital_three;
      RelativeLayout rlTitalThree = ViewBindings.findChildViewById(rootView, id);
      if (rlTitalThree == null) {
        break missingId;
      }

      id = R.id.rl_tital_two;
      RelativeLayout rlTitalTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlTitalTwo == null) {
        break missingId;
      }

      id = R.id.rl_top_user_info;
      RelativeLayout rlTopUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlTopUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_content_four;
      TextView tvContentFour = ViewBindings.findChildViewById(rootView, id);
      if (tvContentFour == null) {
        break missingId;
      }

      id = R.id.tv_content_has_pingjia;
      TextView tvContentHasPingjia = ViewBindings.findChildViewById(rootView, id);
      if (tvContentHasPingjia == null) {
        break missingId;
      }

      id = R.id.tv_content_one;
      TextView tvContentOne = ViewBindings.findChildViewById(rootView, id);
      if (tvContentOne == null) {
        break missingId;
      }

      id = R.id.tv_content_three;
      TextView tvContentThree = ViewBindings.findChildViewById(rootView, id);
      if (tvContentThree == null) {
        break missingId;
      }

      id = R.id.tv_content_two;
      TextView tvContentTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTwo == null) {
        break missingId;
      }

      id = R.id.tv_hint_teacher;
      TextView tvHintTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTeacher == null) {
        break missingId;
      }

      id = R.id.tv_nikename_user;
      TextView tvNikenameUser = ViewBindings.findChildViewById(rootView, id);
      if (tvNikenameUser == null) {
        break missingId;
      }

      id = R.id.tv_star_teacher;
      TextView tvStarTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvStarTeacher == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast makes rootView itself a RelativeLayout; passing a root of any other class throws
      // a ClassCastException here, after all child lookups have succeeded.
      return new ActivityTrainingPingjiaBinding((RelativeLayout) rootView, etPingjia, iv1, iv2, iv3,
          iv4, iv5, ivNimingIcon, ivNimingIcon1, binding_ivTop, rivHeaderTeacher, rlGoPing,
          rlHasPing, rlNiming, rlStarHint, rlStart, rlTeacherHint, rlTitalFour, rlTitalOne,
          rlTitalThree, rlTitalTwo, rlTopUserInfo, tvContentFour, tvContentHasPingjia, tvContentOne,
          tvContentThree, tvContentTwo, tvHintTeacher, tvNikenameUser, tvStarTeacher, tvSure,
          tvTime);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message reads as
    // the layout's ID rather than an integer. The exception type is NullPointerException even
    // though it comes from a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
