/*
 * Queues full-screen gift animations in two first-in-first-out lists, large and small, and caps
 * how many are on screen: one large and a stored, configurable number of small ones (10 by
 * default). Before showing a gift, callers ask allowPlayGiftView. At the cap, the gift is queued
 * and false is returned. Callers report each show and finish through setGiftViewCount and pull
 * waiting gifts with getNextSvgaGift. Gifts that involve the current user jump ahead of other
 * gifts but stay behind earlier such gifts, using a per-queue index. reset clears the counts, the
 * queues and the animation cache.
 */
package com.brarofen.chatroom.utils;

import android.util.Log;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.chatroom.bean.FullScreenBean;

import java.util.LinkedList;
import java.util.List;

public class SvgaPlayQueueUTils {
    private static final int LARGESVGACOUNT = 1;
    /**
     * Not final: the constructor replaces the default of 10 with the stored gift-queue size.
     */
    private static int SMALLSVGACOUNT = 10;
    private static SvgaPlayQueueUTils mInstance;
    /**
     * Position of the last own gift in each queue, or -1 when there is none; raised on each own
     * insert and lowered when an own gift is taken from the head.
     */
    private int myLargeGiftIndex = -1;
    private int mySmallGiftIndex = -1;

    private LinkedList<FullScreenBean> needPlayLargeSvgaGifts = new LinkedList<>();

    private LinkedList<FullScreenBean> needPlaySmallSvgaGifts = new LinkedList<>();

    /**
     * Read only in the constructor; a value of 0 or less means no gift counts as the user's own.
     */
    private int currUid = -1;
    /**
     * Gifts now on screen, changed only through setGiftViewCount and reset.
     */
    private int currLargeSvgaCount = 0;
    private int currSmallSvgaCount = 0;

    /**
     * When false, allowPlayGiftView always allows and nothing is ever queued.
     */
    private boolean isOpenGiftQueue = true;


