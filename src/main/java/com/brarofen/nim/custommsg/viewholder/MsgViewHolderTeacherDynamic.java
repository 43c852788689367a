/*
 * Renders a custom chat message that carries a post: a picture or video, with text and the
 * poster's gender, age and location. inflateContentView caches the child views through
 * assignViews, and bindContentView reads a TeacherDynamicAttachment from the message and fills
 * those cached fields, so it depends on assignViews having run first. When
 * MsgViewHolderFactory.mSource is positive, the item shows a single line of HTML text. Otherwise
 * it shows a card whose tap handlers open the video, the picture or the user center through
 * ARouter services chosen by a platform string. onItemClick posts a P2PChatEvent over EventBus,
 * and only in the text mode.
 */
package com.brarofen.nim.custommsg.viewholder;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.commonlist.entity.ImageViewPagerBean;
import com.brarofen.nim.custommsg.extension.TeacherDynamicAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.brarofen.nim.uikit.utils.MoonUtil1;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.ModelImUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 导师动态
 */
public class MsgViewHolderTeacherDynamic extends MsgViewHolderBase {
    
    /**
     * Card container for the full layout. It is hidden in text mode and when the attachment has no
     * picture, and it is kept as a plain View so any container type fits.
     */
    private View cd_cardview;
    private ImageView iv_teacher_dynamic;
    private TextView tv_age;
    private ImageView ivGender;
    /**
     * Hidden whenever the attachment's address is empty.
     */
    private TextView tv_location_item;
    /**
     * One-line HTML summary, used only when MsgViewHolderFactory.mSource is positive.
     */
    private TextView tv_content;
    /**
     * Badge that is visible only for attachments with a non-empty video URL.
     */
    private ImageView iv_play;
    /**
     * Set to an empty string when the content is empty; otherwise MoonUtil1 fills it with the text
     * and its spans.
     */
    private SpannableFoldTextView tv_dynamic_content; // 动态内容

    public MsgViewHolderTeacherDynamic(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // The layout must contain every id looked up in assignViews, because bindContentView uses
        // those fields without null checks, apart from cd_cardview's listener.
        return R.layout.nim_message_item_teacher_dynamic;
    }

    @Override
    protected void inflateContentView() {
        // The view fields are assigned here so that they are set before bindContentView
        // dereferences them.
        assignViews();
    }

