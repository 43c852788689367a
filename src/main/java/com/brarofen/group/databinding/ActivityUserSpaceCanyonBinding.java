/*
 * Binds the layout activity_user_space_canyon to typed, final references for its RelativeLayout
 * root and 23 named child views, so callers reach each view as a field instead of looking it up by
 * id. Either inflate overload builds the view tree and passes its root to bind. bind finds each
 * child by id in a fixed order and passes the whole set to the private constructor. bind is the
 * only way to get an instance, so every field of a returned binding is non-null and fixed for its
 * lifetime. A missing child, or a root that is not a RelativeLayout, makes bind throw instead of
 * returning.
 */
package com.brarofen.group.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.group.R;

/**
 * Because it implements ViewBinding, code that accepts any binding can call getRoot to reach the
 * top-level view without knowing this concrete type.
 */
public final class ActivityUserSpaceCanyonBinding implements ViewBinding {
  /**
   * The top-level view of the layout; it is private and reached only through getRoot, which
   * returns it typed as RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivIconWhite;

  @NonNull
  public final ImageView ivLevel;

  /**
   * RoundImageView comes from the app's own widget package; bind assigns the lookup result to this
   * type, so a plain ImageView under this id would throw ClassCastException instead of binding.
   */
  @NonNull
  public final RoundImageView ivUserAvatarText;

  @NonNull
  public final LinearLayout llAttention;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final RelativeLayout rlBackRoom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTopName;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvAttentionCount;

  @NonNull
  public final RoundTextView tvBtnAttention;

  @NonNull
  public final RoundTextView tvBtnSendMsg;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvTital;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only caller; it receives views already checked as non-null and stores
   * them without further checks.
   */
  private ActivityUserSpaceCanyonBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull View fakeStatusBar,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivIconWhite,
      @NonNull ImageView ivLevel, @NonNull RoundImageView ivUserAvatarText,
      @NonNull LinearLayout llAttention, @NonNull LinearLayout llFans, @NonNull LinearLayout llLike,
      @NonNull RelativeLayout rlBackRoom, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlTopName, @NonNull TextView tvAttention,
      @NonNull TextView tvAttentionCount, @NonNull RoundTextView tvBtnAttention,
      @NonNull RoundTextView tvBtnSendMsg, @NonNull TextView tvFans, @NonNull TextView tvFansCount,
      @NonNull TextView tvLike, @NonNull TextView tvLikeCount, @NonNull TextView tvTital,
      @NonNull TextView tvUserId, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.fragmentContainer = fragmentContainer;
    this.ivIconWhite = ivIconWhite;
    this.ivLevel = ivLevel;
    this.ivUserAvatarText = ivUserAvatarText;
    this.llAttention = llAttention;
    this.llFans = llFans;
    this.llLike = llLike;
    this.rlBackRoom = rlBackRoom;
    this.rlTop = rlTop;
    this.rlTopName = rlTopName;
    this.tvAttention = tvAttention;
    this.tvAttentionCount = tvAttentionCount;
    this.tvBtnAttention = tvBtnAttention;
    this.tvBtnSendMsg = tvBtnSendMsg;
    this.tvFans = tvFans;
    this.tvFansCount = tvFansCount;
    this.tvLike = tvLike;
    this.tvLikeCount = tvLikeCount;
    this.tvTital = tvTital;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the same root instance on every call; whether that root has a parent depends on how
   * the binding was made (see inflate).
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the tree gets no parent and is not attached, so
   * the caller must add getRoot() to the window or a container itself.
   */
  @NonNull
  public static ActivityUserSpaceCanyonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. Precondition: when attachToParent is true, parent
   * must be non-null, or parent.addView throws NullPointerException after the layout has been
   * inflated.
   */
  @NonNull
  public static ActivityUserSpaceCanyonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a non-null parent only supplies layout params and the
    // returned root is the layout's own top view, which bind needs, not the parent.
    View root = inflater.inflate(R.layout.activity_user_space_canyon, parent, false);
    // Example: inflate(inflater, container, true) inflates with container's layout params, adds
    // the root as container's last child, then binds; with false the root stays detached for the
    // caller to add, as a fragment's onCreateView is expected to return it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception escapes while the parent
    // already holds the new root.
    return bind(root);
  }

  /**
   * Also wraps a tree inflated elsewhere from this same layout; each call does fresh lookups and
   * returns a new binding, with no caching.
   */
  @NonNull
  public static ActivityUserSpaceCanyonBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // The order of the lookups below sets which id is reported when several views are missing: if
    // both appbar_layout and tv_user_name were absent, the message names appbar_layout, because
    // the first break ends the block.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches the views under rootView for the id; its result is assigned to
      // the declared type, so a view of another class under this id throws ClassCastException
      // rather than yielding null.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon_white;
      ImageView ivIconWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWhite == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar_text;
      RoundImageView ivUserAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatarText == null) {
        break missingId;
      }

      id = R.id.ll_attention;
      LinearLayout llAttention = ViewBindings.findChildViewById(rootView, id);
      if (llAttention == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.rl_back_room;
      RelativeLayout rlBackRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlBackRoom == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_top_name;
      RelativeLayout rlTopName = ViewBindings.findChildViewById(rootView, id);
      if (rlTopName == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_attention_count;
      TextView tvAttentionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionCount == null) {
        break missingId;
      }

      id = R.id.tv_btn_attention;
      RoundTextView tvBtnAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAttention == null) {
        break missingId;
      }

      id = R.id.tv_btn_send_msg;
      RoundTextView tvBtnSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSendMsg == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      TextView tvTital = ViewBindings.findChildViewById(rootView, id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a RelativeLayout, for example when bind is given a tree from another layout.
      return new ActivityUserSpaceCanyonBinding((RelativeLayout) rootView, appbarLayout,
          fakeStatusBar, fragmentContainer, ivIconWhite, ivLevel, ivUserAvatarText, llAttention,
          llFans, llLike, rlBackRoom, rlTop, rlTopName, tvAttention, tvAttentionCount, tvBtnAttention,
          tvBtnSendMsg, tvFans, tvFansCount, tvLike, tvLikeCount, tvTital, tvUserId, tvUserName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so the message identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; the failure surfaces at bind time
    // instead of as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
