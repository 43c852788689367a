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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

    private final Map<String, Team> id2Team = new ConcurrentHashMap<>();

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    public Team getTeamById(String teamId) {
        if (TextUtils.isEmpty(teamId)) {
            return null;
        }
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        return team != null ? team : id2Team.get(teamId);
    }

    /** Keeps the latest copy of a team (getTeamById answers it); the listeners hear only the IM service's changes. */
    public void addOrUpdateTeam(Team team) {
        if (team != null) {
            id2Team.put(team.getId(), team);
        }
    }

    public void addTeamDataChangedListener(TeamDataChangedObserver o) {
        if (o != null && !teamObservers.contains(o)) {
            teamObservers.add(o);
        }
        observe(false);
    }

    public void removeTeamDataChangedListener(TeamDataChangedObserver o) {
        teamObservers.remove(o);
        observe(false);
    }

    public void addTeamMemberDataChangedListener(TeamMemberDataChangedObserver o) {
        if (o != null && !memberObservers.contains(o)) {
            memberObservers.add(o);
        }
        observe(false);
    }

    public void removeTeamMemberDataChangedListener(TeamMemberDataChangedObserver o) {
        memberObservers.remove(o);
        observe(false);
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
        for (TeamDataChangedObserver o : new ArrayList<>(teamObservers)) {
            o.onUpdateTeams(teams);
        }
    };

    /** A team the signed-in account was removed from. */
    private final Observer<Team> teamRemoveObserver = team -> {
        addOrUpdateTeam(team);
        for (TeamDataChangedObserver o : new ArrayList<>(teamObservers)) {
            o.onRemoveTeam(team);
        }
    };

    private final Observer<List<TeamMember>> memberUpdateObserver = members -> {
        for (TeamMemberDataChangedObserver o : new ArrayList<>(memberObservers)) {
            o.onUpdateTeamMember(members);
        }
    };

    private final Observer<List<TeamMember>> memberRemoveObserver = members -> {
        for (TeamMemberDataChangedObserver o : new ArrayList<>(memberObservers)) {
            o.onRemoveTeamMember(members);
        }
    };

    /**
     * The cache hears the IM service while a screen has registered (register) or any listener is added; a screen
     * that unregisters removes its own listeners, so the other screens' listeners keep hearing.
     */
    public void registerObservers(boolean register) {
        observe(register);
    }

    private void observe(boolean register) {
        register |= !teamObservers.isEmpty() || !memberObservers.isEmpty();
        TeamServiceObserver service = NIMClient.getService(TeamServiceObserver.class);
        service.observeTeamUpdate(teamUpdateObserver, register);
        service.observeTeamRemove(teamRemoveObserver, register);
        service.observeMemberUpdate(memberUpdateObserver, register);
        service.observeMemberRemove(memberRemoveObserver, register);
    }
}
