/*
 * Implements the common-list service registered under an ARouter path: it hands out list fragments
 * and opens the search and fans/follow screens. init stores a Context, and every routing method
 * builds its Intent from that Context, so init must be called before any routing call.
 * PlatformUtil.isUseTxcUI decides which of the two search activities opens. The chat-room fragment
 * returned for a matching platform is later driven through the play, report and tab methods, which
 * act only on HomeNewChatRoomFragment instances and do nothing for any other fragment.
 */
package com.brarofen.commonlist.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.commonlist.fragment.HomeNewChatRoomFragment;
import com.brarofen.commonlist.fragment.fans.FansFragment;
import com.brarofen.commonlist.fragment.fans.FansOrFollowActivity;
import com.brarofen.commonlist.fragment.fans.FollowFragment;
import com.brarofen.commonlist.home.list.HallListActivityFragment;
import com.brarofen.commonlist.search.SearchActivity;
import com.brarofen.commonlist.txcsearch.TxcSearchActivity;
import com.brarofen.commonservice.commonlist.CommonListService;

@Route(path = "/common_list/CommonListServiceImpl")
public class CommonListExportInterImpl implements CommonListService {


    /**
     * Set only by init; a routing call made before init has no Context to build its Intent from.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }



    @Override
    public Fragment obtainFansFragment() {
        return new FansFragment();
    }

    @Override
    public Fragment obtainFollowFragment() {
        FollowFragment followFragment = new FollowFragment();
        // An empty Bundle is attached so the follow fragment has non-null arguments, unlike the
        // fans fragment, which gets none.
        Bundle bundle = new Bundle();
        followFragment.setArguments(bundle);
        return followFragment;
    }

    /**
     * 路由到搜索页面
     */
    @Override
    public void routerToSearchPage() {
        Intent intent;
        // Both branches start the activity the same way and differ only in the activity class
        // chosen.
        if (PlatformUtil.isUseTxcUI()) {
            intent = new Intent(mContext, TxcSearchActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an Activity, and
            // Android requires this flag to start an activity from such a context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return;
        }
        intent = new Intent(mContext, SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 路由到搜索页面，并等待返回结果
     * @param activity 发起跳转的页面
     * @param requestCode 请求code
     */
    @Override
    public void routerToSearchPage(Activity activity, int requestCode) {
        if (PlatformUtil.isUseTxcUI()) {
            Intent intent = new Intent(mContext, TxcSearchActivity.class);
            // The result returns to the given activity's onActivityResult under requestCode, so no
            // new-task flag is added here.
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        Intent intent = new Intent(mContext, SearchActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 路由到关注或粉丝页面
     */
    @Override
    public void routerToFansOrFollow(int fragmentType) {
        Intent intent = new Intent(mContext, FansOrFollowActivity.class);
        // The requested tab is passed to the opened activity as an int extra under the key
        // "fragmentType".
        intent.putExtra("fragmentType", fragmentType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public Fragment obtainHomeChatRoomFragment(int platform) {
        // The int is turned into a string before the comparison, so platform 2 matches only if
        // getPlatform returns exactly "2".
        if (PlatformUtil.getPlatform().equals("" + platform)) {
            HomeNewChatRoomFragment homeNewChatRoomFragment = new HomeNewChatRoomFragment();
            homeNewChatRoomFragment.setHideMode(3, 2, 1, 4);
            return homeNewChatRoomFragment;
        }
        // On a mismatch an empty plain Fragment is returned, which the control methods below
        // ignore.
        return new Fragment();
    }

    @Override
    public Fragment obtainCommonListFragment(Context context, int platform) {
        return HallListActivityFragment.getInstance(platform);
    }

    /**
     * 控制首页聊天室播放的接口实现
     * @param fragment 特有碎片
     * @param isPlay 播放状态
     */
    @Override
    public void homeChatRoomFragmentControlPlay(Fragment fragment, boolean isPlay) {
        // Any fragment that is not a HomeNewChatRoomFragment, such as the empty fallback above,
        // makes this call a no-op.
        if (fragment instanceof HomeNewChatRoomFragment) {
            if (isPlay) {
                ((HomeNewChatRoomFragment) fragment).startPlay();
            } else {
                ((HomeNewChatRoomFragment) fragment).stopPlay();
            }
        }
    }

    /**
     * 设置首页聊天室切换上报的接口实现
     * @param fragment 特有碎片
     * @param fromModule 来自标识
     */
    @Override
    public void addFragmentSwitchReport(Fragment fragment, String fromModule) {
        // The fromModule tag is forwarded unchanged to the chat-room fragment.
        if (fragment instanceof HomeNewChatRoomFragment) {
            ((HomeNewChatRoomFragment) fragment).addFragmentSwitchReport(fromModule);
        }
    }

    @Override
    public void switchTab(Fragment fragment, int tab, int tabTeam) {
        // Both tab indices are forwarded as given; no range check is done here.
        if (fragment instanceof HomeNewChatRoomFragment) {
            ((HomeNewChatRoomFragment) fragment).switchTab(tab, tabTeam);
        }
    }
}
