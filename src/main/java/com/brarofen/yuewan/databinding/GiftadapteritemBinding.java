/*
 * Binds the layout giftadapteritem to four typed fields: one ImageView and three TextViews under a
 * RelativeLayout root. The inflate overloads build the tree and call bind, which finds each child
 * by id in order and throws on the first one that is missing. Each instance holds references into
 * exactly one inflated tree.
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

public final class GiftadapteritemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagePic;

  @NonNull
  public final TextView textCharm;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNum;

  private GiftadapteritemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imagePic,
      @NonNull TextView textCharm, @NonNull TextView textName, @NonNull TextView textNum) {
    this.rootView = rootView;
    this.imagePic = imagePic;
    this.textCharm = textCharm;
    this.textName = textName;
    this.textNum = textNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftadapteritemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftadapteritemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; the view is added by hand below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.giftadapteritem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftadapteritemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw after this block with id left at the id that was not
    // found; image_pic is tried first and text_num last.
    missingId: {
      id = R.id.image_pic;
      ImageView imagePic = ViewBindings.findChildViewById(rootView, id);
      if (imagePic == null) {
        break missingId;
      }

      id = R.id.text_charm;
      TextView textCharm = ViewBindings.findChildViewById(rootView, id);
      if (textCharm == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      // All four lookups succeeded; casting the root requires the layout's top element to be a
      // RelativeLayout.
      return new GiftadapteritemBinding((RelativeLayout) rootView, imagePic, textCharm, textName,
          textNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, so the failing layout element
    // can be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
