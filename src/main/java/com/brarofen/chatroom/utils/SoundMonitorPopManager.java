/*
 * Keeps at most one tip popup per uid in a map on a lazily created singleton. showPopView updates
 * the text of a popup that is still showing for that uid; otherwise it builds a new popup, picks
 * its side from the anchor's horizontal position, shows it at an offset from that position and
 * stores it. dismissPopView closes and forgets one uid's popup, and release closes every stored
 * popup and empties the map.
 */
package com.brarofen.chatroom.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.brarofen.android.R;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.bean.Location;
import com.brarofen.chatroom.pop.BaseWheatMonitorTipPop;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class SoundMonitorPopManager {
    private static SoundMonitorPopManager instance;
    /**
     * Keyed by uid; entries are added only by showPopView and removed by dismissPopView, init and
     * release.
     */
    protected Map<Integer, BaseWheatMonitorTipPop> viewMap = new HashMap<>();

    private SoundMonitorPopManager() {
    }

    public static SoundMonitorPopManager getInstance() {
        if (instance == null) {
            instance = new SoundMonitorPopManager();
        }
        return instance;
    }

    public void init(){
        viewMap.clear();
    }

    public void showPopView(View rootView, int uid, String des, Location location) {

        // Missing view, context, location or empty text returns silently and shows nothing.
        if (rootView == null || rootView.getContext() == null || location == null || TextUtils.isEmpty(des)) {
            return;
        }
        BaseWheatMonitorTipPop basePop = viewMap.get(uid);
        float x = location.getX();
        int screenWidth = DimensionUtil.screenWidth();
        // Reuse needs a stored popup that is still showing and bound to this uid; a stored but
        // hidden popup is replaced by a new one.
        if (basePop != null && basePop.getBindUid() == uid && basePop.isShowing()) {
            // 更新数值
            String desCon = basePop.getDesContent();
            if (!des.equals(desCon)) {
                basePop.updateDesContent(des);
            }
        } else {
            //判断在左边或者右边
            int type = x < rootView.getWidth() ? 1 : (x > screenWidth - rootView.getWidth() ? 2 : 0);
            int gravity;
            if (type == 1) {
                gravity = Gravity.TOP | Gravity.RIGHT;
            } else if (type == 2) {
                gravity = Gravity.TOP | Gravity.LEFT;
            } else {
                gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            }

            // 显示新的
            BaseWheatMonitorTipPop wheatMonitorTipPop = new BaseWheatMonitorTipPop(rootView.getContext(), rootView.getWidth());
            wheatMonitorTipPop.setBindUid(uid);
            wheatMonitorTipPop.updateDesContent(des);
            wheatMonitorTipPop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, gravity);
            wheatMonitorTipPop.setBackPressEnable(false);
            wheatMonitorTipPop.setBackgroundColor(ResUtil.getColor(R.color.base_transparent));
            wheatMonitorTipPop.setOutSideDismiss(false);
            wheatMonitorTipPop.setOutSideTouchable(true);
            wheatMonitorTipPop.setTouchable(false);
            if (type == 1) {
                // The x offset is the anchor x minus half the root width less 4 dp; in every
                // branch the y offset is the anchor y minus half the root height.
                wheatMonitorTipPop.showPopupWindow((int) location.getX() - (rootView.getWidth() / 2 - DimensionUtil.dp2px(4.0F)), (int) location.getY() - rootView.getHeight() / 2);
            } else if (type == 2) {
                // Mirror of type 1: the same half width less 4 dp is added to x instead of
                // subtracted.
                wheatMonitorTipPop.showPopupWindow((int) location.getX() + (rootView.getWidth() / 2 - DimensionUtil.dp2px(4.0F)), (int) location.getY() - rootView.getHeight() / 2);
            } else {
                wheatMonitorTipPop.showPopupWindow((int) location.getX(), (int) location.getY() - rootView.getHeight() / 2);

            }
            viewMap.put(uid, wheatMonitorTipPop);
        }

    }

    public void dismissPopView(int uid){
        BaseWheatMonitorTipPop basePop = viewMap.get(uid);
        if (basePop != null){
            if (basePop.isShowing()){
                basePop.dismiss();
                // An entry is only removed when its popup was showing; a hidden one stays in the
                // map until replaced or released.
                viewMap.remove(uid);
            }
        }
    }

    public void release(){
        // Dismisses while iterating and clears only after the loop, so the key set is never
        // changed during iteration.
        Iterator<Integer> iterator = viewMap.keySet().iterator();
        while (iterator.hasNext()){
            Integer integer = iterator.next();
            BaseWheatMonitorTipPop basePop = viewMap.get(integer);
            if (basePop != null && basePop.isShowing()){
                basePop.dismiss();
            }
        }
        viewMap.clear();
    }
}
