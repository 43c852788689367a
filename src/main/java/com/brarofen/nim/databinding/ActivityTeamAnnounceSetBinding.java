/*
 * Turns the activity_team_announce_set layout into one object with a typed field for each required
 * view. Callers either inflate the layout with an inflate overload or pass an existing view tree
 * to bind. Both routes end in bind, which looks up each view by id and hands them all to the
 * private constructor. If any lookup comes back empty, bind throws an exception that names the id,
 * so an instance never exists with a field left unset. Instances hold no other state, and no field
 * changes after construction.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.nim.R;
import com.brarofen.nim.view.xrich.RichTextEditor;

public final class ActivityTeamAnnounceSetBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is the same object as rlRoot, because bind uses
   * the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addRichEditCamera;

  @NonNull
  public final ImageView addRichEditImage;

  @NonNull
  public final ImageView addRichEditVideo;

  @NonNull
  public final RoundTextView btnEditAnnounce;

  @NonNull
  public final RichTextEditor etNewContent;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RoundImageView ivUserAvatar;

  @NonNull
  public final View lineOne;

  @NonNull
  public final LinearLayout lledit;

  /**
   * Filled by casting the root view rather than by an id lookup, so it always refers to the object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final HorizontalScrollView tools;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only caller, and bind calls it only after every lookup has succeeded.
   * References are stored as given.
   */
  private ActivityTeamAnnounceSetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addRichEditCamera, @NonNull ImageView addRichEditImage,
      @NonNull ImageView addRichEditVideo, @NonNull RoundTextView btnEditAnnounce,
      @NonNull RichTextEditor etNewContent, @NonNull ImageView ivLeft,
      @NonNull RoundImageView ivUserAvatar, @NonNull View lineOne, @NonNull LinearLayout lledit,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlToolbar,
      @NonNull RelativeLayout rlUserInfo, @NonNull HorizontalScrollView tools,
      @NonNull TextView tvCreateTime, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.addRichEditCamera = addRichEditCamera;
    this.addRichEditImage = addRichEditImage;
    this.addRichEditVideo = addRichEditVideo;
    this.btnEditAnnounce = btnEditAnnounce;
    this.etNewContent = etNewContent;
    this.ivLeft = ivLeft;
    this.ivUserAvatar = ivUserAvatar;
    this.lineOne = lineOne;
    this.lledit = lledit;
    this.rlRoot = rlRoot;
    this.rlToolbar = rlToolbar;
    this.rlUserInfo = rlUserInfo;
    this.tools = tools;
    this.tvCreateTime = tvCreateTime;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and the result stays unattached.
   */
  @NonNull
  public static ActivityTeamAnnounceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamAnnounceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout params, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_team_announce_set, parent, false);
    // Passing attachToParent true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating does not check the layout; bind does. A layout without one of the required ids
    // therefore makes inflate throw as well.
    return bind(root);
  }

  /**
   * Expects the root of this layout. Every id must be found below rootView, and rootView itself
   * must be a RelativeLayout, or the cast further down throws ClassCastException.
   */
  @NonNull
  public static ActivityTeamAnnounceSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Views are checked in the fixed order below, and only the first absent one is reported. For
    // example, if both lineOne and tvTitle were missing, the message would name lineOne and
    // tvTitle would never be looked up.
    missingId: {
      id = R.id.addRichEditCamera;
      ImageView addRichEditCamera = ViewBindings.findChildViewById(rootView, id);
      if (addRichEditCamera == null) {
        break missingId;
      }

      id = R.id.addRichEditImage;
      ImageView addRichEditImage = ViewBindings.findChildViewById(rootView, id);
      if (addRichEditImage == null) {
        break missingId;
      }

      id = R.id.addRichEditVideo;
      ImageView addRichEditVideo = ViewBindings.findChildViewById(rootView, id);
      if (addRichEditVideo == null) {
        break missingId;
      }

      id = R.id.btnEditAnnounce;
      RoundTextView btnEditAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAnnounce == null) {
        break missingId;
      }

      id = R.id.etNewContent;
      RichTextEditor etNewContent = ViewBindings.findChildViewById(rootView, id);
      if (etNewContent == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      RoundImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.lineOne;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.lledit;
      LinearLayout lledit = ViewBindings.findChildViewById(rootView, id);
      if (lledit == null) {
        break missingId;
      }

      // No lookup here, because this field is the root view itself. ViewBindings.findChildViewById
      // searches only beneath the root, so the root's own id could not be found that way.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rlUserInfo;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tools;
      HorizontalScrollView tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityTeamAnnounceSetBinding((RelativeLayout) rootView, addRichEditCamera,
          addRichEditImage, addRichEditVideo, btnEditAnnounce, etNewContent, ivLeft, ivUserAvatar,
          lineOne, lledit, rlRoot, rlToolbar, rlUserInfo, tools, tvCreateTime, tvRight, tvTitle,
          tvUserName);
    }
    // getResourceName turns the integer id into its full name, such as package:id/lineOne, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers get no compile-time prompt to handle a layout that does
    // not match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
