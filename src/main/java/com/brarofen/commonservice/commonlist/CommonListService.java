/*
 * ARouter IProvider contract for list screens. It hands out follow, fans, home chat-room and
 * generic list fragments, switches tabs, records fragment switches, and routes to the search or
 * fans/follow pages.
 */
package com.brarofen.commonservice.commonlist;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CommonListService extends IProvider {

    Fragment obtainFollowFragment();
    Fragment obtainFansFragment();

    void routerToSearchPage(Activity activity, int requestCode);
    void routerToSearchPage();
    void routerToFansOrFollow(int type);
    void addFragmentSwitchReport(Fragment fragment, String fromPage);

    Fragment obtainCommonListFragment(Context context, int from_index);
    void homeChatRoomFragmentControlPlay(Fragment homeChatRoomFragment, boolean needPlay);

    Fragment obtainHomeChatRoomFragment(int categoryType);

    void switchTab(Fragment homeFragment, int position, int selectIndex);
}
