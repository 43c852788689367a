/*
 * Holds typed references to every view this screen needs from the activity_groups_detail layout,
 * so callers never look views up by ID themselves. The two inflate overloads create the view tree
 * and hand it to bind. bind looks up each required child by ID, wraps the two included sub-layouts
 * in their own binding classes, and passes everything to the private constructor. If any child is
 * missing, bind throws instead of returning a partly filled object. The instance is immutable
 * after construction, and getRoot returns the same RelativeLayout that bind was given.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;
import com.brarofen.group.view.PageStatusView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityGroupsDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. bind casts the
   * view it is given to RelativeLayout, so the layout's root element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CardView cvCardviewHeader;

  /**
   * Not a plain View: the included sub-layout found under ic_top is wrapped in its own binding, so
   * callers reach its children as icTop.someView.
   */
  @NonNull
  public final IncludeGroupDetailsTopBinding icTop;

  @NonNull
  public final GifImageView ivGifRoom;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHeaderTopBg;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final PageStatusView psvPage;

  @NonNull
  public final RoundImageView rivItemHeader;

  /**
   * rlChatRoom and rlChatroom come from two different IDs, rl_chat_room and rl_chatroom. bind
   * requires both to be present, so removing either one from the layout makes bind throw.
   */
  @NonNull
  public final RelativeLayout rlChatRoom;

  @NonNull
  public final RelativeLayout rlChatroom;

  @NonNull
  public final RelativeLayout rlNotifyOne;

  @NonNull
  public final RelativeLayout rlNotifyTwo;

  @NonNull
  public final RelativeLayout rlNotifys;

  /**
   * Also a nested binding, built from the view found under rl_upload_status, even though its name
   * looks like a RelativeLayout field.
   */
  @NonNull
  public final LayoutPostUploadStatusBinding rlUploadStatus;

  @NonNull
  public final TwTabLayout tlGroupsDetails;

  @NonNull
  public final TextView tvBottomFllow;

  @NonNull
  public final TextView tvGroupDec;

  @NonNull
  public final TextView tvGroupPersonNums;

  @NonNull
  public final TextView tvGroupPersonNumsName;

  @NonNull
  public final TextView tvGroupWorksNums;

  @NonNull
  public final TextView tvNotifyOne;

  @NonNull
  public final TextView tvNotifyTwo;

  @NonNull
  public final TextView tvRoomHostName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomPersonNum;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitalGroup;

  @NonNull
  public final TextView tvTitalOne;

  @NonNull
  public final TextView tvTitalTwo;

  @NonNull
  public final ViewPager vpGroupsDetails;

  private ActivityGroupsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CardView cvCardviewHeader,
      @NonNull IncludeGroupDetailsTopBinding icTop, @NonNull GifImageView ivGifRoom,
      @NonNull ImageView ivHeader, @NonNull ImageView ivHeaderTopBg, @NonNull ImageView ivRelease,
      @NonNull LinearLayout llTags, @NonNull PageStatusView psvPage,
      @NonNull RoundImageView rivItemHeader, @NonNull RelativeLayout rlChatRoom,
      @NonNull RelativeLayout rlChatroom, @NonNull RelativeLayout rlNotifyOne,
      @NonNull RelativeLayout rlNotifyTwo, @NonNull RelativeLayout rlNotifys,
      @NonNull LayoutPostUploadStatusBinding rlUploadStatus, @NonNull TwTabLayout tlGroupsDetails,
      @NonNull TextView tvBottomFllow, @NonNull TextView tvGroupDec,
      @NonNull TextView tvGroupPersonNums, @NonNull TextView tvGroupPersonNumsName,
      @NonNull TextView tvGroupWorksNums, @NonNull TextView tvNotifyOne,
      @NonNull TextView tvNotifyTwo, @NonNull TextView tvRoomHostName,
      @NonNull TextView tvRoomName, @NonNull TextView tvRoomPersonNum, @NonNull TextView tvTag,
      @NonNull TextView tvTitalGroup, @NonNull TextView tvTitalOne, @NonNull TextView tvTitalTwo,
      @NonNull ViewPager vpGroupsDetails) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.cvCardviewHeader = cvCardviewHeader;
    this.icTop = icTop;
    this.ivGifRoom = ivGifRoom;
    this.ivHeader = ivHeader;
    this.ivHeaderTopBg = ivHeaderTopBg;
    this.ivRelease = ivRelease;
    this.llTags = llTags;
    this.psvPage = psvPage;
    this.rivItemHeader = rivItemHeader;
    this.rlChatRoom = rlChatRoom;
    this.rlChatroom = rlChatroom;
    this.rlNotifyOne = rlNotifyOne;
    this.rlNotifyTwo = rlNotifyTwo;
    this.rlNotifys = rlNotifys;
    this.rlUploadStatus = rlUploadStatus;
    this.tlGroupsDetails = tlGroupsDetails;
    this.tvBottomFllow = tvBottomFllow;
    this.tvGroupDec = tvGroupDec;
    this.tvGroupPersonNums = tvGroupPersonNums;
    this.tvGroupPersonNumsName = tvGroupPersonNumsName;
    this.tvGroupWorksNums = tvGroupWorksNums;
    this.tvNotifyOne = tvNotifyOne;
    this.tvNotifyTwo = tvNotifyTwo;
    this.tvRoomHostName = tvRoomHostName;
    this.tvRoomName = tvRoomName;
    this.tvRoomPersonNum = tvRoomPersonNum;
    this.tvTag = tvTag;
    this.tvTitalGroup = tvTitalGroup;
    this.tvTitalOne = tvTitalOne;
    this.tvTitalTwo = tvTitalTwo;
    this.vpGroupsDetails = vpGroupsDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The root then gets no layout params
   * from a container, which suits a view passed straight to Activity.setContentView.
   */
  @NonNull
  public static ActivityGroupsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater returns the parent rather
    // than the new view when attaching. Passing parent still lets the root's layout_* attributes
    // become layout params.
    View root = inflater.inflate(R.layout.activity_groups_detail, parent, false);
    // Attaching here, after inflation, keeps the result of bind tied to the inflated root. Calling
    // with true requires a non-null parent, since parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, such as one passed to setContentView
   * elsewhere. It returns a binding only when all 32 lookups succeed. Otherwise it throws
   * NullPointerException naming the first ID that was not found.
   */
  @NonNull
  public static ActivityGroupsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single exit for failures. Each failed check breaks out of it,
    // skipping the constructor call and falling through to the error message below.
    missingId: {
      // id is assigned before each lookup so that, after any break, it still holds the ID that
      // failed. The order of the steps below therefore decides which missing view gets reported
      // when several are absent.
      id = R.id.appbar_layout;
      // findChildViewById searches inside rootView's children, not rootView itself. It returns
      // null on no match, and the generic return type is assigned to the declared local without a
      // cast.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.cv_cardview_header;
      CardView cvCardviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvCardviewHeader == null) {
        break missingId;
      }

      id = R.id.ic_top;
      // Looked up as a plain View because only the included layout's own binding knows its inner
      // structure. The null check must come first, since bind below is given this view directly.
      View icTop = ViewBindings.findChildViewById(rootView, id);
      if (icTop == null) {
        break missingId;
      }
      IncludeGroupDetailsTopBinding binding_icTop = IncludeGroupDetailsTopBinding.bind(icTop);

      id = R.id.iv_gif_room;
      GifImageView ivGifRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGifRoom == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_header_top_bg;
      ImageView ivHeaderTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderTopBg == null) {
        break missingId;
      }

      id = R.id.iv_release;
      ImageView ivRelease = ViewBindings.findChildViewById(rootView, id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.psv_page;
      PageStatusView psvPage = ViewBindings.findChildViewById(rootView, id);
      if (psvPage == null) {
        break missingId;
      }

      id = R.id.riv_item_header;
      RoundImageView rivItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivItemHeader == null) {
        break missingId;
      }

      id = R.id.rl_chat_room;
      RelativeLayout rlChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (rlChatRoom == null) {
        break missingId;
      }

      id = R.id.rl_chatroom;
      RelativeLayout rlChatroom = ViewBindings.findChildViewById(rootView, id);
      if (rlChatroom == null) {
        break missingId;
      }

      id = R.id.rl_notify_one;
      RelativeLayout rlNotifyOne = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyOne == null) {
        break missingId;
      }

      id = R.id.rl_notify_two;
      RelativeLayout rlNotifyTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyTwo == null) {
        break missingId;
      }

      id = R.id.rl_notifys;
      RelativeLayout rlNotifys = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifys == null) {
        break missingId;
      }

      id = R.id.rl_upload_status;
      View rlUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadStatus == null) {
        break missingId;
      }
      // Any missing views inside the upload-status sub-layout are checked by
      // LayoutPostUploadStatusBinding.bind, not by this method.
      LayoutPostUploadStatusBinding binding_rlUploadStatus = LayoutPostUploadStatusBinding.bind(rlUploadStatus);

      id = R.id.tl_groups_details;
      TwTabLayout tlGroupsDetails = ViewBindings.findChildViewById(rootView, id);
      if (tlGroupsDetails == null) {
        break missingId;
      }

      id = R.id.tv_bottom_fllow;
      TextView tvBottomFllow = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomFllow == null) {
        break missingId;
      }

      id = R.id.tv_group_dec;
      TextView tvGroupDec = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDec == null) {
        break missingId;
      }

      id = R.id.tv_group_person_nums;
      TextView tvGroupPersonNums = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupPersonNums == null) {
        break missingId;
      }

      id = R.id.tv_group_person_nums_name;
      TextView tvGroupPersonNumsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupPersonNumsName == null) {
        break missingId;
      }

      id = R.id.tv_group_works_nums;
      TextView tvGroupWorksNums = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupWorksNums == null) {
        break missingId;
      }

      id = R.id.tv_notify_one;
      TextView tvNotifyOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyOne == null) {
        break missingId;
      }

      id = R.id.tv_notify_two;
      TextView tvNotifyTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTwo == null) {
        break missingId;
      }

      id = R.id.tv_room_host_name;
      TextView tvRoomHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHostName == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_person_num;
      TextView tvRoomPersonNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomPersonNum == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tital_group;
      TextView tvTitalGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalGroup == null) {
        break missingId;
      }

      id = R.id.tv_tital_one;
      TextView tvTitalOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalOne == null) {
        break missingId;
      }

      id = R.id.tv_tital_two;
      TextView tvTitalTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitalTwo == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every field argument is non-null.
      id = R.id.vp_groups_details;
      ViewPager vpGroupsDetails = ViewBindings.findChildViewById(rootView, id);
      if (vpGroupsDetails == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all
      // children were found.
      return new ActivityGroupsDetailBinding((RelativeLayout) rootView, appbarLayout,
          cvCardviewHeader, binding_icTop, ivGifRoom, ivHeader, ivHeaderTopBg, ivRelease, llTags,
          psvPage, rivItemHeader, rlChatRoom, rlChatroom, rlNotifyOne, rlNotifyTwo, rlNotifys,
          binding_rlUploadStatus, tlGroupsDetails, tvBottomFllow, tvGroupDec, tvGroupPersonNums,
          tvGroupPersonNumsName, tvGroupWorksNums, tvNotifyOne, tvNotifyTwo, tvRoomHostName,
          tvRoomName, tvRoomPersonNum, tvTag, tvTitalGroup, tvTitalOne, tvTitalTwo, vpGroupsDetails);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable
    // package:id/name string. For example, if tv_tag is absent, id still equals R.id.tv_tag here
    // and the message ends with that ID's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
