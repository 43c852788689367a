/*
 * Binds the views of the activity_team_settings layout to typed fields so callers reach them
 * without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind looks up thirty child ids in a fixed order and calls the private constructor only
 * once all of them are found. The first id that yields no view stops binding with a
 * NullPointerException naming that id's resource. All fields are final and set once, so an
 * instance stays tied to the one view tree it was built from.
 */
package com.brarofen.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.SwitchButton;
import com.brarofen.nim.R;

/**
 * A ViewBinding implementation for the activity_team_settings XML layout.
 */
public final class ActivityTeamSettingsBinding implements ViewBinding {

    /**
     * Top of the bound tree. bind casts the view it receives to NestedScrollView, so any layout
     * bound here must have that type at its root, and getRoot hands back this same object.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView btnQuitTeam;

    @NonNull
    public final ConstraintLayout clTeamFile;

    @NonNull
    public final FrameLayout flReport;

    @NonNull
    public final ImageView ivCanEditTeamAnnounceArrow;

    @NonNull
    public final ImageView ivCanEditTeamInName;

    /**
     * The six line fields are typed plain View, so their lookups accept whatever view class
     * carries those ids in the layout.
     */
    @NonNull
    public final View line;

    @NonNull
    public final View lineFive;

    @NonNull
    public final View lineFour;

    @NonNull
    public final View lineOne;

    @NonNull
    public final View lineThree;

    @NonNull
    public final View lineTwo;

    @NonNull
    public final RelativeLayout rlDisturb;

    @NonNull
    public final RelativeLayout rlInTeamMyName;

    @NonNull
    public final RelativeLayout rlSearchChatRecords;

    @NonNull
    public final RelativeLayout rlSetChatBg;

    @NonNull
    public final RelativeLayout rlSetTopChat;

    /**
     * Unlike the other rl fields this one is a ConstraintLayout. If the view with this id in the
     * layout is of another class, the assignment in bind throws ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public final ConstraintLayout rlTeamAnnouncement;

    @NonNull
    public final RelativeLayout rlTeamEstoppel;

    @NonNull
    public final RelativeLayout rlTeamManage;

    @NonNull
    public final RelativeLayout rlTeamName;

    @NonNull
    public final RecyclerView rvTeamMembers;

    /**
     * The three switch fields use the SwitchButton class from com.brarofen.android.widget, so the
     * layout must declare that class for these ids.
     */
    @NonNull
    public final SwitchButton switchButtonDisturb;

    @NonNull
    public final SwitchButton switchButtonTeamEstoppel;

    @NonNull
    public final SwitchButton switchButtonTop;

    @NonNull
    public final TextView tvAnnouncementName;

    @NonNull
    public final TextView tvInTeamMyNickName;

    @NonNull
    public final TextView tvShowMore;

    @NonNull
    public final TextView tvTeamAnnounce;

    @NonNull
    public final TextView tvTeamAnnounceContent;

    @NonNull
    public final TextView tvTeamName;

