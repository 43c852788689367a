/*
 * Binds the fragment_cocos_web layout, turning a Button, three FrameLayouts, two ImageViews, a
 * TextView and a GameVideoView into typed final fields beside the root ConstraintLayout. Both
 * inflate overloads inflate the layout and then call bind, which looks up the eight children by ID
 * in declaration order. The instance is created only when all eight are found. Otherwise bind
 * throws a NullPointerException naming the first missing ID.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;
import com.brarofen.game.views.GameVideoView;

public final class FragmentCocosWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final FrameLayout flGameLoading;

  @NonNull
  public final FrameLayout flSvga;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGameBg;

  @NonNull
  public final TextView tvNetWorkStatus;

  @NonNull
  public final GameVideoView vvGameBg;

  /**
   * A view with this ID that is not a FrameLayout fails with ClassCastException at its assignment
   * in bind, not with the missing-view error.
   */
  @NonNull
  public final FrameLayout wbContent;

  private FragmentCocosWebBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTest,
      @NonNull FrameLayout flGameLoading, @NonNull FrameLayout flSvga, @NonNull ImageView ivBack,
      @NonNull ImageView ivGameBg, @NonNull TextView tvNetWorkStatus,
      @NonNull GameVideoView vvGameBg, @NonNull FrameLayout wbContent) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.flGameLoading = flGameLoading;
    this.flSvga = flSvga;
    this.ivBack = ivBack;
    this.ivGameBg = ivGameBg;
    this.tvNetWorkStatus = tvNetWorkStatus;
    this.vvGameBg = vvGameBg;
    this.wbContent = wbContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCocosWebBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the root detached, with no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCocosWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. Attaching happens through
    // addView below when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_cocos_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCocosWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id naming the
    // first absent view, and the code after the block reports it.
    missingId: {
      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.flGameLoading;
      FrameLayout flGameLoading = ViewBindings.findChildViewById(rootView, id);
      if (flGameLoading == null) {
        break missingId;
      }

      id = R.id.flSvga;
      FrameLayout flSvga = ViewBindings.findChildViewById(rootView, id);
      if (flSvga == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGameBg;
      ImageView ivGameBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGameBg == null) {
        break missingId;
      }

      id = R.id.tvNetWorkStatus;
      TextView tvNetWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNetWorkStatus == null) {
        break missingId;
      }

      id = R.id.vvGameBg;
      // The result is cast to GameVideoView at this assignment. A view of another type with this
      // ID throws ClassCastException here rather than the missing-view NullPointerException.
      GameVideoView vvGameBg = ViewBindings.findChildViewById(rootView, id);
      if (vvGameBg == null) {
        break missingId;
      }

      id = R.id.wbContent;
      FrameLayout wbContent = ViewBindings.findChildViewById(rootView, id);
      if (wbContent == null) {
        break missingId;
      }

      // rootView is cast only here, and the same ConstraintLayout becomes the stored root that
      // getRoot returns.
      return new FragmentCocosWebBinding((ConstraintLayout) rootView, btnTest, flGameLoading, flSvga,
          ivBack, ivGameBg, tvNetWorkStatus, vvGameBg, wbContent);
    }
    // For example, "com.brarofen.chatroom:id/wbContent" if wbContent is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
