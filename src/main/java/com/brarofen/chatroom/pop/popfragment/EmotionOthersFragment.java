/*
 * Shows one category of emoji as a five-column grid, loads it from the chat-room service, and lets
 * the user send, buy, manage or add items. A negative menuTypeId marks the user's own collection:
 * an item with id -1 is kept at index 0 and opens the image picker instead of sending, and
 * long-press management is allowed only there. A tap normally hands the item to
 * OnEmotionBackListener, but a locked item in a charged category opens a purchase dialog that
 * reloads the list afterwards. Adding an image runs picker, OkHttp upload, addCollectEmotion, then
 * a reload, and the loading dialog opened before the upload is closed by whichever step ends the
 * chain. EventBus registration in initViews and removal in onDestroy bracket the event handler
 * that also triggers reloads.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatRoomUpimageBean;
import com.brarofen.chatroom.bean.CollectEmotionBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.inter.OnEmotionBackListener;
import com.brarofen.chatroom.pop.BuyClockEmojiDialog;
import com.brarofen.chatroom.pop.EmotionManagerPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.yuewan.utils.OkManager;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmotionOthersFragment extends BaseAppFragment {

    /**
     * Category id sent to getCollectEmotionByType; any negative value switches on collection mode
     * (add item, long-press popup, pinning after the add item). The no-arg constructor leaves it
     * at -1, so such an instance acts as the collection.
     */
    private int menuTypeId = -1;
    /**
     * Only checked as charge > 0 together with locked == 1; with 0, a locked item takes the normal
     * send path.
     */
    private int charge = 0;

    private RecyclerView rv_emotion;
    private RelativeLayout rl_nodata;

    /**
     * Backing list given to the adapter; each change below is followed by a notify call so the
     * grid matches it.
     */
    private List<CollectEmotionBean.DataBean> mListData = new ArrayList<>();
    private CommonAdapter<CollectEmotionBean.DataBean> commonAdapter;
    /**
     * Id and time of the last sent emoji, used together to refuse sending the same id again within
     * the window that TimeUtil.ifIn3Min checks; -1 means nothing sent yet.
     */
    private int lastEmotionId = -1;
    private String lastSendEmotionTime = "";
    private OnEmotionBackListener onEmotionBackListener;

    /**
     * Fields keep their defaults here: collection mode and a null listener, so taps send nothing
     * while the add item still works.
     */
    public EmotionOthersFragment() {
    }

    public EmotionOthersFragment(int menuTypeId, int charge, OnEmotionBackListener onEmotionBackListener) {
        this.menuTypeId = menuTypeId;
        this.charge = charge;
        this.onEmotionBackListener = onEmotionBackListener;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_emotion_others;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // EventBus throws if one subscriber registers twice, so the check keeps a repeated
        // initViews from failing.
        if (!EventBus.getDefault().isRegistered(EmotionOthersFragment.this)) {
            EventBus.getDefault().register(EmotionOthersFragment.this);
        }
        rv_emotion = rootView.findViewById(R.id.rv_emotion);
        rl_nodata = rootView.findViewById(R.id.rl_nodata);
        commonAdapter = new CommonAdapter<CollectEmotionBean.DataBean>(activity
                , R.layout.layout_room_emoji_collect_item, mListData) {
            @Override
            protected void convert(ViewHolder holder, CollectEmotionBean.DataBean itemData, int position) {
                ImageView iv_emojy = (ImageView) holder.getView(R.id.iv_emojy);
                ImageView iv_clock = (ImageView) holder.getView(R.id.iv_clock);
                // All three conditions must hold for the add item: first slot, collection mode and
                // id -1; a real emoji at index 0 with another id is drawn normally.
                if (position == 0 && menuTypeId < 0 && itemData.getId() == -1) {
                    iv_clock.setVisibility(View.GONE);
                    iv_emojy.setAlpha(1f);
                    iv_emojy.setImageResource(R.drawable.bg_emotion_collect_add);
                } else {
                    // Locked items are dimmed to 0.3 alpha with the lock icon shown; URLs
                    // containing ".gif" or ".GIF" load through loadGiftBitmap, any other through
                    // the center-crop loader.
                    if (itemData.getLocked() == 1) {
                        iv_clock.setVisibility(View.VISIBLE);
                        iv_emojy.setAlpha(0.3f);
                        if (!TextUtils.isEmpty(itemData.getUrl())
                                && (itemData.getUrl().contains(".gif")
                                || itemData.getUrl().contains(".GIF"))) {
                            GlideTools.loadGiftBitmap(mContext, itemData.getUrl(), iv_emojy, -1);
                        } else {
                            GlideTools.loadImageCenterCrop(mContext, itemData.getUrl(), iv_emojy, 0, 0);
                        }
                    } else {
                        // Alpha and lock visibility are reset on every unlocked bind because
                        // holders are recycled; without this a reused view would keep a previous
                        // item's dim state.
                        iv_emojy.setAlpha(1f);
                        iv_clock.setVisibility(View.GONE);
                        GlideTools.loadImageCenterCrop(mContext, itemData.getUrl(), iv_emojy, 0, 0);
                    }
                }
            }
        };
        // Five columns; the same count drives the column arithmetic for the popup offset below.
        rv_emotion.setLayoutManager(new GridLayoutManager(activity, 5));
        rv_emotion.setItemAnimator(new DefaultItemAnimator());
        rv_emotion.setAdapter(commonAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mListData != null && position < mListData.size()) {
                    CollectEmotionBean.DataBean bean = mListData.get(position);
                    // The add item asks for both storage permissions and picks a picture only when
                    // all are granted; the return keeps it from being sent as an emoji.
                    if (menuTypeId < 0 && position == 0 && bean.getId() == -1) {
                        List<String> permissionList = new ArrayList<>();
                        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        XXPermissions.with((FragmentActivity) activity)
                                .permission(permissionList)
                                .interceptor(new PermissionInterceptor(
                                        PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean allGranted) {
                                        if (allGranted) {
                                            picsPermissionSuccessBack();
                                        }
                                    }
                                });
                        return;
                    }
                    // Nothing happens without a listener or with an empty URL, even for locked
                    // items.
                    if (onEmotionBackListener != null && !TextUtils.isEmpty(bean.getUrl())) {
                        if (charge > 0 && bean.getLocked() == 1) {
                            buyClockEmoji(position, bean);
                        } else {
                            // Example: sending id 12 and tapping 12 again inside the window shows
                            // a toast and stops; tapping 13 is sent at once and resets
                            // lastEmotionId to 13, so 12 is accepted next.
                            boolean ifIn3Min = TimeUtil.ifIn3Min(lastSendEmotionTime, TimeUtil.getNowTime());
                            if (lastEmotionId == bean.getId() && ifIn3Min) {
                                BaseToastUtils.getInstance().showToast("您说的太快，请稍微休息一下~");
                                return;
                            }
                            // The bean is the list's own object, so the type and menuTypeId
                            // stamped here stay on the item in mListData.
                            bean.setType(1);
                            bean.setMenuTypeId(menuTypeId);
                            onEmotionBackListener.onsendEmoji(bean);
                            lastEmotionId = bean.getId();
                            lastSendEmotionTime = TimeUtil.getNowTime();
                            // Reported after the listener call, with the id turned into a string.
                            addReport(bean.getTitle(), bean.getId() + "");
                        }
                    }
                }
            }

            /**
             * 购买未解锁的表情，成功后刷新列表
             */
            private void buyClockEmoji(int position, CollectEmotionBean.DataBean itemBean) {
                // The dialog's callback ignores its int argument and reloads the whole category
                // from the server.
                BuyClockEmojiDialog chatWindow = new BuyClockEmojiDialog(activity
                        , menuTypeId, charge, itemBean, position,
                        i -> getEmotionCollectData());
                chatWindow.show();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed outside collection mode.
                if (menuTypeId >= 0) {
                    return false;
                }
                // The add item has no management popup.
                if (position == 0 && mListData.get(position).getId() == -1) {
                    return false;
                }
                if (mListData != null && position < mListData.size()) {
                    EmotionManagerPop emotionManagerPop = new EmotionManagerPop(getActivity()
                            , mListData.get(position), position, new EmotionManagerPop.OnEmotionManagerListener() {
                        @Override
                        public void onEmotionDel(int position) {
                            if (mListData != null && position < mListData.size()) {
                                mListData.remove(position);
                                commonAdapter.notifyItemRemoved(position);
                            }
                            if (mListData != null && mListData.size() > 0) {
                                rl_nodata.setVisibility(View.GONE);
                                rv_emotion.setVisibility(View.VISIBLE);
                            } else {
                                rl_nodata.setVisibility(View.VISIBLE);
                                rv_emotion.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onEmotionTop(int position) {
                            if (mListData != null && position < mListData.size()) {
                                CollectEmotionBean.DataBean dataBean = mListData.remove(position);
                                if (menuTypeId < 0 && mListData.get(0).getId() == -1) {
                                    mListData.add(1, dataBean);
                                } else {
                                    mListData.add(0, dataBean);
                                }
                                commonAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                    // 按所在列调整弹窗的水平偏移，避免超出屏幕
                    int offsetX = 0;
                    // Column is position % 5: column 0 keeps offset 0, column 4 shifts left by
                    // 133dp minus the item width, columns 1 to 3 by half that. Example at density
                    // 3 with a 200px item: 133dp is 399px, so column 4 gets -199 and column 2 gets
                    // -99.
                    if (position % 5 != 0) {
                        if (position % 5 == 4) {
                            offsetX = view.getWidth() - DimensionUtil.dp2px(133);
                        } else {
                            offsetX = (view.getWidth() - DimensionUtil.dp2px(133)) / 2;
                        }
                    }
                    // Paired with the true sent after showing, so the listener hears false
                    // whenever the popup closes by any route.
                    emotionManagerPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (null != onEmotionBackListener) {
                                onEmotionBackListener.onEmotionManagerPopupShow(false);
                            }
                        }
                    });
                    // Subtracting the item height moves the popup from below the anchor to its top
                    // edge, then 169dp further up and 11dp back down. Example at density 3 with a
                    // 200px item: 33 - 200 - 507 = -674px.
                    emotionManagerPop.showAsDropDown(view, offsetX
                            , DimensionUtil.dp2px(11) - view.getHeight() - DimensionUtil.dp2px(169));
                    if (null != onEmotionBackListener) {
                        onEmotionBackListener.onEmotionManagerPopupShow(true);
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // First load of the category once the view is set up.
        getEmotionCollectData();
    }

    /**
     * Requests on the io scheduler and handles results on the main thread; it also closes
     * CommonDialog, which ends the loading dialog of an add-image chain.
     */
    private void getEmotionCollectData() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getCollectEmotionByType("json", menuTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CollectEmotionBean>() {
                    @Override
                    public void onNext(CollectEmotionBean collectEmotionBean) {
                        super.onNext(collectEmotionBean);
                        CommonDialog.cancelDialog();
                        if (collectEmotionBean.getError() == 0
                                && collectEmotionBean.getData() != null) {
                            // The list is rebuilt from scratch: add item first in collection mode,
                            // then the server data. In collection mode the size is at least 1, so
                            // the empty view only appears for other categories.
                            mListData.clear();
                            if (menuTypeId < 0) {
                                mListData.add(0, new CollectEmotionBean.DataBean(-1, 0));
                            }
                            mListData.addAll(collectEmotionBean.getData());
                            commonAdapter.notifyDataSetChanged();
                            if (mListData.size() > 0) {
                                rl_nodata.setVisibility(View.GONE);
                                rv_emotion.setVisibility(View.VISIBLE);
                            } else {
                                rl_nodata.setVisibility(View.VISIBLE);
                                rv_emotion.setVisibility(View.GONE);
                            }
                        } else {
                            // On an error code the collection falls back to the add item alone so
                            // the user can still add; other categories keep their old list and
                            // show a toast.
                            if (menuTypeId < 0) {
                                mListData.clear();
                                mListData.add(0, new CollectEmotionBean.DataBean(-1, 0));
                                commonAdapter.notifyDataSetChanged();
                            } else {
                                BaseToastUtils.getInstance().showToast("获取表情收藏数据出错");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        // On a failed request existing items stay; an empty collection gets the
                        // add item, an empty category shows the empty view.
                        if (mListData.size() > 0) {
                            rl_nodata.setVisibility(View.GONE);
                            rv_emotion.setVisibility(View.VISIBLE);
                        } else {
                            if (menuTypeId < 0) {
                                mListData.add(0, new CollectEmotionBean.DataBean(-1, 0));
                                commonAdapter.notifyDataSetChanged();
                            } else {
                                rl_nodata.setVisibility(View.VISIBLE);
                                rv_emotion.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates to the superclass.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Runs after the permission grant, which may arrive after the screen is gone, hence the
     * activity check before opening the picker.
     */
    public void picsPermissionSuccessBack() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        SelectPicUtils.selectPicByAvator(getActivity(), null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        // Only the first selected item is used. A resolved path naming a GIF is
                        // replaced by the media's real path, or by getPath when that is empty.
                        String resultPicPath = SelectPicUtils.getResultPicPath(result.get(0), getActivity());
                        if (resultPicPath.contains(".gif")) {
                            resultPicPath = result.get(0).getRealPath();
                            if (TextUtils.isEmpty(resultPicPath)) {
                                resultPicPath = result.get(0).getPath();
                            }
                        }
                        loadImageByResult(resultPicPath);
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The activity is checked again because the picker result can arrive late; the dialog shown
     * here stays open until the upload or the following requests end.
     */
    private void loadImageByResult(String imagePath) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        CommonDialog.show(getActivity(), "", false, null);
        // The stored cookie read from MMKV is passed along with the file path.
        OkManager.getInstance().postCommitImg(Urls.CHATROOM_IMAGE
                , imagePath
                , MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE)
                , new Callback() {
                    // UI work in both callbacks is posted with runOnUiThread so it runs on the
                    // main thread whatever thread delivers the callback.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        CommonDialog.cancelDialog();
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    BaseToastUtils.getInstance().showToast("图片上传失败");
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                // The body is read here rather than inside the Runnable, because
                                // the finally block closes the response before the posted code may
                                // run.
                                final String resultStr = response.body().string();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChatRoomUpimageBean chatRoomUpImageBean = GsonUtil.fromJson(resultStr,
                                                ChatRoomUpimageBean.class);
                                        // On success the dialog stays open and the chain moves on
                                        // to addEmotionCollect; otherwise the server message is
                                        // shown, or the fixed failure text when it is empty or
                                        // parsing gave null.
                                        if (chatRoomUpImageBean != null && chatRoomUpImageBean.getError() == 0
                                                && chatRoomUpImageBean.getData() != null) {
                                            addEmotionCollect(chatRoomUpImageBean.getData().getImage());
                                        } else {
                                            CommonDialog.cancelDialog();
                                            BaseToastUtils.getInstance()
                                                    .showToast(chatRoomUpImageBean != null
                                                            && !TextUtils.isEmpty(chatRoomUpImageBean.getMsg())
                                                            ? chatRoomUpImageBean.getMsg() : "图片上传失败");
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any read or handling error closes the dialog and shows the upload
                            // failure toast.
                            CommonDialog.cancelDialog();
                            if (getActivity() != null && !getActivity().isDestroyed()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        BaseToastUtils.getInstance().showToast("图片上传失败");
                                    }
                                });
                            }
                        } finally {
                            // Runs on every path, including the one where the activity is gone and
                            // the body is never read.
                            response.close();
                        }
                    }
                });
    }

    /**
     * Registers the uploaded image URL as a collected emoji; success triggers a reload whose
     * result closes the loading dialog, while a failure closes it here.
     */
    private void addEmotionCollect(String image) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .addCollectEmotion("json", image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        if (errorMsgBean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("添加表情成功");
                            getEmotionCollectData();
                        } else {
                            CommonDialog.cancelDialog();
                            // The server's error text is preferred, with a fixed failure message
                            // when it is empty.
                            BaseToastUtils.getInstance()
                                    .showToast(TextUtils.isEmpty(errorMsgBean.getError_msg())
                                            ? "添加表情失败" : errorMsgBean.getError_msg());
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(EvenTagBean message) {
        if (message == null) {
            return;
        }
        if (message.getTag() == 5040
                && !TextUtils.isEmpty(message.getData())) {
            getEmotionCollectData();
        } else if (message.getTag() == 6620) {
            getEmotionCollectData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(EmotionOthersFragment.this)) {
            EventBus.getDefault().unregister(EmotionOthersFragment.this);
        }
    }

    public interface BuySuccess {
        void buySuccess(int position);
    }

    /**
     * Sends nothing unless reporting is allowed; all_microphone is always "no" and action always
     * "send_emo", and any exception is caught and printed so the send path is unaffected.
     */
    public void addReport(String emo_name, String emo_id) {
        if (ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("emo_name", emo_name);
                map.put("emo_id", emo_id);
                map.put("all_microphone", "no");
                map.put("action", "send_emo");
                ReportEvenUtils.reportEven(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
