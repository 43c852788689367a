/*
 * Binds a question item whose layout is a single TextView, exposing that same view both as the
 * root and as tvContent.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.nim.R;

public final class NimItemImHelperQuestionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as getRoot(), because bind assigns the root to both fields.
   */
  @NonNull
  public final TextView tvContent;

  private NimItemImHelperQuestionBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NimItemImHelperQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimItemImHelperQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_item_im_helper_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimItemImHelperQuestionBinding bind(@NonNull View rootView) {
    // The null check is the only validation. There is no id lookup, so the view's id is never
    // consulted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here, before the instance is built.
    TextView tvContent = (TextView) rootView;

    return new NimItemImHelperQuestionBinding((TextView) rootView, tvContent);
  }
}
