/*
 * MVP contract for group details, where the presenter loads a group by id and sets its attention
 * state. The view receives the details bean, toast text, or the attention flag that results.
 */
package com.brarofen.group.model;

import com.brarofen.android.ui.contract.BaseMvpContract;
import com.brarofen.group.bean.GroupDetailsBean;

public class GroupDetailsContract {
    public interface View extends BaseMvpContract.BaseMvpView {

        void toastMsg(String announceMsg);

        void buildPager(GroupDetailsBean mDetailsBean);

        void attentionBackStatus(boolean isAttention);
    }

    public interface Present extends BaseMvpContract.BaseMvpPresent {

        void getGroupDetail(int groupId);

        void attentionGroup(boolean isAttention, int groupId);
    }
}
