/*
 * Binds the activity_reportt layout, whose root must be a LinearLayout, to twenty-three typed
 * final view fields. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up every child id one after another and builds an instance only if none is missing.
 * Otherwise it throws a NullPointerException naming the first absent id. So the layout must keep
 * every id with a matching view type for bind to succeed. Once built, the object just holds the
 * found references.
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

import com.brarofen.yuewan.R;

public final class ActivityReporttBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonResign;

  @NonNull
  public final EditText etReportOther;

  /**
   * This field is typed as TextView, unlike etReportOther, which is an EditText. Callers get only
   * TextView methods on it unless they cast.
   */
  @NonNull
  public final TextView etReportOther2;

  @NonNull
  public final View fakeStatusBar;

  /**
   * imageChoss1 to imageChoss4 are four separate fields rather than an array, so code that handles
   * them together has to name each one.
   */
  @NonNull
  public final ImageView imageChoss1;

  @NonNull
  public final ImageView imageChoss2;

  @NonNull
  public final ImageView imageChoss3;

  @NonNull
  public final ImageView imageChoss4;

  @NonNull
  public final ImageView ivReportOther;

  @NonNull
  public final ImageView ivReportPic1;

  @NonNull
  public final ImageView ivReportPic2;

  @NonNull
  public final ImageView ivReportPic3;

  /**
   * relativeTiao1 to relativeTiao4 are likewise four separate RelativeLayout fields, each found by
   * its own id in bind.
   */
  @NonNull
  public final RelativeLayout relativeTiao1;

  @NonNull
  public final RelativeLayout relativeTiao2;

  @NonNull
  public final RelativeLayout relativeTiao3;

  @NonNull
  public final RelativeLayout relativeTiao4;

  @NonNull
  public final RelativeLayout rlReportOtherContainer;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvReport1;

  @NonNull
  public final TextView tvReport2;

  @NonNull
  public final TextView tvReport3;

  @NonNull
  public final TextView tvReport4;

  @NonNull
  public final TextView tvReportTop;

  /**
   * The parameter order must match the argument order in bind's return statement. Eight parameters
   * are TextViews, eight are ImageViews and five are RelativeLayouts. Swapping two of the same
   * type would still compile but store views in the wrong fields.
   */
  private ActivityReporttBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonResign,
      @NonNull EditText etReportOther, @NonNull TextView etReportOther2,
      @NonNull View fakeStatusBar, @NonNull ImageView imageChoss1, @NonNull ImageView imageChoss2,
      @NonNull ImageView imageChoss3, @NonNull ImageView imageChoss4,
      @NonNull ImageView ivReportOther, @NonNull ImageView ivReportPic1,
      @NonNull ImageView ivReportPic2, @NonNull ImageView ivReportPic3,
      @NonNull RelativeLayout relativeTiao1, @NonNull RelativeLayout relativeTiao2,
      @NonNull RelativeLayout relativeTiao3, @NonNull RelativeLayout relativeTiao4,
      @NonNull RelativeLayout rlReportOtherContainer, @NonNull TextView tv1,
      @NonNull TextView tvReport1, @NonNull TextView tvReport2, @NonNull TextView tvReport3,
      @NonNull TextView tvReport4, @NonNull TextView tvReportTop) {
    this.rootView = rootView;
    this.buttonResign = buttonResign;
    this.etReportOther = etReportOther;
    this.etReportOther2 = etReportOther2;
    this.fakeStatusBar = fakeStatusBar;
    this.imageChoss1 = imageChoss1;
    this.imageChoss2 = imageChoss2;
    this.imageChoss3 = imageChoss3;
    this.imageChoss4 = imageChoss4;
    this.ivReportOther = ivReportOther;
    this.ivReportPic1 = ivReportPic1;
    this.ivReportPic2 = ivReportPic2;
    this.ivReportPic3 = ivReportPic3;
    this.relativeTiao1 = relativeTiao1;
    this.relativeTiao2 = relativeTiao2;
    this.relativeTiao3 = relativeTiao3;
    this.relativeTiao4 = relativeTiao4;
    this.rlReportOtherContainer = rlReportOtherContainer;
    this.tv1 = tv1;
    this.tvReport1 = tvReport1;
    this.tvReport2 = tvReport2;
    this.tvReport3 = tvReport3;
    this.tvReport4 = tvReport4;
    this.tvReportTop = tvReportTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReporttBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReporttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. Inflating with true would return the
    // parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_reportt, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so callers must supply a parent
      // whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReporttBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in a fixed order, and the first null stops the rest. Views listed after a
      // missing one are never searched.
      id = R.id.button_resign;
      TextView buttonResign = ViewBindings.findChildViewById(rootView, id);
      if (buttonResign == null) {
        break missingId;
      }

      id = R.id.et_report_other;
      EditText etReportOther = ViewBindings.findChildViewById(rootView, id);
      if (etReportOther == null) {
        break missingId;
      }

      id = R.id.et_report_other2;
      // The returned view is assigned to a TextView. If the layout gives this id a different kind
      // of view, the assignment throws ClassCastException instead of breaking out.
      TextView etReportOther2 = ViewBindings.findChildViewById(rootView, id);
      if (etReportOther2 == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.image_choss1;
      ImageView imageChoss1 = ViewBindings.findChildViewById(rootView, id);
      if (imageChoss1 == null) {
        break missingId;
      }

      id = R.id.image_choss2;
      ImageView imageChoss2 = ViewBindings.findChildViewById(rootView, id);
      if (imageChoss2 == null) {
        break missingId;
      }

      id = R.id.image_choss3;
      ImageView imageChoss3 = ViewBindings.findChildViewById(rootView, id);
      if (imageChoss3 == null) {
        break missingId;
      }

      id = R.id.image_choss4;
      ImageView imageChoss4 = ViewBindings.findChildViewById(rootView, id);
      if (imageChoss4 == null) {
        break missingId;
      }

      id = R.id.iv_report_other;
      ImageView ivReportOther = ViewBindings.findChildViewById(rootView, id);
      if (ivReportOther == null) {
        break missingId;
      }

      id = R.id.iv_report_pic_1;
      ImageView ivReportPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivReportPic1 == null) {
        break missingId;
      }

      id = R.id.iv_report_pic_2;
      ImageView ivReportPic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivReportPic2 == null) {
        break missingId;
      }

      id = R.id.iv_report_pic_3;
      ImageView ivReportPic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivReportPic3 == null) {
        break missingId;
      }

      id = R.id.relative_tiao1;
      RelativeLayout relativeTiao1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeTiao1 == null) {
        break missingId;
      }

      id = R.id.relative_tiao2;
      RelativeLayout relativeTiao2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeTiao2 == null) {
        break missingId;
      }

      id = R.id.relative_tiao3;
      RelativeLayout relativeTiao3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeTiao3 == null) {
        break missingId;
      }

      id = R.id.relative_tiao4;
      RelativeLayout relativeTiao4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeTiao4 == null) {
        break missingId;
      }

      id = R.id.rl_report_other_container;
      RelativeLayout rlReportOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlReportOtherContainer == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_report_1;
      TextView tvReport1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReport1 == null) {
        break missingId;
      }

      id = R.id.tv_report_2;
      TextView tvReport2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReport2 == null) {
        break missingId;
      }

      id = R.id.tv_report_3;
      TextView tvReport3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReport3 == null) {
        break missingId;
      }

      id = R.id.tv_report_4;
      TextView tvReport4 = ViewBindings.findChildViewById(rootView, id);
      if (tvReport4 == null) {
        break missingId;
      }

      id = R.id.tv_report_top;
      TextView tvReportTop = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTop == null) {
        break missingId;
      }

      // This is reached only when all twenty-three lookups returned views. The cast to
      // LinearLayout can still throw if bind was given a root of another type.
      return new ActivityReporttBinding((LinearLayout) rootView, buttonResign, etReportOther,
          etReportOther2, fakeStatusBar, imageChoss1, imageChoss2, imageChoss3, imageChoss4,
          ivReportOther, ivReportPic1, ivReportPic2, ivReportPic3, relativeTiao1, relativeTiao2,
          relativeTiao3, relativeTiao4, rlReportOtherContainer, tv1, tvReport1, tvReport2,
          tvReport3, tvReport4, tvReportTop);
    }
    // id still holds the value set just before the failed lookup. For example, if every view up to
    // image_choss2 is present but image_choss3 is missing, the message names image_choss3 as
    // package:id/image_choss3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
