/*
 * Shows the user's collected emotion images as a paged five-column grid; the cell at index 0 is
 * always an "add" tile. Pages come from ChatRoomService.getCollectEmotion: initData and refreshes
 * replace the list, and load-more appends to it. Tapping the add tile asks for storage permission,
 * opens the picture picker, uploads the chosen file with OkManager, registers the returned URL
 * through addCollectEmotion, and then reloads page 1. A blocking CommonDialog is shown at the
 * start of this chain and is closed either by a failure branch or by the page reload. Tapping
 * another tile sends it through OnEmotionBackListener, and long-pressing opens EmotionManagerPop
 * to delete the item or move it to the front.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.refresh.NewClassicsFooter;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatRoomUpimageBean;
import com.brarofen.chatroom.bean.CollectEmotionBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.inter.OnEmotionBackListener;
import com.brarofen.chatroom.pop.EmotionManagerPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.yuewan.utils.OkManager;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ： 表情收藏
 */
public class EmotionCollectFragment extends BaseAppFragment {

    private SmartRefreshLayout mRefreshLayout;
    /**
     * After any completed load, index 0 holds the add tile placeholder DataBean(-1, 0), and real
     * items start at index 1; the click and long-click handlers rely on this.
     */
    private List<CollectEmotionBean.DataBean> mListData = new ArrayList<>();
    private CommonAdapter<CollectEmotionBean.DataBean> commonAdapter;
    private RecyclerView rv_emotion;
    /**
     * Together with lastEmotionId, records the last sent emotion so that sending the same one
     * again too soon can be refused.
     */
    private String lastSendEmotionTime = "";
    private int lastEmotionId = -1;

    /**
     * The page number sent to the server. Load-more raises it, and a failed load-more lowers it
     * back so a retry asks for the same page.
     */
    private int pager = 1;
    private int REFLUSH_LIST = 0;
    private int LOADMORE_LIST = 1;
    /**
     * Cleared after the first response, so only the first load scrolls to
     * ChatRoomUtils.lastEmotionId.
     */
    private boolean fistLoadData = true;

    private OnEmotionBackListener onEmotionBackListener;

    public EmotionCollectFragment() {

    }

    public EmotionCollectFragment(OnEmotionBackListener onEmotionBackListener) {
        this.onEmotionBackListener = onEmotionBackListener;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_emotion_collect;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The isRegistered check keeps a second initViews call from registering the fragment
        // twice; onDestroy unregisters with the same guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rv_emotion = rootView.findViewById(R.id.rv_emotion);
        mRefreshLayout = rootView.findViewById(R.id.srl_refresh);

        NewClassicsFooter newClassicsFooter = (NewClassicsFooter) mRefreshLayout.getRefreshFooter();
        newClassicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
        mRefreshLayout.setFooterHeight(48);
        newClassicsFooter.setFinishDuration(0);
        mRefreshLayout.setEnableAutoLoadMore(true);

        commonAdapter = new CommonAdapter<CollectEmotionBean.DataBean>(activity, R.layout.layout_room_emoji_collect_item, mListData) {
            @Override
            protected void convert(ViewHolder holder, CollectEmotionBean.DataBean o, int i) {
                ImageView iv_emojy = holder.getView(R.id.iv_emojy);
                // The adapter item at 0 is the placeholder, so it gets the add drawable instead of
                // an image loaded from its URL.
                if (i == 0) {
                    iv_emojy.setImageResource(R.drawable.bg_emotion_collect_add);
                } else {
                    GlideTools.loadImageCenterCrop(mContext, o.getUrl(), iv_emojy, 0, 0);
                }
            }
        };
        rv_emotion.setLayoutManager(new GridLayoutManager(activity, 5));
        rv_emotion.setItemAnimator(new DefaultItemAnimator());
        rv_emotion.setAdapter(commonAdapter);
    }