    /**
     * Private, so instances come only from bind. Parameters are positional and many share a type:
     * seven TextViews, six Views and eight RelativeLayouts. Swapping two of them in the call from
     * bind still compiles but wires the wrong views. Adding a view means editing the field list,
     * this signature and that call together.
     */
    private ActivityTeamSettingsBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnQuitTeam,
            @NonNull ConstraintLayout clTeamFile, @NonNull FrameLayout flReport, @NonNull ImageView ivCanEditTeamAnnounceArrow,
            @NonNull ImageView ivCanEditTeamInName, @NonNull View line, @NonNull View lineFive,
            @NonNull View lineFour, @NonNull View lineOne, @NonNull View lineThree, @NonNull View lineTwo,
            @NonNull RelativeLayout rlDisturb, @NonNull RelativeLayout rlInTeamMyName,
            @NonNull RelativeLayout rlSearchChatRecords, @NonNull RelativeLayout rlSetChatBg,
            @NonNull RelativeLayout rlSetTopChat, @NonNull ConstraintLayout rlTeamAnnouncement,
            @NonNull RelativeLayout rlTeamEstoppel, @NonNull RelativeLayout rlTeamManage,
            @NonNull RelativeLayout rlTeamName, @NonNull RecyclerView rvTeamMembers,
            @NonNull SwitchButton switchButtonDisturb, @NonNull SwitchButton switchButtonTeamEstoppel,
            @NonNull SwitchButton switchButtonTop, @NonNull TextView tvAnnouncementName,
            @NonNull TextView tvInTeamMyNickName, @NonNull TextView tvShowMore, @NonNull TextView tvTeamAnnounce,
            @NonNull TextView tvTeamAnnounceContent, @NonNull TextView tvTeamName) {
        this.rootView = rootView;
        this.btnQuitTeam = btnQuitTeam;
        this.clTeamFile = clTeamFile;
        this.flReport = flReport;
        this.ivCanEditTeamAnnounceArrow = ivCanEditTeamAnnounceArrow;
        this.ivCanEditTeamInName = ivCanEditTeamInName;
        this.line = line;
        this.lineFive = lineFive;
        this.lineFour = lineFour;
        this.lineOne = lineOne;
        this.lineThree = lineThree;
        this.lineTwo = lineTwo;
        this.rlDisturb = rlDisturb;
        this.rlInTeamMyName = rlInTeamMyName;
        this.rlSearchChatRecords = rlSearchChatRecords;
        this.rlSetChatBg = rlSetChatBg;
        this.rlSetTopChat = rlSetTopChat;
        this.rlTeamAnnouncement = rlTeamAnnouncement;
        this.rlTeamEstoppel = rlTeamEstoppel;
        this.rlTeamManage = rlTeamManage;
        this.rlTeamName = rlTeamName;
        this.rvTeamMembers = rvTeamMembers;
        this.switchButtonDisturb = switchButtonDisturb;
        this.switchButtonTeamEstoppel = switchButtonTeamEstoppel;
        this.switchButtonTop = switchButtonTop;
        this.tvAnnouncementName = tvAnnouncementName;
        this.tvInTeamMyNickName = tvInTeamMyNickName;
        this.tvShowMore = tvShowMore;
        this.tvTeamAnnounce = tvTeamAnnounce;
        this.tvTeamAnnounceContent = tvTeamAnnounceContent;
        this.tvTeamName = tvTeamName;
    }

    /**
     * Returns the same NestedScrollView object that was given to bind, which is what a caller
     * attaches to show the whole layout.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching, so the inflated root gets no layout params from
     * any container.
     */
    @NonNull
    public static ActivityTeamSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeamSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params and
        // attaching is done by hand below. With true, inflate would return the parent rather than
        // the layout root that bind needs.
        View root = inflater.inflate(R.layout.activity_team_settings, parent, false);
        // When attachToParent is true the caller must pass a non-null parent, since addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a NestedScrollView holding all thirty ids, so callers
     * can also bind a layout they inflated themselves. It either returns a complete binding or
     * throws, never a partial one.
     */
    @NonNull
    public static ActivityTeamSettingsBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return and falling
        // through to the throw below. The lookup order decides which id is reported when several
        // are missing: if both btnQuitTeam and tvTeamName are absent, only btnQuitTeam is named.
        missingId: {
            id = R.id.btnQuitTeam;
            // findChildViewById returns null when no view under rootView has the id. Its result is
            // cast to the declared type, so a view of another class with this id throws
            // ClassCastException here.
            TextView btnQuitTeam = ViewBindings.findChildViewById(rootView, id);
            if (btnQuitTeam == null) {
                break missingId;
            }

            id = R.id.clTeamFile;
            ConstraintLayout clTeamFile = ViewBindings.findChildViewById(rootView, id);
            if (clTeamFile == null) {
                break missingId;
            }

            id = R.id.flReport;
            FrameLayout flReport = ViewBindings.findChildViewById(rootView, id);
            if (flReport == null) {
                break missingId;
            }

            id = R.id.ivCanEditTeamAnnounceArrow;
            ImageView ivCanEditTeamAnnounceArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivCanEditTeamAnnounceArrow == null) {
                break missingId;
            }

            id = R.id.ivCanEditTeamInName;
            ImageView ivCanEditTeamInName = ViewBindings.findChildViewById(rootView, id);
            if (ivCanEditTeamInName == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.lineFive;
            View lineFive = ViewBindings.findChildViewById(rootView, id);
            if (lineFive == null) {
                break missingId;
            }

            id = R.id.lineFour;
            View lineFour = ViewBindings.findChildViewById(rootView, id);
            if (lineFour == null) {
                break missingId;
            }

            id = R.id.lineOne;
            View lineOne = ViewBindings.findChildViewById(rootView, id);
            if (lineOne == null) {
                break missingId;
            }

            id = R.id.lineThree;
            View lineThree = ViewBindings.findChildViewById(rootView, id);
            if (lineThree == null) {
                break missingId;
            }

            id = R.id.lineTwo;
            View lineTwo = ViewBindings.findChildViewById(rootView, id);
            if (lineTwo == null) {
                break missingId;
            }

            id = R.id.rlDisturb;
            RelativeLayout rlDisturb = ViewBindings.findChildViewById(rootView, id);
            if (rlDisturb == null) {
                break missingId;
            }

            id = R.id.rlInTeamMyName;
            RelativeLayout rlInTeamMyName = ViewBindings.findChildViewById(rootView, id);
            if (rlInTeamMyName == null) {
                break missingId;
            }

            id = R.id.rlSearchChatRecords;
            RelativeLayout rlSearchChatRecords = ViewBindings.findChildViewById(rootView, id);
            if (rlSearchChatRecords == null) {
                break missingId;
            }

            id = R.id.rlSetChatBg;
            RelativeLayout rlSetChatBg = ViewBindings.findChildViewById(rootView, id);
            if (rlSetChatBg == null) {
                break missingId;
            }

            id = R.id.rlSetTopChat;
            RelativeLayout rlSetTopChat = ViewBindings.findChildViewById(rootView, id);
            if (rlSetTopChat == null) {
                break missingId;
            }

            id = R.id.rlTeamAnnouncement;
            ConstraintLayout rlTeamAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (rlTeamAnnouncement == null) {
                break missingId;
            }

            id = R.id.rlTeamEstoppel;
            RelativeLayout rlTeamEstoppel = ViewBindings.findChildViewById(rootView, id);
            if (rlTeamEstoppel == null) {
                break missingId;
            }

            id = R.id.rlTeamManage;
            RelativeLayout rlTeamManage = ViewBindings.findChildViewById(rootView, id);
            if (rlTeamManage == null) {
                break missingId;
            }

            id = R.id.rlTeamName;
            RelativeLayout rlTeamName = ViewBindings.findChildViewById(rootView, id);
            if (rlTeamName == null) {
                break missingId;
            }

            id = R.id.rvTeamMembers;
            RecyclerView rvTeamMembers = ViewBindings.findChildViewById(rootView, id);
            if (rvTeamMembers == null) {
                break missingId;
            }

            id = R.id.switchButtonDisturb;
            SwitchButton switchButtonDisturb = ViewBindings.findChildViewById(rootView, id);
            if (switchButtonDisturb == null) {
                break missingId;
            }

            id = R.id.switchButtonTeamEstoppel;
            SwitchButton switchButtonTeamEstoppel = ViewBindings.findChildViewById(rootView, id);
            if (switchButtonTeamEstoppel == null) {
                break missingId;
            }

            id = R.id.switchButtonTop;
            SwitchButton switchButtonTop = ViewBindings.findChildViewById(rootView, id);
            if (switchButtonTop == null) {
                break missingId;
            }

            id = R.id.tvAnnouncementName;
            TextView tvAnnouncementName = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementName == null) {
                break missingId;
            }

            id = R.id.tvInTeamMyNickName;
            TextView tvInTeamMyNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvInTeamMyNickName == null) {
                break missingId;
            }

            id = R.id.tvShowMore;
            TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
            if (tvShowMore == null) {
                break missingId;
            }

            id = R.id.tvTeamAnnounce;
            TextView tvTeamAnnounce = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamAnnounce == null) {
                break missingId;
            }

            id = R.id.tvTeamAnnounceContent;
            TextView tvTeamAnnounceContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamAnnounceContent == null) {
                break missingId;
            }

            // Last of the thirty lookups; reaching the return below means every required view was
            // found.
            id = R.id.tvTeamName;
            TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamName == null) {
                break missingId;
            }

            // rootView is cast only after all lookups succeed, so a wrong root type shows up as
            // ClassCastException even when every child exists.
            return new ActivityTeamSettingsBinding((NestedScrollView) rootView, btnQuitTeam, clTeamFile,
                    flReport, ivCanEditTeamAnnounceArrow, ivCanEditTeamInName, line, lineFive,
                    lineFour, lineOne, lineThree, lineTwo, rlDisturb, rlInTeamMyName, rlSearchChatRecords,
                    rlSetChatBg, rlSetTopChat, rlTeamAnnouncement, rlTeamEstoppel, rlTeamManage,
                    rlTeamName, rvTeamMembers, switchButtonDisturb, switchButtonTeamEstoppel, switchButtonTop,
                    tvAnnouncementName, tvInTeamMyNickName, tvShowMore, tvTeamAnnounce, tvTeamAnnounceContent,
                    tvTeamName);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry; for
        // example, a missing tvTeamName yields a name ending in id/tvTeamName.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked and nothing here catches it, so both inflate overloads pass
        // it straight to their caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
