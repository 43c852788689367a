/*
 * A bottom compose panel for posts and comments. It combines a text editor (or drives an external
 * one), an emoji grid, a voice recorder and a strip of image, video or voice attachments, and
 * hands the result to the upload helpers. layout_type comes from the XML attribute and picks the
 * mode: 1 shows a label picker and leaves file checks to the MessageLayoutViewInter callback,
 * while 2 and 3 show the in-panel editor, the attachment strip and the view_top overlay.
 * mReleaseFilesListData is the shared attachment list that picking, recording, deleting,
 * validation and submission all act on. Most toolbar clicks are refused with a toast until
 * setMessageLayoutViewInter is called.
 */
package com.brarofen.group.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.KeyboardUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.selectpic.SelectPicParameter;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.activity.FilesPlayActivity;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.common.view.MessageRoomEmojiView;
import com.brarofen.group.bean.FilesPlayBean;
import com.brarofen.group.bean.HomeHotsLabelListBean;
import com.brarofen.group.bean.ReleaseFileBean;
import com.brarofen.group.inter.MessageLayoutViewInter;
import com.brarofen.group.service.GroupService;
import com.brarofen.nim.utils.EmotionKeyboard;
import com.brarofen.group.utils.EmotionUtils;
import com.brarofen.group.utils.GroupUtils;
import com.brarofen.group.utils.MediaPlayerFromRecodeUtils;
import com.brarofen.group.utils.MediaRecorderUtils;
import com.brarofen.chatroom.utils.MoonUtil;
import com.brarofen.group.utils.UploadAttachmentsAndCommentsUtils;
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 内容回复区域评论，放评论、表情、录音图片选择发布等功能的一体View
 * ------------------------------------------------------------------------------------------------------
 * 注意:当前主要是三个模块1:帖子内容评论，2、回复楼中楼回复，3、资讯评论
 */
