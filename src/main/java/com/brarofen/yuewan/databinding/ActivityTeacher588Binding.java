/*
 * Binds the views of the activity_teacher_588 layout to typed, final fields, so callers reach them
 * without repeated lookups. Callers either use one of the inflate methods, which inflate the
 * layout and hand its root to bind, or call bind directly on a root they already hold. bind looks
 * up each required view by id beneath that root, in a fixed order, and throws on the first one it
 * cannot find, so a returned instance never has a null field. The included top section becomes a
 * nested TopWhiteBinding, and the root itself is kept both as rootView and as the public root
 * field.
 */
package com.brarofen.yuewan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.utils.AutoScrollRecyclerView;

/**
 * Instances come only from bind, because the constructor is private; every field is final, so an
 * instance keeps pointing at the one view tree it was bound to.
 */
public final class ActivityTeacher588Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the root view to RelativeLayout, so a layout
   * whose root is another type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClick;

  @NonNull
  public final ImageView ivMeiti1;

  @NonNull
  public final ImageView ivMeiti2;

  @NonNull
  public final ImageView ivMeiti3;

  /**
   * Holds a nested binding, not a view: bind finds the included view under iv_top and passes it to
   * TopWhiteBinding.bind, so the included section's own views are reached through this object.
   */
  @NonNull
  public final TopWhiteBinding ivTop;

  @NonNull
  public final ImageView ivTopFour;

  @NonNull
  public final ImageView ivTopOne;

  @NonNull
  public final ImageView ivTopThree;

  @NonNull
  public final ImageView ivTopTwo;

  @NonNull
  public final ImageView ivUserlistTop1;

  @NonNull
  public final ImageView ivUserlistTop2;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTopText;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RoundImageView rivHeader1;

  @NonNull
  public final RoundImageView rivHeader2;

  @NonNull
  public final RoundImageView rivHeader3;

  @NonNull
  public final RoundImageView rivHeader4;

  @NonNull
  public final RoundImageView rivHeader5;

  @NonNull
  public final RoundImageView rivHeader6;

  @NonNull
  public final RelativeLayout rlBaoming;

  @NonNull
  public final RelativeLayout rlBottomRl;

  /**
   * Same object as rootView, since bind fills it by casting the root rather than by an id lookup;
   * unlike rootView it is public, so callers can reach the root without getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AutoScrollRecyclerView rvOne;

  @NonNull
  public final AutoScrollRecyclerView rvTwo;

  @NonNull
  public final TextView tvClassName1;

  @NonNull
  public final TextView tvClassName2;

  @NonNull
  public final TextView tvClassName3;

  @NonNull
  public final TextView tvClassName4;

  @NonNull
  public final TextView tvClassName5;

  @NonNull
  public final TextView tvClassName6;

  @NonNull
  public final TextView tvImageTital;

  @NonNull
  public final TextView tvMeitibaodao;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvName4;

  @NonNull
  public final TextView tvName5;

  @NonNull
  public final TextView tvName6;

  @NonNull
  public final TextView tvXuexiGushi;

  @NonNull
  public final TextView tvXuexiXiaoguo;

  /**
   * Held as a plain View, so only View methods are available on these line fields without a
   * further cast.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  /**
   * Private, so the only path to an instance is bind, which has already null-checked every view
   * passed in here; the constructor only stores them.
   */
  private ActivityTeacher588Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClick,
      @NonNull ImageView ivMeiti1, @NonNull ImageView ivMeiti2, @NonNull ImageView ivMeiti3,
      @NonNull TopWhiteBinding ivTop, @NonNull ImageView ivTopFour, @NonNull ImageView ivTopOne,
      @NonNull ImageView ivTopThree, @NonNull ImageView ivTopTwo, @NonNull ImageView ivUserlistTop1,
      @NonNull ImageView ivUserlistTop2, @NonNull LinearLayout llOne, @NonNull LinearLayout llThree,
      @NonNull LinearLayout llTopText, @NonNull LinearLayout llTwo,
      @NonNull RoundImageView rivHeader1, @NonNull RoundImageView rivHeader2,
      @NonNull RoundImageView rivHeader3, @NonNull RoundImageView rivHeader4,
      @NonNull RoundImageView rivHeader5, @NonNull RoundImageView rivHeader6,
      @NonNull RelativeLayout rlBaoming, @NonNull RelativeLayout rlBottomRl,
      @NonNull RelativeLayout root, @NonNull AutoScrollRecyclerView rvOne,
      @NonNull AutoScrollRecyclerView rvTwo, @NonNull TextView tvClassName1,
      @NonNull TextView tvClassName2, @NonNull TextView tvClassName3, @NonNull TextView tvClassName4,
      @NonNull TextView tvClassName5, @NonNull TextView tvClassName6, @NonNull TextView tvImageTital,
      @NonNull TextView tvMeitibaodao, @NonNull TextView tvName1, @NonNull TextView tvName2,
      @NonNull TextView tvName3, @NonNull TextView tvName4, @NonNull TextView tvName5,
      @NonNull TextView tvName6, @NonNull TextView tvXuexiGushi, @NonNull TextView tvXuexiXiaoguo,
      @NonNull View viewLine1, @NonNull View viewLine2, @NonNull View viewLine3,
      @NonNull View viewLine4, @NonNull View viewLine5) {
    this.rootView = rootView;
    this.ivClick = ivClick;
    this.ivMeiti1 = ivMeiti1;
    this.ivMeiti2 = ivMeiti2;
    this.ivMeiti3 = ivMeiti3;
    this.ivTop = ivTop;
    this.ivTopFour = ivTopFour;
    this.ivTopOne = ivTopOne;
    this.ivTopThree = ivTopThree;
    this.ivTopTwo = ivTopTwo;
    this.ivUserlistTop1 = ivUserlistTop1;
    this.ivUserlistTop2 = ivUserlistTop2;
    this.llOne = llOne;
    this.llThree = llThree;
    this.llTopText = llTopText;
    this.llTwo = llTwo;
    this.rivHeader1 = rivHeader1;
    this.rivHeader2 = rivHeader2;
    this.rivHeader3 = rivHeader3;
    this.rivHeader4 = rivHeader4;
    this.rivHeader5 = rivHeader5;
    this.rivHeader6 = rivHeader6;
    this.rlBaoming = rlBaoming;
    this.rlBottomRl = rlBottomRl;
    this.root = root;
    this.rvOne = rvOne;
    this.rvTwo = rvTwo;
    this.tvClassName1 = tvClassName1;
    this.tvClassName2 = tvClassName2;
    this.tvClassName3 = tvClassName3;
    this.tvClassName4 = tvClassName4;
    this.tvClassName5 = tvClassName5;
    this.tvClassName6 = tvClassName6;
    this.tvImageTital = tvImageTital;
    this.tvMeitibaodao = tvMeitibaodao;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvName4 = tvName4;
    this.tvName5 = tvName5;
    this.tvName6 = tvName6;
    this.tvXuexiGushi = tvXuexiGushi;
    this.tvXuexiXiaoguo = tvXuexiXiaoguo;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
  }

  /**
   * Satisfies ViewBinding by handing back the same root view that bind received, which is the top
   * of the bound tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment; with no container the inflater has nothing to build
   * layout params from, so the root's layout_ attributes are not turned into params.
   */
  @NonNull
  public static ActivityTeacher588Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives parent to the inflater only so layout params can be generated from it, always with
   * attachToRoot false, and then adds the root itself when attachToParent is true; that way bind
   * always receives the layout's own root rather than the parent. A null parent with
   * attachToParent true fails with NullPointerException at addView.
   */
  @NonNull
  public static ActivityTeacher588Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teacher_588, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflating of its own, so rootView must already be the root of this layout; if any
   * required view is absent it throws NullPointerException rather than returning a partly filled
   * binding.
   */
  @NonNull
  public static ActivityTeacher588Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so when the block is left early id still
      // names the view that failed; the order of these steps decides which id is reported when
      // several are missing.
      id = R.id.iv_click;
      // findChildViewById is generic, so a view of the wrong type under this id surfaces as
      // ClassCastException on this assignment, not as null and not as the missing-view message.
      ImageView ivClick = ViewBindings.findChildViewById(rootView, id);
      if (ivClick == null) {
        break missingId;
      }

      id = R.id.iv_meiti1;
      ImageView ivMeiti1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMeiti1 == null) {
        break missingId;
      }

      id = R.id.iv_meiti2;
      ImageView ivMeiti2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMeiti2 == null) {
        break missingId;
      }

      id = R.id.iv_meiti3;
      ImageView ivMeiti3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMeiti3 == null) {
        break missingId;
      }

      id = R.id.iv_top;
      // Looked up as a plain View, since the included layout is wrapped on the next step; only its
      // presence is checked here, and its inner views are left to TopWhiteBinding.bind.
      View ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }
      TopWhiteBinding binding_ivTop = TopWhiteBinding.bind(ivTop);

      id = R.id.iv_top_four;
      ImageView ivTopFour = ViewBindings.findChildViewById(rootView, id);
      if (ivTopFour == null) {
        break missingId;
      }

      id = R.id.iv_top_one;
      ImageView ivTopOne = ViewBindings.findChildViewById(rootView, id);
      if (ivTopOne == null) {
        break missingId;
      }

      id = R.id.iv_top_three;
      ImageView ivTopThree = ViewBindings.findChildViewById(rootView, id);
      if (ivTopThree == null) {
        break missingId;
      }

      id = R.id.iv_top_two;
      ImageView ivTopTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTwo == null) {
        break missingId;
      }

      id = R.id.iv_userlist_top1;
      ImageView ivUserlistTop1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserlistTop1 == null) {
        break missingId;
      }

      id = R.id.iv_userlist_top2;
      ImageView ivUserlistTop2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserlistTop2 == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_three;
      LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.ll_top_text;
      LinearLayout llTopText = ViewBindings.findChildViewById(rootView, id);
      if (llTopText == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.riv_header1;
      RoundImageView rivHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (rivHeader1 == null) {
        break missingId;
      }

      id = R.id.riv_header2;
      RoundImageView rivHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (rivHeader2 == null) {
        break missingId;
      }

      id = R.id.riv_header3;
      RoundImageView rivHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (rivHeader3 == null) {
        break missingId;
      }

      id = R.id.riv_header4;
      RoundImageView rivHeader4 = ViewBindings.findChildViewById(rootView, id);
      if (rivHeader4 == null) {
        break missingId;
      }

      id = R.id.riv_header5;
      RoundImageView rivHeader5 = ViewBindings.findChildViewById(rootView, id);
      if (rivHeader5 == null) {
        break missingId;
      }

      id = R.id.riv_header6;
      RoundImageView rivHeader6 = ViewBindings.findChildViewById(rootView, id);
      if (rivHeader6 == null) {
        break missingId;
      }

      id = R.id.rl_baoming;
      RelativeLayout rlBaoming = ViewBindings.findChildViewById(rootView, id);
      if (rlBaoming == null) {
        break missingId;
      }

      id = R.id.rl_bottom_rl;
      RelativeLayout rlBottomRl = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomRl == null) {
        break missingId;
      }

      // The root is taken by casting, not by id, so no missing-view check applies to it; the cast
      // runs only after every earlier lookup succeeded, so a root of the wrong type with an
      // earlier view missing still ends in the missing-view exception.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rv_one;
      AutoScrollRecyclerView rvOne = ViewBindings.findChildViewById(rootView, id);
      if (rvOne == null) {
        break missingId;
      }

      id = R.id.rv_two;
      AutoScrollRecyclerView rvTwo = ViewBindings.findChildViewById(rootView, id);
      if (rvTwo == null) {
        break missingId;
      }

      id = R.id.tv_class_name1;
      TextView tvClassName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName1 == null) {
        break missingId;
      }

      id = R.id.tv_class_name2;
      TextView tvClassName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName2 == null) {
        break missingId;
      }

      id = R.id.tv_class_name3;
      TextView tvClassName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName3 == null) {
        break missingId;
      }

      id = R.id.tv_class_name4;
      TextView tvClassName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName4 == null) {
        break missingId;
      }

      id = R.id.tv_class_name5;
      TextView tvClassName5 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName5 == null) {
        break missingId;
      }

      id = R.id.tv_class_name6;
      TextView tvClassName6 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName6 == null) {
        break missingId;
      }

      id = R.id.tv_image_tital;
      TextView tvImageTital = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTital == null) {
        break missingId;
      }

      id = R.id.tv_meitibaodao;
      TextView tvMeitibaodao = ViewBindings.findChildViewById(rootView, id);
      if (tvMeitibaodao == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      TextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_name4;
      TextView tvName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvName4 == null) {
        break missingId;
      }

      id = R.id.tv_name5;
      TextView tvName5 = ViewBindings.findChildViewById(rootView, id);
      if (tvName5 == null) {
        break missingId;
      }

      id = R.id.tv_name6;
      TextView tvName6 = ViewBindings.findChildViewById(rootView, id);
      if (tvName6 == null) {
        break missingId;
      }

      id = R.id.tv_xuexi_gushi;
      TextView tvXuexiGushi = ViewBindings.findChildViewById(rootView, id);
      if (tvXuexiGushi == null) {
        break missingId;
      }

      id = R.id.tv_xuexi_xiaoguo;
      TextView tvXuexiXiaoguo = ViewBindings.findChildViewById(rootView, id);
      if (tvXuexiXiaoguo == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.view_line5;
      View viewLine5 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine5 == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; rootView is cast again for the
      // private field, so rootView and root end up referring to the same object.
      return new ActivityTeacher588Binding((RelativeLayout) rootView, ivClick, ivMeiti1, ivMeiti2,
          ivMeiti3, binding_ivTop, ivTopFour, ivTopOne, ivTopThree, ivTopTwo, ivUserlistTop1,
          ivUserlistTop2, llOne, llThree, llTopText, llTwo, rivHeader1, rivHeader2, rivHeader3,
          rivHeader4, rivHeader5, rivHeader6, rlBaoming, rlBottomRl, root, rvOne, rvTwo,
          tvClassName1, tvClassName2, tvClassName3, tvClassName4, tvClassName5, tvClassName6,
          tvImageTital, tvMeitibaodao, tvName1, tvName2, tvName3, tvName4, tvName5, tvName6,
          tvXuexiGushi, tvXuexiXiaoguo, viewLine1, viewLine2, viewLine3, viewLine4, viewLine5);
    }
    // Turns the last id tried into its full resource name, in package:type/entry form; for
    // example, if every view before tv_name3 is present and tv_name3 is not, the message ends in
    // id/tv_name3, which names the layout entry that needs restoring.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
