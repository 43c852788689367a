/*
 * Decides, per room type, which team-related views a seat view shows, and answers yes/no feature
 * questions for that type. Each state reads and changes the views held in a shared StateContext.
 * Subclasses override init, updateTeam and the getters, and the defaults here apply wherever a
 * subclass does not override them. The constructor calls init, so the context must already hold
 * its views when a state is built, or those views are left as they were.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.View;

public class BaseState {
    protected StateContext mStateContext;

    /**
     * init runs here, before any subclass constructor body, so an overriding init may rely only on
     * mStateContext and not on fields of the subclass.
     */
    public BaseState(StateContext stateContext) {
        this.mStateContext = stateContext;
        init();
    }

    /**
     * Default starting layout: the team list and create-team views are hidden, and a view missing
     * from the context is skipped.
     */
    public void init() {
        if (mStateContext.getRlCheduiliebiao() != null) {
            mStateContext.getRlCheduiliebiao().setVisibility(View.GONE);
        }
        if (mStateContext.getRlCreateChedui() != null) {
            mStateContext.getRlCreateChedui().setVisibility(View.GONE);
        }
    }

    /**
     * Sets three views from three flags, one each: updown drives the xiache view, isLeader the
     * fache view and cheduiFlag the team list; a view missing from the context is skipped.
     */
    public void updateTeam(boolean updown, boolean isLeader, boolean cheduiFlag) {
        if (mStateContext.getRl_xiache() != null) {
            if (updown == true) {
                mStateContext.getRl_xiache().setVisibility(View.VISIBLE);
            } else {
                mStateContext.getRl_xiache().setVisibility(View.GONE);
            }
        }

        if (mStateContext.getRl_fache() != null) {
            if (isLeader == true) {
                mStateContext.getRl_fache().setVisibility(View.VISIBLE);
            } else {
                mStateContext.getRl_fache().setVisibility(View.GONE);
            }
        }
        if (mStateContext.getRlCheduiliebiao() != null) {
            if (cheduiFlag == true) {
                mStateContext.getRlCheduiliebiao().setVisibility(View.VISIBLE);
            } else {
                mStateContext.getRlCheduiliebiao().setVisibility(View.GONE);
            }
        }

    }

    /**
     * For each flag: -2 leaves the view unchanged, 0 shows it, anything else hides it.
     */
    public void updataTeamBack(int flag_shangfen, int flag_cheduiliebiao, int flag_chedui, int flag_fache, int flag_xiache, int flag_jiesan) {
        if (flag_shangfen != -2) {
            if (flag_shangfen == 0) {
                // Shown only when no tag is set or the tag is "showTeamCreateBtn". After
                // updateTeamCreateFlag(false) stores "hideTeamCreateBtn", a flag of 0 still hides
                // it.
                if (mStateContext.getRl_shangfen().getTag() == null ||
                        (mStateContext.getRl_shangfen().getTag() != null && "showTeamCreateBtn".equals(mStateContext.getRl_shangfen().getTag()))) {
                    mStateContext.getRl_shangfen().setVisibility(View.VISIBLE);
                }else
                    mStateContext.getRl_shangfen().setVisibility(View.GONE);
            } else {
                mStateContext.getRl_shangfen().setVisibility(View.GONE);
            }
        }
        // No null checks here, so every view whose flag is not -2 must already be set on the
        // context. Example: (-2, 0, 1, -2, -2, -2) shows the list, hides the chedui view and
        // leaves the other four alone.
        if (flag_cheduiliebiao != -2) {
            mStateContext.getRlCheduiliebiao().setVisibility(flag_cheduiliebiao == 0 ? View.VISIBLE : View.GONE);
        }

        if (flag_chedui != -2) {
            mStateContext.getRl_chedui().setVisibility(flag_chedui == 0 ? View.VISIBLE : View.GONE);
        }

        if (flag_fache != -2) {
            mStateContext.getRl_fache().setVisibility(flag_fache == 0 ? View.VISIBLE : View.GONE);
        }

        if (flag_xiache != -2) {
            mStateContext.getRl_xiache().setVisibility(flag_xiache == 0 ? View.VISIBLE : View.GONE);
        }

        if (flag_jiesan != -2) {
            mStateContext.getRl_jiesan().setVisibility(flag_jiesan == 0 ? View.VISIBLE : View.GONE);
        }

    }


    /**
     * These accessors hand out context views for callers to act on directly, and return null when
     * the context was never given that view.
     */
    public View getVipBtnView() {
        return mStateContext.getRlBuyViewRoom();
    }

    public View getFlTeamMatch() {
        return mStateContext.getFl_team_match();
    }

    public View getRlCheduiliebiao() {
        return mStateContext.getRlCheduiliebiao();
    }

    public View getJingbiaoView() {
        return mStateContext.getRl_jingbiao();
    }

    public void updateMike(boolean updown) {

    }

    /**
     * Feature defaults read by callers; each subclass overrides only those that differ for its
     * room type.
     */
    public boolean isRadio() {
        return false;
    }

    public int getChatMessageTag() {
        return 0;
    }

    public boolean canUpWeat(){
        return true;
    }

    public boolean showUpMic() {
        return true;
    }

    public boolean showOrder() {
        return false;
    }

    public boolean canAssignOrder() {
        return false;
    }

    public boolean showNewKingTeamListPop() {
        return false;
    }

    public boolean ifShowActivitysAndWelcomeAnima() {
        return true;
    }

    public boolean ifShowLiving() {
        return false;
    }

    public boolean showCreateTeamMessage(){
        return false;
    }

    public int getCreateTeamMessageBeanType(){return 13;}

    public boolean getPublishInfoFlag() {
        return false;

    }

    public boolean getType30CreatInfoFlag() {
        return false;
    }

    public boolean getGameInfoFlag() {
        return false;
    }

    public boolean getWhosUndercoverCreateInfoFlag() {
        return false;
    }
    public boolean getCatBoomCreateInfoFlag() {
        return false;
    }

    public boolean getVip4CreateTeamFlag() {
        return true;
    }

    public boolean getDNFPublishInfoFlag() {
        return false;
    }

    /**
     * Records the choice in the shangfen view's tag for updataTeamBack to read. false hides the
     * view at once; true only permits showing it, which happens on the next updataTeamBack call
     * with flag_shangfen 0.
     */
    public void updateTeamCreateFlag(boolean flag) {
        if(flag){
            mStateContext.getRl_shangfen().setTag("showTeamCreateBtn");
        }else{
            mStateContext.getRl_shangfen().setTag("hideTeamCreateBtn");
            mStateContext.getRl_shangfen().setVisibility(View.GONE);
        }

    }

    public boolean upMicCountDown() {
        return false;
    }

    public boolean showCreatBtn() {
        return true;
    }

    public boolean directToWaiter(){
        return false;
    }

    public boolean ifHideRoomRule() {
        return false;
    }

    public boolean directToBossWaiter() {
        return false;
    }

    public boolean weatIsAllData() {
        return false;
    }
}
