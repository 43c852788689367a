/*
 * Gives typed references to a toolbar layout holding an avatar, a user name, an attention control
 * and right-side images. Callers inflate home_news_toolbar through inflate, or pass an existing
 * view to bind. Either way bind performs all eight lookups in order and builds the binding only
 * when every one succeeds. A missing view ends bind with an exception naming its id, so callers
 * never see a binding with null fields.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.group.R;

public final class HomeNewsToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcTopAdd;

  @NonNull
  public final ImageView ivIconWhite;

  @NonNull
  public final ImageView ivNewsTopRight;

  @NonNull
  public final ImageView ivTopAvatar;

  /**
   * A RoundLinearLayout from the flyco roundview library. bind requires that exact class, or a
   * subclass, for this id.
   */
  @NonNull
  public final RoundLinearLayout llTopGuan;

  @NonNull
  public final RelativeLayout rlNewsTopRight;

  @NonNull
  public final TextView tvTopAttentionText;

  @NonNull
  public final TextView tvTopUserName;

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private HomeNewsToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcTopAdd, @NonNull ImageView ivIconWhite,
      @NonNull ImageView ivNewsTopRight, @NonNull ImageView ivTopAvatar,
      @NonNull RoundLinearLayout llTopGuan, @NonNull RelativeLayout rlNewsTopRight,
      @NonNull TextView tvTopAttentionText, @NonNull TextView tvTopUserName) {
    this.rootView = rootView;
    this.ivIcTopAdd = ivIcTopAdd;
    this.ivIconWhite = ivIconWhite;
    this.ivNewsTopRight = ivNewsTopRight;
    this.ivTopAvatar = ivTopAvatar;
    this.llTopGuan = llTopGuan;
    this.rlNewsTopRight = rlNewsTopRight;
    this.tvTopAttentionText = tvTopAttentionText;
    this.tvTopUserName = tvTopUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no container shapes the
    // root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in all cases. When attachToParent is true, the root is added by addView
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.home_news_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewsToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the throw. The
    // variable id keeps the id of the failing lookup.
    missingId: {
      id = R.id.iv_ic_top_add;
      // Returns null when no child of rootView carries this id. A match of another class throws
      // ClassCastException at this assignment.
      ImageView ivIcTopAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivIcTopAdd == null) {
        break missingId;
      }

      id = R.id.iv_icon_white;
      ImageView ivIconWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWhite == null) {
        break missingId;
      }

      id = R.id.iv_news_top_right;
      ImageView ivNewsTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsTopRight == null) {
        break missingId;
      }

      id = R.id.iv_top_avatar;
      ImageView ivTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAvatar == null) {
        break missingId;
      }

      id = R.id.ll_top_guan;
      // A null here means ll_top_guan is missing. The remaining lookups are skipped and the
      // message names ll_top_guan.
      RoundLinearLayout llTopGuan = ViewBindings.findChildViewById(rootView, id);
      if (llTopGuan == null) {
        break missingId;
      }

      id = R.id.rl_news_top_right;
      RelativeLayout rlNewsTopRight = ViewBindings.findChildViewById(rootView, id);
      if (rlNewsTopRight == null) {
        break missingId;
      }

      id = R.id.tv_top_attention_text;
      TextView tvTopAttentionText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopAttentionText == null) {
        break missingId;
      }

      id = R.id.tv_top_user_name;
      TextView tvTopUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUserName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Another root class throws ClassCastException even
      // with all children present.
      return new HomeNewsToolbarBinding((RelativeLayout) rootView, ivIcTopAdd, ivIconWhite,
          ivNewsTopRight, ivTopAvatar, llTopGuan, rlNewsTopRight, tvTopAttentionText,
          tvTopUserName);
    }
    // getResourceName turns the int id into its resource name, so the message names the view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
