/*
 * Binds the cl_user_home_info layout, whose root is a RoundRelativeLayout, to thirteen typed
 * child-view fields. Both inflate overloads end in bind, and bind can also be called on a root
 * inflated elsewhere. bind checks each child in a fixed order, stops at the first one that is
 * absent, and builds the binding only when all thirteen were found. Every public field is final
 * and set once, so the binding is fixed after bind returns.
 */
package com.brarofen.commonlist.databinding;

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

import com.flyco.roundview.RoundRelativeLayout;
import com.brarofen.android.widget.GenderView;
import com.brarofen.commonlist.R;

public final class ClUserHomeInfoBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final GenderView genderView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivRoomCaptainTag;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llUserId;

  @NonNull
  public final TextView tvCity;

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

  /**
   * Reachable only from bind, which has already rejected null for every one of these arguments.
   */
  private ClUserHomeInfoBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull GenderView genderView, @NonNull ImageView ivAvatar, @NonNull ImageView ivLevel,
      @NonNull ImageView ivRoomCaptainTag, @NonNull LinearLayout llFans,
      @NonNull LinearLayout llUser, @NonNull LinearLayout llUserId, @NonNull TextView tvCity,
      @NonNull TextView tvUserFans, @NonNull TextView tvUserId, @NonNull TextView tvUserIntro,
      @NonNull TextView tvUserLikes, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.genderView = genderView;
    this.ivAvatar = ivAvatar;
    this.ivLevel = ivLevel;
    this.ivRoomCaptainTag = ivRoomCaptainTag;
    this.llFans = llFans;
    this.llUser = llUser;
    this.llUserId = llUserId;
    this.tvCity = tvCity;
    this.tvUserFans = tvUserFans;
    this.tvUserId = tvUserId;
    this.tvUserIntro = tvUserIntro;
    this.tvUserLikes = tvUserLikes;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClUserHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClUserHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; attaching is done here by addView
    // instead. A true flag with a null parent therefore throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.cl_user_home_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClUserHomeInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value is still readable by the throw
    // after a break.
    int id;
    missingId: {
      // Worked case: if genderView is absent, the break happens here while id equals
      // R.id.genderView, and the later twelve lookups never run.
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

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivRoomCaptainTag;
      ImageView ivRoomCaptainTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCaptainTag == null) {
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

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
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

      // The root must be a RoundRelativeLayout; a different root type passes every lookup but
      // fails here with a ClassCastException.
      return new ClUserHomeInfoBinding((RoundRelativeLayout) rootView, genderView, ivAvatar,
          ivLevel, ivRoomCaptainTag, llFans, llUser, llUserId, tvCity, tvUserFans, tvUserId,
          tvUserIntro, tvUserLikes, tvUserName);
    }
    // Reached only through a break; id is the failed lookup's id, turned into its full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
