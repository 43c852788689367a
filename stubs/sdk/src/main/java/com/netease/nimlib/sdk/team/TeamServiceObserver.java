/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; team changes come from
 * com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface TeamServiceObserver {
    /** Teams whose data (name, head image, members, ...) changed in the cloud. */
    void observeTeamUpdate(Observer<List<Team>> observer, boolean register);
}
