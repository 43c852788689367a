/*
 * Binds the views of the layout fragment_xpop_home_redu_ranking to typed public fields, so callers
 * can reach them without their own lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up 25 required child views by id in a fixed order and builds
 * the instance through the private constructor. All fields are final and set once, so a binding
 * always refers to the one tree it was made from. If any id is not found, bind throws instead of
 * returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;

public final class FragmentXpopHomeReduRankingBinding implements ViewBinding {
  /**
   * Top element of the inflated tree, returned by getRoot; bind casts it to RelativeLayout, so the
   * layout's root element must be one or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llDays;

  @NonNull
  public final LinearLayout llShouhuHeader;

  /**
   * The One, Two and Three groups below (riv, rivNo, rlHeader, rl, tvName, tvValues) are parallel
   * sets of views, each found under its own id.
   */
  @NonNull
  public final RoundImageView rivOne;

  @NonNull
  public final ImageView rivOneNo;

  @NonNull
  public final RoundImageView rivThree;

  @NonNull
  public final ImageView rivThreeNo;

  @NonNull
  public final RoundImageView rivTwo;

  @NonNull
  public final ImageView rivTwoNo;

  @NonNull
  public final RelativeLayout rlHeaderOne;

  @NonNull
  public final RelativeLayout rlHeaderThree;

  @NonNull
  public final RelativeLayout rlHeaderTwo;

  @NonNull
  public final RelativeLayout rlOne;

  @NonNull
  public final RelativeLayout rlThree;

  @NonNull
  public final RelativeLayout rlTwo;

  /**
   * Only the view reference is held here; no adapter or layout manager is set by this class, so
   * the caller must attach them.
   */
  @NonNull
  public final RecyclerView rvJifen;

  @NonNull
  public final TextView tvJifenNoMoreData;

  @NonNull
  public final TextView tvOneName;

  @NonNull
  public final TextView tvOneValues;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvThreeName;

  @NonNull
  public final TextView tvThreeValues;

  @NonNull
  public final TextView tvTwoName;

  @NonNull
  public final TextView tvTwoValues;

  @NonNull
  public final TextView tvYuebang;

  @NonNull
  public final TextView tvZhoubang;

  /**
   * Private, so bind is the only way in; every instance therefore holds a non-null reference for
   * each field.
   */
  private FragmentXpopHomeReduRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llDays, @NonNull LinearLayout llShouhuHeader,
      @NonNull RoundImageView rivOne, @NonNull ImageView rivOneNo, @NonNull RoundImageView rivThree,
      @NonNull ImageView rivThreeNo, @NonNull RoundImageView rivTwo, @NonNull ImageView rivTwoNo,
      @NonNull RelativeLayout rlHeaderOne, @NonNull RelativeLayout rlHeaderThree,
      @NonNull RelativeLayout rlHeaderTwo, @NonNull RelativeLayout rlOne,
      @NonNull RelativeLayout rlThree, @NonNull RelativeLayout rlTwo,
      @NonNull RecyclerView rvJifen, @NonNull TextView tvJifenNoMoreData,
      @NonNull TextView tvOneName, @NonNull TextView tvOneValues, @NonNull TextView tvRule,
      @NonNull TextView tvThreeName, @NonNull TextView tvThreeValues, @NonNull TextView tvTwoName,
      @NonNull TextView tvTwoValues, @NonNull TextView tvYuebang, @NonNull TextView tvZhoubang) {
    this.rootView = rootView;
    this.llDays = llDays;
    this.llShouhuHeader = llShouhuHeader;
    this.rivOne = rivOne;
    this.rivOneNo = rivOneNo;
    this.rivThree = rivThree;
    this.rivThreeNo = rivThreeNo;
    this.rivTwo = rivTwo;
    this.rivTwoNo = rivTwoNo;
    this.rlHeaderOne = rlHeaderOne;
    this.rlHeaderThree = rlHeaderThree;
    this.rlHeaderTwo = rlHeaderTwo;
    this.rlOne = rlOne;
    this.rlThree = rlThree;
    this.rlTwo = rlTwo;
    this.rvJifen = rvJifen;
    this.tvJifenNoMoreData = tvJifenNoMoreData;
    this.tvOneName = tvOneName;
    this.tvOneValues = tvOneValues;
    this.tvRule = tvRule;
    this.tvThreeName = tvThreeName;
    this.tvThreeValues = tvThreeValues;
    this.tvTwoName = tvTwoName;
    this.tvTwoValues = tvTwoValues;
    this.tvYuebang = tvYuebang;
    this.tvZhoubang = tvZhoubang;
  }

  /**
   * Returns the same root object on every call; adding it to a window or parent is up to the
   * caller unless inflate attached it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root view gets no LayoutParams from a container and the caller must
   * supply them when adding it.
   */
  @NonNull
  public static FragmentXpopHomeReduRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXpopHomeReduRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that match it; attachment
    // is always false here and done by the check below, which keeps attach and bind separate. When
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_xpop_home_redu_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups search the same tree whether or not it is already
    // in a parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView
   * and returns null when the id is absent.
   */
  @NonNull
  public static FragmentXpopHomeReduRankingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can read the id of the lookup
    // that failed.
    int id;
    // Every failed lookup breaks out of this block to the throw below; only a run where all
    // lookups succeed reaches the return inside it.
    missingId: {
      // Lookups run in this order, so if several ids are missing only the first one in this
      // sequence is reported.
      id = R.id.ll_days;
      RelativeLayout llDays = ViewBindings.findChildViewById(rootView, id);
      if (llDays == null) {
        break missingId;
      }

      id = R.id.ll_shouhu_header;
      LinearLayout llShouhuHeader = ViewBindings.findChildViewById(rootView, id);
      if (llShouhuHeader == null) {
        break missingId;
      }

      id = R.id.riv_one;
      // The declared local type decides what the found view is cast to; a view of another class
      // under this id fails at this assignment with ClassCastException.
      RoundImageView rivOne = ViewBindings.findChildViewById(rootView, id);
      if (rivOne == null) {
        break missingId;
      }

      id = R.id.riv_one_no;
      ImageView rivOneNo = ViewBindings.findChildViewById(rootView, id);
      if (rivOneNo == null) {
        break missingId;
      }

      id = R.id.riv_three;
      RoundImageView rivThree = ViewBindings.findChildViewById(rootView, id);
      if (rivThree == null) {
        break missingId;
      }

      id = R.id.riv_three_no;
      ImageView rivThreeNo = ViewBindings.findChildViewById(rootView, id);
      if (rivThreeNo == null) {
        break missingId;
      }

      id = R.id.riv_two;
      RoundImageView rivTwo = ViewBindings.findChildViewById(rootView, id);
      if (rivTwo == null) {
        break missingId;
      }

      id = R.id.riv_two_no;
      ImageView rivTwoNo = ViewBindings.findChildViewById(rootView, id);
      if (rivTwoNo == null) {
        break missingId;
      }

      id = R.id.rl_header_one;
      RelativeLayout rlHeaderOne = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderOne == null) {
        break missingId;
      }

      id = R.id.rl_header_three;
      RelativeLayout rlHeaderThree = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderThree == null) {
        break missingId;
      }

      id = R.id.rl_header_two;
      RelativeLayout rlHeaderTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderTwo == null) {
        break missingId;
      }

      id = R.id.rl_one;
      RelativeLayout rlOne = ViewBindings.findChildViewById(rootView, id);
      if (rlOne == null) {
        break missingId;
      }

      id = R.id.rl_three;
      RelativeLayout rlThree = ViewBindings.findChildViewById(rootView, id);
      if (rlThree == null) {
        break missingId;
      }

      id = R.id.rl_two;
      RelativeLayout rlTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlTwo == null) {
        break missingId;
      }

      // Example: if every view up to here is found but rv_jifen is not, id holds R.id.rv_jifen
      // when the block is left, and the message names that id.
      id = R.id.rv_jifen;
      RecyclerView rvJifen = ViewBindings.findChildViewById(rootView, id);
      if (rvJifen == null) {
        break missingId;
      }

      id = R.id.tv_jifen_no_more_data;
      TextView tvJifenNoMoreData = ViewBindings.findChildViewById(rootView, id);
      if (tvJifenNoMoreData == null) {
        break missingId;
      }

      id = R.id.tv_one_name;
      TextView tvOneName = ViewBindings.findChildViewById(rootView, id);
      if (tvOneName == null) {
        break missingId;
      }

      id = R.id.tv_one_values;
      TextView tvOneValues = ViewBindings.findChildViewById(rootView, id);
      if (tvOneValues == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_three_name;
      TextView tvThreeName = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeName == null) {
        break missingId;
      }

      id = R.id.tv_three_values;
      TextView tvThreeValues = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeValues == null) {
        break missingId;
      }

      id = R.id.tv_two_name;
      TextView tvTwoName = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoName == null) {
        break missingId;
      }

      id = R.id.tv_two_values;
      TextView tvTwoValues = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoValues == null) {
        break missingId;
      }

      id = R.id.tv_yuebang;
      TextView tvYuebang = ViewBindings.findChildViewById(rootView, id);
      if (tvYuebang == null) {
        break missingId;
      }

      id = R.id.tv_zhoubang;
      TextView tvZhoubang = ViewBindings.findChildViewById(rootView, id);
      if (tvZhoubang == null) {
        break missingId;
      }

      // Reached only when all 25 locals are non-null; the root cast is the point where a
      // non-RelativeLayout root would fail.
      return new FragmentXpopHomeReduRankingBinding((RelativeLayout) rootView, llDays,
          llShouhuHeader, rivOne, rivOneNo, rivThree, rivThreeNo, rivTwo, rivTwoNo, rlHeaderOne,
          rlHeaderThree, rlHeaderTwo, rlOne, rlThree, rlTwo, rvJifen, tvJifenNoMoreData, tvOneName,
          tvOneValues, tvRule, tvThreeName, tvThreeValues, tvTwoName, tvTwoValues, tvYuebang,
          tvZhoubang);
    }
    // Turns the numeric id into its full resource name, such as "com.brarofen.yuewan:id/rv_jifen", so
    // the message points at the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name from the line above, so a layout
    // and binding that disagree fail at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
