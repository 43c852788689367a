/*
 * Gives typed access to the views of layout_java_other_hero_item: a FrameLayout root, which
 * doubles as cdHeroContent, and three required children found by id. inflate builds the tree and
 * hands it to bind. bind looks up flHeroCover, ivHeroItem and llEquems in that order and passes
 * them to the private constructor only when all three exist. The first missing child ends bind
 * with a NullPointerException carrying that child's resource name.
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
import com.brarofen.group.R;

public final class LayoutJavaOtherHeroItemBinding implements ViewBinding {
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

  private LayoutJavaOtherHeroItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cdHeroContent, @NonNull RoundFrameLayout flHeroCover,
      @NonNull ImageView ivHeroItem, @NonNull LinearLayout llEquems) {
    this.rootView = rootView;
    this.cdHeroContent = cdHeroContent;
    this.flHeroCover = flHeroCover;
    this.ivHeroItem = ivHeroItem;
    this.llEquems = llEquems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJavaOtherHeroItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches the new root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJavaOtherHeroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a parent only shapes the root's layout params and addView does the
    // attaching. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_java_other_hero_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJavaOtherHeroItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Unchecked cast, so a root of another type throws ClassCastException before any lookup.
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

      return new LayoutJavaOtherHeroItemBinding((FrameLayout) rootView, cdHeroContent, flHeroCover,
          ivHeroItem, llEquems);
    }
    // For example, if flHeroCover is found but ivHeroItem is not, id still equals R.id.ivHeroItem
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
