package com.brarofen.nim.uikit.cache;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.brarofen.nim.uikit.core.NimUIKitImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Teams and team members as the IM service holds them, with listeners for changes.
 */
public class TeamDataCache {

    public interface TeamDataChangedObserver {
        void onUpdateTeams(List<Team> teams);

        void onRemoveTeam(Team team);
    }

    public interface TeamMemberDataChangedObserver {
        void onUpdateTeamMember(List<TeamMember> members);

        void onRemoveTeamMember(List<TeamMember> members);
    }

    private static final TeamDataCache INSTANCE = new TeamDataCache();

    private final List<TeamDataChangedObserver> teamObservers = new ArrayList<>();

    private final List<TeamMemberDataChangedObserver> memberObservers = new ArrayList<>();

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    public Team getTeamById(String teamId) {
        return TextUtils.isEmpty(teamId) ? null : NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }

    /** Tells the team observers that the team was added or changed (the team itself is read from the SDK). */
    public void addOrUpdateTeam(Team team) {
        if (team == null) {
            return;
        }
        for (TeamDataChangedObserver o : new ArrayList<>(teamObservers)) {
            o.onUpdateTeams(new ArrayList<>(java.util.Collections.singletonList(team)));
        }
    }

    public void addTeamDataChangedListener(TeamDataChangedObserver o) {
        if (o != null && !teamObservers.contains(o)) {
            teamObservers.add(o);
        }
    }

    public void removeTeamDataChangedListener(TeamDataChangedObserver o) {
        teamObservers.remove(o);
    }

    public void addTeamMemberDataChangedListener(TeamMemberDataChangedObserver o) {
        if (o != null && !memberObservers.contains(o)) {
            memberObservers.add(o);
        }
    }

    public void removeTeamMemberDataChangedListener(TeamMemberDataChangedObserver o) {
        memberObservers.remove(o);
    }

    public TeamMember getTeamMember(String teamId, String account) {
        return TextUtils.isEmpty(teamId) ? null
                : NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, account);
    }

    /**
     * A member's name in a team: the team nickname, else the user name, else the account.
     */
    public String getDisplayNameWithoutMe(String teamId, String account) {
        TeamMember member = getTeamMember(teamId, account);
        if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
            return member.getTeamNick();
        }
        return NimUserInfoCache.getInstance().getUserName(account);
    }

    /**
     * As getDisplayNameWithoutMe, but "你" for the signed-in account.
     */
    public String getTeamMemberDisplayNameYou(String teamId, String account) {
        if (account != null && account.equals(NimUIKitImpl.getAccount())) {
            return "你";
        }
        return getDisplayNameWithoutMe(teamId, account);
    }

    /** The IM service's word of changed teams (a team the app's server renamed, ...), passed on to the team observers. */
    private final Observer<List<Team>> teamUpdateObserver = teams -> {
        for (Team team : teams) {
            addOrUpdateTeam(team);
        }
    };

    public void registerObservers(boolean register) {
        NIMClient.getService(TeamServiceObserver.class).observeTeamUpdate(teamUpdateObserver, register);
        if (!register) {
            teamObservers.clear();
            memberObservers.clear();
        }
    }
}
