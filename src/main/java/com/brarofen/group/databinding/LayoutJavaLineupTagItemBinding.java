/*
 * Binds layout_java_lineup_tag_item, whose whole layout is a single TextView, so no child lookups
 * happen and bind never reports a missing id. The root and tvTag are the same object, reachable
 * through either getRoot or the field.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarofen.group.R;

public final class LayoutJavaLineupTagItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTag;

  private LayoutJavaLineupTagItemBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJavaLineupTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJavaLineupTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so addView alone does the attaching. attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.layout_java_lineup_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJavaLineupTagItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // An unchecked cast, so a root that is not a TextView throws ClassCastException.
    TextView tvTag = (TextView) rootView;

    return new LayoutJavaLineupTagItemBinding((TextView) rootView, tvTag);
  }
}
