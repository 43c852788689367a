/*
 * Binds the views of the pop_gold_magic layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree from that layout and passes its
 * top view to bind, and bind can also take a tree inflated elsewhere. bind looks up nineteen child
 * ids in a fixed order and takes the root itself as the twentieth field. It builds an instance
 * only when every view is present and otherwise throws. All fields are final, so an instance keeps
 * pointing at the same views for its lifetime.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.android.widget.RadiusCardView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.ComAmethystGoldResultView;
import com.brarofen.chatroom.views.MagicHistoryView;
import com.brarofen.chatroom.views.StrokeTextView;

public final class PopGoldMagicBinding implements ViewBinding {
  /**
   * The view bind received, cast to RadiusCardView; it is the same object as flGoldMagicPop.
   */
  @NonNull
  private final RadiusCardView rootView;

  @NonNull
  public final ImageView btnStartMagic;

  @NonNull
  public final ConstraintLayout clGoldMagicPop;

  @NonNull
  public final ComAmethystGoldResultView flContainer;

  /**
   * Not found by id but taken from the root, so it always equals what getRoot returns.
   */
  @NonNull
  public final RadiusCardView flGoldMagicPop;

  @NonNull
  public final MagicHistoryView historyView;

  @NonNull
  public final ImageView ivBoxDesc;

  @NonNull
  public final ImageView ivBoxRecord;

  @NonNull
  public final LinearLayout llAmethysOpenDesc;

  @NonNull
  public final ImageView magicTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlAmethyst;

  @NonNull
  public final RelativeLayout rlDiamond;

  @NonNull
  public final RelativeLayout rlMagicBook;

  @NonNull
  public final SVGAImageView svgaGoldBox;

  @NonNull
  public final SVGAImageView svgaHit;

  @NonNull
  public final SVGAImageView svgaMagicBoxHit;

  @NonNull
  public final StrokeTextView tvMagicAmethys;

  @NonNull
  public final StrokeTextView tvMagicBooks;

  @NonNull
  public final StrokeTextView tvMagicDiamond;

  @NonNull
  public final TextView tvTip;

  private PopGoldMagicBinding(@NonNull RadiusCardView rootView, @NonNull ImageView btnStartMagic,
      @NonNull ConstraintLayout clGoldMagicPop, @NonNull ComAmethystGoldResultView flContainer,
      @NonNull RadiusCardView flGoldMagicPop, @NonNull MagicHistoryView historyView,
      @NonNull ImageView ivBoxDesc, @NonNull ImageView ivBoxRecord,
      @NonNull LinearLayout llAmethysOpenDesc, @NonNull ImageView magicTitle,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlAmethyst,
      @NonNull RelativeLayout rlDiamond, @NonNull RelativeLayout rlMagicBook,
      @NonNull SVGAImageView svgaGoldBox, @NonNull SVGAImageView svgaHit,
      @NonNull SVGAImageView svgaMagicBoxHit, @NonNull StrokeTextView tvMagicAmethys,
      @NonNull StrokeTextView tvMagicBooks, @NonNull StrokeTextView tvMagicDiamond,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnStartMagic = btnStartMagic;
    this.clGoldMagicPop = clGoldMagicPop;
    this.flContainer = flContainer;
    this.flGoldMagicPop = flGoldMagicPop;
    this.historyView = historyView;
    this.ivBoxDesc = ivBoxDesc;
    this.ivBoxRecord = ivBoxRecord;
    this.llAmethysOpenDesc = llAmethysOpenDesc;
    this.magicTitle = magicTitle;
    this.progress = progress;
    this.rlAmethyst = rlAmethyst;
    this.rlDiamond = rlDiamond;
    this.rlMagicBook = rlMagicBook;
    this.svgaGoldBox = svgaGoldBox;
    this.svgaHit = svgaHit;
    this.svgaMagicBoxHit = svgaMagicBoxHit;
    this.tvMagicAmethys = tvMagicAmethys;
    this.tvMagicBooks = tvMagicBooks;
    this.tvMagicDiamond = tvMagicDiamond;
    this.tvTip = tvTip;
  }

  /**
   * Returns the top view of the bound tree, typed as RadiusCardView rather than plain View.
   */
  @Override
  @NonNull
  public RadiusCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is detached and the layout parameters on the layout's
   * root element are not resolved against any container.
   */
  @NonNull
  public static PopGoldMagicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGoldMagicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent; a
    // given parent still supplies the layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.pop_gold_magic, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first absent view: if both btnStartMagic and tvTip are missing, the message
   * names btnStartMagic. A view that exists under the right id but has another class fails with
   * ClassCastException at its assignment, because findChildViewById returns whatever type the
   * receiving variable asks for.
   */
  @NonNull
  public static PopGoldMagicBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btnStartMagic;
      ImageView btnStartMagic = ViewBindings.findChildViewById(rootView, id);
      if (btnStartMagic == null) {
        break missingId;
      }

      id = R.id.clGoldMagicPop;
      ConstraintLayout clGoldMagicPop = ViewBindings.findChildViewById(rootView, id);
      if (clGoldMagicPop == null) {
        break missingId;
      }

      id = R.id.flContainer;
      ComAmethystGoldResultView flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own id cannot be found that
      // way and the root is cast instead. A root that is not a RadiusCardView throws
      // ClassCastException here, but only after the first three lookups have succeeded.
      RadiusCardView flGoldMagicPop = (RadiusCardView) rootView;

      id = R.id.historyView;
      MagicHistoryView historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.ivBoxDesc;
      ImageView ivBoxDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxDesc == null) {
        break missingId;
      }

      id = R.id.ivBoxRecord;
      ImageView ivBoxRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxRecord == null) {
        break missingId;
      }

      id = R.id.llAmethysOpenDesc;
      LinearLayout llAmethysOpenDesc = ViewBindings.findChildViewById(rootView, id);
      if (llAmethysOpenDesc == null) {
        break missingId;
      }

      id = R.id.magicTitle;
      ImageView magicTitle = ViewBindings.findChildViewById(rootView, id);
      if (magicTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlAmethyst;
      RelativeLayout rlAmethyst = ViewBindings.findChildViewById(rootView, id);
      if (rlAmethyst == null) {
        break missingId;
      }

      id = R.id.rlDiamond;
      RelativeLayout rlDiamond = ViewBindings.findChildViewById(rootView, id);
      if (rlDiamond == null) {
        break missingId;
      }

      id = R.id.rlMagicBook;
      RelativeLayout rlMagicBook = ViewBindings.findChildViewById(rootView, id);
      if (rlMagicBook == null) {
        break missingId;
      }

      id = R.id.svgaGoldBox;
      SVGAImageView svgaGoldBox = ViewBindings.findChildViewById(rootView, id);
      if (svgaGoldBox == null) {
        break missingId;
      }

      id = R.id.svgaHit;
      SVGAImageView svgaHit = ViewBindings.findChildViewById(rootView, id);
      if (svgaHit == null) {
        break missingId;
      }

      id = R.id.svgaMagicBoxHit;
      SVGAImageView svgaMagicBoxHit = ViewBindings.findChildViewById(rootView, id);
      if (svgaMagicBoxHit == null) {
        break missingId;
      }

      id = R.id.tvMagicAmethys;
      StrokeTextView tvMagicAmethys = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicAmethys == null) {
        break missingId;
      }

      id = R.id.tvMagicBooks;
      StrokeTextView tvMagicBooks = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicBooks == null) {
        break missingId;
      }

      id = R.id.tvMagicDiamond;
      StrokeTextView tvMagicDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicDiamond == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the same rootView object fills both the
      // rootView and flGoldMagicPop slots.
      return new PopGoldMagicBinding((RadiusCardView) rootView, btnStartMagic, clGoldMagicPop,
          flContainer, flGoldMagicPop, historyView, ivBoxDesc, ivBoxRecord, llAmethysOpenDesc,
          magicTitle, progress, rlAmethyst, rlDiamond, rlMagicBook, svgaGoldBox, svgaHit,
          svgaMagicBoxHit, tvMagicAmethys, tvMagicBooks, tvMagicDiamond, tvTip);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name, so
    // a missing tvTip yields a message ending in id/tvTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
