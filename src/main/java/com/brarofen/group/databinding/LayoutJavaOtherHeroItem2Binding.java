/*
 * Gives typed access to the views of layout_java_other_hero_item2, a FrameLayout root with four
 * required children. inflate creates the tree and forwards it to bind. bind finds each child by id
 * in a fixed order and, if all exist, builds the binding through the private constructor.
 * cdHeroContent is the root cast to FrameLayout, so it and getRoot return one object. Unlike
 * LayoutJavaOtherHeroItemBinding, it also requires tvHeroType.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class LayoutJavaOtherHeroItem2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cdHeroContent;

  @NonNull
  public final RoundFrameLayout flHeroCover;

  @NonNull
  public final ImageView ivHeroItem;

  @NonNull
  public final LinearLayout llEquems;

  @NonNull
  public final RoundTextView tvHeroType;

  private LayoutJavaOtherHeroItem2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cdHeroContent, @NonNull RoundFrameLayout flHeroCover,
      @NonNull ImageView ivHeroItem, @NonNull LinearLayout llEquems,
      @NonNull RoundTextView tvHeroType) {
    this.rootView = rootView;
    this.cdHeroContent = cdHeroContent;
    this.flHeroCover = flHeroCover;
    this.ivHeroItem = ivHeroItem;
    this.llEquems = llEquems;
    this.tvHeroType = tvHeroType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJavaOtherHeroItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJavaOtherHeroItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent, if any, only supplies layout params. addView then
    // attaches, which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_java_other_hero_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJavaOtherHeroItem2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException.
      FrameLayout cdHeroContent = (FrameLayout) rootView;

      id = R.id.flHeroCover;
      RoundFrameLayout flHeroCover = ViewBindings.findChildViewById(rootView, id);
      if (flHeroCover == null) {
        break missingId;
      }

      id = R.id.ivHeroItem;
      ImageView ivHeroItem = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroItem == null) {
        break missingId;
      }

      id = R.id.llEquems;
      LinearLayout llEquems = ViewBindings.findChildViewById(rootView, id);
      if (llEquems == null) {
        break missingId;
      }

      id = R.id.tvHeroType;
      RoundTextView tvHeroType = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroType == null) {
        break missingId;
      }

      return new LayoutJavaOtherHeroItem2Binding((FrameLayout) rootView, cdHeroContent, flHeroCover,
          ivHeroItem, llEquems, tvHeroType);
    }
    // id holds the id of the first failed lookup. For example, with flHeroCover, ivHeroItem and
    // llEquems present but tvHeroType absent, the message names tvHeroType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
