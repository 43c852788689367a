/*
 * Wraps an inflated R.layout.uc_user_home_info view tree and keeps a typed reference to each
 * required child, so callers reach them without repeated findViewById calls. Both inflate
 * overloads lead into bind. bind looks up every child under the root, hands them to the private
 * constructor, and the root is then exposed through getRoot. A binding is produced only when every
 * lookup succeeds; otherwise bind throws, so the constructor is never reached with a missing
 * child. bind casts the root, so it must be a RoundRelativeLayout.
 */
package com.brarofen.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundRelativeLayout;
import com.brarofen.android.widget.GenderView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.UcStrokeTextView;

public final class UcUserHomeInfoBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is kept private and handed out only through getRoot, typed as
   * the round layout so callers need no cast.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final CardView cvLeftHeader;

  @NonNull
  public final CardView cvRightHeader;

  @NonNull
  public final FrameLayout flBgVip;

  /**
   * Typed as LinearLayout, so the layout element carrying this id must be a LinearLayout or a
   * subclass. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout flUserId;

  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCpBg;

  @NonNull
  public final RoundImageView ivLeftHeader;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final RoundImageView ivRightHeader;

  @NonNull
  public final ImageView ivRoomCaptainTag;

  @NonNull
  public final ImageView ivSuperVip;

  @NonNull
  public final ImageView ivVipId;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llUserId;

  @NonNull
  public final RelativeLayout rlCpHeaders;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final UcStrokeTextView tvCpLevel;

  @NonNull
  public final TextView tvUserFans;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserIntro;

  @NonNull
  public final TextView tvUserLikes;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipId;

  /**
   * Private, so instances come only from bind after every child has been found. It only stores the
   * references it is given.
   */
  private UcUserHomeInfoBinding(@NonNull RoundRelativeLayout rootView, @NonNull CardView cvLeftHeader,
      @NonNull CardView cvRightHeader, @NonNull FrameLayout flBgVip,
      @NonNull LinearLayout flUserId, @NonNull FrameLayout flVip, @NonNull GenderView genderView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCpBg, @NonNull RoundImageView ivLeftHeader,
      @NonNull ImageView ivLevel, @NonNull RoundImageView ivRightHeader,
      @NonNull ImageView ivRoomCaptainTag, @NonNull ImageView ivSuperVip,
      @NonNull ImageView ivVipId, @NonNull LinearLayout llFans, @NonNull LinearLayout llUser,
      @NonNull LinearLayout llUserId, @NonNull RelativeLayout rlCpHeaders, @NonNull TextView tvCity,
      @NonNull UcStrokeTextView tvCpLevel, @NonNull TextView tvUserFans,
      @NonNull TextView tvUserId, @NonNull TextView tvUserIntro, @NonNull TextView tvUserLikes,
      @NonNull TextView tvUserName, @NonNull TextView tvVipId) {
    this.rootView = rootView;
    this.cvLeftHeader = cvLeftHeader;
    this.cvRightHeader = cvRightHeader;
    this.flBgVip = flBgVip;
    this.flUserId = flUserId;
    this.flVip = flVip;
    this.genderView = genderView;
    this.ivAvatar = ivAvatar;
    this.ivCpBg = ivCpBg;
    this.ivLeftHeader = ivLeftHeader;
    this.ivLevel = ivLevel;
    this.ivRightHeader = ivRightHeader;
    this.ivRoomCaptainTag = ivRoomCaptainTag;
    this.ivSuperVip = ivSuperVip;
    this.ivVipId = ivVipId;
    this.llFans = llFans;
    this.llUser = llUser;
    this.llUserId = llUserId;
    this.rlCpHeaders = rlCpHeaders;
    this.tvCity = tvCity;
    this.tvCpLevel = tvCpLevel;
    this.tvUserFans = tvUserFans;
    this.tvUserId = tvUserId;
    this.tvUserIntro = tvUserIntro;
    this.tvUserLikes = tvUserLikes;
    this.tvUserName = tvUserName;
    this.tvVipId = tvVipId;
  }

  /**
   * Returns the same root instance that bind received, so attaching it or passing it to
   * setContentView shows exactly the views held in the fields.
   */
  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcUserHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-specific LayoutParams and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcUserHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build LayoutParams that suit it, while false stops it
    // from attaching here. Attaching happens in the next step only when asked, and a caller
    // passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.uc_user_home_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static UcUserHomeInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so at a break id still holds the value that came back
    // null. Lookups run in a fixed order and stop at the first miss. For example, if ivAvatar and
    // tvCity are both absent, only ivAvatar is reported.
    missingId: {
      id = R.id.cvLeftHeader;
      // findChildViewById searches the views below rootView and returns null when nothing carries
      // the id. The generic result is cast to the declared type at this assignment.
      CardView cvLeftHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvLeftHeader == null) {
        break missingId;
      }

      id = R.id.cvRightHeader;
      CardView cvRightHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvRightHeader == null) {
        break missingId;
      }

      id = R.id.fl_bg_vip;
      FrameLayout flBgVip = ViewBindings.findChildViewById(rootView, id);
      if (flBgVip == null) {
        break missingId;
      }

      id = R.id.flUserId;
      LinearLayout flUserId = ViewBindings.findChildViewById(rootView, id);
      if (flUserId == null) {
        break missingId;
      }

      id = R.id.fl_vip;
      FrameLayout flVip = ViewBindings.findChildViewById(rootView, id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.genderView;
      GenderView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCpBg;
      ImageView ivCpBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCpBg == null) {
        break missingId;
      }

      id = R.id.ivLeftHeader;
      RoundImageView ivLeftHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftHeader == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivRightHeader;
      RoundImageView ivRightHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivRightHeader == null) {
        break missingId;
      }

      id = R.id.ivRoomCaptainTag;
      ImageView ivRoomCaptainTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCaptainTag == null) {
        break missingId;
      }

      id = R.id.ivSuperVip;
      ImageView ivSuperVip = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_id;
      ImageView ivVipId = ViewBindings.findChildViewById(rootView, id);
      if (ivVipId == null) {
        break missingId;
      }

      id = R.id.llFans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.llUserId;
      LinearLayout llUserId = ViewBindings.findChildViewById(rootView, id);
      if (llUserId == null) {
        break missingId;
      }

      id = R.id.rlCpHeaders;
      RelativeLayout rlCpHeaders = ViewBindings.findChildViewById(rootView, id);
      if (rlCpHeaders == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCpLevel;
      UcStrokeTextView tvCpLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCpLevel == null) {
        break missingId;
      }

      id = R.id.tvUserFans;
      TextView tvUserFans = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFans == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserIntro;
      TextView tvUserIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIntro == null) {
        break missingId;
      }

      id = R.id.tvUserLikes;
      TextView tvUserLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLikes == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_id;
      TextView tvVipId = ViewBindings.findChildViewById(rootView, id);
      if (tvVipId == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast throws ClassCastException
      // if the root is not a RoundRelativeLayout.
      return new UcUserHomeInfoBinding((RoundRelativeLayout) rootView, cvLeftHeader, cvRightHeader,
          flBgVip, flUserId, flVip, genderView, ivAvatar, ivCpBg, ivLeftHeader, ivLevel,
          ivRightHeader, ivRoomCaptainTag, ivSuperVip, ivVipId, llFans, llUser, llUserId,
          rlCpHeaders, tvCity, tvCpLevel, tvUserFans, tvUserId, tvUserIntro, tvUserLikes, tvUserName,
          tvVipId);
    }
    // Turns the numeric id back into its full resource name, in the form package:type/entry, so
    // the message names the absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException whichever view is missing, so only the message
    // tells which child the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
