/*
 * Binds the layout uc_shop_class_item to seventeen typed fields: five ConstraintLayouts, three
 * line images, four icon images, four text views and a RecyclerView under a FrameLayout root.
 * inflate creates the layout and hands its root to bind. bind looks up each view by ID and stops
 * at the first one absent; otherwise it passes them all, with the cast root, to the private
 * constructor. Lookups run in alphabetical ID order, not tab by tab, so the reported missing ID is
 * the first absent one in that order.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.usercenter.R;

public final class UcShopClassItemBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot; bind casts the given view to this type, so the
   * layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clFourLayout;

  @NonNull
  public final ConstraintLayout clTabFour;

  @NonNull
  public final ConstraintLayout clTabOne;

  @NonNull
  public final ConstraintLayout clTabThree;

  @NonNull
  public final ConstraintLayout clTabTwo;

  /**
   * Only three line images are bound for the four tab containers; there is no ivLineFour field.
   */
  @NonNull
  public final ImageView ivLineOne;

  @NonNull
  public final ImageView ivLineThree;

  @NonNull
  public final ImageView ivLineTwo;

  /**
   * The ivShopClassDes fields are declared as TextView, unlike the ivShopClass image fields, so
   * they take TextView calls such as setText.
   */
  @NonNull
  public final TextView ivShopClassDesFour;

  @NonNull
  public final TextView ivShopClassDesOne;

  @NonNull
  public final TextView ivShopClassDesThree;

  @NonNull
  public final TextView ivShopClassDesTwo;

  @NonNull
  public final ImageView ivShopClassFour;

  @NonNull
  public final ImageView ivShopClassOne;

  @NonNull
  public final ImageView ivShopClassThree;

  @NonNull
  public final ImageView ivShopClassTwo;

  /**
   * Bound like the other views; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after
   * every lookup returned non-null.
   */
  private UcShopClassItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clFourLayout, @NonNull ConstraintLayout clTabFour,
      @NonNull ConstraintLayout clTabOne, @NonNull ConstraintLayout clTabThree,
      @NonNull ConstraintLayout clTabTwo, @NonNull ImageView ivLineOne,
      @NonNull ImageView ivLineThree, @NonNull ImageView ivLineTwo,
      @NonNull TextView ivShopClassDesFour, @NonNull TextView ivShopClassDesOne,
      @NonNull TextView ivShopClassDesThree, @NonNull TextView ivShopClassDesTwo,
      @NonNull ImageView ivShopClassFour, @NonNull ImageView ivShopClassOne,
      @NonNull ImageView ivShopClassThree, @NonNull ImageView ivShopClassTwo,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clFourLayout = clFourLayout;
    this.clTabFour = clTabFour;
    this.clTabOne = clTabOne;
    this.clTabThree = clTabThree;
    this.clTabTwo = clTabTwo;
    this.ivLineOne = ivLineOne;
    this.ivLineThree = ivLineThree;
    this.ivLineTwo = ivLineTwo;
    this.ivShopClassDesFour = ivShopClassDesFour;
    this.ivShopClassDesOne = ivShopClassDesOne;
    this.ivShopClassDesThree = ivShopClassDesThree;
    this.ivShopClassDesTwo = ivShopClassDesTwo;
    this.ivShopClassFour = ivShopClassFour;
    this.ivShopClassOne = ivShopClassOne;
    this.ivShopClassThree = ivShopClassThree;
    this.ivShopClassTwo = ivShopClassTwo;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcShopClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root then has no container layout params until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcShopClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // attaching; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.uc_shop_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcShopClassItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clFourLayout;
      // findChildViewById returns the type of the assignment target, and the cast is unchecked, so
      // a view with this ID but another class fails here with ClassCastException.
      ConstraintLayout clFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (clFourLayout == null) {
        break missingId;
      }

      id = R.id.clTabFour;
      ConstraintLayout clTabFour = ViewBindings.findChildViewById(rootView, id);
      if (clTabFour == null) {
        break missingId;
      }

      id = R.id.clTabOne;
      ConstraintLayout clTabOne = ViewBindings.findChildViewById(rootView, id);
      if (clTabOne == null) {
        break missingId;
      }

      id = R.id.clTabThree;
      ConstraintLayout clTabThree = ViewBindings.findChildViewById(rootView, id);
      if (clTabThree == null) {
        break missingId;
      }

      id = R.id.clTabTwo;
      ConstraintLayout clTabTwo = ViewBindings.findChildViewById(rootView, id);
      if (clTabTwo == null) {
        break missingId;
      }

      id = R.id.ivLineOne;
      ImageView ivLineOne = ViewBindings.findChildViewById(rootView, id);
      if (ivLineOne == null) {
        break missingId;
      }

      id = R.id.ivLineThree;
      ImageView ivLineThree = ViewBindings.findChildViewById(rootView, id);
      if (ivLineThree == null) {
        break missingId;
      }

      id = R.id.ivLineTwo;
      ImageView ivLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivLineTwo == null) {
        break missingId;
      }

      id = R.id.ivShopClassDesFour;
      TextView ivShopClassDesFour = ViewBindings.findChildViewById(rootView, id);
      if (ivShopClassDesFour == null) {
        break missingId;
      }

      id = R.id.ivShopClassDesOne;
      TextView ivShopClassDesOne = ViewBindings.findChildViewById(rootView, id);
      if (ivShopClassDesOne == null) {
        break missingId;
      }

      id = R.id.ivShopClassDesThree;
      TextView ivShopClassDesThree = ViewBindings.findChildViewById(rootView, id);
      if (ivShopClassDesThree == null) {
        break missingId;
      }

      id = R.id.ivShopClassDesTwo;
      TextView ivShopClassDesTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivShopClassDesTwo == null) {
        break missingId;
      }

      id = R.id.ivShopClassFour;
      ImageView ivShopClassFour = ViewBindings.findChildViewById(rootView, id);
      if (ivShopClassFour == null) {
        break missingId;
      }

      id = R.id.ivShopClassOne;
      ImageView ivShopClassOne = ViewBindings.findChildViewById(rootView, id);
      if (ivShopClassOne == null) {
        break missingId;
      }

      id = R.id.ivShopClassThree;
      ImageView ivShopClassThree = ViewBindings.findChildViewById(rootView, id);
      if (ivShopClassThree == null) {
        break missingId;
      }

      id = R.id.ivShopClassTwo;
      ImageView ivShopClassTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivShopClassTwo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all seventeen lookups succeed.
      return new UcShopClassItemBinding((FrameLayout) rootView, clFourLayout, clTabFour, clTabOne,
          clTabThree, clTabTwo, ivLineOne, ivLineThree, ivLineTwo, ivShopClassDesFour,
          ivShopClassDesOne, ivShopClassDesThree, ivShopClassDesTwo, ivShopClassFour, ivShopClassOne,
          ivShopClassThree, ivShopClassTwo, recyclerView);
    }
    // Reached only from a break; for example, if every view through ivLineTwo is found but
    // ivShopClassDesFour is not, id is R.id.ivShopClassDesFour and its full resource name is put
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
