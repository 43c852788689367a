/*
 * Typed holder for the views of room_pet_name_edit_pop: an EditText, etPetName, alongside several
 * images and a description TextView. inflate creates the tree and hands it to bind. bind finds
 * each child by id and throws, naming the first missing one; otherwise it builds an instance whose
 * final fields never change. The FrameLayout root is kept as both rootView and flPetContent.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class RoomPetNameEditPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgPetNameEdit;

  /**
   * The only EditText here. bind just locates it and sets no text, listeners or input limits, so
   * those belong to the caller.
   */
  @NonNull
  public final EditText etPetName;

  @NonNull
  public final FrameLayout flPetContent;

  @NonNull
  public final ImageView ivConfirmEdit;

  @NonNull
  public final ImageView ivPetContent;

  @NonNull
  public final ImageView ivPetTitle;

  @NonNull
  public final TextView tvEditNameDesc;

  /**
   * Private, and reached only from bind once every view is found. The parameter order must match
   * bind's call, since several parameters share the ImageView type.
   */
  private RoomPetNameEditPopBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgPetNameEdit, @NonNull EditText etPetName,
      @NonNull FrameLayout flPetContent, @NonNull ImageView ivConfirmEdit,
      @NonNull ImageView ivPetContent, @NonNull ImageView ivPetTitle,
      @NonNull TextView tvEditNameDesc) {
    this.rootView = rootView;
    this.bgPetNameEdit = bgPetNameEdit;
    this.etPetName = etPetName;
    this.flPetContent = flPetContent;
    this.ivConfirmEdit = ivConfirmEdit;
    this.ivPetContent = ivPetContent;
    this.ivPetTitle = ivPetTitle;
    this.tvEditNameDesc = tvEditNameDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPetNameEditPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPetNameEditPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. addView below does that when asked, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.room_pet_name_edit_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first absent view. If both ivConfirmEdit and tvEditNameDesc are missing,
   * id is left at R.id.ivConfirmEdit and only that view is reported.
   */
  @NonNull
  public static RoomPetNameEditPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bgPetNameEdit;
      ImageView bgPetNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (bgPetNameEdit == null) {
        break missingId;
      }

      id = R.id.etPetName;
      EditText etPetName = ViewBindings.findChildViewById(rootView, id);
      if (etPetName == null) {
        break missingId;
      }

      // Cast after two lookups and with no id set. A wrong root type therefore throws
      // ClassCastException only if bgPetNameEdit and etPetName were found first.
      FrameLayout flPetContent = (FrameLayout) rootView;

      id = R.id.ivConfirmEdit;
      ImageView ivConfirmEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmEdit == null) {
        break missingId;
      }

      id = R.id.ivPetContent;
      ImageView ivPetContent = ViewBindings.findChildViewById(rootView, id);
      if (ivPetContent == null) {
        break missingId;
      }

      id = R.id.ivPetTitle;
      ImageView ivPetTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPetTitle == null) {
        break missingId;
      }

      id = R.id.tvEditNameDesc;
      TextView tvEditNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEditNameDesc == null) {
        break missingId;
      }

      return new RoomPetNameEditPopBinding((FrameLayout) rootView, bgPetNameEdit, etPetName,
          flPetContent, ivConfirmEdit, ivPetContent, ivPetTitle, tvEditNameDesc);
    }
    // Converts the stored id to its resource name, so the message reads like :id/etPetName instead
    // of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
