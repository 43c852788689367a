/*
 * Binds the pop_base_tuichu layout, a LinearLayout root, to one nested LinearLayout and three
 * TextViews. inflate turns the layout into a view tree, and bind resolves the four children below
 * the root. The binding is constructed only when all four are found.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

/**
 * A view binding for {@link android.widget.LinearLayout} objects.
 *
 * @module-source R.layout.pop_base_tuichu
 */
public final class PopBaseTuichuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llBottom is a LinearLayout inside the root, found by its ID; it is not the root itself, which
   * stays private behind getRoot.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvQueding;

  @NonNull
  public final TextView tvQuxiao;

  private PopBaseTuichuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull TextView tvContent, @NonNull TextView tvQueding, @NonNull TextView tvQuxiao) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.tvContent = tvContent;
    this.tvQueding = tvQueding;
    this.tvQuxiao = tvQuxiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBaseTuichuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBaseTuichuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the return value the layout root, whether or
    // not it is attached.
    View root = inflater.inflate(R.layout.pop_base_tuichu, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBaseTuichuBinding bind(@NonNull View rootView) {
    int id;
    // If tv_queding is missing, the chain stops there: id stays R.id.tv_queding, tv_quxiao is
    // never looked up, and the exception names tv_queding.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_queding;
      TextView tvQueding = ViewBindings.findChildViewById(rootView, id);
      if (tvQueding == null) {
        break missingId;
      }

      id = R.id.tv_quxiao;
      TextView tvQuxiao = ViewBindings.findChildViewById(rootView, id);
      if (tvQuxiao == null) {
        break missingId;
      }

      return new PopBaseTuichuBinding((LinearLayout) rootView, llBottom, tvContent, tvQueding,
          tvQuxiao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
