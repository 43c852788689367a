/*
 * Binds the oreder_appraise layout, a LinearLayout root, to thirteen typed child views: an
 * EditText, seven ImageViews, two LinearLayouts, a RelativeLayout, a Button and a TextView.
 * inflate produces the tree and delegates to bind. bind resolves the thirteen IDs one by one and
 * only then calls the private constructor. Any missing ID aborts binding with a
 * NullPointerException naming it, so a caller never holds a partly filled binding.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * A view binding for {@link android.widget.LinearLayout} objects.
 *
 * @module-source R.layout.oreder_appraise
 */
public final class OrederAppraiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edit;

  /**
   * image1 through image5 are five separate fields, each resolved from its own ID; they are not
   * grouped into an array or list.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView imagePingjia;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final RelativeLayout lin;

  @NonNull
  public final Button popKnow;

  @NonNull
  public final ImageView popupClose2;

  @NonNull
  public final TextView popupIcon;

  /**
   * The parameter order matches both the field order and the order of lookups in bind, so adding a
   * view to the layout means extending all three consistently.
   */
  private OrederAppraiseBinding(@NonNull LinearLayout rootView, @NonNull EditText edit,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull ImageView imagePingjia,
      @NonNull LinearLayout l, @NonNull LinearLayout layout1, @NonNull RelativeLayout lin,
      @NonNull Button popKnow, @NonNull ImageView popupClose2, @NonNull TextView popupIcon) {
    this.rootView = rootView;
    this.edit = edit;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.imagePingjia = imagePingjia;
    this.l = l;
    this.layout1 = layout1;
    this.lin = lin;
    this.popKnow = popKnow;
    this.popupClose2 = popupClose2;
    this.popupIcon = popupIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrederAppraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrederAppraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false returns the layout root itself; with attach true the
    // call would return parent instead, which is not the view bind expects.
    View root = inflater.inflate(R.layout.oreder_appraise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrederAppraiseBinding bind(@NonNull View rootView) {
    int id;
    // There are thirteen lookups in the order written. If both image3 and popup_icon are absent,
    // the break at image3 leaves id equal to R.id.image3, and the lookups after it never run.
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image_pingjia;
      ImageView imagePingjia = ViewBindings.findChildViewById(rootView, id);
      if (imagePingjia == null) {
        break missingId;
      }

      id = R.id.l;
      LinearLayout l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.lin;
      RelativeLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.pop_know;
      Button popKnow = ViewBindings.findChildViewById(rootView, id);
      if (popKnow == null) {
        break missingId;
      }

      id = R.id.popup_close2;
      ImageView popupClose2 = ViewBindings.findChildViewById(rootView, id);
      if (popupClose2 == null) {
        break missingId;
      }

      id = R.id.popup_icon;
      TextView popupIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupIcon == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass, so every constructor argument is non-null;
      // the cast still requires a LinearLayout root.
      return new OrederAppraiseBinding((LinearLayout) rootView, edit, image1, image2, image3,
          image4, image5, imagePingjia, l, layout1, lin, popKnow, popupClose2, popupIcon);
    }
    // Builds the message from the resource name of the first missing ID, so the error points at a
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
