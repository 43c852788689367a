/*
 * Binds the activity_setting_privacy layout, whose root must be a LinearLayout, to four typed
 * final fields. The inflate overloads inflate the layout and pass the root to bind. bind checks
 * all four ids in order and throws a NullPointerException naming the first one that is missing, so
 * a built binding has no null fields.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ActivitySettingPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPrivacyNo;

  @NonNull
  public final ImageView imgPrivacyYes;

  @NonNull
  public final RelativeLayout rtlPrivacyNo;

  @NonNull
  public final RelativeLayout rtlPrivacyYes;

  /**
   * Private, so only bind creates instances, after every view passed here has been checked for
   * null.
   */
  private ActivitySettingPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPrivacyNo, @NonNull ImageView imgPrivacyYes,
      @NonNull RelativeLayout rtlPrivacyNo, @NonNull RelativeLayout rtlPrivacyYes) {
    this.rootView = rootView;
    this.imgPrivacyNo = imgPrivacyNo;
    this.imgPrivacyYes = imgPrivacyYes;
    this.rtlPrivacyNo = rtlPrivacyNo;
    this.rtlPrivacyYes = rtlPrivacyYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root, while a non-null parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_setting_privacy, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both img_privacy_no and rtl_privacy_yes are
      // missing, only img_privacy_no is named.
      id = R.id.img_privacy_no;
      ImageView imgPrivacyNo = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivacyNo == null) {
        break missingId;
      }

      id = R.id.img_privacy_yes;
      ImageView imgPrivacyYes = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivacyYes == null) {
        break missingId;
      }

      id = R.id.rtl_privacy_no;
      RelativeLayout rtlPrivacyNo = ViewBindings.findChildViewById(rootView, id);
      if (rtlPrivacyNo == null) {
        break missingId;
      }

      id = R.id.rtl_privacy_yes;
      RelativeLayout rtlPrivacyYes = ViewBindings.findChildViewById(rootView, id);
      if (rtlPrivacyYes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivitySettingPrivacyBinding((LinearLayout) rootView, imgPrivacyNo, imgPrivacyYes,
          rtlPrivacyNo, rtlPrivacyYes);
    }
    // Reached only by a break, with id set to the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
