/*
 * Gives typed access to the views of layout_java_lineup_hex_buff_item, whose root is a
 * ConstraintLayout with four required children. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up each child by id, stops at the first one that is absent, and
 * otherwise builds the binding through the private constructor. The root is stored twice, as
 * rootView and as cdHeroContent, so both fields hold the same object. A layout that lacks any
 * required id makes bind throw a NullPointerException naming that id.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.brarofen.group.R;

public final class LayoutJavaLineupHexBuffItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBuff;

  @NonNull
  public final ConstraintLayout cdHeroContent;

  @NonNull
  public final ImageView ivBuff;

  @NonNull
  public final TextView tvBuff;

  @NonNull
  public final RoundTextView tvChoice;

  private LayoutJavaLineupHexBuffItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBuff, @NonNull ConstraintLayout cdHeroContent,
      @NonNull ImageView ivBuff, @NonNull TextView tvBuff, @NonNull RoundTextView tvChoice) {
    this.rootView = rootView;
    this.cardBuff = cardBuff;
    this.cdHeroContent = cdHeroContent;
    this.ivBuff = ivBuff;
    this.tvBuff = tvBuff;
    this.tvChoice = tvChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJavaLineupHexBuffItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root is never attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJavaLineupHexBuffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a parent, if given, only supplies layout params, and
    // the addView below does the attaching. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_java_lineup_hex_buff_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJavaLineupHexBuffItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so after a break id names the first missing
    // view. For example, with cardBuff and ivBuff present but tvBuff absent, the message ends with
    // tvBuff's resource name.
    missingId: {
      id = R.id.cardBuff;
      CardView cardBuff = ViewBindings.findChildViewById(rootView, id);
      if (cardBuff == null) {
        break missingId;
      }

      ConstraintLayout cdHeroContent = (ConstraintLayout) rootView;

      id = R.id.ivBuff;
      ImageView ivBuff = ViewBindings.findChildViewById(rootView, id);
      if (ivBuff == null) {
        break missingId;
      }

      id = R.id.tvBuff;
      TextView tvBuff = ViewBindings.findChildViewById(rootView, id);
      if (tvBuff == null) {
        break missingId;
      }

      id = R.id.tvChoice;
      RoundTextView tvChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice == null) {
        break missingId;
      }

      return new LayoutJavaLineupHexBuffItemBinding((ConstraintLayout) rootView, cardBuff,
          cdHeroContent, ivBuff, tvBuff, tvChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
