/*
 * Base for bottom popup windows that hold a team list: it slides in from the bottom and back down,
 * each over 500 ms, and leaves the content view and reflushData to subclasses. The fid lookup,
 * item update, top/bottom and host setters do nothing here until a subclass overrides them, and
 * BaseTeamListPopBack is how a list reports a tapped team or a request to create one.
 */
package com.brarofen.chatroom.pop.teamlist;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;

import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public abstract class BaseTeamListPop extends BasePopupWindow {

    public BaseTeamListPop(Context context) {
        super(context);
    }

    /** The given dp in px for the screen (the team lists size their header offsets with it). */
    protected float dipToPx(float dip) {
        // Uses the system display density, not the context's; at density 3.0, 10 dp gives 30 px.
        return dip * Resources.getSystem().getDisplayMetrics().density;
    }

    public PcTeamTypeid18Bean.DataBean getItemTeamByFid(int fid){
        // The default has no lookup and returns null, so callers must handle null for subclasses
        // that do not override it.
        return null;
    }

    public void updataItem(AppTeamTypeid20Bean.DataBean dataBean, int fid){
    }
    /**
     * 设置出现入场的动画
     *
     * @return
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(500))
                .toShow();
    }

    /**
     * Redeclared abstract so every concrete team list must build its own content view.
     */
    @Override
    public abstract View onCreateContentView();

    /**
     * 设置出现退场的动画
     *
     * @return
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(500))

                .toShow();
    }

    public void setTopAndBottom(int sh_top,int sh_bottom) {
    }

    public void setIfHost(boolean is) {

    }


    public interface BaseTeamListPopBack {
        void clickItemTeamList(PcTeamTypeid18Bean.DataBean dataBean);

        void creatItemTeam();
    }

    public abstract void reflushData(PcTeamTypeid18Bean listBean);
}
