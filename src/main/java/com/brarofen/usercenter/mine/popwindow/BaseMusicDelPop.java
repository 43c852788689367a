/*
 * Shows a bottom sheet with two actions for one music entry. The first action asks the server to
 * delete the entry identified by musicCategoryId. The second dismisses the sheet and hands control
 * to ClickItemInter.onMusicEdit. The delete reply is handled on the main thread: success is
 * reported through onMusicDel and the sheet is dismissed, and failure shows a toast with the
 * server's message or a fixed fallback.
 */
package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.mine.entity.ErrorBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseMusicDelPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private TextView tv_one_selected, tv_two_selected;
    /**
     * Sent as the id in the delete request; it is set once in the constructor.
     */
    private int musicCategoryId;

    private ClickItemInter mClickItemInter;

    public interface ClickItemInter {
        void onMusicDel();

        void onMusicEdit();
    }

    public BaseMusicDelPop(Context mContext, int musicCategoryId, ClickItemInter mClickItemInter) {
        super(mContext);

        this.mContext = mContext;
        this.musicCategoryId = musicCategoryId;
        this.mClickItemInter = mClickItemInter;

        setPopupGravity(Gravity.BOTTOM);

        setBackground(R.color.base_50black);

        // initListener attaches click handlers to the views that initView finds, so it must run
        // second.
        initView();
        initListener();

    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.usercenter.R.layout.uc_pop_music_del);
    }

    private void initView() {

        tv_one_selected = findViewById(com.brarofen.usercenter.R.id.tv_one);
        tv_two_selected = findViewById(com.brarofen.usercenter.R.id.tv_two);

    }

    private void initListener() {
        tv_one_selected.setOnClickListener(this);
        tv_two_selected.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == com.brarofen.usercenter.R.id.tv_one) {
            // The sheet stays open here; only a successful delete reply dismisses it.
            delMusicData();
        } else if (id == com.brarofen.usercenter.R.id.tv_two) {
            // The sheet is dismissed before onMusicEdit runs, and this action sends no request.
            dismiss();
            mClickItemInter.onMusicEdit();
        }
    }


    //删除歌曲
    private void delMusicData() {

        CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService.class)
                .delMusic("json", musicCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean bean) {
                        super.onNext(bean);

                        // If the sheet was closed while the request was in flight, the reply is
                        // dropped and no callback or toast follows.
                        if (!isShowing()) {
                            return;
                        }

                        // Error code 0 counts as success; any other code or a null reply goes to
                        // the toast. On success the sheet notifies and dismisses only when a
                        // listener was given.
                        if (bean != null && bean.getError() == 0) {
                            if (mClickItemInter != null) {
                                mClickItemInter.onMusicDel();
                                dismiss();
                            }
                        } else {
                            // Uses the server's error_msg when present; a null reply or an empty
                            // message falls back to fixed text.
                            BaseToastUtils.getInstance().showToast(
                                    bean != null && !TextUtils.isEmpty(bean.getError_msg()) ? bean.getError_msg() : "删除歌曲失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // Network failures after the sheet has closed are silent.
                        if (!isShowing()) {
                            return;
                        }

                        BaseToastUtils.getInstance().showToast("删除歌曲失败,请检查网络连接状况");
                    }
                });
    }
}
