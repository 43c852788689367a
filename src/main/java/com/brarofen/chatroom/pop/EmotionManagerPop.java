/*
 * Shows a small popup for one collected emotion image, with a preview and two actions: move to top
 * and delete. The constructor inflates the layout, then finds the views, wires the clicks, sizes
 * the window and loads the image. Each action first checks that the bean has a URL, then sends the
 * bean's id through ChatRoomService. The request runs on the io scheduler and the result is
 * handled on the main thread. On success the listener gets the position and the popup dismisses;
 * otherwise a failure toast appears.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.bean.CollectEmotionBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EmotionManagerPop extends PopupWindow {

    private final Context mContext;

    /**
     * The root view is inflated once in the constructor and becomes the popup's content in
     * initPop.
     */
    private final View view;
    private LinearLayout ll_emotion_manager;
    private TextView tv_emotion_sort;
    private TextView tv_emotion_del;
    private ImageView iv_emojy;
    private CollectEmotionBean.DataBean dataBean;
    /**
     * Overwritten by the constructor. It picks the background shape and is echoed back to the
     * listener.
     */
    private int position = -1;
    private OnEmotionManagerListener onEmotionManagerListener;


    public EmotionManagerPop(Context context, CollectEmotionBean.DataBean dataBean, int position,
                             OnEmotionManagerListener onEmotionManagerListener) {
        this.mContext = context;
        this.dataBean = dataBean;
        this.position = position;
        this.onEmotionManagerListener = onEmotionManagerListener;
        // Inflating with a null parent means the root's layout_ width and height are not applied,
        // so initPop sets the popup size explicitly.
        view = LayoutInflater.from(context).inflate(com.brarofen.chatroom.R.layout.pop_emotion_manager, null);
        // initView must run first, because initListener and initData use the views it looks up.
        initView();
        initListener();
        initPop();
        initData();
    }


    private void initView() {
        ll_emotion_manager = (LinearLayout) view.findViewById(com.brarofen.chatroom.R.id.ll_emotion_manager);
        // The background depends on position % 5. A result of 0 picks the left shape, 4 picks the
        // right shape, and anything else picks the center shape. For example, 10 gives left, 9
        // gives right and 7 gives center. A negative position such as -1 gives -1 in Java, so it
        // gets center.
        boolean isLeft = position%5 == 0;
        if (isLeft) {
            ll_emotion_manager.setBackgroundResource(com.brarofen.chatroom.R.drawable.bg_emotion_manager_left);
        } else if (position%5 == 4) {
            ll_emotion_manager.setBackgroundResource(com.brarofen.chatroom.R.drawable.bg_emotion_manager_right);
        } else {
            ll_emotion_manager.setBackgroundResource(com.brarofen.chatroom.R.drawable.bg_emotion_manager_center);
        }
        iv_emojy = (ImageView) view.findViewById(com.brarofen.chatroom.R.id.iv_emojy);
        tv_emotion_sort = (TextView) view.findViewById(com.brarofen.chatroom.R.id.tv_emotion_sort);
        tv_emotion_del = (TextView) view.findViewById(com.brarofen.chatroom.R.id.tv_emotion_del);
    }

    private void initListener() {
        tv_emotion_sort.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Both actions are blocked when the URL is empty. Only the URL is checked here;
                // the request itself sends the id.
                if (TextUtils.isEmpty(dataBean.getUrl())) {
                    BaseToastUtils.getInstance().showToast("图片资源有误");
                    return;
                }
                sortCollectEmotion();
            }
        });
        tv_emotion_del.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(dataBean.getUrl())) {
                    BaseToastUtils.getInstance().showToast("图片资源有误");
                    return;
                }
                collectEmotionDel();
            }
        });
    }

    /**
     * Outside touches, focus and a transparent background drawable together let a tap outside the
     * popup close it.
     */
    private void initPop() {
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // The size is fixed at dp2px(170) by dp2px(133), no matter what the content measures.
        this.setHeight(DimensionUtil.dp2px(170));
        this.setWidth(DimensionUtil.dp2px(133));
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initData() {
        // options is already set here, because instance field initializers run before the
        // constructor body, even though the field is declared further down.
        GlideTools.glideLoadeCrossFade300(mContext, dataBean.getUrl(), iv_emojy, options);
    }

    /**
     * Every fallback state is transparent, so a failed or null URL leaves an empty box. Both the
     * original and the resized image are cached on disk.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.color.base_transparent)
            .error(R.color.base_transparent).fallback(R.color.base_transparent)
            .centerInside()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    private void sortCollectEmotion() {
        // Results come back on the main thread, so onNext can show toasts and dismiss the popup
        // directly.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .setCollectEmotionTop("json", dataBean.getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        // An error code of 0 is treated as success, and any other code shows the
                        // server message or a fixed fallback text.
                        if (errorMsgBean.getError() == 0) {
                            // The popup dismisses only when a listener is set; without one, a
                            // successful call leaves it open.
                            if (onEmotionManagerListener != null) {
                                onEmotionManagerListener.onEmotionTop(position);
                                dismiss();
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgBean.getError_msg())
                                    ? "表情置顶失败" : errorMsgBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network or parse failures, reported through onError, show the same fixed
                        // failure text as a non-zero error code.
                        super.onError(t);
                        BaseToastUtils.getInstance().showToast("表情置顶失败");
                    }
                });
    }

    private void collectEmotionDel() {
        // This mirrors sortCollectEmotion but calls the delete endpoint and reports through
        // onEmotionDel.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .collectEmotionDel("json", dataBean.getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        // An error code of 0 is treated as success. If a listener is set, it gets
                        // the position and the popup closes. Otherwise a non-empty server message
                        // or a fixed text is shown.
                        if (errorMsgBean.getError() == 0) {
                            if (onEmotionManagerListener != null) {
                                onEmotionManagerListener.onEmotionDel(position);
                                dismiss();
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgBean.getError_msg())
                                    ? "表情删除失败" : errorMsgBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport failures skip onNext and end here with the fixed delete
                        // failure text.
                        super.onError(t);
                        BaseToastUtils.getInstance().showToast("表情删除失败");
                    }
                });
    }


    /**
     * Both callbacks receive the position passed to the constructor, so the caller can update its
     * own list at that index.
     */
    public interface OnEmotionManagerListener{

        void onEmotionTop(int position);

        void onEmotionDel(int position);
    }

}
