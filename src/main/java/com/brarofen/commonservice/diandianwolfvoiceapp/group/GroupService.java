/*
 * Voice-app ARouter provider with the same two group methods as WolfGroupService.
 */
package com.brarofen.commonservice.diandianwolfvoiceapp.group;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface GroupService extends IProvider {
    void startGroupDetailActivity(int group_id);
    /**
     * 动态详情
     */
    void startDynamicDetailActivity(int data_id, String from);
}
