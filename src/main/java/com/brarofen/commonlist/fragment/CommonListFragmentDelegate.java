/*
 * Drives autoplay of live-video rows in a RecyclerView and reports which live items' uids have
 * scrolled into view. onViewCreated must run first: it stores the RecyclerView, sets isdev from
 * the network environment, builds a VideoListScrollHelper with a lambda that picks the row to
 * play, and wires scroll and touch listeners. The lifecycle callbacks then pause, restart or
 * release playback through that helper. Exposure reporting keeps mLastVisiablePosition as a
 * high-water mark, so each position is reported at most once until setInitData resets it.
 */
package com.brarofen.commonlist.fragment;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.android.network.NetEnv;
import com.brarofen.android.network.SwitchNetEnvUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.commonlist.IFragmentDelegate;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.adapter.CommonAdapter;
import com.brarofen.commonlist.adapter.LiveVideoItemAdapter;
import com.brarofen.commonlist.adapter.TwjLiveVideoItemAdapter;
import com.brarofen.commonlist.entity.AppNewListBean;
import com.brarofen.commonlist.entity.LiveItemEntity;
import com.brarofen.commonlist.entity.VideoItemBean;
import com.brarofen.commonlist.utils.VideoListScrollHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonListFragmentDelegate implements IFragmentDelegate {

    /**
     * Null until onViewCreated runs, which is why every other method checks it before use.
     */
    private VideoListScrollHelper videoListScrollHelper;
    private RecyclerView mRecyclerView;
    /**
     * True between onResume and onPause; it gates the restart after a refresh and the delayed
     * report in setInitData.
     */
    private boolean mIsOnResume = false;
    /**
     * Highest adapter position already handled for exposure reporting; -1 means none yet, so the
     * next report starts from position 0.
     */
    private int mLastVisiablePosition = -1;
    /**
     * Stored only when the map's "isLiveTab" value is "true"; onResume reads it to decide whether
     * to report.
     */
    private Map<String, String> mFragmentParamsMap;
    /**
     * Sent as is_new_user in every exposure report.
     */
    private String isNewUser;
    /**
     * Sent as position in every exposure report.
     */
    private String typeName;
    //"true" for test and pre-release environments, "false" for production
    private String isdev = "true";




    @Override
    public void onViewCreated(Context context, @NonNull RecyclerView recyclerView, @NonNull final BaseQuickAdapter adapter) {
        mRecyclerView = recyclerView;
        // Any NetEnv value not matched below leaves isdev at its default of "true".
        NetEnv curNetEnv = SwitchNetEnvUtil.getCurNetEnv();
        if (curNetEnv == NetEnv.TEST) {
            isdev = "true";
        } else if (curNetEnv == NetEnv.DEFAULT || curNetEnv == NetEnv.PRODUCT) {
            isdev = "false";
        } else if (curNetEnv == NetEnv.PRE_RELEASE) {
            isdev = "true";
        }
        // The lambda receives the visible range and returns a VideoItemBean holding the adapter
        // position and id of the row to play, or null if no row qualifies.
        videoListScrollHelper = new VideoListScrollHelper(context, (LinearLayoutManager) recyclerView.getLayoutManager(), R.id.fl_live_container, (firstVisiableItemPosition, lastVisibleItemPosition) -> {
            // Rejects a range the layout manager reports as empty or inverted, such as a first
            // position of -1.
            if (firstVisiableItemPosition < 0 || firstVisiableItemPosition > lastVisibleItemPosition) {
                return null;
            }
            List data = adapter.getData();
            if (data == null || data.size() == 0) {
                return null;
            }
            // When only row 0 is visible, row 0 is chosen if it is either entity type, without
            // checking its live flag.
            if (firstVisiableItemPosition == 0 && lastVisibleItemPosition == 0 && data.size() > 0) {
                if (data.get(0) instanceof AppNewListBean.DataBean) {
                    AppNewListBean.DataBean dataBean = (AppNewListBean.DataBean) data.get(0);
                    return new VideoItemBean(0, dataBean.getCid());
                } else if (data.get(0) instanceof LiveItemEntity) {
                    LiveItemEntity itemEntity = (LiveItemEntity) data.get(0);
                    return new VideoItemBean(0, itemEntity.getId());
                }
            }
            // Scans the inclusive visible range and returns the first playable row: a DataBean
            // with live_top 2 or a LiveItemEntity with live above 0. For example, rows 3 to 6 are
            // visible and row 5 is live, so the result is VideoItemBean(5, id).
            for (int i = firstVisiableItemPosition; i < lastVisibleItemPosition + 1; i++) {
                try {
                    // Skips visible positions beyond the end of the data list, such as footer
                    // rows.
                    if (data.size() > i) {
                        if (data.get(i) instanceof AppNewListBean.DataBean) {
                            AppNewListBean.DataBean dataBean = (AppNewListBean.DataBean) data.get(i);
                            if (dataBean.getLive_top() == 2) {
                                return new VideoItemBean(i, dataBean.getCid());
                            }
                        } else if (data.get(i) instanceof LiveItemEntity) {
                            LiveItemEntity itemEntity = (LiveItemEntity) data.get(i);
                            if (itemEntity.getLive() > 0) {
                                return new VideoItemBean(i, itemEntity.getId());
                            }
                        }
                    }
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        });
        //autoplay visible live video and report exposures when scrolling stops
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (videoListScrollHelper != null) {
                    // The helper receives every scroll state change, not only idle.
                    videoListScrollHelper.startFirstVisiableVideoPosition(recyclerView, newState);
                }
                // Exposure reporting runs only once scrolling has fully stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    prepareReportExposureCaptains();
                }
            }
        });
        // All three adapter types get the same handler, and it returns false so the touch is never
        // consumed and normal clicks still work.
        if (adapter instanceof LiveVideoItemAdapter) {
            ((LiveVideoItemAdapter) adapter).setOnTouchListener((view, event, position) -> {
                List data = adapter.getData();
                if (data.size() == 0) {
                    return false;
                }
                dispatchTouch(data, position);
                return false;
            });
        } else if (adapter instanceof TwjLiveVideoItemAdapter) {
            ((TwjLiveVideoItemAdapter) adapter).setOnTouchListener((view, event, position) -> {
                List data = adapter.getData();
                if (data.size() == 0) {
                    return false;
                }
                dispatchTouch(data, position);
                return false;
            });
        }
        if (adapter instanceof CommonAdapter) {
            ((CommonAdapter) adapter).setOnTouchListener((view, event, position) -> {
                List data = adapter.getData();
                if (data.size() == 0) {
                    return false;
                }
                dispatchTouch(data, position);
                return false;
            });
        }
    }

    /**
     * Ignores positions outside the list. A playable row, judged by the same rules as the
     * selection lambda, is recorded as the touch position and then handed to the helper to play.
     */
    private void dispatchTouch(List data, int position) {
        if (videoListScrollHelper == null || data.size() <= position || position <= -1) {
            return;
        }
        Object o = data.get(position);
        if (o instanceof AppNewListBean.DataBean) {
            AppNewListBean.DataBean itemTop = (AppNewListBean.DataBean) o;
            if (itemTop.getLive_top() == 2) {
                // Touching the row that is already playing does nothing, so playback is not
                // restarted.
                if (position == videoListScrollHelper.playingPosition) {
                    return;
                }
                VideoItemBean videoItemBean = new VideoItemBean(position, itemTop.getCid());
                videoListScrollHelper.setTouchPosition(position);
                videoListScrollHelper.setOnItemTouchListener(position, videoItemBean);
            }
        } else if (o instanceof LiveItemEntity) {
            LiveItemEntity itemEntity = (LiveItemEntity) o;
            if (itemEntity.getLive() > 0) {
                if (position == videoListScrollHelper.playingPosition) {
                    return;
                }
                VideoItemBean videoItemBean = new VideoItemBean(position, itemEntity.getId());
                videoListScrollHelper.setTouchPosition(position);
                videoListScrollHelper.setOnItemTouchListener(position, videoItemBean);
            }
        }
    }


    @Override
    public void onPause() {
        mIsOnResume = false;
        if (videoListScrollHelper != null) {
            videoListScrollHelper.onPlayerPauseRemove();
        }
    }

    @Override
    public void onResume() {
        mIsOnResume = true;
        if (videoListScrollHelper != null) {
            // Passing 0, the value of RecyclerView.SCROLL_STATE_IDLE, makes resuming behave like
            // scrolling coming to a stop.
            videoListScrollHelper.startFirstVisiableVideoPosition(mRecyclerView, 0);
        }
        // Reports on resume only for a live tab where both isNewUser and typeName are non-empty.
        if (null != mFragmentParamsMap && "true".equals(mFragmentParamsMap.get("isLiveTab"))
                && !TextUtils.isEmpty(isNewUser) && !TextUtils.isEmpty(typeName)) {
            prepareReportExposureCaptains();
        }
    }


    @Override
    public void onDestroy() {
        if (videoListScrollHelper != null) {
            videoListScrollHelper.onDestory();
        }
    }

    @Override
    public void onFinishRefresh() {
        // Waits 500 ms. It then sets playingPosition to -1 so that no row counts as playing, and
        // reruns selection as if scrolling had stopped.
        mRecyclerView.postDelayed(() -> {
            if (videoListScrollHelper != null && mIsOnResume) {
                videoListScrollHelper.playingPosition = -1;
                videoListScrollHelper.startFirstVisiableVideoPosition(mRecyclerView, 0);
            }
        }, 500);
    }

    @Override
    public void resetPosition() {
        if (videoListScrollHelper != null) {
            videoListScrollHelper.playingPosition = -1;
            // Clears the recorded touch position along with the playing position.
            videoListScrollHelper.resetTouchPosition();
        }
    }

    @Override
    public void setInitData(Map<String, String> fragmentParamsMap) {
        // A null map is ignored, and a map whose "isLiveTab" is not "true" leaves all earlier
        // state unchanged.
        if (fragmentParamsMap == null) {
            return;
        }
        if ("true".equals(fragmentParamsMap.get("isLiveTab"))) {
            this.mFragmentParamsMap = fragmentParamsMap;
            // Resets the high-water mark so the newly set live tab reports again from position 0.
            mLastVisiablePosition = -1;
            isNewUser = fragmentParamsMap.get("isNewUser");
            typeName = fragmentParamsMap.get("typeName");
            if (mIsOnResume) {
                // Reports after a 501 ms delay, and only while the fragment is resumed.
                mRecyclerView.postDelayed(this::prepareReportExposureCaptains, 501);
            }
        }
    }

    /**
     * Reports only newly revealed rows. For example, with the mark at 2 and the last visible row
     * at 6, rows 3 to 6 are checked, LiveItemEntity rows with a nonzero uid are collected, and the
     * mark moves to 6. Scrolling back to row 4 then reports nothing. The mark still advances even
     * when no uid was collected.
     */
    private void prepareReportExposureCaptains() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (null != layoutManager) {
            int lastVisiablePosition = layoutManager.findLastVisibleItemPosition();
            // Casts the adapter, so this method works only with a BaseQuickAdapter.
            List data = ((BaseQuickAdapter) mRecyclerView.getAdapter()).getData();
            // Requiring data.size() to exceed the last visible position keeps every data.get(i) in
            // the loop within bounds.
            if (lastVisiablePosition > mLastVisiablePosition && data != null && data.size() > lastVisiablePosition) {
                List<String> list = new ArrayList<>();
                for (int i = mLastVisiablePosition + 1; i <= lastVisiablePosition; i++) {
                    if (data.get(i) instanceof LiveItemEntity) {
                        LiveItemEntity itemEntity = (LiveItemEntity) data.get(i);
                        if (itemEntity != null) {
                            if (itemEntity.getUid() == 0) {
                                continue;
                            }
                            list.add(itemEntity.getUid() + "");
                        }
                    }
                }
                reportExposureCaptains(list);
                mLastVisiablePosition = lastVisiablePosition;
            }
        }
    }

    private void reportExposureCaptains(List<String> list) {
        // An empty list sends no event.
        if (list == null || list.size() == 0) {
            return;
        }
        Map<String, String> report = new HashMap<>();
        // Joins the uids with commas, with no trailing separator; for example, ["11", "42"]
        // becomes "11,42".
        StringBuilder dataUid = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                dataUid.append(list.get(i));
            } else {
                dataUid.append(",").append(list.get(i));
            }
        }
        report.put("captain_arr", dataUid.toString());
        report.put("is_new_user", isNewUser);
        report.put("position", typeName);
        report.put("isdev", isdev);
        report.put("action", "scan");
        ReportEvenUtils.reportEven(report);
    }
}
