/*
 * Shows a small popup of up to three emoji images that, when tapped, are sent to every mic seat of
 * the room given by cid. The constructor binds the views and listeners, then fetches the emoji
 * list from the chat room service. On the main thread, the result fills emojiList and decides
 * which of the three image views appear. Later shows fetch again only while that list is still
 * empty, so a failed first load is retried when the popup reopens. A tap picks the emoji in slot
 * 0, 1 or 2, posts a send request and logs a report event.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.bean.AllWheatEmojiBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseAllWheatEmojiPop extends BasePopupWindow implements View.OnClickListener {

    private ViewGroup clContent;
    private ImageView ivOne;
    private ImageView ivTwo;
    private ImageView ivThree;

    /**
     * Lets onShowing skip the refresh on the first show, because the constructor has already
     * started a fetch; it is cleared at the end of every onShowing call.
     */
    private boolean isFirst = true;

    private int mCid;
    private int mLive;
    private Context mContext;
    /**
     * Filled only by a successful fetch and never cleared elsewhere; while it is empty, taps do
     * nothing and each show may trigger a new fetch.
     */
    private List<AllWheatEmojiBean.Data> emojiList = new ArrayList<>();

    public BaseAllWheatEmojiPop(Context context, int cid, int live) {
        super(context);
        mContext = context;
        this.mCid = cid;
        this.mLive = live;
        setBackground(R.color.base_transparent);

        initViews();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The content slides down from the top over 200 ms when the popup opens.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP.duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_all_wheat_emoji);
    }

    private void initViews() {
        clContent = findViewById(com.brarofen.chatroom.R.id.clContent);
        ivOne = findViewById(com.brarofen.chatroom.R.id.ivOne);
        ivTwo = findViewById(com.brarofen.chatroom.R.id.ivTwo);
        ivThree = findViewById(com.brarofen.chatroom.R.id.ivThree);

        // When live is 13, the content gets a 12 dp right margin and another background; any other
        // value keeps the layout defaults.
        if (13 == mLive) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clContent.getLayoutParams();
            layoutParams.rightMargin = DimensionUtil.dp2px(12);
            clContent.setBackgroundResource(com.brarofen.chatroom.R.drawable.bg_ktv_pop_all_wheat_emoji);
        }
    }

    private void initListener() {
        ivOne.setOnClickListener(this);
        ivTwo.setOnClickListener(this);
        ivThree.setOnClickListener(this);
    }

    private void initData() {
        flushIconData();
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // Example: if the constructor's fetch returned an error, emojiList stays empty, so the
        // second show calls flushIconData again; once the list is filled, reopening sends no
        // request.
        if (!isFirst && emojiList != null) {
            if (emojiList.size() == 0) {
                flushIconData();
            }
        }
        isFirst = false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.brarofen.chatroom.R.id.ivOne) {
            doAllWheatEmoji(0);
        } else if (id == com.brarofen.chatroom.R.id.ivTwo) {
            doAllWheatEmoji(1);
        } else if (id == com.brarofen.chatroom.R.id.ivThree) {
            doAllWheatEmoji(2);
        }
    }

    private void flushIconData() {
        // This guard means a filled list is never requested again.
        if (emojiList.size() != 0) return;
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getAllWheatEmojiList(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AllWheatEmojiBean>() {
                    @Override
                    public void onNext(AllWheatEmojiBean bean) {
                        super.onNext(bean);
                        // A nonzero error or an empty list leaves emojiList and all three views
                        // unchanged. Only the first three entries are shown; with two entries
                        // ivThree is hidden, and a fourth entry is kept but never displayed.
                        if (bean.getError() == 0 && bean.getData().size() > 0) {
                            emojiList.clear();
                            emojiList.addAll(bean.getData());
                            ivOne.setVisibility(emojiList.size() > 0 ? View.VISIBLE : View.GONE);
                            if (emojiList.size() > 0) {
                                GlideTools.loadImageCenterCrop(mContext, emojiList.get(0).getUrl(), ivOne, 0, R.color.base_transparent, R.color.base_transparent, R.color.base_transparent);
                            }
                            ivTwo.setVisibility(emojiList.size() > 1 ? View.VISIBLE : View.GONE);
                            if (emojiList.size() > 1) {
                                GlideTools.loadImageCenterCrop(mContext, emojiList.get(1).getUrl(), ivTwo, 0, R.color.base_transparent, R.color.base_transparent, R.color.base_transparent);
                            }
                            ivThree.setVisibility(emojiList.size() > 2 ? View.VISIBLE : View.GONE);
                            if (emojiList.size() > 2) {
                                GlideTools.loadImageCenterCrop(mContext, emojiList.get(2).getUrl(), ivThree, 0, R.color.base_transparent, R.color.base_transparent, R.color.base_transparent);
                            }
                        }
                    }
                });
    }

    private void doAllWheatEmoji(int position) {
        // Ignores taps on a slot with no loaded emoji, for example position 2 when only two emojis
        // arrived.
        if (emojiList.size() <= position) return;
        int emojiId = emojiList.get(position).getId();
        String title = emojiList.get(position).getTitle();
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .doAllWheatEmoji(mCid + "", emojiId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        // Only a failure that carries a message shows a toast; success gives no
                        // feedback here.
                        if (errorMsgBean.getError() != 0 && !TextUtils.isEmpty(errorMsgBean.getError_msg())) {
                            BaseToastUtils.getInstance().showToast(errorMsgBean.getError_msg());
                        }
                    }
                });

        // The report is sent as soon as the request is subscribed, before its result is known and
        // whatever that result is.
        addReport(title, emojiId + "");
    }

    /**
     * Sends one send_emo event marked as all-microphone, only when ReportUtils allows reporting;
     * any exception while building or sending it is printed and swallowed.
     */
    public void addReport(String emo_name, String emo_id) {
        if (ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("emo_name", emo_name);
                map.put("emo_id", emo_id);
                map.put("all_microphone", "yes");
                map.put("action", "send_emo");
                ReportEvenUtils.reportEven(map);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
