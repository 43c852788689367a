/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; team changes come from
 * com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface TeamServiceObserver {
    /** Teams whose data (name, head image, members, ...) changed in the cloud. */
    void observeTeamUpdate(Observer<List<Team>> observer, boolean register);

    /** A team the signed-in account is no longer in (removed from it); its isMyTeam() is false. */
    void observeTeamRemove(Observer<Team> observer, boolean register);

    /** Members that joined a team or changed. */
    void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register);

    /** Members that left a team or were removed from it; their isInTeam() is false. */
    void observeMemberRemove(Observer<List<TeamMember>> observer, boolean register);
}
