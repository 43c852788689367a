/*
 * Shows a centred dialog where the user types a song name, sees matching songs from a server
 * search, and either adds the typed name or, in edit mode, submits a picked song for the given
 * category. Each text change starts a search whose reply refills the shared list the adapter draws
 * from. Tapping a result copies its name into the input and keeps it as the selection. The confirm
 * button sends an add or edit request, and on success hands the result to the callback and
 * dismisses.
 */
package com.brarofen.common.pop;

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
import com.brarofen.common.CommonService;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.bean.MusicListBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 添加、编辑歌名
 */
public class BaseMusicEidtPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private BaseMusicEidtBack baseSureBack;
    private int musicCategoryId;
    private int type;    //1、编辑    其他、添加
    private TextView tv_title;
    private EditText et_music_input;
    private ImageView iv_input_clear;
    private TextView tv_hint;
    private RecyclerView mRecyclerView;
    private CommonAdapter mAdapter;
    private List<MusicListBean.DataBean> mListData = new ArrayList<>();
    private TextView tv_release_video;
    private MusicListBean.DataBean selectData;    //编辑时选择的歌名
    /**
     * True while a search or an add/edit request is in flight; result taps are ignored while it is
     * set, so a pending reply cannot replace the list under a just-made selection.
     */
    private boolean isGetData = false;
    /**
     * Number of the latest search; replies to older searches are dropped.
     */
    private int mSearchSeq = 0;

    /**
     * editType 1 opens the dialog in edit mode and any other value in add mode; categoryId is only
     * sent by the edit request.
     */
    public BaseMusicEidtPop(Context context, int editType, int categoryId, BaseMusicEidtBack mBaseSureBack) {
        super(context);
        mContext = context;
        type = editType;
        baseSureBack = mBaseSureBack;
        musicCategoryId = categoryId;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        // The views must be found before initData and initListener touch them, and initView also
        // builds mAdapter, which the text watcher needs before any typing.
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
        return createPopupById(com.brarofen.common.R.layout.pop_my_music_edit);
    }

    private void initView() {
        tv_title = findViewById(com.brarofen.common.R.id.tv_title);
        et_music_input = findViewById(com.brarofen.common.R.id.et_music_input);
        iv_input_clear = findViewById(com.brarofen.common.R.id.iv_input_clear);
        tv_hint = findViewById(com.brarofen.common.R.id.tv_hint);
        mRecyclerView = findViewById(com.brarofen.common.R.id.recyclerView);
        tv_release_video = findViewById(com.brarofen.common.R.id.tv_release_video);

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

            // Runs on every change, including the setText calls made by item taps and the clear
            // button, so each of those also starts a new search or empties the list.
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // Blank or all-space input empties the list locally instead of sending a search
                // for an empty term.
                if (TextUtils.isEmpty(text)) {
                    mListData.clear();
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                getRecommendData(text);
            }
        });
    }

    private void initRecycleView() {
        (mAdapter = new CommonAdapter<MusicListBean.DataBean>(mContext, com.brarofen.common.R.layout.item_my_music_search_list, mListData) {
            @Override
            protected void convert(ViewHolder holder, MusicListBean.DataBean mData, final int position) {
                // Hides the divider on the first row only, so dividers appear between rows and not
                // above the list.
                holder.setVisible(com.brarofen.common.R.id.view_line, position != 0);
                holder.setText(com.brarofen.common.R.id.tv_music_num, TextUtils.isEmpty(mData.getName()) ? "" : mData.getName());
            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The size check guards against a tap landing on a row whose data was just
                // cleared.
                if (position < mListData.size() && !isGetData) {
                    String name = TextUtils.isEmpty(mListData.get(position).getName()) ? "" : mListData.get(position).getName();
                    // Setting the text fires afterTextChanged, which starts one more search using
                    // the chosen name.
                    et_music_input.setText(name);
                    et_music_input.setSelection(name.length());
                    // The selection stays set when the user edits the text afterwards; only the
                    // clear button resets it to null.
                    selectData = mListData.get(position);
                }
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

    private void getRecommendData(String text) {
        isGetData = true;
        // Each call takes the next number, so after typing "a", "ab", "abc" only the reply tagged
        // 3 is applied, even if the reply for 1 arrives last.
        final int seq = ++mSearchSeq;
        CommonServiceFactory.getInstance().createCommonService(CommonService.class)
                .searchMusicList("json", text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<MusicListBean>() {
                    @Override
                    public void onNext(MusicListBean musicListBean) {
                        super.onNext(musicListBean);
                        // Replies are dropped when the dialog has closed, so a late response does
                        // not update detached views.
                        if (isShowing() && seq == mSearchSeq) {
                            if (musicListBean != null && musicListBean.getError() == 0) {
                                mListData.clear();
                                // The previous results are replaced, not appended, so the list
                                // always shows one search at a time.
                                mListData.addAll(musicListBean.getData());
                                mAdapter.notifyDataSetChanged();
                                // With no matches the hint shows the input rules; otherwise it
                                // shows the count, for example "已联想3个结果" for three matches.
                                if (mListData.size() == 0) {
                                    tv_hint.setText("最多10个中文长度，不能含标点符号");
                                } else {
                                    tv_hint.setText("已联想" + mListData.size() + "个结果");
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast((musicListBean != null && !TextUtils.isEmpty(musicListBean.getError_msg())) ? musicListBean.getError_msg() : "搜索歌曲失败");
                            }
                            // The flag is cleared only for the latest search, so a stale reply
                            // does not unblock taps while a newer search is still running.
                            isGetData = false;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isShowing() && seq == mSearchSeq) {
                            isGetData = false;
                            BaseToastUtils.getInstance().showToast("搜索歌曲失败,请检查网络连接状况");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brarofen.common.R.id.iv_input_clear) {
            et_music_input.setText("");
            selectData = null;
        } else if (id == com.brarofen.common.R.id.tv_release_video) {
            addOrEditMusicData();
        }
    }

    private void addOrEditMusicData() {
        // Edit mode needs a song picked from the list; add mode only needs non-blank text, and a
        // leftover selection is ignored there.
        if (selectData == null || type != 1) {
            if (type == 1) {
                BaseToastUtils.getInstance().showToast("请先选择歌曲");
                return;
            } else {
                if (TextUtils.isEmpty(et_music_input.getText().toString().trim())) {
                    BaseToastUtils.getInstance().showToast("请先选择歌曲");
                    return;
                }
            }

        }
        // Blocks result taps until this request finishes, so the selection sent cannot change
        // before the callback receives it.
        isGetData = true;
        CommonService commonService = CommonServiceFactory.getInstance().createCommonService(CommonService.class);
        Observable<ErrorBean> observable;
        // Edit sends the chosen song's id with the category id; add sends the trimmed typed name.
        if (type == 1) {//编辑操作
            observable = commonService.editMusic("json", musicCategoryId, selectData.getSong_id());
        } else {//添加
            observable = commonService.addMusic("json", et_music_input.getText().toString().trim());
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean errorBean) {
                        super.onNext(errorBean);
                        // Unlike the search reply, this has no sequence check, because it reacts
                        // to one press of the confirm button.
                        if (isShowing()) {
                            if (errorBean != null && errorBean.getError() == 0) {
                                if (baseSureBack != null) {
                                    // Edit reports the selected song back to the caller; add
                                    // reports success with no data.
                                    if (type == 1) {
                                        baseSureBack.onMusicEidtBack(selectData);
                                    } else {
                                        baseSureBack.onMusicAddBack();
                                    }
                                    dismiss();
                                }
                            } else {
                                // A server error message is preferred; without one a fixed text
                                // matching the mode is shown.
                                BaseToastUtils.getInstance().showToast((errorBean != null && !TextUtils.isEmpty(errorBean.getError_msg())) ? errorBean.getError_msg() : ((type == 1) ? "编辑歌曲失败" : "添加歌曲失败"));
                            }
                            isGetData = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isShowing()) {
                            isGetData = false;
                            BaseToastUtils.getInstance().showToast((type == 1) ? "编辑歌曲失败,请检查网络连接状况" : "添加歌曲失败,请检查网络连接状况");
                        }
                    }
                });
    }

    /**
     * 确认按钮点击回调
     */
    public interface BaseMusicEidtBack {
        /**
         * 编辑返回
         */
        void onMusicEidtBack(MusicListBean.DataBean dataBean);

        /**
         * 添加返回
         */
        void onMusicAddBack();
    }

}
