/*
 * Binds the item_follow_rec_room layout. The root is a ConstraintLayout that bind also exposes as
 * clContent, together with five required children: a tip container, a background image, a mask
 * view, an icon, and a text. inflate creates the tree and passes its root to bind. bind resolves
 * each child by id and returns the holder, or throws a NullPointerException naming the first
 * missing id.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.yuewan.R;

public final class ItemFollowRecRoomBinding implements ViewBinding {
  /**
   * The same object as clContent, since bind assigns the cast root to both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flRoomTip;

  @NonNull
  public final ImageView ivRoomBg;

  /**
   * Declared as a plain View, so the lookup accepts any view class under this id despite the iv
   * prefix.
   */
  @NonNull
  public final View ivRoomMaskBg;

  @NonNull
  public final ImageView ivRoomNewIcon;

  @NonNull
  public final TextView tvPreHot;

  private ItemFollowRecRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flRoomTip,
      @NonNull ImageView ivRoomBg, @NonNull View ivRoomMaskBg, @NonNull ImageView ivRoomNewIcon,
      @NonNull TextView tvPreHot) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flRoomTip = flRoomTip;
    this.ivRoomBg = ivRoomBg;
    this.ivRoomMaskBg = ivRoomMaskBg;
    this.ivRoomNewIcon = ivRoomNewIcon;
    this.tvPreHot = tvPreHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowRecRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container LayoutParams at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowRecRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's LayoutParams can be built from it. attachToRoot is false
    // so that the call returns the root itself, which bind requires.
    View root = inflater.inflate(R.layout.item_follow_rec_room, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowRecRoomBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup. A root of another class throws ClassCastException before
      // any missing child could be reported.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.flRoomTip;
      FrameLayout flRoomTip = ViewBindings.findChildViewById(rootView, id);
      if (flRoomTip == null) {
        break missingId;
      }

      id = R.id.ivRoomBg;
      ImageView ivRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomBg == null) {
        break missingId;
      }

      id = R.id.ivRoomMaskBg;
      // Because the target type is View, this lookup cannot fail on the view's class, only on the
      // view being absent.
      View ivRoomMaskBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomMaskBg == null) {
        break missingId;
      }

      id = R.id.ivRoomNewIcon;
      ImageView ivRoomNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomNewIcon == null) {
        break missingId;
      }

      id = R.id.tvPreHot;
      TextView tvPreHot = ViewBindings.findChildViewById(rootView, id);
      if (tvPreHot == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ItemFollowRecRoomBinding((ConstraintLayout) rootView, clContent, flRoomTip,
          ivRoomBg, ivRoomMaskBg, ivRoomNewIcon, tvPreHot);
    }
    // Builds the message from the full resource name of the first id that was not found, such as
    // <package>:id/tvPreHot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
