/*
 * Shows a bottom action sheet for a long-pressed chat message, whose actions depend on whether the
 * message is text or an image. The constructor copies the message fields out of LongClickBean, and
 * initView uses them to decide which actions are visible. Text messages offer copy and, for other
 * users, an @ mention; image messages offer saving to the album and adding to collected emotions,
 * both of which read the URLs set through setImgUrl, so that call has to come before those buttons
 * are pressed. Recalling a message and @ mentions are passed back to the caller through
 * BaseLongClickBack; the other actions are handled here.
 */
package com.brarofen.chatroom.pop;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.BitmapUtil;
import com.brarofen.android.uitl.bitmap.OnResultCallback;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.chatroom.R;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.bean.LongClickBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.message.AtRoomUserHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseLongClickPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_tital, tv_fuzhi, tv_ante, tv_chexiao, tv_img_save, tv_img_collect, tv_close;
    /**
     * ifAllowCheXiao enables the recall button; ifText chooses between the text and image action
     * sets.
     */
    private boolean ifAllowCheXiao, ifText; //是否允许撤销 //是不是文字
    private String userName, roomtext, uniqid, session_id, uid;
    private BaseLongClickBack baseLongClickBack;
    private Context mContext;
    /**
     * Full image URL, used only for saving to the album; set through setImgUrl.
     */
    private String imgUrl;
    /**
     * Thumbnail URL, used only when adding to collected emotions; set through setImgUrl.
     */
    private String imageThumbUrl;

    public BaseLongClickPop(Context context, LongClickBean longClickBean, BaseLongClickBack baseLongClickBack) {
        super(context);
        this.mContext = context;
        this.ifAllowCheXiao = longClickBean.isIfAllowCheXiao();
        this.ifText = longClickBean.isIfText();
        this.userName = longClickBean.getUserName();
        this.roomtext = longClickBean.getRoomtext();
        this.uniqid = longClickBean.getUniqid();
        this.session_id = longClickBean.getSession_id();
        this.uid = longClickBean.getUid();
        this.baseLongClickBack = baseLongClickBack;


        // Anchors the sheet to the bottom, matching the slide-from-bottom show animation.
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        initView();
        initListener();

    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_long_click_set);
    }

    private void initView() {
        tv_tital = findViewById(R.id.tv_tital);
        tv_fuzhi = findViewById(R.id.tv_fuzhi);
        tv_ante = findViewById(R.id.tv_ante);
        tv_chexiao = findViewById(R.id.tv_chexiao);
        tv_img_save = findViewById(R.id.tv_img_save);
        tv_img_collect = findViewById(R.id.tv_img_collect);
        tv_close = findViewById(R.id.tv_close);
        // Recall needs both the permission flag and a non-empty session id, since that id is what
        // chexiaoMSG receives.
        tv_chexiao.setVisibility(ifAllowCheXiao && !TextUtils.isEmpty(session_id) ? View.VISIBLE : View.GONE);
        if (ifText) {
            // The current user's uid is stored as an int, so it is turned into a string before
            // being compared with the message uid.
            int muid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
            // The @ action is offered only for someone else's message and only while the @ helper
            // reports it is open.
            if (!uid.equals(muid + "") && AtRoomUserHelper.getInstance().isOpen()) {
                tv_ante.setVisibility(View.VISIBLE);
                tv_ante.setText("@" + userName);
            }
            tv_fuzhi.setVisibility(View.VISIBLE);
            tv_img_save.setVisibility(View.GONE);
            tv_img_collect.setVisibility(View.GONE);
            tv_tital.setText("操作" + userName + "的消息");
        } else {
            tv_ante.setVisibility(View.GONE);
            tv_fuzhi.setVisibility(View.GONE);
            tv_img_save.setVisibility(View.VISIBLE);
            tv_img_collect.setVisibility(View.VISIBLE);
            tv_tital.setText("操作图片");
        }
    }

    private void initListener() {
        tv_fuzhi.setOnClickListener(this);
        tv_chexiao.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        tv_img_save.setOnClickListener(this);
        tv_img_collect.setOnClickListener(this);
        tv_ante.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_fuzhi) {

            // Copies the message text as plain-text clip data, then confirms with a toast and
            // closes.
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            //创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("点点开黑", roomtext);

            //将ClipData内容放到系统剪贴板里。
            clipboard.setPrimaryClip(mClipData);
            BaseToastUtils.getInstance().showToast("复制成功");
            dismiss();

        } else if (v.getId() == R.id.tv_chexiao) {
            // The sheet closes before the callback runs, so the recall handler works with the
            // popup already gone.
            dismiss();
            baseLongClickBack.chexiaoMSG(session_id, uid);
        } else if (v.getId() == R.id.tv_img_save) {
            // mContext is cast to FragmentActivity for the permission request, so this fails with
            // a ClassCastException if the popup was built from any other context.
            if (mContext != null) {

                List<String> permissionsList = new ArrayList<>();
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                XXPermissions.with((FragmentActivity) mContext)
                        .permission(permissionsList)
                        //设置权限申请拦截器（局部设置）
                        .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The picture is saved only when every requested storage
                                // permission was granted.
                                if (all) {
                                    savePicture();
                                }
                                dismiss();
                            }
                        });


            }
        } else if (v.getId() == R.id.tv_img_collect) {
            // Collecting checks the thumbnail URL, not the full image URL; when it is empty the
            // sheet stays open and shows an error toast.
            if (TextUtils.isEmpty(imageThumbUrl)) {
                BaseToastUtils.getInstance().showToast("图片资源有误");
            } else {
                addEmotionCollect();
                dismiss();
            }

        } else if (v.getId() == R.id.tv_close) {
            dismiss();

        } else if (v.getId() == R.id.tv_ante) {
            baseLongClickBack.antePerson();
            dismiss();

        }
    }

    //保存图片到album
    private void savePicture() {
        // When setImgUrl was never called or got an empty URL, saving stops with an error toast.
        if (TextUtils.isEmpty(imgUrl)) {
            BaseToastUtils.getInstance().showToast("图片资源有误");
            return;
        }
        BitmapUtil.saveImageRes2AlbumByNetUrl(imgUrl, new OnResultCallback() {
            @Override
            public void onSuccess() {
                BaseToastUtils.getInstance().showToast("保存成功");
            }

            @Override
            public void onFailure() {
                BaseToastUtils.getInstance().showToast("保存失败");
            }
        });


    }

    //添加表情到我的表情
    private void addEmotionCollect() {
        // Sends the thumbnail URL to the collect-emotion service on an IO thread and handles the
        // reply on the main thread. Error code 0 counts as success and posts an EvenTagBean with
        // tag 5040 that carries the URL; any other code shows the server message, or a default
        // text if that is empty.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).addCollectEmotion("json", imageThumbUrl)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        if (errorMsgBean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("添加表情成功");
                            EvenTagBean evenTagBean = new EvenTagBean(5040);
                            evenTagBean.setData(imageThumbUrl);
                            EventBus.getDefault().post(evenTagBean);
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgBean.getError_msg()) ? "添加表情失败" : errorMsgBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parsing failures show the same default failure toast.
                        BaseToastUtils.getInstance().showToast("添加表情失败");
                    }
                });
    }


    /**
     * Has to be called before the save or collect buttons are used, because those actions read
     * these two fields.
     */
    public void setImgUrl(String imgUrl, String imageThumbUrl) {
        this.imgUrl = imgUrl;
        this.imageThumbUrl = imageThumbUrl;
    }

    /**
     * Receives the actions this sheet does not carry out itself: recalling a message by session id
     * and uid, and starting an @ mention.
     */
    public interface BaseLongClickBack {
        public void chexiaoMSG(String session_id, String uid);

        public void antePerson();
    }
}
