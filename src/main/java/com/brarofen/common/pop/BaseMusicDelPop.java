/*
 * Shows a bottom popup with two actions for the music item given by musicCategoryId, sliding in
 * from the bottom over 200 ms. The second action dismisses at once and calls onMusicEdit. The
 * first action sends a delete request through CommonService on an io thread and handles the reply
 * on the main thread. On error code 0 it calls onMusicDel and dismisses; otherwise it shows a
 * toast and leaves the popup open. Replies that arrive after the popup has closed are ignored.
 */
package com.brarofen.common.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.common.CommonService;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseMusicDelPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private ClickItemInter mClickItemInter;
    private TextView tv_one_selected;
    private TextView tv_two_selected;
    private int musicCategoryId;

    /**
     * musicCategoryId is kept for the later delete request. As in the other popups, the content
     * view is set before the view lookups in initView.
     */
    public BaseMusicDelPop(Context context, int musicCategoryId, ClickItemInter clickItemInter) {
        super(context);
        setContentView(onCreateContentView());
        this.mContext = context;
        this.musicCategoryId = musicCategoryId;
        this.mClickItemInter = clickItemInter;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_50black);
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

    public View onCreateContentView() {
        return createPopupById(com.brarofen.common.R.layout.pop_music_del);
    }

    private void initView() {
        tv_one_selected = findViewById(com.brarofen.common.R.id.tv_one);
        tv_two_selected = findViewById(com.brarofen.common.R.id.tv_two);
    }

    private void initListener() {
        tv_one_selected.setOnClickListener(this);
        tv_two_selected.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The delete action does not dismiss here, so the popup stays open until the request
        // succeeds and the user can tap delete again after a failure.
        if (i == com.brarofen.common.R.id.tv_one) {//删除
            delMusicData();
        } else if (i == com.brarofen.common.R.id.tv_two) {//编辑
            dismiss();
            mClickItemInter.onMusicEdit();
        }
    }

    private void delMusicData() {
        // The first argument to delMusic is the fixed string json. Work is subscribed on
        // Schedulers.io and observed on the main thread, so the toast and dismiss run on the UI
        // thread.
        CommonServiceFactory.getInstance()
                .createCommonService(CommonService.class)
                .delMusic("json", musicCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean bean) {
                        super.onNext(bean);
                        // The isShowing check drops replies for a popup that closed while the
                        // request was pending.
                        if (isShowing()) {
                            // Success needs a non-null bean with error 0; any other code, or a
                            // null bean, takes the failure branch.
                            if (bean != null && bean.getError() == 0) {//删除成功
                                if (mClickItemInter != null) {
                                    mClickItemInter.onMusicDel();
                                    dismiss();
                                }
                            } else {
                                // Shows the server message when one is present; a null bean or an
                                // empty message falls back to the fixed failure text.
                                String error_msg = bean == null ? "" : bean.getError_msg();
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(error_msg) ? "删除歌曲失败" : error_msg);


                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any stream error shows the network failure toast, but only while the
                        // popup is still visible.
                        if (!isShowing()) return;
                        BaseToastUtils.getInstance().showToast("删除歌曲失败,请检查网络连接状况");
                    }
                });
    }


    public interface ClickItemInter {
        void onMusicDel();
        void onMusicEdit();
    }
}
