/*
 * Binds the twenty-four child views of layout_pop_teacher_card, under a LinearLayout root, to
 * public final fields, including a Banner, a RecyclerView, a GifImageView and round-corner layouts
 * besides plain image and text views. Both inflate overloads create the tree and pass its root to
 * bind, which looks up every child in field order. One absent id stops binding with a
 * NullPointerException naming it; otherwise the private constructor receives all twenty-four
 * references at once.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.chatroom.R;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutPopTeacherCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Banner comes from the com.youth.banner library; this class only looks it up and sets nothing
   * on it.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RoundFrameLayout flAddress;

  /**
   * GifImageView comes from pl.droidsonroids.gif, so this view can show animated GIF drawables as
   * well as ordinary images.
   */
  @NonNull
  public final GifImageView giftIv;

  @NonNull
  public final ImageView ivAudioOpen;

  @NonNull
  public final ImageView ivBgAudio;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSex;

  /**
   * Unlike llArea, llLevel and llLocation this one is a RoundLinearLayout, and the type used in
   * bind must match the layout's element.
   */
  @NonNull
  public final RoundLinearLayout llAge;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llLocation;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGameArea;

  @NonNull
  public final TextView tvGameLevel;

  @NonNull
  public final TextView tvGameLocation;

  @NonNull
  public final TextView tvGamelabel1;

  @NonNull
  public final TextView tvGamelabel2;

  @NonNull
  public final TextView tvGamelabel3;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so any view class with this id in the layout is accepted.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private and called only from bind after all twenty-four null checks; each argument is stored
   * once in a final field.
   */
  private LayoutPopTeacherCardBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull RoundFrameLayout flAddress, @NonNull GifImageView giftIv,
      @NonNull ImageView ivAudioOpen, @NonNull ImageView ivBgAudio, @NonNull ImageView ivClose,
      @NonNull ImageView ivSex, @NonNull RoundLinearLayout llAge, @NonNull LinearLayout llArea,
      @NonNull LinearLayout llLevel, @NonNull LinearLayout llLocation,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAddress, @NonNull TextView tvAge,
      @NonNull TextView tvDesc, @NonNull TextView tvGameArea, @NonNull TextView tvGameLevel,
      @NonNull TextView tvGameLocation, @NonNull TextView tvGamelabel1,
      @NonNull TextView tvGamelabel2, @NonNull TextView tvGamelabel3, @NonNull TextView tvName,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.banner = banner;
    this.flAddress = flAddress;
    this.giftIv = giftIv;
    this.ivAudioOpen = ivAudioOpen;
    this.ivBgAudio = ivBgAudio;
    this.ivClose = ivClose;
    this.ivSex = ivSex;
    this.llAge = llAge;
    this.llArea = llArea;
    this.llLevel = llLevel;
    this.llLocation = llLocation;
    this.recyclerView = recyclerView;
    this.tvAddress = tvAddress;
    this.tvAge = tvAge;
    this.tvDesc = tvDesc;
    this.tvGameArea = tvGameArea;
    this.tvGameLevel = tvGameLevel;
    this.tvGameLocation = tvGameLocation;
    this.tvGamelabel1 = tvGamelabel1;
    this.tvGamelabel2 = tvGamelabel2;
    this.tvGamelabel3 = tvGamelabel3;
    this.tvName = tvName;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  /**
   * Returns the LinearLayout root exactly as passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopTeacherCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopTeacherCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the card's root rather than the parent; when
    // attachToParent is true the root is added below and parent must be non-null.
    View root = inflater.inflate(R.layout.layout_pop_teacher_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopTeacherCardBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup and kept after a null, so the error below names the exact
    // view missing; with banner and flAddress found but giftIv absent, the message ends with
    // giftIv's resource name.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.flAddress;
      RoundFrameLayout flAddress = ViewBindings.findChildViewById(rootView, id);
      if (flAddress == null) {
        break missingId;
      }

      id = R.id.giftIv;
      GifImageView giftIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.ivAudioOpen;
      ImageView ivAudioOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioOpen == null) {
        break missingId;
      }

      id = R.id.ivBgAudio;
      ImageView ivBgAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivBgAudio == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      // findChildViewById is generic and the result is assigned to RoundLinearLayout, so a view of
      // another class under this id throws ClassCastException at this line rather than returning
      // null.
      id = R.id.llAge;
      RoundLinearLayout llAge = ViewBindings.findChildViewById(rootView, id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.llArea;
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.llLevel;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGameArea;
      TextView tvGameArea = ViewBindings.findChildViewById(rootView, id);
      if (tvGameArea == null) {
        break missingId;
      }

      id = R.id.tvGameLevel;
      TextView tvGameLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGameLevel == null) {
        break missingId;
      }

      id = R.id.tvGameLocation;
      TextView tvGameLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvGameLocation == null) {
        break missingId;
      }

      id = R.id.tvGamelabel1;
      TextView tvGamelabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGamelabel1 == null) {
        break missingId;
      }

      id = R.id.tvGamelabel2;
      TextView tvGamelabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGamelabel2 == null) {
        break missingId;
      }

      id = R.id.tvGamelabel3;
      TextView tvGamelabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGamelabel3 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both line lookups are typed as View, so they can fail only because the id is absent, never
      // because of its class.
      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws; arguments follow the constructor's
      // parameter order, and swapping two of the same type, such as tvGamelabel1 and tvGamelabel2,
      // would still compile but bind the wrong views.
      return new LayoutPopTeacherCardBinding((LinearLayout) rootView, banner, flAddress, giftIv,
          ivAudioOpen, ivBgAudio, ivClose, ivSex, llAge, llArea, llLevel, llLocation, recyclerView,
          tvAddress, tvAge, tvDesc, tvGameArea, tvGameLevel, tvGameLocation, tvGamelabel1,
          tvGamelabel2, tvGamelabel3, tvName, viewLine1, viewLine2);
    }
    // Reached only through a break; the stored id is turned into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
