/*
 * Holds typed references to the views of the room_pet_exchange_pop layout so callers can reach
 * them without their own lookups. Callers get an instance from inflate, which builds the view tree
 * and passes it to bind, or they call bind directly on a tree inflated elsewhere. bind resolves
 * each required child by its id and throws as soon as one is absent. Only when all are found does
 * it pass every view to the private constructor, so a returned binding never holds a null field.
 * The root FrameLayout is stored twice, as rootView and as flPetContent.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

/**
 * Instances cannot change: every field is final and set once by the private constructor, and only
 * bind calls that constructor.
 */
public final class RoomPetExchangePopBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as flPetContent, because bind passes the root for
   * both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clPetContent;

  @NonNull
  public final EditText etCustomInput;

  /**
   * Typed as LinearLayout, so the view carrying this id in the layout must be one, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout flOpenCustom;

  @NonNull
  public final FrameLayout flPetContent;

  /**
   * A ConstraintLayout Group: visibility set on it is applied to each view it references, so it is
   * a handle for a set of views rather than a container of them.
   */
  @NonNull
  public final Group groupCustomInput;

  @NonNull
  public final Group groupNormalOpen;

  @NonNull
  public final ImageView ivCustomInput;

  @NonNull
  public final ImageView ivExchangeDescMore;

  @NonNull
  public final ImageView ivExchangeDescOne;

  @NonNull
  public final ImageView ivExchangeIconMore;

  @NonNull
  public final ImageView ivExchangeIconOne;

  @NonNull
  public final ImageView ivExchangeMore;

  @NonNull
  public final ImageView ivExchangeOne;

  @NonNull
  public final ImageView ivOpenAll;

  @NonNull
  public final ImageView ivOpenNow;

  @NonNull
  public final ImageView ivPopTitle;

  @NonNull
  public final LinearLayout llCustomInput;

  @NonNull
  public final TextView tvExchangeMorePrice;

  @NonNull
  public final TextView tvExchangeOnePrice;

  @NonNull
  public final TextView tvPriceNum;

  @NonNull
  public final TextView tvResidueTimesMore;

  @NonNull
  public final TextView tvResidueTimesOne;

  /**
   * Typed only as View, so bind checks that it is present but not what subtype it is, and callers
   * get only the base View API through it.
   */
  @NonNull
  public final View viewCustomInput;

  @NonNull
  public final View viewExchangeDescMore;

  @NonNull
  public final View viewExchangeMore;

  @NonNull
  public final View viewExchangeOne;

  @NonNull
  public final View viewExchangeOneClick;

  /**
   * Private, so a binding can only be built through bind, which has already checked every argument
   * for null. The argument order in bind's final call must follow this parameter list, since many
   * parameters share a type and a swap would still compile.
   */
  private RoomPetExchangePopBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clPetContent, @NonNull EditText etCustomInput,
      @NonNull LinearLayout flOpenCustom, @NonNull FrameLayout flPetContent,
      @NonNull Group groupCustomInput, @NonNull Group groupNormalOpen,
      @NonNull ImageView ivCustomInput, @NonNull ImageView ivExchangeDescMore,
      @NonNull ImageView ivExchangeDescOne, @NonNull ImageView ivExchangeIconMore,
      @NonNull ImageView ivExchangeIconOne, @NonNull ImageView ivExchangeMore,
      @NonNull ImageView ivExchangeOne, @NonNull ImageView ivOpenAll,
      @NonNull ImageView ivOpenNow, @NonNull ImageView ivPopTitle,
      @NonNull LinearLayout llCustomInput, @NonNull TextView tvExchangeMorePrice,
      @NonNull TextView tvExchangeOnePrice, @NonNull TextView tvPriceNum,
      @NonNull TextView tvResidueTimesMore, @NonNull TextView tvResidueTimesOne,
      @NonNull View viewCustomInput, @NonNull View viewExchangeDescMore, @NonNull View viewExchangeMore,
      @NonNull View viewExchangeOne, @NonNull View viewExchangeOneClick) {
    this.rootView = rootView;
    this.clPetContent = clPetContent;
    this.etCustomInput = etCustomInput;
    this.flOpenCustom = flOpenCustom;
    this.flPetContent = flPetContent;
    this.groupCustomInput = groupCustomInput;
    this.groupNormalOpen = groupNormalOpen;
    this.ivCustomInput = ivCustomInput;
    this.ivExchangeDescMore = ivExchangeDescMore;
    this.ivExchangeDescOne = ivExchangeDescOne;
    this.ivExchangeIconMore = ivExchangeIconMore;
    this.ivExchangeIconOne = ivExchangeIconOne;
    this.ivExchangeMore = ivExchangeMore;
    this.ivExchangeOne = ivExchangeOne;
    this.ivOpenAll = ivOpenAll;
    this.ivOpenNow = ivOpenNow;
    this.ivPopTitle = ivPopTitle;
    this.llCustomInput = llCustomInput;
    this.tvExchangeMorePrice = tvExchangeMorePrice;
    this.tvExchangeOnePrice = tvExchangeOnePrice;
    this.tvPriceNum = tvPriceNum;
    this.tvResidueTimesMore = tvResidueTimesMore;
    this.tvResidueTimesOne = tvResidueTimesOne;
    this.viewCustomInput = viewCustomInput;
    this.viewExchangeDescMore = viewExchangeDescMore;
    this.viewExchangeMore = viewExchangeMore;
    this.viewExchangeOne = viewExchangeOne;
    this.viewExchangeOneClick = viewExchangeOneClick;
  }

  /**
   * For a binding made by inflate with attachToParent false, this view has no parent yet and the
   * caller must attach it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so root layout attributes that need a parent's
   * layout params are not applied.
   */
  @NonNull
  public static RoomPetExchangePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPetExchangePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is passed only so the inflater can build layout
    // params for the root from its attributes, and attaching happens separately below. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.room_pet_exchange_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child view is missing the exception is thrown after root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view below rootView in a fixed order, and every lookup first stores its
   * id in id. A break out of the labelled block therefore leaves id naming the missing view, and
   * the code after the block turns it into the exception. Only the first miss in this order is
   * reported: with both etCustomInput and ivOpenAll absent, the message names etCustomInput.
   */
  @NonNull
  public static RoomPetExchangePopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block ends in a return, so the code after it runs only through break missingId.
    missingId: {
      id = R.id.clPetContent;
      ConstraintLayout clPetContent = ViewBindings.findChildViewById(rootView, id);
      if (clPetContent == null) {
        break missingId;
      }

      id = R.id.etCustomInput;
      EditText etCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (etCustomInput == null) {
        break missingId;
      }

      id = R.id.flOpenCustom;
      LinearLayout flOpenCustom = ViewBindings.findChildViewById(rootView, id);
      if (flOpenCustom == null) {
        break missingId;
      }

      // This is the root itself, cast rather than looked up, and no id is set for it, so it cannot
      // take the missing-view path. A root that is not a FrameLayout throws ClassCastException
      // here, but only if the three lookups above all succeeded.
      FrameLayout flPetContent = (FrameLayout) rootView;

      id = R.id.groupCustomInput;
      Group groupCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (groupCustomInput == null) {
        break missingId;
      }

      id = R.id.groupNormalOpen;
      Group groupNormalOpen = ViewBindings.findChildViewById(rootView, id);
      if (groupNormalOpen == null) {
        break missingId;
      }

      id = R.id.ivCustomInput;
      ImageView ivCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomInput == null) {
        break missingId;
      }

      id = R.id.ivExchangeDescMore;
      ImageView ivExchangeDescMore = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeDescMore == null) {
        break missingId;
      }

      id = R.id.ivExchangeDescOne;
      ImageView ivExchangeDescOne = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeDescOne == null) {
        break missingId;
      }

      id = R.id.ivExchangeIconMore;
      ImageView ivExchangeIconMore = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeIconMore == null) {
        break missingId;
      }

      id = R.id.ivExchangeIconOne;
      ImageView ivExchangeIconOne = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeIconOne == null) {
        break missingId;
      }

      id = R.id.ivExchangeMore;
      ImageView ivExchangeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeMore == null) {
        break missingId;
      }

      id = R.id.ivExchangeOne;
      ImageView ivExchangeOne = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeOne == null) {
        break missingId;
      }

      id = R.id.ivOpenAll;
      ImageView ivOpenAll = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenAll == null) {
        break missingId;
      }

      id = R.id.ivOpenNow;
      ImageView ivOpenNow = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenNow == null) {
        break missingId;
      }

      id = R.id.ivPopTitle;
      ImageView ivPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPopTitle == null) {
        break missingId;
      }

      id = R.id.llCustomInput;
      LinearLayout llCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (llCustomInput == null) {
        break missingId;
      }

      id = R.id.tvExchangeMorePrice;
      TextView tvExchangeMorePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeMorePrice == null) {
        break missingId;
      }

      id = R.id.tvExchangeOnePrice;
      TextView tvExchangeOnePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeOnePrice == null) {
        break missingId;
      }

      id = R.id.tvPriceNum;
      TextView tvPriceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNum == null) {
        break missingId;
      }

      id = R.id.tvResidueTimesMore;
      TextView tvResidueTimesMore = ViewBindings.findChildViewById(rootView, id);
      if (tvResidueTimesMore == null) {
        break missingId;
      }

      id = R.id.tvResidueTimesOne;
      TextView tvResidueTimesOne = ViewBindings.findChildViewById(rootView, id);
      if (tvResidueTimesOne == null) {
        break missingId;
      }

      id = R.id.viewCustomInput;
      View viewCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomInput == null) {
        break missingId;
      }

      id = R.id.viewExchangeDescMore;
      View viewExchangeDescMore = ViewBindings.findChildViewById(rootView, id);
      if (viewExchangeDescMore == null) {
        break missingId;
      }

      id = R.id.viewExchangeMore;
      View viewExchangeMore = ViewBindings.findChildViewById(rootView, id);
      if (viewExchangeMore == null) {
        break missingId;
      }

      id = R.id.viewExchangeOne;
      View viewExchangeOne = ViewBindings.findChildViewById(rootView, id);
      if (viewExchangeOne == null) {
        break missingId;
      }

      id = R.id.viewExchangeOneClick;
      View viewExchangeOneClick = ViewBindings.findChildViewById(rootView, id);
      if (viewExchangeOneClick == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast again for the rootView
      // parameter, so rootView and flPetContent end up as the same object.
      return new RoomPetExchangePopBinding((FrameLayout) rootView, clPetContent, etCustomInput,
          flOpenCustom, flPetContent, groupCustomInput, groupNormalOpen, ivCustomInput,
          ivExchangeDescMore, ivExchangeDescOne, ivExchangeIconMore, ivExchangeIconOne,
          ivExchangeMore, ivExchangeOne, ivOpenAll, ivOpenNow, ivPopTitle, llCustomInput,
          tvExchangeMorePrice, tvExchangeOnePrice, tvPriceNum, tvResidueTimesMore,
          tvResidueTimesOne, viewCustomInput, viewExchangeDescMore, viewExchangeMore, viewExchangeOne,
          viewExchangeOneClick);
    }
    // id still holds the value set just before the failed lookup. getResourceName gives it in
    // package:type/entry form, so the message ends with something like :id/ivOpenNow instead of a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a partly bound object, so callers need no null
    // checks on the public fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
