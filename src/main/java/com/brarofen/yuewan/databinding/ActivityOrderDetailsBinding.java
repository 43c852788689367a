/*
 * Binds the order-details layout into twenty-seven typed view fields plus the root, so callers can
 * fill in or listen on each view without searching for it. inflate inflates
 * R.layout.activity_order_details and passes the result to bind. bind fetches each view by ID in a
 * fixed order and returns one holder whose fields never change afterwards. A missing view aborts
 * with a NullPointerException naming the first ID not found, and a root that is not a
 * RelativeLayout fails on the cast instead.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a RelativeLayout; bind casts the view it is given to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout comment;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final TextView contactKefu;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View contactLine;

  @NonNull
  public final TextView contactUser;

  @NonNull
  public final TextView detaiksHeader;

  /**
   * Found as RoundImageView, so the view with ID detaiks_icon must be that widget class, or bind
   * fails with a ClassCastException at the assignment rather than with the missing-view error.
   */
  @NonNull
  public final RoundImageView detaiksIcon;

  @NonNull
  public final TextView detaiksName;

  @NonNull
  public final ImageView imgPop;

  @NonNull
  public final LinearLayout orderDetail;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderPrice;

  /**
   * A Button, unlike the other order_ views, which are TextViews.
   */
  @NonNull
  public final Button orderStates;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final RelativeLayout pr;

  @NonNull
  public final TextView priceIntro;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final RelativeLayout rela;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView servicePrice;

  @NonNull
  public final TextView startOrder;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvTitlebarTitle;

  @NonNull
  public final TextView yy;

  @NonNull
  public final TextView yysm;

  /**
   * Private, so instances come only from bind, which calls this only after all twenty-seven
   * lookups have returned non-null views.
   */
  private ActivityOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout comment, @NonNull TextView commentContent,
      @NonNull TextView commentTitle, @NonNull TextView contactKefu, @NonNull View contactLine,
      @NonNull TextView contactUser, @NonNull TextView detaiksHeader,
      @NonNull RoundImageView detaiksIcon, @NonNull TextView detaiksName, @NonNull ImageView imgPop,
      @NonNull LinearLayout orderDetail, @NonNull TextView orderNumber,
      @NonNull TextView orderPrice, @NonNull Button orderStates, @NonNull TextView orderTime,
      @NonNull RelativeLayout pr, @NonNull TextView priceIntro, @NonNull TextView priceTitle,
      @NonNull TextView priceValue, @NonNull RelativeLayout rela,
      @NonNull RelativeLayout rlTitlebar, @NonNull TextView servicePrice,
      @NonNull TextView startOrder, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvTitlebarTitle, @NonNull TextView yy, @NonNull TextView yysm) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentContent = commentContent;
    this.commentTitle = commentTitle;
    this.contactKefu = contactKefu;
    this.contactLine = contactLine;
    this.contactUser = contactUser;
    this.detaiksHeader = detaiksHeader;
    this.detaiksIcon = detaiksIcon;
    this.detaiksName = detaiksName;
    this.imgPop = imgPop;
    this.orderDetail = orderDetail;
    this.orderNumber = orderNumber;
    this.orderPrice = orderPrice;
    this.orderStates = orderStates;
    this.orderTime = orderTime;
    this.pr = pr;
    this.priceIntro = priceIntro;
    this.priceTitle = priceTitle;
    this.priceValue = priceValue;
    this.rela = rela;
    this.rlTitlebar = rlTitlebar;
    this.servicePrice = servicePrice;
    this.startOrder = startOrder;
    this.toolbar = toolbar;
    this.tvTitlebarTitle = tvTitlebarTitle;
    this.yy = yy;
    this.yysm = yysm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root; parent, when
    // given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Runs after any attaching, so a layout missing a view throws only once its root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the ID just tried.
    // Success returns from inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.comment;
      // Lookups run in the same order as the constructor parameters; the first missing one ends
      // the search, so later views are never checked.
      RelativeLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      // Example: if comment and comment_content are found but comment_title is not, id holds
      // R.id.comment_title at the break, and the exception message names that entry.
      id = R.id.comment_title;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.contact_kefu;
      TextView contactKefu = ViewBindings.findChildViewById(rootView, id);
      if (contactKefu == null) {
        break missingId;
      }

      id = R.id.contact_line;
      // Any view class satisfies this lookup, since the target type is View.
      View contactLine = ViewBindings.findChildViewById(rootView, id);
      if (contactLine == null) {
        break missingId;
      }

      id = R.id.contact_user;
      TextView contactUser = ViewBindings.findChildViewById(rootView, id);
      if (contactUser == null) {
        break missingId;
      }

      id = R.id.detaiks_header;
      TextView detaiksHeader = ViewBindings.findChildViewById(rootView, id);
      if (detaiksHeader == null) {
        break missingId;
      }

      id = R.id.detaiks_icon;
      RoundImageView detaiksIcon = ViewBindings.findChildViewById(rootView, id);
      if (detaiksIcon == null) {
        break missingId;
      }

      id = R.id.detaiks_name;
      TextView detaiksName = ViewBindings.findChildViewById(rootView, id);
      if (detaiksName == null) {
        break missingId;
      }

      id = R.id.img_pop;
      ImageView imgPop = ViewBindings.findChildViewById(rootView, id);
      if (imgPop == null) {
        break missingId;
      }

      id = R.id.order_detail;
      LinearLayout orderDetail = ViewBindings.findChildViewById(rootView, id);
      if (orderDetail == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_price;
      TextView orderPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.order_states;
      Button orderStates = ViewBindings.findChildViewById(rootView, id);
      if (orderStates == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.pr;
      RelativeLayout pr = ViewBindings.findChildViewById(rootView, id);
      if (pr == null) {
        break missingId;
      }

      id = R.id.price_intro;
      TextView priceIntro = ViewBindings.findChildViewById(rootView, id);
      if (priceIntro == null) {
        break missingId;
      }

      id = R.id.price_title;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.rela;
      RelativeLayout rela = ViewBindings.findChildViewById(rootView, id);
      if (rela == null) {
        break missingId;
      }

      id = R.id.rl_titlebar;
      RelativeLayout rlTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitlebar == null) {
        break missingId;
      }

      id = R.id.service_price;
      TextView servicePrice = ViewBindings.findChildViewById(rootView, id);
      if (servicePrice == null) {
        break missingId;
      }

      id = R.id.start_order;
      TextView startOrder = ViewBindings.findChildViewById(rootView, id);
      if (startOrder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_title;
      TextView tvTitlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarTitle == null) {
        break missingId;
      }

      id = R.id.yy;
      TextView yy = ViewBindings.findChildViewById(rootView, id);
      if (yy == null) {
        break missingId;
      }

      id = R.id.yysm;
      TextView yysm = ViewBindings.findChildViewById(rootView, id);
      if (yysm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a RelativeLayout,
      // even when every child was found.
      return new ActivityOrderDetailsBinding((RelativeLayout) rootView, comment, commentContent,
          commentTitle, contactKefu, contactLine, contactUser, detaiksHeader, detaiksIcon,
          detaiksName, imgPop, orderDetail, orderNumber, orderPrice, orderStates, orderTime, pr,
          priceIntro, priceTitle, priceValue, rela, rlTitlebar, servicePrice, startOrder, toolbar,
          tvTitlebarTitle, yy, yysm);
    }
    // getResourceName turns the numeric ID into its full resource name in the package:type/entry
    // form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to catch a missing layout view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
