/*
 * Shows a centred dialog where the user types a song name, sees server-suggested matches while
 * typing, and submits either an edit (type 1) or an add. Each text change either clears the
 * suggestions or starts a search, and mSearchSeq tags each search so only the newest reply touches
 * the list. Tapping a suggestion copies its name into the field and stores it as selectData; an
 * edit submits that suggestion's song id, while an add submits the trimmed text. isGetData is set
 * while a request is pending and blocks suggestion taps. Results reach the caller through
 * BaseMusicEidtBack, after which the dialog dismisses.
 */
package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.mine.entity.ErrorBean;
import com.brarofen.common.bean.MusicListBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseMusicEidtPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;

    private TextView tv_title, tv_hint, tv_release_video;
    private EditText et_music_input;
    private ImageView iv_input_clear;
    private RecyclerView mRecyclerView;

    private int type;//1：编辑歌名，否则添加歌名

    private List<MusicListBean.DataBean> mListData = new ArrayList<>();
    /**
     * The suggestion picked last; only edit mode needs it. The clear button resets it, but typing
     * does not, so the field text and selectData can differ.
     */
    private MusicListBean.DataBean selectData;
    private CommonAdapter mAdapter;
    /**
     * True while a search or a submit is pending, and suggestion taps are ignored meanwhile. It is
     * cleared only by a reply that is not dropped, so a dropped reply leaves it set until the
     * newest one arrives.
     */
    private boolean isGetData = false;
    /**
     * Number of the latest search; replies to older searches are dropped.
     */
    private int mSearchSeq = 0;
    /**
     * May be null; the submit reply then neither notifies nor dismisses.
     */
    private BaseMusicEidtBack baseSureBack;
    private int musicCategoryId;

    public interface BaseMusicEidtBack {
        void onMusicEidtBack(MusicListBean.DataBean dataBean);

        void onMusicAddBack();
    }

    public BaseMusicEidtPop(Context mContext, int type, int musicCategoryId, BaseMusicEidtBack baseSureBack) {
        super(mContext);

        this.mContext = mContext;
        this.type = type;
        this.baseSureBack = baseSureBack;
        this.musicCategoryId = musicCategoryId;

        setPopupGravity(Gravity.CENTER);

        setBackground(R.color.base_50black);

        // initView must run before initListener: it creates mAdapter, which the text watcher uses
        // on every change.
        initView();
        initData();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.usercenter.R.layout.uc_pop_my_music_edit);
    }

    private void initView() {

        tv_title = findViewById(com.brarofen.usercenter.R.id.tv_title);
        et_music_input = findViewById(com.brarofen.usercenter.R.id.et_music_input);
        iv_input_clear = findViewById(com.brarofen.usercenter.R.id.iv_input_clear);
        tv_hint = findViewById(com.brarofen.usercenter.R.id.tv_hint);
        mRecyclerView = findViewById(com.brarofen.usercenter.R.id.recyclerView);
        tv_release_video = findViewById(com.brarofen.usercenter.R.id.tv_release_video);

        initRecycleView();

    }

    private void initData() {

        if (type == 1) {
            tv_title.setText("编辑歌名");
        } else {
            tv_title.setText("添加歌名");
        }

    }

    private void initListener() {

        iv_input_clear.setOnClickListener(this);
        tv_release_video.setOnClickListener(this);

        et_music_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Trimmed, so input made only of spaces clears the list instead of searching.
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str)) {
                    mListData.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    getRecommendData(str);
                }
            }
        });
    }

    private void initRecycleView() {

        (mAdapter = new CommonAdapter<MusicListBean.DataBean>(mContext, com.brarofen.usercenter.R.layout.uc_item_my_music_search_list, mListData) {
            @Override
            protected void convert(ViewHolder holder, MusicListBean.DataBean dataBean, int positions) {

                // The divider is hidden on the first row only.
                holder.setVisible(com.brarofen.usercenter.R.id.view_line, positions == 0 ? false : true);
                holder.setText(com.brarofen.usercenter.R.id.tv_music_num, TextUtils.isEmpty(dataBean.getName()) ? "" : dataBean.getName());

            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores taps while isGetData is set and any position at or beyond the current
                // list size.
                if (position >= mListData.size() || isGetData) {
                    return;
                }

                String str = TextUtils.isEmpty(mListData.get(position).getName()) ? "" : mListData.get(position).getName();
                // setText fires the text watcher, so picking a suggestion also starts a new search
                // for that name and sets isGetData until that search returns.
                et_music_input.setText(str);
                // Puts the cursor after the inserted name; str is never null here, so length() is
                // safe to call.
                et_music_input.setSelection(str.length());
                selectData = mListData.get(position);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getRecommendData(String str) {

        isGetData = true;
        // The pre-increment gives each search a new number. For example, typing a and then ab
        // starts searches 1 and 2; if reply 1 arrives after search 2 has started, it is dropped
        // because 1 does not equal mSearchSeq, which is 2.
        final int seq = ++mSearchSeq;
        CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService.class)
                .searchMusicList("json", str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<MusicListBean>() {
                    @Override
                    public void onNext(MusicListBean bean) {
                        super.onNext(bean);
                        // Responses after the popup closed, or to an older search, are ignored,
                        // including the isGetData reset.
                        if (!isShowing() || seq != mSearchSeq) {
                            return;
                        }

                        if (bean != null && bean.getError() == 0) {
                            mListData.clear();
                            // Replaces the suggestions rather than appending to them.
                            mListData.addAll(bean.getData());
                            mAdapter.notifyDataSetChanged();

                            // An empty result shows a fixed hint text; otherwise the hint reports
                            // the count, so three matches put 3 into the message.
                            if (mListData.size() == 0) {
                                tv_hint.setText("最多10个中文长度，不能含标点符号");
                            } else {
                                tv_hint.setText("已联想" + mListData.size() + "个结果");
                            }

                        } else {
                            BaseToastUtils.getInstance().showToast(
                                    bean != null && !TextUtils.isEmpty(bean.getError_msg()) ? bean.getError_msg() : "搜索歌曲失败");
                        }

                        // Reached after success and after a server error alike, so either case
                        // lets suggestion taps work again.
                        isGetData = false;

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isShowing() || seq != mSearchSeq) {
                            return;
                        }

                        isGetData = false;
                        BaseToastUtils.getInstance().showToast("搜索歌曲失败,请检查网络连接状况");
                    }
                });
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == com.brarofen.usercenter.R.id.iv_input_clear) {
            et_music_input.setText("");
            selectData = null;
        } else if (id == com.brarofen.usercenter.R.id.tv_release_video) {

            addOrEditMusicData();
        }
    }

    /**
     * 提交添加或编辑歌曲数据
     */
    private void addOrEditMusicData() {

        // In edit mode (type 1) a picked suggestion is required; in add mode only non-blank text
        // is needed. For example, type 1 with selectData set skips both checks, and an add with
        // the text "  " is stopped by the trim check.
        if (selectData == null || type != 1) {
            if (type == 1) {
                BaseToastUtils.getInstance().showToast("请先选择歌曲");
                return;
            }

            if (TextUtils.isEmpty(et_music_input.getText().toString().trim())) {
                BaseToastUtils.getInstance().showToast("请先选择歌曲");
                return;
            }

        }

        // From here until the reply, suggestion taps are ignored.
        isGetData = true;
        ApiUserCenterService userCenterService = CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService.class);
        Observable<ErrorBean> observable;
        if (type == 1) {
            // An edit sends the category id and the picked suggestion's song id; the typed text
            // itself is not sent.
            observable = userCenterService.editMusic("json", musicCategoryId, selectData.getSong_id());
        } else {
            observable = userCenterService.addMusic("json", et_music_input.getText().toString().trim());
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean bean) {
                        super.onNext(bean);

                        // A reply after the dialog closed is dropped, including the isGetData
                        // reset.
                        if (!isShowing()) {
                            return;
                        }

                        if (bean != null && bean.getError() == 0) {
                            if (baseSureBack != null) {
                                // type is fixed at construction, so the callback chosen here
                                // always matches the request that was sent.
                                if (type == 1) {
                                    baseSureBack.onMusicEidtBack(selectData);
                                } else {
                                    baseSureBack.onMusicAddBack();
                                }

                                // Dismisses only on success with a callback present; on failure
                                // the dialog stays open with its input.
                                dismiss();
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(
                                    bean != null && !TextUtils.isEmpty(bean.getError_msg()) ? bean.getError_msg() : type == 1 ? "编辑歌曲失败" : "添加歌曲失败");
                        }

                        isGetData = false;

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // As with the success path, an error after closing is silent and leaves
                        // isGetData unchanged.
                        if (!isShowing()) {
                            return;
                        }

                        isGetData = false;
                        BaseToastUtils.getInstance().showToast(type == 1 ? "编辑歌曲失败,请检查网络连接状况" : "添加歌曲失败,请检查网络连接状况");
                    }
                });
    }

}