public class BottomLolMessageLayoutView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * 内容简介:
     * 1、bottom设置映照监听并处理隐藏显示
     * 2、录音停止暂停播放等
     * 3、打开视频、图片等相册
     */
    private Context context;
    /**
     * Set only when the constructing context is itself an Activity. EmotionKeyboard, the layout
     * managers, the permission request and both pickers all use it, and the permission request
     * casts it to FragmentActivity.
     */
    private Activity activity;
    /**
     * View.inflate with this as the root attaches the layout and returns the root, so rootView is
     * this view, and every findViewById in initView searches it.
     */
    private View rootView;

    /**
     * Shown instead of rl_media_content only while the attachment list is empty and replyContent
     * is non-empty; dealReplyContentView switches between the two.
     */
    private TextView tv_replay_content;//回复内容跟随
    private RelativeLayout rl_media_content;//回复媒体资源（图片、音频、视频）

    //编辑内容区域布局
    private EditText et_out_editText;//外部传入的输入框
    /**
     * The editor used in modes 2 and 3. tv_send_reply reads its trimmed text as the submitted
     * content in every mode.
     */
    private EditText et_edit_bottom;//编辑展开下的输入框
    /**
     * Overlay above the expanded editor. changeBounceOrRetract sets its clickability and tint only
     * when layout_type is not 1, and a click on it collapses the panels and the keyboard.
     */
    private View view_top;//编辑展开上的区域
    /**
     * Its visibility is set once in initData from the mode at construction time.
     */
    private LinearLayout ll_edit_all;//编辑区域布局，layout_type为1时隐藏

    //评论Adapter
    private RecyclerView rv_pic;
    private TextView tv_send_reply;
    private CommonAdapter adapterReply;
    /**
     * Attachments backing adapterReply. Order matters: buildItemFileBack judges the type by
     * element 0 only, and an item tap passes the whole list plus the tapped index to the player
     * screen.
     */
    private List<ReleaseFileBean> mReleaseFilesListData = new ArrayList<>();
    //帖子标签Adapter
    private RelativeLayout rl_bottom;
    private RecyclerView rv_label;
    private LinearLayout ll_label;
    private LinearLayout ll_bottom_opera;
    /**
     * Captured by an updateReply call with isFirstInit true; resetInitData falls back to a fixed
     * default hint while it is empty.
     */
    private String hintStr;
    /**
     * Filled by the label overload of updateReply in mode 1; labelClickPosition is an index into
     * this list.
     */
    private List<HomeHotsLabelListBean.HotsLabelsBean> mLabelListData = new ArrayList<>();
    private CommonAdapter adapterLabel;
    private LinearLayout ll_bottom_emoji;
    private LinearLayout ll_bottom_recode;
    private ImageView iv_recode_release;
    private ImageView iv_pic_release;
    private ImageView iv_video_release;
    private ImageView iv_emoji_release;
    /**
     * Created on the thread that builds the view; the delayed panel switches in
     * clickRecordeVoiceOrEmojiIcon and onTouch run through it.
     */
    private Handler handler = new Handler();
    /**
     * Supplies the keyboard-height readings used in initData and the isSoftInputShown state used
     * when switching panels.
     */
    private EmotionKeyboard emotionKeyboard;

    //这个高度定义是为了打底的意思，暂定一个高度，以防实在是拿不到键盘高度的话，就拿这个高度
    private static final int default_height = 787;
    /**
     * A measured keyboard height at or below this value is not used directly; initData falls back
     * to the stored keyboard height, or to default_height when that is 0.
     */
    private static final int default_limit_height = 480;
    /**
     * Height given to rl_bottom in initData and restored by unlockContentHeightDelayed. It is
     * computed once, at construction.
     */
    private int softInputHeight = default_height;

    //录音相关
    private TextView tv_recode_top;
    private ImageView iv_center_icon;
    private ImageView iv_left_icon;
    private ImageView iv_right_icon;
    private TextView tv_recode_bottom;
    //录音时间
    CountDownTimer voiceRecode = new CountDownTimer(180500, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies to the long before the division, which is safe because the value
            // never exceeds 180500. Example: 175400 ms left gives remainTime 175, currentTime 5,
            // and the label shows the formatted 5 plus "s".
            int remainTime = (int) millisUntilFinished / 1000;
            int currentTime = 180 - remainTime;
            // Updated on every tick, so after a pause it holds the elapsed whole seconds.
            // createVoiceItem stores this as the clip duration, and playback counts down from it.
            vioceDuration = currentTime;
            String currentTimeString = TimeUtils.getTimeByS(currentTime);
            // On the final sub-second tick remainTime is 0, and the labels keep their previous
            // values until onFinish.
            if (remainTime > 0) {
                tv_recode_top.setVisibility(VISIBLE);
                tv_recode_top.setText(currentTimeString + "s");
                // This text also acts as state: audioPermissionSuccessBack compares
                // tv_recode_bottom's text to decide whether a tap on the centre icon pauses or
                // starts recording.
                tv_recode_bottom.setText("点击暂停");
                iv_left_icon.setVisibility(GONE);
                iv_right_icon.setVisibility(GONE);
            }
        }

        @Override
        public void onFinish() {
            // At the 180 s limit the recording stops exactly as a manual pause does, which shows
            // the play and send icons.
            pauseRecode();
        }
    };

    /**
     * Keeps the XML-configured mode so that resetInitData can restore layout_type after
     * setLayout_type has changed it.
     */
    private int layout_source_type = 1;//原样式，不来回改变
    /**
     * Read at click time by most handlers. initListener and initData read it only during
     * construction, so changing it later does not rebuild listeners, visibility or adapters.
     */
    private int layout_type = 1;//适用布局类型：1、内容编辑创建 2、楼中楼回复 3、资讯评论
    /**
     * Host callback that supplies the posting permission, the group, post and comment ids, and the
     * mode-1 file checks; it is also notified of icon clicks, emoji inserts and finished
     * recordings.
     */
    private MessageLayoutViewInter messageLayoutViewInter;
    ;//处理数据接口

    private String replyContent; //正常的回复标题等文本内容
    /**
     * Stored by setPostType and forwarded to the publish helper by the news overload of
     * releaseThis.
     */
    private int postType; //动态类型（model）

    public BottomLolMessageLayoutView(Context context) {
        // Only stores the context. It does not inflate the layout, bind views or set activity.
        super(context);
        this.context = context;
    }

    public BottomLolMessageLayoutView(Context context, AttributeSet attrs) {
        // Passes style 0 so that XML inflation goes through the full setup constructor.
        this(context, attrs, 0);
    }

    /**
     * 构造控件
     *
     * @param context
     * @param attributeSet
     * @param defStyleAttr
     */
    public BottomLolMessageLayoutView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        // Inside a ContextWrapper that is not an Activity, activity stays null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        TypedArray typeArr = context.obtainStyledAttributes(attributeSet, R.styleable.BottomMessageLayout);
        // Both the current mode and the restorable source mode take the attribute value, which
        // defaults to 1 when absent.
        layout_type = layout_source_type = typeArr.getInt(R.styleable.BottomMessageLayout_layout_type, 1);
        // Order matters: initView must bind the views and create emotionKeyboard before
        // initListener and initData use them.
        rootView = inflate(context, R.layout.view_bottom_lol_message_layout, this);
        initView();
        initListener();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        rv_pic = rootView.findViewById(R.id.rv_pic);
        rl_bottom = rootView.findViewById(R.id.rl_bottom);
        ll_edit_all = rootView.findViewById(R.id.ll_edit_all);
        rv_label = rootView.findViewById(R.id.rv_label);
        ll_label = rootView.findViewById(R.id.ll_label);
        ll_bottom_opera = rootView.findViewById(R.id.ll_bottom_opera);
        tv_replay_content = rootView.findViewById(R.id.tv_replay_content);
        rl_media_content = rootView.findViewById(R.id.rl_media_content);
        et_edit_bottom = rootView.findViewById(R.id.et_edit_bottom);
        view_top = rootView.findViewById(R.id.view_top);
        iv_recode_release = rootView.findViewById(R.id.release_iv_recode);
        iv_pic_release = rootView.findViewById(R.id.release_iv_pic);
        iv_video_release = rootView.findViewById(R.id.release_iv_video);
        iv_emoji_release = rootView.findViewById(R.id.release_iv_emoji);
        ll_bottom_recode = rootView.findViewById(R.id.ll_bottom_recode);
        ll_bottom_emoji = rootView.findViewById(R.id.ll_bottom_emoji);
        tv_recode_top = rootView.findViewById(R.id.tv_recode_top);
        iv_center_icon = rootView.findViewById(R.id.iv_center_icon);
        iv_left_icon = rootView.findViewById(R.id.iv_left_icon);
        iv_right_icon = rootView.findViewById(R.id.iv_right_icon);
        tv_recode_bottom = rootView.findViewById(R.id.tv_recode_bottom);
        tv_send_reply = rootView.findViewById(R.id.tv_send_reply);
        emotionKeyboard = EmotionKeyboard.with(activity);
    }

    /**
     * 设置监听事件
     */
    private void initListener() {
        // Touches on the in-panel editor go to onTouch, which closes the emoji or recorder panel
        // when the finger lifts.
        et_edit_bottom.setOnTouchListener(this);
        iv_recode_release.setOnClickListener(this);
        iv_pic_release.setOnClickListener(this);
        iv_video_release.setOnClickListener(this);
        iv_emoji_release.setOnClickListener(this);
        iv_center_icon.setOnClickListener(this);
        iv_left_icon.setOnClickListener(this);
        iv_right_icon.setOnClickListener(this);
        tv_send_reply.setOnClickListener(this);
        // Only modes 2 and 3 let an overlay tap collapse the panel.
        if (layout_type != 1) {//除了1之外都需要展开时的蒙层view_top,楼层回复和评论
            view_top.setOnClickListener(this);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Mode 1 hides the in-panel editor and shows the label row; the other modes do the
        // reverse.
        ll_edit_all.setVisibility(layout_type == 1 ? GONE : VISIBLE);
        ll_label.setVisibility(layout_type == 1 ? VISIBLE : GONE);
        //先获取下键盘高度
        int softInputVal = emotionKeyboard.getSupportSoftInputHeight();
        //这个值，有各种各样的场景，比如获取到的是0，或者获取到的是负数，所以要处理一下
        //不超过限定高度时取记录的键盘高度，取不到则用默认值
        if (softInputVal <= default_limit_height) {//取原生值或者最低值
            int defaultHeight = emotionKeyboard.getKeyBoardHeight();
            softInputHeight = defaultHeight != 0 ? defaultHeight : default_height;
        } else {
            if (softInputVal == 0) {
                softInputVal = default_height;
            } else if (softInputVal < 0) {
                softInputVal = -softInputVal;
            }
            softInputHeight = softInputVal;
        }
        // The cast requires rl_bottom's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_bottom.getLayoutParams();
        params.height = softInputHeight;
        rl_bottom.setLayoutParams(params);
        // Only one of adapterReply and adapterLabel is created, which is why code that touches
        // attachments checks adapterReply for null.
        buildEmoji();
        if (layout_type != 1) {
            initPicRecyclerView();
        } else {
            initLabelRecyclerView();
        }
    }

    /**
     * 重置初始状态
     */
    public void resetInitData() {
        // Restores the XML mode and clears the reply preview, so dealReplyContentView shows the
        // media area again.
        layout_type = layout_source_type;
        replyContent = "";
        dealReplyContentView();
        if (et_edit_bottom != null) {
            et_edit_bottom.setHint(TextUtils.isEmpty(hintStr) ? "说点好听的" : hintStr);
        }
    }

    /**
     * 帖子标签
     */
    private int labelClickPosition = 0;//当前点击是第几个position

    private void initLabelRecyclerView() {
        //内容简介 -> 设置adapter
        adapterLabel = new CommonAdapter<HomeHotsLabelListBean.HotsLabelsBean>(context, R.layout.item_lol_release_labe, mLabelListData) {
            @Override
            protected void convert(ViewHolder holder, HomeHotsLabelListBean.HotsLabelsBean hotsLabelsBean, final int position) {
                // Skips binding for any position beyond the list.
                if (position < mLabelListData.size()) {
                    holder.setText(R.id.tv_label, hotsLabelsBean.getLabelName());
                    // The selected label gets a filled background and white text; the others get
                    // an outline and grey text.
                    holder.setBackgroundRes(R.id.ll_item_content, labelClickPosition == position ? R.drawable.news_bg_14b9cc_noline_round11 : R.drawable.group_bg_ffffff_line1_cecece_round11);
                    holder.setTextColor(R.id.tv_label, ContextCompat.getColor(context, labelClickPosition == position ? R.color.group_white : R.color.group_bg_a8a8a8));
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_label.setLayoutManager(layoutManager);
        //适配器绑定
        rv_label.setAdapter(adapterLabel);
        //点击事件
        adapterLabel.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position < mLabelListData.size()) {
                    // Tapping the selected label clears the selection; tapping another label
                    // selects it and redraws the old one. Example: with 2 selected, tapping 4
                    // redraws rows 2 and 4 and stores 4; tapping 4 again stores -1 and redraws row
                    // 4.
                    if (labelClickPosition == position && labelClickPosition >= 0) {//取消
                        labelClickPosition = -1;
                    } else {//选中
                        int lastClickPosition = labelClickPosition;
                        labelClickPosition = position;
                        if (lastClickPosition >= 0) {
                            adapterLabel.notifyItemChanged(lastClickPosition);
                        }
                    }
                    adapterLabel.notifyItemChanged(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 获取已经选中的标签的id
     */
    public String getSelectedLabelId() {
        // Returns "parentId,id" of the selected label, or "" when nothing is selected or the index
        // is out of range.
        if (mLabelListData != null && labelClickPosition >= 0 && labelClickPosition < mLabelListData.size()) {
            return "" + mLabelListData.get(labelClickPosition).getParentId() + "," + mLabelListData.get(labelClickPosition).getId();
        }
        return "";
    }

    /**
     * 视频图片列表逻辑处理
     */
    private void initPicRecyclerView() {
        //内容简介 -> 设置adapter
        adapterReply = new CommonAdapter(context, R.layout.item_release_news_pic, mReleaseFilesListData) {
            @Override
            protected void convert(ViewHolder viewHolder, Object o, final int position) {
                // The first item gets a left spacer and the last a right spacer. A single item
                // takes only the position-0 branch, so it shows only the left spacer.
                if (position == 0) {
                    viewHolder.setVisible(R.id.view_left, true);
                    viewHolder.setVisible(R.id.view_right, false);
                } else if (position == mReleaseFilesListData.size() - 1) {
                    viewHolder.setVisible(R.id.view_left, false);
                    viewHolder.setVisible(R.id.view_right, true);
                } else {
                    viewHolder.setVisible(R.id.view_left, false);
                    viewHolder.setVisible(R.id.view_right, false);
                }

                //序号
                viewHolder.setText(R.id.tv_item_position, (position + 1) + "");
                //视频图标
                switch (mReleaseFilesListData.get(position).getFileType()) {
                    case 1:
                        //图片
                        viewHolder.setVisible(R.id.item_type, false);
                        viewHolder.setVisible(R.id.item_bg, false);
                        GlideTools.loadImageCenterCrop(mContext, mReleaseFilesListData.get(position).getImageFile().getFilePath(), (ImageView) viewHolder.getView(R.id.item_release_dynamic_iv), 0, -1);
                        break;
                    case 2:
                        //视频
                        viewHolder.setImageDrawable(R.id.item_type, ResUtil.getDrawable(R.drawable.group_ic_addphoto_video_play));
                        viewHolder.setVisible(R.id.item_type, true);
                        GlideTools.loadImageCenterCropByDefault(mContext, mReleaseFilesListData.get(position).getVideoFile().getImagePath(), (ImageView) viewHolder.getView(R.id.item_release_dynamic_iv), 2, R.drawable.group_bg_audio_default);
                        break;
                    case 3:
                        //音频
                        viewHolder.setImageDrawable(R.id.item_type, ResUtil.getDrawable(R.drawable.group_bg_audio_default));
                        viewHolder.setVisible(R.id.item_type, true);
                        GlideTools.loadImageCenterCropByDefault(mContext, mReleaseFilesListData.get(position).getVoiceFile().getImagePath(), (ImageView) viewHolder.getView(R.id.item_release_dynamic_iv), 2, R.drawable.group_bg_audio_default);
                        break;
                }
                //删除图标
                viewHolder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mReleaseFilesListData.remove(position);
                        adapterReply.notifyDataSetChanged();
                        dealReplyContentView();
                    }
                });
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pic.setLayoutManager(layoutManager);
        //适配器绑定
        rv_pic.setAdapter(adapterReply);
        //点击事件
        adapterReply.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Images always open the player screen. Videos and voice clips open it only when
                // their file object is present, and any other type does nothing.
                if (mReleaseFilesListData.size() > position && mReleaseFilesListData.get(position).getFileType() == 1) {
                    List<FilesPlayBean> filesPlayBeans = GroupUtils.byReleaseFileToFilesPlay(mReleaseFilesListData);
                    Intent intent = new Intent(context, FilesPlayActivity.class);
                    // The cast succeeds only if the list returned by byReleaseFileToFilesPlay is a
                    // Serializable implementation at runtime.
                    intent.putExtra("list", (Serializable) filesPlayBeans);
                    intent.putExtra("currentposition", position);
                    context.startActivity(intent);
                } else if (mReleaseFilesListData.size() > position && mReleaseFilesListData.get(position).getFileType() == 2) {
                    if (mReleaseFilesListData.get(position).getVideoFile() != null) {
                        List<FilesPlayBean> filesPlayBeans = GroupUtils.byReleaseFileToFilesPlay(mReleaseFilesListData);
                        Intent intent = new Intent(context, FilesPlayActivity.class);
                        intent.putExtra("list", (Serializable) filesPlayBeans);
                        intent.putExtra("currentposition", position);
                        context.startActivity(intent);
                    }
                } else if (mReleaseFilesListData.size() > position && mReleaseFilesListData.get(position).getFileType() == 3) {
                    if (mReleaseFilesListData.get(position).getVoiceFile() != null
                            && mReleaseFilesListData.get(position).getVoiceFile() != null) {
                        List<FilesPlayBean> filesPlayBeans = GroupUtils.byReleaseFileToFilesPlay(mReleaseFilesListData);
                        Intent intent = new Intent(context, FilesPlayActivity.class);
                        intent.putExtra("list", (Serializable) filesPlayBeans);
                        intent.putExtra("currentposition", position);
                        context.startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 处理表情逻辑
     */
    public void buildEmoji() {
        //内容简介 -> 表情逻辑处理
        if (EmotionUtils.getInstance().getmListEmotion().size() > 0) {
            MessageRoomEmojiView messageRoomEmojiView = new MessageRoomEmojiView(context, EmotionUtils.getInstance().getmListEmotion());
            messageRoomEmojiView.setOnItemListner(new MessageRoomEmojiView.OnItemListner() {
                @Override
                public void clickItem(View view, int position, ChatEmotionBean.DataBean emojiBean) {
                    // Mode 1 writes into the external editor, so setOutEditText must have been
                    // called before any emoji is tapped.
                    if (layout_type == 1) {
                        String markString = emojiBean.getMark();
                        String currentText = et_out_editText.getText().toString().trim();
                        // The "[愁愁]" mark is swapped for "[愁]" before the length check and
                        // insertion.
                        markString = markString.equals("[愁愁]") ? "[愁]" : markString;
                        // Limit of 300 characters on the trimmed text plus the mark. Example: 295
                        // + 4 = 299 is inserted, while 296 + 4 = 300 is rejected.
                        if (currentText.length() + markString.length() >= 300) {
                            return;
                        }
                        int currentCursor = et_out_editText.getSelectionStart();
                        // MoonUtil turns the mark text into image spans aligned to the bottom at
                        // scale 1.0.
                        SpannableStringBuilder sb = new SpannableStringBuilder(MoonUtil.replaceEmoticons(context, markString, 1.0f, ImageSpan.ALIGN_BOTTOM));
                        if (sb == null) {
                            return;
                        }
                        // Appends when the cursor is at the end; otherwise inserts at the cursor
                        // position.
                        if (currentCursor == et_out_editText.getText().length()) {
                            et_out_editText.append(sb);
                        } else {
                            et_out_editText.getText().insert(currentCursor, sb);
                        }
                    } else {
                        String markString = emojiBean.getMark();
                        String currentText = et_edit_bottom.getText().toString().trim();
                        markString = markString.equals("[愁愁]") ? "[愁]" : markString;
                        if (currentText.length() + markString.length() >= 300) {
                            return;
                        }
                        int currentCursor = et_edit_bottom.getSelectionStart();
                        SpannableStringBuilder sb = new SpannableStringBuilder(MoonUtil.replaceEmoticons(context, markString, 1.0f, ImageSpan.ALIGN_BOTTOM));
                        if (sb == null) {
                            return;
                        }
                        if (currentCursor == et_edit_bottom.getText().length()) {
                            et_edit_bottom.append(sb);
                        } else {
                            et_edit_bottom.getText().insert(currentCursor, sb);
                        }
                    }
                    // The host hears only about emojis that were actually inserted; rejected ones
                    // return earlier.
                    if (messageLayoutViewInter != null) {//走全局点击事件的说明
                        messageLayoutViewInter.clickItemEmoji();
                    }
                }
            });
            // Replaces any grid built earlier, so a repeated call does not stack grids.
            ll_bottom_emoji.removeAllViews();
            ll_bottom_emoji.addView(messageRoomEmojiView);
        } else {
            // The request runs on the io scheduler, and its result is delivered on the main thread
            // where the views are touched.
            Observable<ChatEmotionBean> emotionBeanObservable = CommonServiceFactory.getInstance().createCommonService(GroupService.class).getEmotion("json");
            emotionBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ChatEmotionBean>() {
                @Override
                public void onNext(ChatEmotionBean chatEmotionBean) {
                    super.onNext(chatEmotionBean);
                    // The cache is checked again so that a fetch finishing after another one has
                    // filled it does not overwrite it. The recursive buildEmoji call then takes
                    // the grid branch whenever the stored data is non-empty.
                    if (EmotionUtils.getInstance().getmListEmotion().size() == 0 && chatEmotionBean.getError() == 0 && chatEmotionBean.getData() != null) {
                        EmotionUtils.getInstance().setEmotionData(chatEmotionBean.getData());
                        buildEmoji();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors go only to the CommonObserver base, and the emoji panel stays empty.
                    super.onError(e);

                }
            });
        }
    }


    /**
     * 表情和录音点击逻辑处理（显示效果逻辑处理）
     */
    private void clickRecordeVoiceOrEmojiIcon(final int type) {//type 1:点击了录音,2表示点击表情
        //键盘是否打开变量
        final boolean isSoftInputShown = emotionKeyboard.isSoftInputShown();
        //首先处理键盘显示与隐藏逻辑
        if (isSoftInputShown) {
            // While the keyboard is up, the panel height is pinned so the layout does not jump
            // while the keyboard hides.
            lockContentHeight();
        }
        //隐藏键盘
        hindKeyBord();
        // A toggle: true when the tapped panel is currently hidden. Example: with emoji showing,
        // tapping emoji gives false and the panel closes.
        final boolean ifShowBottom = type == 1 ? !(ll_bottom_recode.getVisibility() == VISIBLE) : !(ll_bottom_emoji.getVisibility() == VISIBLE);
        // Dims the overlay when a panel opens and clears it when the panel closes.
        changeBounceOrRetract(ifShowBottom);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each line reads visibility before it is changed, and the icon line must come
                // before the recorder line because both read the old recorder state. Example: type
                // 1 with the recorder hidden shows the recorder with the selected icon and hides
                // emoji; tapping it again hides it and restores the plain icon.
                rl_bottom.setVisibility(ifShowBottom ? VISIBLE : GONE);
                iv_recode_release.setImageResource((type == 2 || ll_bottom_recode.getVisibility() == VISIBLE) ? R.drawable.group_ic_dymatic_footer_recording : R.drawable.group_ic_dymatic_footer_recording_selected);
                ll_bottom_recode.setVisibility((type == 2 || ll_bottom_recode.getVisibility() == VISIBLE) ? GONE : VISIBLE);
                ll_bottom_emoji.setVisibility(type == 1 || ll_bottom_emoji.getVisibility() == VISIBLE ? GONE : VISIBLE);
                if (isSoftInputShown) {
                    unlockContentHeightDelayed();//解除height固定
                }
            }
        }, isSoftInputShown ? 200 : 0);//键盘显示时延迟执行，等待键盘收起
    }

    /**
     * 设置外部输入框
     *
     * @param et_out_editText
     */
    public void setOutEditText(EditText et_out_editText) {
        // Attaches onTouch to the host's editor as well, so touching it closes an open panel. Call
        // this before emoji input in mode 1.
        this.et_out_editText = et_out_editText;
        this.et_out_editText.setOnTouchListener(this);
    }

    /**
     * 设置总接口
     *
     * @param messageLayoutViewInter
     */
    public void setMessageLayoutViewInter(MessageLayoutViewInter messageLayoutViewInter) {
        this.messageLayoutViewInter = messageLayoutViewInter;
    }


    /**
     * 隐藏bottom
     */
    public void hintBottomViews() {
        // Does not touch the overlay or the keyboard; callers handle those separately.
        rl_bottom.setVisibility(GONE);
        iv_recode_release.setImageResource(R.drawable.group_ic_dymatic_footer_recording);
        ll_bottom_recode.setVisibility(GONE);
        ll_bottom_emoji.setVisibility(GONE);
    }

    /**
     * 清除输入框焦点
     */
    public void clearEdittextFocus() {
        if (et_out_editText != null) {
            et_out_editText.clearFocus();
        }
        if (et_edit_bottom != null) {
            et_edit_bottom.clearFocus();
        }
    }

    /**
     * 隐藏键盘
     */
    public void hindKeyBord() {
        if (et_out_editText != null) {
            KeyboardUtils.hideSoftInput(et_out_editText);
        }
        if (et_edit_bottom != null) {
            KeyboardUtils.hideSoftInput(et_edit_bottom);
        }
    }

    /**
     * 固定高度避免键盘来回切换抖动
     */
    private void lockContentHeight() {
        // Pins the parameters to the current measured height with zero weight.
        // unlockContentHeightDelayed later restores the keyboard height and weight 1.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_bottom.getLayoutParams();
        params.height = rl_bottom.getHeight();
        params.weight = 0.0F;
    }

    /**
     * 键盘收起状态需重新设置键盘高度
     */
    private void unlockContentHeightDelayed() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_bottom.getLayoutParams();
        // A non-positive stored height falls back to default_height.
        params.height = softInputHeight > 0 ? softInputHeight : default_height;
        params.weight = 1.0F;
        rl_bottom.setLayoutParams(params);
    }

    /**
     * view_top蒙层的区域展开隐藏处理
     * ifBounce表示展开蒙层，否者反之
     */
    public void changeBounceOrRetract(boolean ifBounce) {
        // In mode 1 the overlay is never made clickable or tinted.
        if (layout_type != 1) {
            if (view_top != null) {
                view_top.setClickable(ifBounce);
            }
            if (view_top != null) {
                view_top.setBackgroundColor(ResUtil.getColor(ifBounce ? R.color.group_bg_1a000000 : R.color.group_transparent));
            }
        }
    }

    /**
     * 处理图片选中后结果
     *
     * @param localMediaList
     */
    public void setPicsResult(List<LocalMedia> localMediaList) {
        if (adapterReply != null) {
            // The picked items are appended after the existing attachments.
            // Nothing happens when adapterReply is null, as in layout type 1.
            mReleaseFilesListData.addAll(GroupUtils.byLocalMediaToReleaseFileBeanList(localMediaList, context));
            adapterReply.notifyDataSetChanged();
            // With at least one attachment present, the reply preview text gives way to the media
            // area.
            dealReplyContentView();
        }
    }

    @Override
    public void onClick(View v) {
        // Each toolbar button first requires a non-null callback whose getAllowAddPost() is 1;
        // otherwise it shows the cannot-speak toast and stops.
        int id = v.getId();
        if (id == R.id.release_iv_recode) {//录音
            if (messageLayoutViewInter == null || messageLayoutViewInter.getAllowAddPost() != 1) {
                BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cannot_speak_str));
                return;
            }
            // clickItemIcon receives 0 for the recorder, 1 for picture, 2 for video and 3 for
            // emoji.
            clickRecordeVoiceOrEmojiIcon(1);
            if (messageLayoutViewInter != null) {
                messageLayoutViewInter.clickItemIcon(0);
            }
        } else if (id == R.id.release_iv_pic) { //选择图片
            if (messageLayoutViewInter == null || messageLayoutViewInter.getAllowAddPost() != 1) {
                BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cannot_speak_str));
                return;
            }
            // buildFileBack returns an empty string when another attachment of this kind may be
            // added, or the message to show otherwise.
            String errorPmg = buildFileBack(1);
            if (!TextUtils.isEmpty(errorPmg)) {
                BaseToastUtils.getInstance().showToast(errorPmg);
                return;
            }
            //额外的处理方式
            if (layout_type != 1) {
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                // The cast requires the host Activity to be a FragmentActivity.
                XXPermissions.with((FragmentActivity) activity)
                        // 申请多个权限
                        .permission(permissions)
                        // 设置权限申请拦截器
                        .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant opens nothing.
                                if (!all) {
                                    return;
                                }
                                selectAlbum();
                            }

                        });
                return;
            }
            if (messageLayoutViewInter != null) {
                messageLayoutViewInter.clickItemIcon(1);
            }
        } else if (id == R.id.release_iv_video) { //选择视频
            if (messageLayoutViewInter == null || messageLayoutViewInter.getAllowAddPost() != 1) {
                BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cannot_speak_str));
                return;
            }
            String errorPmgVideo = buildFileBack(2);
            if (!TextUtils.isEmpty(errorPmgVideo)) {
                BaseToastUtils.getInstance().showToast(errorPmgVideo);
                return;
            }
            //额外的处理方式
            if (layout_type != 1) {
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                XXPermissions.with((FragmentActivity) activity)
                        // 申请多个权限
                        .permission(permissions)
                        // 设置权限申请拦截器
                        .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    return;
                                }
                                selectAlbumOfVideo();
                            }

                        });
                return;
            }
            if (messageLayoutViewInter != null) {
                messageLayoutViewInter.clickItemIcon(2);
            }
        } else if (id == R.id.release_iv_emoji) {//表情点击
            if (messageLayoutViewInter == null || messageLayoutViewInter.getAllowAddPost() != 1) {
                BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cannot_speak_str));
                return;
            }
            clickRecordeVoiceOrEmojiIcon(2);
            if (messageLayoutViewInter != null) {
                messageLayoutViewInter.clickItemIcon(3);
            }
        } else if (id == R.id.view_top) {//取消编辑框,收起展开键盘背后的蒙层
            rl_bottom.setVisibility(GONE);
            hintBottomViews();
            hindKeyBord();
            changeBounceOrRetract(false);
        } else if (id == R.id.iv_center_icon) {//中间的录音/暂停按钮
            // Recording starts or pauses only when the host reports the audio permission;
            // otherwise the tap is ignored.
            if (context instanceof Activity) {//权限判断
                if (messageLayoutViewInter != null && messageLayoutViewInter.hasAudioRecordPermiss()) {
                    //权限判断成功
                    audioPermissionSuccessBack();
                }
            }
        } else if (id == R.id.iv_left_icon) {//播放按钮
            playOrPauseRecodeFile();
        } else if (id == R.id.iv_right_icon) {//提交按钮
            if (messageLayoutViewInter == null || messageLayoutViewInter.getAllowAddPost() != 1) {
                BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cannot_speak_str));
                return;
            }
            // A voice clip is moved into the attachment list only if the attachment rules allow
            // it.
            String errorPmgVoice = buildFileBack(3);
            if (TextUtils.isEmpty(errorPmgVoice)) {
                chooseRecodeFile();
            } else {
                BaseToastUtils.getInstance().showToast(errorPmgVoice);
            }
        } else if (id == R.id.tv_send_reply) {
            // Trimmed text is required even when attachments exist, and a submission is refused
            // while the mode's upload helper reports one already running.
            if (messageLayoutViewInter != null && messageLayoutViewInter.getAllowAddPost() == 1) {
                String contentString = et_edit_bottom.getText().toString().trim();
                if (contentString.length() == 0) {
                    BaseToastUtils.getInstance().showToast("请添加评论文本内容");
                    return;
                }
                if (layout_type == 1 && !UploadAttachmentsAndPublishUtils.getInstance().ifAllowUploadAttachmentsAndPublish()) {
                    BaseToastUtils.getInstance().showToast("当前您正在发布中，请稍后再次尝试");
                    return;
                }
                if (layout_type != 1 && !UploadAttachmentsAndCommentsUtils.getInstance().ifAllowUploadAttachmentsAndComments()) {
                    BaseToastUtils.getInstance().showToast("当前您正在评论中，请稍后再次尝试");
                    return;
                }
                //隐藏键盘并发布
                hindKeyBord();
                // The label argument is always the fixed "-1,-1;" here, not getSelectedLabelId;
                // the ids come from the host callback.
                releaseThis(mReleaseFilesListData, contentString, messageLayoutViewInter.getCurrentGroupId(), "-1,-1;", messageLayoutViewInter.getCurrentPostId(), messageLayoutViewInter.getOneCommentId(), messageLayoutViewInter.getTwoCommentId());
            } else {
                BaseToastUtils.getInstance().showToast(getResources().getString(R.string.cannot_speak_str));
            }
        }
    }

    /**
     * 与下面setReplyContent同理，都是处理回复内容跟随效果
     */
    private void dealReplyContentView() {
        // An empty or null replyContent counts as empty for TextUtils.isEmpty.
        if (mReleaseFilesListData.isEmpty() && !TextUtils.isEmpty(replyContent)) {
            tv_replay_content.setVisibility(VISIBLE);
            rl_media_content.setVisibility(GONE);
            MoonUtil.identifyFaceExpression(context, tv_replay_content, replyContent, 0);
        } else {
            rl_media_content.setVisibility(VISIBLE);
            tv_replay_content.setVisibility(GONE);
        }
    }


    /**
     * 输入框触摸处理
     *
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {//et_edit_bottom和et_out_editText的监听事件
        //当前是否显示底部录音或表情面板
        boolean ifShowBottom = rl_bottom.getVisibility() == VISIBLE && (ll_bottom_recode.getVisibility() == VISIBLE || ll_bottom_emoji.getVisibility() == VISIBLE);
        // Lifting a finger with a panel open hides the container at once and restores the
        // keyboard-height layout 400 ms later, giving the keyboard time to take the space; the
        // overlay is dimmed for editing.
        if (event.getAction() == MotionEvent.ACTION_UP && ifShowBottom) {
            lockContentHeight();//锁定底部高度，防止跳闪
            rl_bottom.setVisibility(GONE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    unlockContentHeightDelayed();//解锁被锁定的高度
                }
            }, 400);
            hintBottomViews();
            changeBounceOrRetract(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            hintBottomViews();
            changeBounceOrRetract(true);
        } else {
            et_edit_bottom.clearFocus();
            changeBounceOrRetract(false);
        }
        // Returning false leaves the touch to the EditText, so the cursor and keyboard still
        // respond.
        return false;
    }

    /**
     * 录音相关
     */
    public void startOrReStartRecode() {
        // Stopping the timer and any running recording first makes a re-record count elapsed time
        // from 0 again.
        voiceRecode.cancel();
        MediaRecorderUtils.getInstance().stopRecorderVoice();
        iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_pause));
        iv_left_icon.setVisibility(GONE);
        iv_right_icon.setVisibility(GONE);
        MediaRecorderUtils.getInstance().startRecorderVoice();
        voiceRecode.start();
        tv_recode_top.setVisibility(VISIBLE);
        tv_recode_bottom.setVisibility(VISIBLE);
        iv_center_icon.setClickable(true);
        iv_right_icon.setClickable(true);
    }

    /**
     * 暂停录音
     */
    private void pauseRecode() {
        // Stops the recorder before the timer, so vioceDuration keeps the last ticked second.
        MediaRecorderUtils.getInstance().stopRecorderVoice();
        voiceRecode.cancel();
        iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording));
        iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_play));
        iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_send));
        iv_left_icon.setVisibility(VISIBLE);
        iv_right_icon.setVisibility(VISIBLE);
        tv_recode_bottom.setText("点击重新录音");
        tv_recode_bottom.setVisibility(VISIBLE);
        tv_recode_top.setVisibility(VISIBLE);
        iv_center_icon.setClickable(true);
        iv_right_icon.setClickable(true);
    }

    /**
     * Whole seconds of the last recording, set by the timer ticks.
     */
    private int vioceDuration = 0;

    private void playOrPauseRecodeFile() {
        // Tapping during playback stops it and restores the idle icons; otherwise playback starts
        // from the recorded file.
        if (MediaPlayerFromRecodeUtils.getMediaPlayer().isPlaying()) {
            //暂停播放 当前是播放中
            MediaPlayerFromRecodeUtils.getMediaPlayer().stop();
            tv_recode_top.setText(TimeUtils.getTimeByS(vioceDuration) + "s");
            //bottomLayout播放icon状态变化逻辑处理
            iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_play));
            iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording));
            iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_send));
            iv_center_icon.setClickable(true);
            iv_right_icon.setClickable(true);
        } else {//点击就开始播放
            // During playback the centre and send icons are disabled, so recording or sending
            // cannot start midway.
            iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_recording));
            iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_disable));
            iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_send_disable));
            iv_center_icon.setClickable(false);
            iv_right_icon.setClickable(false);
            MediaPlayerFromRecodeUtils.getInstance().resetMedia(MediaRecorderUtils.getInstance().getRecodeFilePath());
            MediaPlayerFromRecodeUtils.getInstance().setOnPlayerPositionListener(new MediaPlayerFromRecodeUtils.OnPlayerPositionListener() {
                @Override
                public void getRemainPosition(int currentP, int totally) {
                    // Shows the remaining time. Example: a 12 s clip at 4500 ms gives 4, so 8 s is
                    // shown; once the position passes the duration, 0 is shown.
                    int remainDurtime = currentP / 1000;
                    if (remainDurtime <= vioceDuration) {
                        tv_recode_top.setText(TimeUtils.getTimeByS(vioceDuration - remainDurtime) + "s");
                    } else {
                        tv_recode_top.setText(TimeUtils.getTimeByS(0) + "s");
                    }
                }

                @Override
                public void onPlayComplete() {
                    // On completion the full duration is shown again and the record and send icons
                    // become usable.
                    tv_recode_top.setText(TimeUtils.getTimeByS(vioceDuration) + "s");
                    //bottomLayout播放icon状态变化逻辑处理
                    iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_play));
                    iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording));
                    iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_send));
                    iv_center_icon.setClickable(true);
                    iv_right_icon.setClickable(true);
                }
            });
        }
    }

    /**
     * 选择录音文件转移到评论框中
     */
    private void chooseRecodeFile() {
        //创建voiceItem
        createVoiceItem(MediaRecorderUtils.getInstance().getRecodeFilePath());
        //重置状态
        recoveryRecodeState();
    }

    /**
     * 处理录音编辑状态恢复到默认状态
     */
    private void recoveryRecodeState() {
        //bottomLayout播放icon状态变化逻辑处理
        iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_play));
        // Returns the recorder to its idle look; the "点击录音" text set below is what
        // audioPermissionSuccessBack treats as the start state.
        iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording));
        iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_send));
        iv_left_icon.setVisibility(GONE);
        iv_right_icon.setVisibility(GONE);
        iv_center_icon.setVisibility(VISIBLE);
        iv_left_icon.setClickable(true);
        iv_right_icon.setClickable(true);
        iv_center_icon.setClickable(true);
        //重置状态
        tv_recode_top.setText("");
        tv_recode_bottom.setText("点击录音");
    }

    /**
     * 根据layout_type判别方式不同而不同处理逻辑
     *
     * @return
     */
    private String buildFileBack(int type) {
        // Mode 1 leaves the rules to the host, and a missing callback yields an error message. The
        // other modes use the local rules in buildItemFileBack.
        if (layout_type == 1) {//发帖处理
            if (messageLayoutViewInter != null) {
                return messageLayoutViewInter.buildItemFileBack(type);
            }
            return "数据异常";
        } else {//评论回复处理
            return buildItemFileBack(type);
        }
    }

    /**
     * 创建录音文件条目
     */
    private void createVoiceItem(String voicePath) {
        // Builds a type-3 bean whose duration is vioceDuration in seconds and whose size comes
        // from the recorder.
        ReleaseFileBean fileBean = new ReleaseFileBean(3);
        ReleaseFileBean.VoiceFile voiceFile = new ReleaseFileBean.VoiceFile();
        voiceFile.setFilePath(voicePath);
        voiceFile.setDuration(vioceDuration);
        fileBean.setVoiceFile(voiceFile);
        fileBean.setSize(MediaRecorderUtils.getInstance().getVoiceFileSize());
        // The bean is added to the strip only when adapterReply exists, that is outside mode 1; a
        // non-null callback is notified in every mode.
        if (adapterReply != null) {
            mReleaseFilesListData.add(fileBean);
            adapterReply.notifyDataSetChanged();
            dealReplyContentView();
        }
        if (messageLayoutViewInter != null) {
            messageLayoutViewInter.recodeSuccessFile(fileBean);
        }
    }

    /**
     * 提交文件 + 提交文本内容
     */
    public void releaseThis(List<ReleaseFileBean> filesPostParentList, String postContent, int currentGroupId, String releaseLabels, int currentPostId, int postOneCommentId, int twoCommentId) {
        // Mode 1 publishes a new post through the publish helper; the other modes send a comment
        // or a floor reply with both comment ids.
        if (layout_type == 1) {//自己原创贴子
            UploadAttachmentsAndPublishUtils.getInstance().uploadAttachmentsAndPublish(context, layout_type, filesPostParentList, postContent, currentGroupId, releaseLabels, currentPostId);
        } else {//贴子评论： 原贴子评论和楼中楼回复
            UploadAttachmentsAndCommentsUtils.getInstance().uploadAttachmentsAndPublish(context, layout_type, filesPostParentList, postContent, currentGroupId, releaseLabels, currentPostId, postOneCommentId, twoCommentId);
        }
    }

    /**
     * 提交文件 + 提交文本内容
     */
    public void releaseThis(List<ReleaseFileBean> filesPostParentList, String newsTitle, String newsContent, String newsLabes, int post_model, int newsId, int twoCommentId) {
        // Acts only in mode 1 and passes the stored postType together with post_model.
        if (layout_type == 1) {//自己原创贴子
            UploadAttachmentsAndPublishUtils.getInstance().uploadAttachmentsAndPublish(context, layout_type, postType, filesPostParentList, newsTitle, newsContent, newsLabes, post_model);
        }
    }

    /**
     * 销毁资源
     */
    public void onDestroy() {
        // Host screens should call this when they are destroyed, so that the recorder and the
        // countdown stop.
        MediaRecorderUtils.getInstance().stopRecorderVoice();
        voiceRecode.cancel();
    }

    /**
     * 选择图片文件
     */
    private void selectAlbum() {
        SelectPicParameter selectPicParameter = new SelectPicParameter();
        // Remaining slots are 6 minus the current count, never below 0. Example: 2 attachments
        // allow 4 more picks.
        int canSelectItemNum = mReleaseFilesListData.size();
        selectPicParameter.setMaxSelectNum(6 - canSelectItemNum > 0 ? 6 - canSelectItemNum : 0);//表示最多还能选多少张图片
        selectPicParameter.setFreeStyleCropEnabled(true);
        selectPicParameter.setWithAspectRatio(false);
        selectPicParameter.setIfAllowCrop(false);
        selectPicParameter.setGalleryMode(SelectMimeType.ofImage());
        selectPicParameter.setSelectionMode(2);
        // Picks flow into setPicsResult; an empty or null result shows a failure toast.
        SelectPicUtils.selectFile(activity, selectPicParameter, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> selectList) {
                if (selectList != null && selectList.size() > 0) {
                    setPicsResult(selectList);
                } else {
                    BaseToastUtils.getInstance().showToast("图片资源获取失败");
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 选择视频
     */
    private void selectAlbumOfVideo() {
        SelectPicParameter selectPicParameter = new SelectPicParameter();
        // Picks a single video with a preview; the limit of 100 uses the unit defined by
        // SelectPicParameter.
        selectPicParameter.setMaxVideoNum(1);
        selectPicParameter.setFreeStyleCropEnabled(true);
        selectPicParameter.setWithAspectRatio(false);
        selectPicParameter.setSelectionMode(2);
        selectPicParameter.setGalleryMode(SelectMimeType.ofVideo());
        selectPicParameter.setVideoMaxSize(100);
        selectPicParameter.setPreviewVideo(true);
        SelectPicUtils.selectVideo(activity, selectPicParameter, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> selectList) {
                if (selectList != null && selectList.size() > 0) {
                    setPicsResult(selectList);
                } else {
                    BaseToastUtils.getInstance().showToast("视频资源获取失败");
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 处理点击录音或停止播放下的逻辑
     */
    public void audioPermissionSuccessBack() {
        // The label text serves as the recorder state: the start or re-record text begins a
        // recording and the pause text stops it. Changing these strings in other methods changes
        // this dispatch.
        if (tv_recode_bottom.getText().equals("点击录音") || tv_recode_bottom.getText().equals("点击重新录音")) {
            //录音开始
            startOrReStartRecode();
        } else if (tv_recode_bottom.getText().equals("点击暂停")) {
            //录音暂停
            pauseRecode();
        }
    }

    /**
     * 清除数据
     */
    public void clearLayoutMessage() {
        // Any exception is swallowed, so any step after a failing one is skipped silently.
        try {
            MediaRecorderUtils.getInstance().stopRecorderVoice();
            voiceRecode.cancel();
            hindKeyBord();
            if (et_edit_bottom != null) {
                et_edit_bottom.setText("");
            }
            mReleaseFilesListData.clear();
            if (adapterReply != null) {
                adapterReply.notifyDataSetChanged();
            }
            recoveryRecodeState();
        } catch (Exception e) {

        }
    }

    //上一次回复的评论id
    private int lastCommentId = -1;

    /**
     * 更新回复数据
     */
    public void updateReply(String replayHint, boolean canShowKeyboard, boolean isFirstInit, int comment_id) {
        // Values outside 1 to 3 make this method do nothing.
        if (layout_type == 1 || layout_type == 2 || layout_type == 3) {
            //清空操作
            rl_bottom.setVisibility(GONE);
            hintBottomViews();
            changeBounceOrRetract(false);
            if (layout_type == 2 || layout_type == 3) {//楼中楼回复和资讯评论
                // Example: replying to comment 10 and then 10 again keeps the draft; switching to
                // 11 clears it.
                if (lastCommentId != comment_id) {
                    clearLayoutMessage();
                    lastCommentId = comment_id;
                }
            }
            if (et_edit_bottom != null) {
                et_edit_bottom.setHint(replayHint);
            }
            //唤起键盘操作
            if (et_edit_bottom != null && canShowKeyboard && (layout_type == 2 || layout_type == 3)) {
                //弹起键盘
                changeBounceOrRetract(true);
                EmotionKeyboard.showKeybord(et_edit_bottom, activity);
            } else if (et_out_editText != null && canShowKeyboard && layout_type == 1) {
                //弹起键盘
                EmotionKeyboard.showKeybord(et_out_editText, activity);
            }
            // The hint is stored only on the first init, so later reply targets do not replace the
            // default used by resetInitData.
            if (isFirstInit) {
                hintStr = replayHint;
            }
        }
    }

    /**
     * 更新回复数据及标签列表
     */
    public void updateReply(String replayHint, boolean canShowKeyboard, boolean isFirstInit, int comment_id, ArrayList<HomeHotsLabelListBean.HotsLabelsBean> labelTitleBeans) {
        // Same flow as the other overload. In mode 1 it also replaces the labels, so
        // labelTitleBeans must not be null there, and labelClickPosition keeps its old index.
        if (layout_type == 1 || layout_type == 2 || layout_type == 3) {
            //清空操作
            rl_bottom.setVisibility(GONE);
            hintBottomViews();
            changeBounceOrRetract(false);
            if (layout_type == 2 || layout_type == 3) {//楼中楼回复和资讯评论
                if (lastCommentId != comment_id) {
                    clearLayoutMessage();
                    lastCommentId = comment_id;
                }
            } else if (layout_type == 1) {
                mLabelListData.clear();
                mLabelListData.addAll(labelTitleBeans);
                if (adapterLabel != null) {
                    adapterLabel.notifyDataSetChanged();
                }
            }
            if (et_edit_bottom != null) {
                et_edit_bottom.setHint(replayHint);
            }
            //唤起键盘操作
            if (et_edit_bottom != null && canShowKeyboard && (layout_type == 2 || layout_type == 3)) {
                //弹起键盘
                changeBounceOrRetract(true);
                EmotionKeyboard.showKeybord(et_edit_bottom, activity);
            } else if (et_out_editText != null && canShowKeyboard && layout_type == 1) {
                //弹起键盘
                EmotionKeyboard.showKeybord(et_out_editText, activity);
            }
            if (isFirstInit) {
                hintStr = replayHint;
            }
        }
    }

    /**
     * layout_type == 2 | layout_type == 3 有的错误规则限制
     * type: 2:视频 3：音频 1:图片
     *
     * @return
     */
    private String buildItemFileBack(int type) {
        // The first attachment fixes the allowed type. Mixing types is refused, a video or voice
        // clip allows only one, and images stop at 6. Example: 5 images give "", 6 give the limit
        // message, and an image added after a video gives the mixing message.
        if (mReleaseFilesListData.size() > 0) {
            //判断第一个是否是当前的
            if (mReleaseFilesListData.get(0).getFileType() == type) {//类型相同
                if (type == 2) {
                    return "最多支持上传一个视频文件";
                } else if (type == 3) {
                    return "最多支持上传一个音频文件";
                } else {
                    if (mReleaseFilesListData.size() < 6) {
                        return "";
                    }
                    return "最多只能添加6个图片附件";
                }
            } else {//类型不同
                return "不允许同时添加图片、视频、音频";
            }
        } else {//当前没有附件
            return "";
        }
    }

    public int getLayout_type() {
        return layout_type;
    }

    /**
     * Affects only behaviour decided at click time; the layout built at construction is kept.
     */
    public void setLayout_type(int layout_type) {
        this.layout_type = layout_type;
    }

    /**
     * 回复内容跟随
     *
     * @param replyContent
     */
    public void setReplyContent(String replyContent) {
        // dealReplyContentView shows this text only while no attachment is present.
        this.replyContent = replyContent;
        dealReplyContentView();
    }

    /**
     * 设置动态类型（model），为2时隐藏底部操作栏
     *
     * @param postType
     */
    public void setPostType(int postType) {
        this.postType = postType;
        // postType 2 hides the toolbar row.
        ll_bottom_opera.setVisibility(postType == 2 ? GONE : VISIBLE);
    }

    /**
     * 动态类型（model）
     *
     * @return
     */
    public int getPostType() {
        return postType;
    }
}