    private SvgaPlayQueueUTils() {
        // Both values are read once, when the singleton is created, so later stored changes are
        // not seen by this instance.
        currUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1);
        SMALLSVGACOUNT = MmkvInfoUtils.getInstance().readInt(MmkvInfoKey.INFOKEY_GIFT_QUEUE_NUM, 10);
    }

    public void init(boolean isOpenGiftQueue) {
        this.isOpenGiftQueue = isOpenGiftQueue;
        SVGAVideoEntityCache.getInstance().init(isOpenGiftQueue);
    }

    public static SvgaPlayQueueUTils getInstance() {
        if (mInstance == null) {
            synchronized (SvgaPlayQueueUTils.class) {
                if (mInstance == null) {
                    mInstance = new SvgaPlayQueueUTils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 增加礼物到队列
     *
     * @param fullScreenBean
     */
    public void addSvgaGiftToQueue(FullScreenBean fullScreenBean) {
        // Own gifts insert at the next own slot. Queue [A,B] with index -1: own X goes to 0,
        // giving [X,A,B]; own Y goes to 1, giving [X,Y,A,B]; another user's Z is appended, giving
        // [X,Y,A,B,Z].
        boolean myGift = isMyGift(fullScreenBean);
        if (fullScreenBean.isLargeGift()) {
            if (needPlayLargeSvgaGifts == null) {
                needPlayLargeSvgaGifts = new LinkedList<>();
            }
            int index = -1;
            if (myGift) {
               index = ++myLargeGiftIndex;
            }
            addToQueue(needPlayLargeSvgaGifts, index, fullScreenBean);
        } else {
            if (needPlaySmallSvgaGifts == null) {
                needPlaySmallSvgaGifts = new LinkedList<>();
            }
            int index = -1;
            if (myGift) {
               index = ++mySmallGiftIndex;
            }
            addToQueue(needPlaySmallSvgaGifts, index, fullScreenBean);
        }
    }


    private void addToQueue(List<FullScreenBean> svgaGifts, int index, FullScreenBean fullScreenBean) {
        // An index of -1 marks another user's gift and appends it.
        if (index >= 0) {
            svgaGifts.add(index, fullScreenBean);
        } else {
            svgaGifts.add(fullScreenBean);
        }
        Log.d("SvgaPlayQueueUTils", "addSvgaGiftToQueue__礼物列队index:" + index + "__mySmallGiftIndex:"
                + mySmallGiftIndex+"__"+fullScreenBean.getGiftId());
    }

    /**
     * 增加礼物到队列
     *
     * @param fullScreenBean
     */
    public void addSvgaGiftToQueue(FullScreenBean fullScreenBean, int index) {
        // Large gifts go to the given index (LinkedList throws if it is outside 0 to size); small
        // gifts are always appended. The own-gift indexes are not updated here.
        if (fullScreenBean.isLargeGift()) {
            if (needPlayLargeSvgaGifts == null) {
                needPlayLargeSvgaGifts = new LinkedList<>();
            }
            needPlayLargeSvgaGifts.add(index, fullScreenBean);
        } else {
            if (needPlaySmallSvgaGifts == null) {
                needPlaySmallSvgaGifts = new LinkedList<>();
            }
            needPlaySmallSvgaGifts.add(fullScreenBean);
        }
    }


    /**
     * 获取下一个展示的礼物
     */
    public FullScreenBean getNextSvgaGift(boolean isLarge) {
        // Returns null when the chosen queue is empty.
        FullScreenBean fullScreenBean = null;
        try {
            if (isLarge) {
                if (needPlayLargeSvgaGifts != null && needPlayLargeSvgaGifts.size() > 0) {
                    fullScreenBean = needPlayLargeSvgaGifts.removeFirst();
                    // Own gifts sit at the front, so taking one from the head shifts the rest up
                    // by one. In [X,Y,A], removing X moves the index from 1 to 0, and the next own
                    // gift lands at 1.
                    if (isMyGift(fullScreenBean)){
                        --myLargeGiftIndex;
                    }
                }
            } else {
                if (needPlaySmallSvgaGifts != null && needPlaySmallSvgaGifts.size() > 0) {
                    fullScreenBean = needPlaySmallSvgaGifts.removeFirst();
                    if (isMyGift(fullScreenBean)){
                        --mySmallGiftIndex;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fullScreenBean;
    }

    private boolean isMyGift(FullScreenBean fullScreenBean) {
        if (fullScreenBean == null) {
            return false;
        }
        // A gift is the user's own when the user sent it, is its single receiver, or appears in
        // its receiver list.
        return currUid >  0 && (fullScreenBean.sendUid == currUid || fullScreenBean.toUid == currUid || contains(fullScreenBean.toUids, currUid));
    }


    private boolean contains(List<Integer> list, int taget) {
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            Integer item = list.get(i);
            // item is unboxed to int here, so values are compared, not Integer identity.
            if (item != null && item == taget) {
                return true;
            }
        }
        return false;
    }


    /**
     * 是否允许展示
     *
     * @param isLarge
     */
    public boolean allowPlayGiftView(boolean isLarge, FullScreenBean fullScreenBean) {
        // Only reads the counts; the caller must call setGiftViewCount(isLarge, true) when it
        // really shows the gift. With a limit of 10 and 10 small gifts showing, the 11th is queued
        // and false is returned. Any exception falls through to true.
        try {
            //1.判断是否打开了队列
            if (!isOpenGiftQueue) {
                return true;
            }
            //2.判断数量是否超过
            if (isLarge && currLargeSvgaCount >= LARGESVGACOUNT) {
                preAddGiftToQueue(fullScreenBean);
                return false;
            }
            if (!isLarge && currSmallSvgaCount >= SMALLSVGACOUNT) {
                preAddGiftToQueue(fullScreenBean);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void preAddGiftToQueue(FullScreenBean fullScreenBean) {
        //先把礼物放到队列中
        if (fullScreenBean != null){
            addSvgaGiftToQueue(fullScreenBean);
        }
    }

    /**
     * Counts are not bounded, so each add must be paired with exactly one remove, or the caps
     * drift.
     */
    public void setGiftViewCount(boolean isLarge, boolean isAdd) {
        if (isLarge) {
            if (isAdd) {
                this.currLargeSvgaCount += 1;
            } else {
                this.currLargeSvgaCount -= 1;
            }
        } else {
            if (isAdd) {
                this.currSmallSvgaCount += 1;
            } else {
                this.currSmallSvgaCount -= 1;
            }
        }
    }

    /**
     * Clears everything, including the shared SVGA entity cache, but leaves the queue-open flag
     * and currUid as they are.
     */
    public void reset(){
        this.currLargeSvgaCount = 0;
        this.currSmallSvgaCount = 0;
        myLargeGiftIndex = -1;
        mySmallGiftIndex = -1;
        needPlayLargeSvgaGifts.clear();
        needPlaySmallSvgaGifts.clear();
        SVGAVideoEntityCache.getInstance().clearAllCache();
    }
}
