package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

/**
 * A view binding class for the item_invite_gift.xml file.
 * 
 * <p>This class provides type-safe access to views in the layout and implements {@link ViewBinding}.
 */
public final class ItemInviteGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The {@code riv_invite_git} view from the item_invite_gift.xml.
   */
  @NonNull
  public final RoundImageView rivInviteGit;

  /**
   * The {@code riv_invite_git_name} view from the item_invite_gift.xml.
   */
  @NonNull
  public final TextView rivInviteGitName;

  /**
   * The {@code rl_invite_git} view from the item_invite_gift.xml.
   */
  @NonNull
  public final RelativeLayout rlInviteGit;

  private ItemInviteGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView rivInviteGit, @NonNull TextView rivInviteGitName,
      @NonNull RelativeLayout rlInviteGit) {
    this.rootView = rootView;
    this.rivInviteGit = rivInviteGit;
    this.rivInviteGitName = rivInviteGitName;
    this.rlInviteGit = rlInviteGit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the returned root is detached even when a parent is given.
   */
  @NonNull
  public static ItemInviteGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params and leaves
    // adding to the caller.
    View root = inflater.inflate(R.layout.item_invite_gift, parent, false);
    // This branch needs a non-null parent; a null one throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The views are checked in the order they are declared; only the first absent one is reported.
    missingId: {
      id = R.id.riv_invite_git;
      RoundImageView rivInviteGit = ViewBindings.findChildViewById(rootView, id);
      if (rivInviteGit == null) {
        break missingId;
      }

      id = R.id.riv_invite_git_name;
      TextView rivInviteGitName = ViewBindings.findChildViewById(rootView, id);
      if (rivInviteGitName == null) {
        break missingId;
      }

      id = R.id.rl_invite_git;
      RelativeLayout rlInviteGit = ViewBindings.findChildViewById(rootView, id);
      if (rlInviteGit == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new ItemInviteGiftBinding((RelativeLayout) rootView, rivInviteGit, rivInviteGitName,
          rlInviteGit);
    }
    // The message carries the resource name of the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