    @Override
    protected void initListener() {
        super.initListener();

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With an empty list the request starts again from page 1; otherwise the next page is
            // requested. Example: after pages 1 and 2 have loaded, pager becomes 3.
            if (mListData.size() == 0) {
                pager = 1;
            } else {
                pager++;
            }
            flushPagerData(LOADMORE_LIST);
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mListData == null || position >= mListData.size()) {
                    return;
                }
                // The add tile needs both storage permissions, and the picker opens only when all
                // of them are granted; a partial grant does nothing.
                if (position == 0) {
                    ArrayList<String> permissionList = new ArrayList<>();
                    permissionList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    XXPermissions.with((FragmentActivity) activity)
                            .permission(permissionList)
                            .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        picsPermissionSuccessBack();
                                    }
                                }
                            });
                    return;
                }

                if (onEmotionBackListener != null && !TextUtils.isEmpty(mListData.get(position).getUrl())) {

                    // A repeat of the same emotion id while TimeUtil.ifIn3Min reports the last
                    // send as recent only shows a toast. A different emotion is always sent.
                    boolean showToast = TimeUtil.ifIn3Min(lastSendEmotionTime, TimeUtil.getNowTime());
                    if (lastEmotionId == mListData.get(position).getId() && showToast) {
                        BaseToastUtils.getInstance().showToast("您说的太快，请稍微休息一下~");
                    } else {
                        onEmotionBackListener.onsendEmoji(mListData.get(position));
                        // The id is also stored in ChatRoomUtils.lastEmotionId, which
                        // flushPagerData reads on the first load to scroll that emotion into view.
                        ChatRoomUtils.lastEmotionId = mListData.get(position).getId();

                        lastEmotionId = mListData.get(position).getId();
                        lastSendEmotionTime = TimeUtil.getNowTime();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press on the add tile unhandled, so no manage
                // popup opens for it.
                if (position == 0) {
                    return false;
                }
                if (mListData == null || position >= mListData.size()) {
                    return true;
                }
                EmotionManagerPop emotionManagerPop = new EmotionManagerPop(getActivity(), mListData.get(position), position, new EmotionManagerPop.OnEmotionManagerListener() {
                    @Override
                    public void onEmotionDel(int pos) {
                        if (mListData == null || pos >= mListData.size()) {
                            return;
                        }
                        mListData.remove(pos);
                        commonAdapter.notifyItemRemoved(pos);
                    }

                    @Override
                    public void onEmotionTop(int pos) {
                        if (mListData == null || pos >= mListData.size()) {
                            return;
                        }
                        CollectEmotionBean.DataBean dataBean = mListData.remove(pos);
                        // Pinning reinserts the item at 1, just after the add tile. Example: the
                        // item at 6 moves to 1, and the items that were at 1 to 5 shift to 2 to 6.
                        mListData.add(1, dataBean);
                        commonAdapter.notifyDataSetChanged();
                    }
                });
                // Picks the popup's horizontal offset by grid column, position % 5. Column 0 keeps
                // the popup at the cell's left edge. Column 4 shifts it by the cell width minus
                // 133dp, so a 133dp span ends at the cell's right edge. The middle columns use
                // half that shift to center it; for example, position 7 is in column 2 and is
                // centered.
                int xOff = position % 5 == 0 ? 0 : (position % 5 == 4 ? (view.getWidth() - DimensionUtil.dp2px(133)) : ((view.getWidth() - DimensionUtil.dp2px(133)) / 2));
                emotionManagerPop.setOnDismissListener(() -> {
                    if (onEmotionBackListener != null) {
                        onEmotionBackListener.onEmotionManagerPopupShow(false);
                    }
                });
                // showAsDropDown anchors below the cell. Subtracting the cell height and 169dp,
                // then adding 11dp back, lifts the popup above the pressed cell.
                emotionManagerPop.showAsDropDown(view, xOff, DimensionUtil.dp2px(11) - view.getHeight() - DimensionUtil.dp2px(169));
                if (onEmotionBackListener != null) {
                    onEmotionBackListener.onEmotionManagerPopupShow(true);
                }
                return true;
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // The first load always starts at page 1 in replace mode.
        pager = 1;
        flushPagerData(REFLUSH_LIST);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void picsPermissionSuccessBack() {

        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        SelectPicUtils.selectPicByAvator(getActivity(), null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    if (getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }
                    String imgPath = SelectPicUtils.getResultPicPath(result.get(0), getActivity());
                    // For GIFs, the path from getResultPicPath is replaced by the media's real
                    // path, or by its plain path when the real path is empty.
                    if (imgPath.contains(".gif")) {
                        imgPath = result.get(0).getRealPath();
                        if (TextUtils.isEmpty(imgPath)) {
                            imgPath = result.get(0).getPath();
                        }
                    }
                    loadImageByResult(imgPath);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void loadImageByResult(String picturePath) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // This dialog stays open through the upload and the add request. It is closed on a failure
        // branch, or by flushPagerData once the reload after a successful add answers.
        CommonDialog.show(getActivity(), "", false, null);

        OkManager.getInstance().postCommitImg(Urls.CHATROOM_IMAGE, picturePath,
                MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        CommonDialog.cancelDialog();
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            getActivity().runOnUiThread(() -> BaseToastUtils.getInstance().showToast("图片上传失败"));
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response res) {
                        try {
                            if (getActivity() == null || getActivity().isDestroyed()) {
                                // The response is closed unread when the activity is gone, so its
                                // body is not left open.
                                res.close();
                                return;
                            }
                            String json = res.body().string();
                            getActivity().runOnUiThread(() -> {
                                ChatRoomUpimageBean chatRoomUpimageBean = GsonUtil.fromJson(json, ChatRoomUpimageBean.class);
                                // Only error 0 with data continues to addEmotionCollect. Otherwise
                                // the server's message is shown if it has one, or a generic
                                // upload-failure toast.
                                if (chatRoomUpimageBean != null && chatRoomUpimageBean.getError() == 0 && chatRoomUpimageBean.getData() != null) {
                                    addEmotionCollect(chatRoomUpimageBean.getData().getImage());
                                } else {
                                    CommonDialog.cancelDialog();
                                    BaseToastUtils.getInstance().showToast((chatRoomUpimageBean != null && !TextUtils.isEmpty(chatRoomUpimageBean.getMsg())) ? chatRoomUpimageBean.getMsg() : "图片上传失败");
                                }
                            });

                        } catch (Exception e) {
                            CommonDialog.cancelDialog();
                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                getActivity().runOnUiThread(() -> BaseToastUtils.getInstance().showToast("图片上传失败"));
                            }
                        }
                    }
                });
    }

    private void addEmotionCollect(String imgUrl) {
        // 添加自定义表情
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .addCollectEmotion("json", imgUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        // On success the dialog is left open; the page 1 reload started here
                        // closes it when it answers.
                        if (errorMsgBean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("添加表情成功");
                            pager = 1;
                            flushPagerData(REFLUSH_LIST);
                        } else {
                            CommonDialog.cancelDialog();
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgBean.getError_msg()) ? "添加表情失败" : errorMsgBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("添加表情失败");
                    }
                });
    }

    private void flushPagerData(final int status) {

        CommonServiceFactory.getInstance().createCommonService(
                ChatRoomService.class).getCollectEmotion("json", pager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CollectEmotionBean>() {
                    @Override
                    public void onNext(CollectEmotionBean collectEmotionBean) {
                        super.onNext(collectEmotionBean);
                        CommonDialog.cancelDialog();
                        if (collectEmotionBean.getData() != null) {
                            // Replace mode clears the list, puts the add tile back at 0, and
                            // appends the page only when its error is 0. The add tile therefore
                            // appears even when the server reports an error.
                            if (status == REFLUSH_LIST) {
                                mListData.clear();
                                if (mListData.size() == 0) {
                                    mListData.add(0, new CollectEmotionBean.DataBean(-1, 0));
                                }
                                if (collectEmotionBean.getError() == 0 && collectEmotionBean.getData() != null) {
                                    mListData.addAll(collectEmotionBean.getData());
                                }
                                commonAdapter.notifyDataSetChanged();

                                // Scrolls to the first item whose id matches the last sent
                                // emotion, on the first response only.
                                if (ChatRoomUtils.lastEmotionId > 0 && fistLoadData) {
                                    for (int i = 0; i < mListData.size(); i++) {
                                        if (ChatRoomUtils.lastEmotionId == mListData.get(i).getId()) {
                                            rv_emotion.smoothScrollToPosition(i);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // start is taken before the add tile goes in, so a tile added here
                                // is announced as inserted too.
                                int start = mListData.size();
                                if (mListData.size() == 0) {
                                    mListData.add(0, new CollectEmotionBean.DataBean(-1, 0));
                                }
                                mListData.addAll(collectEmotionBean.getData());
                                // Example: a list with the add tile and 10 items has start 11. A
                                // page of 10 gives itemCount 10, which is announced as an insert
                                // at 11 to 20.
                                int itemCount = mListData.size() - start;

                                // Sends a synthetic ACTION_CANCEL to the grid so any touch gesture
                                // in progress is ended before the new range is inserted.
                                rv_emotion.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                                commonAdapter.notifyItemRangeInserted(start, itemCount);

                            }
                        }
                        mRefreshLayout.finishLoadMore();
                        if (collectEmotionBean != null) {
                            // Load-more stays enabled only while the returned page is below
                            // totalPage. Example: page 3 of 3 turns it off.
                            if (collectEmotionBean.getPage() < collectEmotionBean.getTotalPage()) {
                                mRefreshLayout.setEnableLoadMore(true);
                            } else {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        }

                        // This is set on every response, including ones with null data, so the
                        // first-load scroll is attempted at most once.
                        fistLoadData = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        // Undoing the increment made by the load-more listener means the next
                        // attempt requests the same page again.
                        if (status == LOADMORE_LIST && pager > 1) {
                            pager--;
                        }
                        // If nothing has loaded yet, the add tile is still added, so the user can
                        // upload even when the first request failed.
                        if (mListData.size() == 0) {
                            mListData.add(0, new CollectEmotionBean.DataBean(-1, 0));
                            commonAdapter.notifyDataSetChanged();
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(EvenTagBean event) {
        // An event with tag 5040 and non-empty data reloads the list from page 1.
        if (event != null && event.getTag() == 5040 && !TextUtils.isEmpty(event.getData())) {
            pager = 1;
            flushPagerData(REFLUSH_LIST);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
