/*
 * Inflates the blacklistitem_2 layout, or wraps an already inflated one, and holds typed
 * references to its root LinearLayout and twelve named descendant views, among them a
 * SwipeRevealLayout and a RoundImageView. Both inflate overloads end in bind. bind resolves every
 * view by ID before the constructor runs, so an instance exists only when all twelve were found. A
 * caller inflates once, reads the public final fields, and hands getRoot() to whatever container
 * shows the view.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

public final class Blacklistitem2Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(). It is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backAge;

  @NonNull
  public final LinearLayout backSexs;

  @NonNull
  public final TextView click;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView grading;

  @NonNull
  public final RoundImageView imageBack;

  /**
   * Holds the view found under R.id.layout. The field name differs from the ID name, so searching
   * by only one of them misses the other.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final SwipeRevealLayout scrollItem;

  @NonNull
  public final ImageView sexBack;

  @NonNull
  public final TextView textDq;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView tvFollowTitle;

  private Blacklistitem2Binding(@NonNull LinearLayout rootView, @NonNull TextView backAge,
      @NonNull LinearLayout backSexs, @NonNull TextView click, @NonNull LinearLayout contentLayout,
      @NonNull ImageView grading, @NonNull RoundImageView imageBack, @NonNull LinearLayout layout2,
      @NonNull SwipeRevealLayout scrollItem, @NonNull ImageView sexBack, @NonNull TextView textDq,
      @NonNull TextView textName, @NonNull TextView tvFollowTitle) {
    this.rootView = rootView;
    this.backAge = backAge;
    this.backSexs = backSexs;
    this.click = click;
    this.contentLayout = contentLayout;
    this.grading = grading;
    this.imageBack = imageBack;
    this.layout_2 = layout2;
    this.scrollItem = scrollItem;
    this.sexBack = sexBack;
    this.textDq = textDq;
    this.textName = textName;
    this.tvFollowTitle = tvFollowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Blacklistitem2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams here. The
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Blacklistitem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so LayoutInflater returns the layout root rather than
    // the parent, and bind gets the view it must search. The parent, when given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.blacklistitem_2, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Blacklistitem2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before looking it up, so a break leaves id naming the first missing
    // view in this order. For example, if back_age is found but back_sexs is not, the message
    // names back_sexs and no later lookups run.
    missingId: {
      id = R.id.back_age;
      TextView backAge = ViewBindings.findChildViewById(rootView, id);
      if (backAge == null) {
        break missingId;
      }

      id = R.id.back_sexs;
      LinearLayout backSexs = ViewBindings.findChildViewById(rootView, id);
      if (backSexs == null) {
        break missingId;
      }

      id = R.id.click;
      TextView click = ViewBindings.findChildViewById(rootView, id);
      if (click == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.grading;
      ImageView grading = ViewBindings.findChildViewById(rootView, id);
      if (grading == null) {
        break missingId;
      }

      id = R.id.image_back;
      RoundImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.scroll_item;
      SwipeRevealLayout scrollItem = ViewBindings.findChildViewById(rootView, id);
      if (scrollItem == null) {
        break missingId;
      }

      id = R.id.sex_back;
      ImageView sexBack = ViewBindings.findChildViewById(rootView, id);
      if (sexBack == null) {
        break missingId;
      }

      id = R.id.text_dq;
      TextView textDq = ViewBindings.findChildViewById(rootView, id);
      if (textDq == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.tv_follow_title;
      TextView tvFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new Blacklistitem2Binding((LinearLayout) rootView, backAge, backSexs, click,
          contentLayout, grading, imageBack, layout2, scrollItem, sexBack, textDq, textName,
          tvFollowTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
