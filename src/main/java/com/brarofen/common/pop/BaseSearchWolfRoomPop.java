/*
 * A centered popup for searching rooms by keyword and confirming one. Each edit to the input field
 * sends a request through CommonService. Only the newest response may replace the result list, and
 * that list is capped at ten rows and shown in a horizontal RecyclerView. Item clicks move
 * selectedPosition, and every accepted non-empty result resets it to 0. Confirming reads the row
 * at that index, checks its play limit and room id, then passes roomId and cid to BaseSureBack.
 * Building the popup starts a search with an empty keyword at once.
 */
package com.brarofen.common.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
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
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.CommonService;
import com.brarofen.common.bean.WolfNewSearchRoomListBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseSearchWolfRoomPop extends BasePopupWindow {

    private BaseSureBack mBaseSureBack;
    private EditText et_input;
    private TextView tv_queding;
    private ImageView ivDelete;
    private RecyclerView recyclerView;
    private View llDataEmpty;
    /**
     * Index into wolfNewSearchRoomListBeans used by both the item renderer and the confirm
     * handler; it is meaningful only while that list is non-empty.
     */
    private int selectedPosition;
    private CommonAdapter<WolfNewSearchRoomListBean> mAdapter;
    /**
     * Holds the rows of the latest accepted search, at most ten. It is cleared and refilled in
     * place rather than reassigned.
     */
    private List<WolfNewSearchRoomListBean> wolfNewSearchRoomListBeans = new ArrayList<>();
    /**
     * Request counter for discarding stale responses. For example, typing "a" then "ab" sends
     * requests 1 and 2; if response 1 arrives last, its captured seq 1 no longer equals searchSeq
     * 2, so it is ignored.
     */
    private int searchSeq;
    /**
     * Outside-tap dismissal keeps the library default here; initView wires the views and fires the
     * first network search.
     */
    public BaseSearchWolfRoomPop(Context context, BaseSureBack baseSureBack) {
        super(context);
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        initView();
    }

    /**
     * Same setup as the other constructor, but the caller decides whether tapping outside
     * dismisses the popup.
     */
    public BaseSearchWolfRoomPop(Context context, boolean isOutSide, BaseSureBack baseSureBack) {
        super(context);
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(isOutSide);
        initView();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().
                withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().
                withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.common.R.layout.pop_search_wolf_room);
    }

    /**
     * Listeners are attached first and the adapter is built next. The initial search runs last, so
     * mAdapter already exists when its response handler calls notifyDataSetChanged.
     */
    private void initView() {
        tv_queding = (TextView) findViewById(com.brarofen.common.R.id.tv_queding);
        et_input = (EditText) findViewById(com.brarofen.common.R.id.et_input);
        ivDelete = findViewById(com.brarofen.common.R.id.ivDelete);
        recyclerView = findViewById(com.brarofen.common.R.id.recyclerView);
        llDataEmpty = findViewById(com.brarofen.common.R.id.llDataEmpty);
        tv_queding.setOnClickListener(v -> {
            // With no results there is nothing to confirm, which also keeps get(selectedPosition)
            // in range.
            if (wolfNewSearchRoomListBeans.isEmpty())
                return;

            WolfNewSearchRoomListBean roomListBean = wolfNewSearchRoomListBeans.get(selectedPosition);
            // A canPlay of 0 blocks confirmation and toasts the server's lockToast, or a fixed
            // fallback text when that is empty. A null playLimit skips this check.
            if (roomListBean.getPlayLimit() != null && roomListBean.getPlayLimit().getCanPlay() == 0) {
                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(roomListBean.getPlayLimit().getLockToast()) ? "游戏桌已锁" : roomListBean.getPlayLimit().getLockToast());
                return;
            }

            int roomId = roomListBean.getRoomId();
            // A roomId of zero or below is rejected with a toast instead of being passed to the
            // callback.
            if (roomId <= 0){
                BaseToastUtils.getInstance().showToast("服务器数据异常");
                return;
            }

            // The popup is not dismissed here, so it stays open after a successful confirm unless
            // the callback closes it.
            if (mBaseSureBack != null) {
                mBaseSureBack.clickSure(roomId,roomListBean.getCid());
            }
        });
        findViewById(com.brarofen.common.R.id.ivClose).setOnClickListener(v -> dismiss());
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is null for IME action buttons, so those return false; only a real
                // Enter key event returns true and is consumed.
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                }
                return false;
            }
        });
        // Clearing the text fires afterTextChanged, which searches with an empty keyword and hides
        // this icon.
        ivDelete.setOnClickListener(v -> {
            et_input.setText("");
        });
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a request with no delay between them. Input of only spaces
                // trims to "" and hides the delete icon.
                String keyword = s.toString().trim();
                searchRoomData(keyword);
                if (!TextUtils.isEmpty(keyword)) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });

        initRecycleView();
        searchRoomData("");
    }

    private void initRecycleView() {
        mAdapter = new CommonAdapter<WolfNewSearchRoomListBean>(getContext(), com.brarofen.common.R.layout.item_search_wolf_room, wolfNewSearchRoomListBeans) {
            @Override
            protected void convert(ViewHolder holder, WolfNewSearchRoomListBean data, int position) {
                // The selected row shows both selection views and the darker name color; every
                // other row hides them and uses the lighter color.
                holder.setVisible(com.brarofen.common.R.id.ivSelected, selectedPosition == position);
                holder.setVisible(com.brarofen.common.R.id.ivSelectedIcon, selectedPosition == position);
                holder.setTextColor(com.brarofen.common.R.id.tvName, ResUtil.getColor(selectedPosition == position ? com.brarofen.common.R.color.color_3f372f : com.brarofen.common.R.color.color_8c807a));
                holder.setText(com.brarofen.common.R.id.tvName, data.getRoomName());
                ImageView ivAvatar = holder.getView(com.brarofen.common.R.id.ivAvatar);
                GlideTools.loadImageCenterCrop(mContext, data.getImgCover(), ivAvatar, 1, -1);
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores clicks whose position is past the current list, so selectedPosition
                // always stays a valid index.
                if (position >= wolfNewSearchRoomListBeans.size()) return;
                selectedPosition = position;
                // A full refresh is used so the previously selected row also redraws without its
                // highlight.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * Empty or null arguments keep whatever hint and button text the layout already has.
     */
    public void updataUi(String hint, String confirm) {
        if (!TextUtils.isEmpty(hint)) {
            et_input.setHint(hint);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_queding.setText(confirm);
        }
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();

    }

    /**
     * Focusability is switched off while the soft keyboard is hidden and restored afterwards, so
     * the field can be focused again when the popup is shown next.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        et_input.setFocusable(false);
        et_input.setFocusableInTouchMode(false);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0); //强制隐藏键盘
        et_input.setFocusable(true);
        et_input.setFocusableInTouchMode(true);
    }

    /**
     * Receives the id (always above 0) and cid of the selected row.
     */
    public interface BaseSureBack {
        void clickSure(int roomId,int roomCid);
    }

    private void searchRoomData(String keyword){
        // The incremented value is captured per request, so the response handler can later check
        // whether a newer search has started.
        final int seq = ++searchSeq;
        CommonServiceFactory.getInstance().createService(CommonService.class)
                .getNewRoomListSearch(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<List<WolfNewSearchRoomListBean>>>() {
                    @Override
                    public void onNext(BaseResp<List<WolfNewSearchRoomListBean>> resp) {
                        super.onNext(resp);
                        // Drops any response that belongs to a superseded search.
                        if (seq != searchSeq) return;
                        if (resp != null && resp.getData() != null && resp.getData().size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            tv_queding.setVisibility(View.VISIBLE);
                            llDataEmpty.setVisibility(View.GONE);
                            List<WolfNewSearchRoomListBean> list = resp.getData();
                            wolfNewSearchRoomListBeans.clear();
                            // Keeps at most the first ten rows; 15 returned rows become indexes 0
                            // to 9 through subList(0, 10).
                            if (list.size() <= 10){
                                wolfNewSearchRoomListBeans.addAll(list);
                            }else{
                                wolfNewSearchRoomListBeans.addAll(list.subList(0,10));
                            }
                            // Each new result set selects its first row.
                            selectedPosition = 0;
                        } else {
                            // A null response, null data or an empty list hides the list and the
                            // confirm button and shows the empty view.
                            recyclerView.setVisibility(View.GONE);
                            tv_queding.setVisibility(View.GONE);
                            llDataEmpty.setVisibility(View.VISIBLE);
                            wolfNewSearchRoomListBeans.clear();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are not checked against searchSeq. The message is toasted, and
                        // the empty view appears only if no earlier results are on screen;
                        // otherwise the previous list stays.
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast(e.getMessage());
                        if (wolfNewSearchRoomListBeans == null || wolfNewSearchRoomListBeans.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            tv_queding.setVisibility(View.GONE);
                            llDataEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
