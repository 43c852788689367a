/*
 * Wraps the pop_pingjia layout. The inflate overloads build the view tree, and bind looks up eight
 * child views by ID and holds them in public final fields alongside the RelativeLayout root.
 * Callers either inflate through this class or pass an already inflated root to bind. Both paths
 * end in bind, which either returns a fully populated instance or throws, so no field is left
 * null.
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

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.ratingbar.RatingStar;
import com.brarofen.yuewan.R;

public final class PopPingjiaBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to RelativeLayout, so a layout with any
   * other root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView imagePingjia;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout llStars;

  @NonNull
  public final RoundTextView popKnow;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RatingStar rtBar;

  @NonNull
  public final TextView tvTital;

  /**
   * Private, so the only instances come from bind after every view has been found.
   */
  private PopPingjiaBinding(@NonNull RelativeLayout rootView, @NonNull EditText edit,
      @NonNull ImageView imagePingjia, @NonNull LinearLayout layout1,
      @NonNull LinearLayout llStars, @NonNull RoundTextView popKnow,
      @NonNull RelativeLayout rlAll, @NonNull RatingStar rtBar, @NonNull TextView tvTital) {
    this.rootView = rootView;
    this.edit = edit;
    this.imagePingjia = imagePingjia;
    this.layout1 = layout1;
    this.llStars = llStars;
    this.popKnow = popKnow;
    this.rlAll = rlAll;
    this.rtBar = rtBar;
    this.tvTital = tvTital;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPingjiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false, so the parent only supplies layout
   * parameters and attaching is done separately with addView. attachToParent true needs a non-null
   * parent, because parent.addView is then called on it directly.
   */
  @NonNull
  public static PopPingjiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_pingjia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPingjiaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup. When a lookup returns null and breaks out
    // of the labelled block, id still names the missing view. Lookups run in the order shown, and
    // only the first missing one is reported.
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.image_pingjia;
      ImageView imagePingjia = ViewBindings.findChildViewById(rootView, id);
      if (imagePingjia == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.ll_stars;
      LinearLayout llStars = ViewBindings.findChildViewById(rootView, id);
      if (llStars == null) {
        break missingId;
      }

      id = R.id.pop_know;
      RoundTextView popKnow = ViewBindings.findChildViewById(rootView, id);
      if (popKnow == null) {
        break missingId;
      }

      // rl_all is found by lookup like the other views, so here it is a view below the root rather
      // than the root itself.
      id = R.id.rl_all;
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rt_bar;
      RatingStar rtBar = ViewBindings.findChildViewById(rootView, id);
      if (rtBar == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      return new PopPingjiaBinding((RelativeLayout) rootView, edit, imagePingjia, layout1,
          llStars, popKnow, rlAll, rtBar, tvTital);
    }
    // Example: if tv_tital is absent, id still holds R.id.tv_tital here. getResourceName turns it
    // into a name ending in id/tv_tital, and the exception message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
