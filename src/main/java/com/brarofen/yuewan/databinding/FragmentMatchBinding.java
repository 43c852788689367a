/*
 * Gives typed access to the views of the fragment_match layout. inflate builds the tree and passes
 * its root to bind. bind checks each required child by id, reuses the root itself as rlMain, and
 * only then constructs the binding through the private constructor. If any lookup fails, bind
 * throws a NullPointerException naming the first missing id, so callers never receive a binding
 * with absent views. The layout root must be a RelativeLayout for both casts in bind to succeed.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.utils.AutofitHeightViewPager;
import com.brarofen.yuewan.view.MatchRippleBackground;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentMatchBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; it is the same object that is also stored as rlMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FrameLayout flRipple;

  @NonNull
  public final GifImageView givLoading;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final MatchRippleBackground rbgVoice;

  @NonNull
  public final RoundImageView rivBackColorRound;

  @NonNull
  public final CircleImageView rivBottomHeader;

  @NonNull
  public final CircleImageView rivTopHeader;

  @NonNull
  public final RelativeLayout rlCenterHeader;

  @NonNull
  public final RelativeLayout rlHeaders;

  /**
   * Not a separate child: bind sets it to the root, so changes made through rlMain and through
   * getRoot act on one view.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvPersonNum;

  @NonNull
  public final AutofitHeightViewPager vpMainMatchItem;

  /**
   * Only bind invokes this, so every argument has already been null-checked there.
   */
  private FragmentMatchBinding(@NonNull RelativeLayout rootView, @NonNull View fakeStatusBar,
      @NonNull FrameLayout flRipple, @NonNull GifImageView givLoading,
      @NonNull LinearLayout llBottom, @NonNull MatchRippleBackground rbgVoice,
      @NonNull RoundImageView rivBackColorRound, @NonNull CircleImageView rivBottomHeader,
      @NonNull CircleImageView rivTopHeader, @NonNull RelativeLayout rlCenterHeader,
      @NonNull RelativeLayout rlHeaders, @NonNull RelativeLayout rlMain,
      @NonNull TextView tvPersonNum, @NonNull AutofitHeightViewPager vpMainMatchItem) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.flRipple = flRipple;
    this.givLoading = givLoading;
    this.llBottom = llBottom;
    this.rbgVoice = rbgVoice;
    this.rivBackColorRound = rivBackColorRound;
    this.rivBottomHeader = rivBottomHeader;
    this.rivTopHeader = rivTopHeader;
    this.rlCenterHeader = rlCenterHeader;
    this.rlHeaders = rlHeaders;
    this.rlMain = rlMain;
    this.tvPersonNum = tvPersonNum;
    this.vpMainMatchItem = vpMainMatchItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself, and the parent only
    // supplies layout params. When attachToParent is true, addView then attaches the root, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // When a lookup fails, the break leaves id set to the id being searched, and the message after
    // the block reports that id. With several missing views, only the earliest in this sequence is
    // named.
    missingId: {
      id = R.id.fake_status_bar;
      // Even a plain View is looked up and null-checked, so this id is required in the layout.
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fl_ripple;
      FrameLayout flRipple = ViewBindings.findChildViewById(rootView, id);
      if (flRipple == null) {
        break missingId;
      }

      id = R.id.giv_loading;
      GifImageView givLoading = ViewBindings.findChildViewById(rootView, id);
      if (givLoading == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rbg_voice;
      MatchRippleBackground rbgVoice = ViewBindings.findChildViewById(rootView, id);
      if (rbgVoice == null) {
        break missingId;
      }

      id = R.id.riv_back_color_round;
      RoundImageView rivBackColorRound = ViewBindings.findChildViewById(rootView, id);
      if (rivBackColorRound == null) {
        break missingId;
      }

      id = R.id.riv_bottom_header;
      CircleImageView rivBottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivBottomHeader == null) {
        break missingId;
      }

      id = R.id.riv_top_header;
      CircleImageView rivTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivTopHeader == null) {
        break missingId;
      }

      id = R.id.rl_center_header;
      RelativeLayout rlCenterHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlCenterHeader == null) {
        break missingId;
      }

      id = R.id.rl_headers;
      RelativeLayout rlHeaders = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaders == null) {
        break missingId;
      }

      // The root carries this id, and findChildViewById only searches below the root, so the root
      // is cast instead of looked up. This step has no null check and does not change id.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tv_person_num;
      TextView tvPersonNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonNum == null) {
        break missingId;
      }

      id = R.id.vp_main_match_item;
      AutofitHeightViewPager vpMainMatchItem = ViewBindings.findChildViewById(rootView, id);
      if (vpMainMatchItem == null) {
        break missingId;
      }

      // Reached only after every check passed; the root is cast again for rootView.
      return new FragmentMatchBinding((RelativeLayout) rootView, fakeStatusBar, flRipple, givLoading,
          llBottom, rbgVoice, rivBackColorRound, rivBottomHeader, rivTopHeader, rlCenterHeader,
          rlHeaders, rlMain, tvPersonNum, vpMainMatchItem);
    }
    // Converts the numeric id into a readable resource name such as
    // <package>:id/vp_main_match_item for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
