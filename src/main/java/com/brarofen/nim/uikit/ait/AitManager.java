package com.brarofen.nim.uikit.ait;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brarofen.nim.ui.data.model.SelectUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The @mentions of a team chat's input: typing "@" asks for the member list, a picked member is put
 * into the text, and the mentioned accounts are handed to the message when it is sent. Outside a
 * team (teamId null) nothing opens on "@".
 */
public class AitManager implements TextWatcher {

    /** The account the app's server reads as "all members". */
    private static final String ALL_MEMBERS = "-10000";

    private final Context context;

    private final String teamId;

    private final boolean robot;

    /** Mentioned members: account to name, in the order they were put in. */
    private final Map<String, String> aitMembers = new LinkedHashMap<>();

    private String robotAccount;

    private String robotName;

    private AitTextChangeListener listener;

    private boolean ignoreTextChange;

    public AitManager(Context context, String teamId, boolean robot) {
        this.context = context;
        this.teamId = teamId;
        this.robot = robot;
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.listener = listener;
    }

    public void reset() {
        aitMembers.clear();
        robotAccount = null;
        robotName = null;
    }

    /**
     * Accounts of the mentioned members, or null when no one is mentioned.
     */
    public List<String> getAitTeamMember() {
        return aitMembers.isEmpty() ? null : new ArrayList<>(aitMembers.keySet());
    }

    public String getAitRobot() {
        return robotAccount;
    }

    /**
     * text without the "@robot name" the robot mention put in.
     */
    public String removeRobotAitString(String text, String robotAccount) {
        if (text == null || robotName == null || !TextUtils.equals(robotAccount, this.robotAccount)) {
            return text;
        }
        return text.replace("@" + robotName + " ", "").replace("@" + robotName, "");
    }

    public void insertAitMember(String account, String name) {
        aitMembers.put(account, name);
        if (listener != null) {
            ignoreTextChange = true;
            listener.onTextAdd("@" + name, 0, name.length() + 1, account, name);
            ignoreTextChange = false;
        }
    }

    public void insertAitRobot(String account, String name, int start) {
        robotAccount = account;
        robotName = name;
        if (listener != null) {
            ignoreTextChange = true;
            listener.onTextAdd("@" + name, start, name.length() + 1, account, name);
            ignoreTextChange = false;
        }
    }

    /**
     * Members picked in the member list; a user without uid is "all members".
     */
    public void onSelectAitUsersResult(List<SelectUser> users) {
        if (users == null) {
            return;
        }
        for (SelectUser u : users) {
            if (TextUtils.isEmpty(u.getUid())) {
                aitMembers.put(ALL_MEMBERS, "所有人");
                if (listener != null) {
                    ignoreTextChange = true;
                    listener.onTextAdd("@所有人", 0, 4, "", "所有人");
                    ignoreTextChange = false;
                }
            } else {
                insertAitMember(u.getUid(), u.getUserName());
            }
        }
    }

    /**
     * The member list opens in a bottom sheet of the chat, which hands its result to
     * onSelectAitUsersResult; no other screen answers here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (ignoreTextChange || teamId == null || listener == null) {
            return;
        }
        if (count == 1 && start + 1 <= s.length() && s.charAt(start) == '@') {
            listener.onShowAitUserListPop(teamId, true);
        } else if (before > 0 && count == 0) {
            listener.onTextDelete(start, before);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        String text = s.toString();
        aitMembers.entrySet().removeIf(e -> !text.contains("@" + e.getValue()));
    }
}