    /**
     * The flag overrides below turn off the avatar, read receipt and bubble, mark the item as a
     * middle item and return 0 for both background resources; the base class decides how each
     * value is applied.
     */
    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected boolean isShowReadReceiptView() {
        return false;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * Picks one of three states: nothing (no attachment or an empty picture URL), text mode
     * (mSource > 0) or card mode. Every branch sets the visibility of both cd_cardview and
     * tv_content, so what is shown depends only on the current message.
     */
    @Override
    protected void bindContentView() {
        final TeacherDynamicAttachment attachment = (TeacherDynamicAttachment) message.getAttachment();
        // A non-empty picture URL is required for both modes, so an attachment with a video but an
        // empty pic falls to the final else and shows nothing.
        if (attachment != null && !TextUtils.isEmpty(attachment.getPic())) {
            if (MsgViewHolderFactory.mSource > 0) {
                cd_cardview.setVisibility(View.GONE);
                tv_content.setVisibility(View.VISIBLE);
                // For example, a received message reads "收到导师新动态," and a sent one reads "已发送新动态,",
                // each followed by the colored link phrase.
                String content = isReceivedMessage() ? "收到导师新动态," : "已发送新动态,";
                // Html.fromHtml parses the font tag so that only the trailing phrase takes the
                // color returned by getSourceTextColor.
                tv_content.setText(Html.fromHtml(content + "<font color=" + getSourceTextColor() + ">立刻前去查看<font/>"));
            } else {
                // 平台124,新动态边缘距离父容器20dp
                if ("124".equals(PlatformUtil.getPlatform())) {
                    int margin1 = DimensionUtil.dp2px(20.0F);
                    // The cast requires cd_cardview's parent to be a FrameLayout; any other parent
                    // type throws a ClassCastException here.
                    FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) cd_cardview.getLayoutParams();
                    params1.setMargins(margin1, 0, margin1, 0);
                }

                cd_cardview.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.GONE);
                GlideTools.loadImageCenterCrop(context, attachment.getPic(), iv_teacher_dynamic, 2, -1);
                String content = attachment.getContent();
                // Setting "" explicitly means no earlier text stays in the fold view when the new
                // content is empty.
                if(TextUtils.isEmpty(content)){
                    tv_dynamic_content.setText("");
                }else{
                    //识别表情 和 @文本
                    MoonUtil1.identifyFaceExpressionAndATags(context, tv_dynamic_content, content, 0);
                }

                // Sex 1 selects the man icon; 0, 2 or any other value selects the women icon.
                Drawable drawable = attachment.getSex() == 1 ? ResUtil.getDrawable(R.drawable.nim_man_icon) : ResUtil.getDrawable(R.drawable.nim_women_icon);
                ivGender.setImageDrawable(drawable);
                // Concatenating with "" turns the age into text, so an age of 25 shows as "25".
                tv_age.setText(attachment.getAge() + "");
                // Visibility is set on both paths, so an empty address hides the row even if an
                // earlier bind showed it.
                if (TextUtils.isEmpty(attachment.getAddress())) {
                    tv_location_item.setVisibility(View.GONE);
                } else {
                    tv_location_item.setVisibility(View.VISIBLE);
                    tv_location_item.setText(attachment.getAddress());
                }

                // 如果有视频，如果是视频就显示播放按钮，否则就不显示
                if (!TextUtils.isEmpty(attachment.getVideo())) {
                    // The badge is only a marker here; opening the video is done by the picture's
                    // click handler below.
                    iv_play.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(attachment.getVoice()) && attachment.getDurtion() != 0) {
                    iv_play.setVisibility(View.GONE);
                    iv_play.setOnClickListener(null);
                } else {
                    iv_play.setVisibility(View.GONE);
                    iv_play.setOnClickListener(null);
                }

                // Taps prefer video over picture: a non-empty video URL opens the video detail
                // screen, and otherwise the picture opens in the image viewer. attachment is
                // final, so the handler reads the attachment of the message bound at this time.
                iv_teacher_dynamic.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The platform here comes from ModelImUtils, while the margin check above
                        // reads PlatformUtil.
                        String platform = ModelImUtils.getPlatform();

                        if (!TextUtils.isEmpty(attachment.getVideo())) {  // 有视频，查看视频详情
                            // Each platform string selects one ARouter service: 54 and 64 share
                            // the common group service, and 84 and 104 share the same wolf
                            // service. A platform not listed opens nothing, and when a service
                            // getter returns null, navigation is skipped instead of throwing.
                            if (TextUtils.equals("54", platform) || TextUtils.equals("64", platform)) {
                                if (ARouterUtil.navigationCommonGroupService() != null) {
                                    ARouterUtil.navigationCommonGroupService().startItemVideoDetailActivity(attachment.getVideo());
                                }
                            } else if ("4".equals(platform)){
                                if (ARouterUtil.navigationDianDidanYuewanService()!= null){
                                    ARouterUtil.navigationDianDidanYuewanService().startItemVideoDetailActivity(attachment.getVideo());
                                }
                            }else if ("164".equals(platform)){
                                if (ARouterUtil.navigationTxcYuewanService()!= null){
                                    ARouterUtil.navigationTxcYuewanService().startItemVideoDetailActivity(attachment.getVideo());
                                }
                            }else if ("114".equals(platform)){
                                if (ARouterUtil.navigationOverSeasYuewanService()!= null){
                                    ARouterUtil.navigationOverSeasYuewanService().startItemVideoDetailActivity(attachment.getVideo());
                                }
                            }else if ("84".equals(platform)){
                                if (ARouterUtil.navigationYueWanWolfService()!= null){
                                    ARouterUtil.navigationYueWanWolfService().startItemVideoDetailActivity(attachment.getVideo());
                                }
                            }else if ("104".equals(platform)){
                                if (ARouterUtil.navigationYueWanWolfService()!= null){
                                    ARouterUtil.navigationYueWanWolfService().startItemVideoDetailActivity(attachment.getVideo());
                                }
                            }else if ("144".equals(platform)){
                                if (ARouterUtil.navigationYueWanNewWolfService()!= null){
                                    ARouterUtil.navigationYueWanNewWolfService().startItemVideoDetailActivity(attachment.getVideo());
                                }
                            }else if ("154".equals(platform)){
                                if (ARouterUtil.navigationYueWanYJLDService()!= null){
                                    ARouterUtil.navigationYueWanYJLDService().startItemVideoDetailActivity(attachment.getVideo());
                                }
                            }else if ("174".equals(platform)){
                                if (ARouterUtil.navigationYueWanYJWolfService()!= null){
                                    ARouterUtil.navigationYueWanYJWolfService().startItemVideoDetailActivity(attachment.getVideo());
                                }
                            }else if ("124".equals(platform)){
                                if (ARouterUtil.navigationYueWanLeYuanService()!= null){
                                    ARouterUtil.navigationYueWanLeYuanService().startItemVideoDetailActivity(attachment.getVideo());
                                }
                            }else if ("94".equals(platform)){
                                if (ARouterUtil.navigationYueWanWolfVoiceService()!= null){
                                    ARouterUtil.navigationYueWanWolfVoiceService().startItemVideoDetailActivity(attachment.getVideo());
                                }
                            }else if ("14".equals(platform)){
                                if (ARouterUtil.navigationTuwanjunYueWanService()!= null){
                                    ARouterUtil.navigationTuwanjunYueWanService().startItemVideoDetailActivity(attachment.getVideo());
                                }
                            }else if ("24".equals(platform)){
                                if (ARouterUtil.navigationBraroFenYuewanService()!= null){
                                    ARouterUtil.navigationBraroFenYuewanService().startItemVideoDetailActivity(attachment.getVideo());
                                }
                            }
                        } else if (!TextUtils.isEmpty(attachment.getPic())) { // 没有视频但是有图片的时候就跳转查看图片
                            // Builds a one-entry list with the picture URL in both constructor
                            // arguments and serializes it with Gson. The same platform-to-service
                            // mapping as the video branch follows, with 0 passed as the first
                            // argument.
                            List<ImageViewPagerBean> imageList = new ArrayList<>();
                            imageList.add(new ImageViewPagerBean(attachment.getPic(), attachment.getPic()));
                            if (TextUtils.equals("54", platform) || TextUtils.equals("64", platform)) {
                                if (ARouterUtil.navigationCommonGroupService() != null) {
                                    ARouterUtil.navigationCommonGroupService().startItemImageDetailActivity(0, GsonUtil.toJson(imageList));
                                }
                            } else if ("4".equals(platform)){
                                if (ARouterUtil.navigationDianDidanYuewanService()!= null){
                                    ARouterUtil.navigationDianDidanYuewanService().startItemImageDetailActivity(0, GsonUtil.toJson(imageList));
                                }
                            }else if ("164".equals(platform)){
                                if (ARouterUtil.navigationTxcYuewanService()!= null){
                                    ARouterUtil.navigationTxcYuewanService().startItemImageDetailActivity(0, GsonUtil.toJson(imageList));
                                }
                            }else if ("114".equals(platform)){
                                if (ARouterUtil.navigationOverSeasYuewanService()!= null){
                                    ARouterUtil.navigationOverSeasYuewanService().startItemImageDetailActivity(0, GsonUtil.toJson(imageList));
                                }
                            }else if ("84".equals(platform)){
                                if (ARouterUtil.navigationYueWanWolfService()!= null){
                                    ARouterUtil.navigationYueWanWolfService().startItemImageDetailActivity(0, GsonUtil.toJson(imageList));
                                }
                            }else if ("104".equals(platform)){
                                if (ARouterUtil.navigationYueWanWolfService()!= null){
                                    ARouterUtil.navigationYueWanWolfService().startItemImageDetailActivity(0, GsonUtil.toJson(imageList));
                                }
                            }else if ("144".equals(platform)){
                                if (ARouterUtil.navigationYueWanNewWolfService()!= null){
                                    ARouterUtil.navigationYueWanNewWolfService().startItemImageDetailActivity(0, GsonUtil.toJson(imageList));
                                }
                            }else if ("154".equals(platform)){
                                if (ARouterUtil.navigationYueWanYJLDService()!= null){
                                    ARouterUtil.navigationYueWanYJLDService().startItemImageDetailActivity(0, GsonUtil.toJson(imageList));
                                }
                            }else if ("174".equals(platform)){
                                if (ARouterUtil.navigationYueWanYJWolfService()!= null){
                                    ARouterUtil.navigationYueWanYJWolfService().startItemImageDetailActivity(0, GsonUtil.toJson(imageList));
                                }
                            }else if ("124".equals(platform)){
                                if (ARouterUtil.navigationYueWanLeYuanService()!= null){
                                    ARouterUtil.navigationYueWanLeYuanService().startItemImageDetailActivity(0, GsonUtil.toJson(imageList));
                                }
                            }else if ("94".equals(platform)){
                                if (ARouterUtil.navigationYueWanWolfVoiceService()!= null){
                                    ARouterUtil.navigationYueWanWolfVoiceService().startItemImageDetailActivity(0, GsonUtil.toJson(imageList));
                                }
                            }else if ("14".equals(platform)){
                                if (ARouterUtil.navigationTuwanjunYueWanService()!= null){
                                    ARouterUtil.navigationTuwanjunYueWanService().startItemImageDetailActivity(0, GsonUtil.toJson(imageList));
                                }
                            }else if ("24".equals(platform)){
                                if (ARouterUtil.navigationBraroFenYuewanService()!= null){
                                    ARouterUtil.navigationBraroFenYuewanService().startItemImageDetailActivity(0, GsonUtil.toJson(imageList));
                                }
                            }
                        }
                    }
                });

                // A tap on the card opens the user center for the id taken from the message's
                // session id.
                if (cd_cardview != null) {
                    cd_cardview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转到用户中心
                            int uid = 0;
                            // The session id is parsed as an int, so "10086" gives 10086. A
                            // non-numeric or out-of-range id throws, is logged and leaves uid at
                            // 0, and the check below then opens nothing.
                            try {
                                uid = Integer.parseInt(message.getSessionId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (ARouterUtil.navigationCommonUserCenterService() != null) {
                                // Zero and negative ids are both skipped, so only a positive
                                // parsed id navigates.
                                if (uid > 0) {
                                    ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(uid, 3);
                                }
                            }
                        }
                    });
                }
            }
        } else {
            // With no attachment or no picture, both the card and the text line are hidden, so the
            // item shows none of this content.
            cd_cardview.setVisibility(View.GONE);
            tv_content.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each child by id in the content layout. The ImageView, TextView and
     * SpannableFoldTextView casts throw if the layout uses other view types for these ids.
     */
    private void assignViews() {
        cd_cardview = findViewById(R.id.cd_cardview);
        iv_teacher_dynamic = (ImageView) findViewById(R.id.iv_teacher_dynamic);
        tv_dynamic_content = (SpannableFoldTextView) findViewById(R.id.tv_dynamic_content);
        tv_age = (TextView) findViewById(R.id.tv_age);
        ivGender = (ImageView) findViewById(R.id.iv_gender);
        tv_location_item = (TextView) findViewById(R.id.tv_location_item);
        tv_content = (TextView) findViewById(R.id.tv_content);
        iv_play = (ImageView) findViewById(R.id.iv_play);
    }

    @Override
    protected void onItemClick() {
        // Acts only in text mode: a P2P session gives source 0, a Team session gives 1, and any
        // other session type stays at -1 and posts nothing. The event carries the sender nickname,
        // the session id and the source.
        if (MsgViewHolderFactory.mSource > 0) {
            int source = -1;
            if (message.getSessionType() == SessionTypeEnum.P2P) {  // 单聊
                source = 0;
            } else if (message.getSessionType() == SessionTypeEnum.Team) {  // 群聊
                source = 1;
            }
            if (source != -1) {
                EventBus.getDefault().post(new P2PChatEvent(message.getFromNick(), message.getSessionId(), source));
            }
        }
    }
}
