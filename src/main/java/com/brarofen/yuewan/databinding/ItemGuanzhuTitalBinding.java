/*
 * Wraps the item_guanzhu_tital layout, whose only bound view is its RelativeLayout root. The root
 * is stored both as the private root behind getRoot and as the public rlMain field. bind looks up
 * no children, so any RelativeLayout root is accepted.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.yuewan.R;

public final class ItemGuanzhuTitalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlMain;

  private ItemGuanzhuTitalBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuanzhuTitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuanzhuTitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guanzhu_tital, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuanzhuTitalBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what turns a null argument into an exception
    // named "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    RelativeLayout rlMain = (RelativeLayout) rootView;

    return new ItemGuanzhuTitalBinding((RelativeLayout) rootView, rlMain);
  }
}
