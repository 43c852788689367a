/*
 * Holds typed references to the lineup detail screen's views: a root ConstraintLayout and eighteen
 * required child views, among them the scroll, refresh, empty-state, comment and lineup section
 * layouts. A caller gets an instance either from an inflate overload, which inflates
 * R.layout.activity_java_lineup_detail_comment and passes the root on, or by calling bind on a
 * view tree that is already inflated. bind looks up each id under the root in a fixed order and
 * throws at the first one not found. The private constructor runs only once every lookup has
 * succeeded, so every public field is non-null. All fields are final and set once, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.group.R;
import com.brarofen.post.view.JavaPostCommentBottomLayout;
import com.brarofen.post.view.lineup.LineupCommentLayout;
import com.brarofen.post.view.lineup.LineupConditionLayout;
import com.brarofen.post.view.lineup.LineupDragonRoadInfoLayout;
import com.brarofen.post.view.lineup.LineupEquipmentLayout;
import com.brarofen.post.view.lineup.LineupFruitsLayout;
import com.brarofen.post.view.lineup.LineupHexBuffInfoLayout;
import com.brarofen.post.view.lineup.LineupMainHeroesLayout;
import com.brarofen.post.view.lineup.LineupOtherHeroesLayout;
import com.brarofen.post.view.lineup.LineupRobEquipOrderInfoLayout;
import com.brarofen.post.view.lineup.LineupTopLayout;
import com.brarofen.post.view.lineup.LineupVideoLayout;

public final class ActivityJavaLineupDetailCommentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JavaPostCommentBottomLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clEmptyParent;

  /**
   * This field and equipmentMainT share the type LineupEquipmentLayout but come from distinct ids,
   * so callers must choose between them by field and cannot tell them apart by type.
   */
  @NonNull
  public final LineupEquipmentLayout equipmentMainC;

  @NonNull
  public final LineupEquipmentLayout equipmentMainT;

  @NonNull
  public final FrameLayout flCommentTitle;

  @NonNull
  public final LineupCommentLayout layoutComment;

  @NonNull
  public final LineupTopLayout layoutLineupTop;

  @NonNull
  public final LineupConditionLayout lineupConditionLayout;

  @NonNull
  public final LineupDragonRoadInfoLayout lineupDragonRoadInfoLayout;

  @NonNull
  public final LineupFruitsLayout lineupFruitsLayout;

  @NonNull
  public final LineupHexBuffInfoLayout lineupHexBuffInfoLayout;

  @NonNull
  public final LineupMainHeroesLayout lineupMainHeroesLayout;

  @NonNull
  public final LineupOtherHeroesLayout lineupOtherHeroesLayout;

  @NonNull
  public final LineupRobEquipOrderInfoLayout lineupRobEquipOrderInfoLayout;

  @NonNull
  public final LineupVideoLayout lineupVideoLayout;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final EmptyStatusView pageStatusView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so bind is the only way to build an instance; each argument is stored unchanged, and
   * bind has already rejected nulls.
   */
  private ActivityJavaLineupDetailCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull JavaPostCommentBottomLayout bottomLayout,
      @NonNull ConstraintLayout clEmptyParent, @NonNull LineupEquipmentLayout equipmentMainC,
      @NonNull LineupEquipmentLayout equipmentMainT, @NonNull FrameLayout flCommentTitle,
      @NonNull LineupCommentLayout layoutComment, @NonNull LineupTopLayout layoutLineupTop,
      @NonNull LineupConditionLayout lineupConditionLayout,
      @NonNull LineupDragonRoadInfoLayout lineupDragonRoadInfoLayout,
      @NonNull LineupFruitsLayout lineupFruitsLayout,
      @NonNull LineupHexBuffInfoLayout lineupHexBuffInfoLayout,
      @NonNull LineupMainHeroesLayout lineupMainHeroesLayout,
      @NonNull LineupOtherHeroesLayout lineupOtherHeroesLayout,
      @NonNull LineupRobEquipOrderInfoLayout lineupRobEquipOrderInfoLayout,
      @NonNull LineupVideoLayout lineupVideoLayout, @NonNull NestedScrollView nestScrollView,
      @NonNull EmptyStatusView pageStatusView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clEmptyParent = clEmptyParent;
    this.equipmentMainC = equipmentMainC;
    this.equipmentMainT = equipmentMainT;
    this.flCommentTitle = flCommentTitle;
    this.layoutComment = layoutComment;
    this.layoutLineupTop = layoutLineupTop;
    this.lineupConditionLayout = lineupConditionLayout;
    this.lineupDragonRoadInfoLayout = lineupDragonRoadInfoLayout;
    this.lineupFruitsLayout = lineupFruitsLayout;
    this.lineupHexBuffInfoLayout = lineupHexBuffInfoLayout;
    this.lineupMainHeroesLayout = lineupMainHeroesLayout;
    this.lineupOtherHeroesLayout = lineupOtherHeroesLayout;
    this.lineupRobEquipOrderInfoLayout = lineupRobEquipOrderInfoLayout;
    this.lineupVideoLayout = lineupVideoLayout;
    this.nestScrollView = nestScrollView;
    this.pageStatusView = pageStatusView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hand out this view wherever the whole layout is needed, because the public fields are only
    // descendants of it.
    return rootView;
  }

  @NonNull
  public static ActivityJavaLineupDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere, so placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJavaLineupDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because a true value would make inflate return the parent
    // instead of the layout's root. The parent, when given, only supplies layout params, and
    // attaching happens explicitly just below.
    View root = inflater.inflate(R.layout.activity_java_lineup_detail_comment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after the optional addView, so when an id is missing the exception is thrown with
    // the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityJavaLineupDetailCommentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error message.
    int id;
    // id is overwritten before each lookup, so at the break it names the view that failed. For
    // example, if bottomLayout is found but clEmptyParent is not, id still equals
    // R.id.clEmptyParent and the sixteen later ids are never checked.
    missingId: {
      id = R.id.bottomLayout;
      // ViewBindings.findChildViewById searches under rootView and returns null rather than
      // throwing when no view has this id. Its generic result is cast to the variable's type, so a
      // view of another class under this id throws ClassCastException here.
      JavaPostCommentBottomLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clEmptyParent;
      ConstraintLayout clEmptyParent = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyParent == null) {
        break missingId;
      }

      id = R.id.equipmentMainC;
      LineupEquipmentLayout equipmentMainC = ViewBindings.findChildViewById(rootView, id);
      if (equipmentMainC == null) {
        break missingId;
      }

      id = R.id.equipmentMainT;
      LineupEquipmentLayout equipmentMainT = ViewBindings.findChildViewById(rootView, id);
      if (equipmentMainT == null) {
        break missingId;
      }

      id = R.id.flCommentTitle;
      FrameLayout flCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (flCommentTitle == null) {
        break missingId;
      }

      id = R.id.layoutComment;
      LineupCommentLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layoutLineupTop;
      LineupTopLayout layoutLineupTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutLineupTop == null) {
        break missingId;
      }

      id = R.id.lineupConditionLayout;
      LineupConditionLayout lineupConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupConditionLayout == null) {
        break missingId;
      }

      id = R.id.lineupDragonRoadInfoLayout;
      LineupDragonRoadInfoLayout lineupDragonRoadInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupDragonRoadInfoLayout == null) {
        break missingId;
      }

      id = R.id.lineupFruitsLayout;
      LineupFruitsLayout lineupFruitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupFruitsLayout == null) {
        break missingId;
      }

      id = R.id.lineupHexBuffInfoLayout;
      LineupHexBuffInfoLayout lineupHexBuffInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupHexBuffInfoLayout == null) {
        break missingId;
      }

      id = R.id.lineupMainHeroesLayout;
      LineupMainHeroesLayout lineupMainHeroesLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupMainHeroesLayout == null) {
        break missingId;
      }

      id = R.id.lineupOtherHeroesLayout;
      LineupOtherHeroesLayout lineupOtherHeroesLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupOtherHeroesLayout == null) {
        break missingId;
      }

      id = R.id.lineupRobEquipOrderInfoLayout;
      LineupRobEquipOrderInfoLayout lineupRobEquipOrderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupRobEquipOrderInfoLayout == null) {
        break missingId;
      }

      id = R.id.lineupVideoLayout;
      LineupVideoLayout lineupVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineupVideoLayout == null) {
        break missingId;
      }

      id = R.id.nestScrollView;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.pageStatusView;
      EmptyStatusView pageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pageStatusView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups have succeeded. The layout's root element must be
      // a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityJavaLineupDetailCommentBinding((ConstraintLayout) rootView, bottomLayout,
          clEmptyParent, equipmentMainC, equipmentMainT, flCommentTitle, layoutComment,
          layoutLineupTop, lineupConditionLayout, lineupDragonRoadInfoLayout, lineupFruitsLayout,
          lineupHexBuffInfoLayout, lineupMainHeroesLayout, lineupOtherHeroesLayout,
          lineupRobEquipOrderInfoLayout, lineupVideoLayout, nestScrollView, pageStatusView,
          refreshLayout);
    }
    // getResourceName turns the int id into the package:type/entry form, so a failed refreshLayout
    // lookup yields a name ending in id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an unchecked NullPointerException, never a null return, so code that inflates or
    // binds must expect this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
