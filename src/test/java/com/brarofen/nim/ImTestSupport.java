package com.brarofen.nim;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.Result;
import com.brarofen.commonservice.im.IMService;
import com.brarofen.host.HostSupport;
import com.brarofen.host.ServerTestSupport;
import com.brarofen.nim.ui.contactselector.ContractSelectViewModel;
import com.brarofen.nim.ui.team.TeamMessageActivity;
import com.brarofen.nim.ui.team.TeamSettingsActivity;
import com.brarofen.nim.uikit.recent.ImHelperExtKt;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the im part's screen tests share: finding shown text, the stub server's seeded users, a network. A test
 * class that extends it gets the stub server for its run (ServerTestSupport).
 */
public class ImTestSupport extends ServerTestSupport {
    /** The server's first three seeded users in each test: me (the account the app signs in as), other and third. */
    protected State.User me;
    protected State.User other;
    protected State.User third;

    protected ImTestSupport() {
    }

    @Before
    public void pickSeededUsers() {
        List<State.User> users = seededUsers(3);
        me = users.get(0);
        other = users.get(1);
        third = users.get(2);
    }

    /** The first n users the server seeded. */
    protected static List<State.User> seededUsers(int n) {
        State state = server.state();
        synchronized (state) {
            return new ArrayList<>(state.users.values()).subList(0, n);
        }
    }

    /**
     * What another account's app asks of the server (to set up what the screen under test reads): path with
     * name/value pairs, sent as a form when post, else as a query, signed in as user. Returns the answer's text.
     */
    protected static String request(State.User user, boolean post, String path, String... params) throws IOException {
        HttpUrl.Builder url = HttpUrl.parse(server.baseUrl() + "BASE_URL_Y_API/" + path).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            if (post) {
                form.add(params[i], params[i + 1]);
            } else {
                url.addQueryParameter(params[i], params[i + 1]);
            }
        }
        Request.Builder req = new Request.Builder().url(url.build()).header("Cookie", "Brarofen_Passport=" + server.state().signIn(user));
        try (Response r = new OkHttpClient().newCall(post ? req.post(form.build()).build() : req.build()).execute()) {
            return r.body().string();
        }
    }

    /**
     * A team that owner's app creates on the server (Im/createGroup, as the contact picker sends it: the members as a
     * JSON list) with these members; its id.
     */
    protected static String teamOf(State.User owner, String name, State.User... members) throws IOException {
        StringBuilder list = new StringBuilder("[");
        for (State.User m : members) {
            list.append(list.length() > 1 ? "," : "").append('"').append(m.uid).append('"');
        }
        return field(request(owner, false, "Im/createGroup", "group_name", name, "members", list.append(']').toString()), "group_id");
    }

    /** The text value of the (last) field key in a server's JSON answer. */
    protected static String field(String answer, String key) {
        return answer.replaceAll("(?s).*\"" + key + "\":\"([^\"]+)\".*", "$1");
    }

    /** The app is signed in as user (the session cookie the app sends, the current uid it keeps), on a device with an id. */
    protected static void signIn(State.User user) {
        HostSupport.deviceId();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + server.state().signIn(user));
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, user.uid);
    }

    /** A start as the screen tests need it: the router on this app, a network, me signed in. */
    protected void startSignedIn() {
        HostSupport.routerContext();
        onInternet();
        signIn(me);
    }

    /**
     * The IM started as the splash starts it once the user has agreed (with the router, on a network), where account
     * from has sent each text to its account (pairs: to, text); the IM is then signed in as the first receiver.
     */
    protected static void imWithTextsFrom(String from, String... toAndText) {
        HostSupport.deviceId();
        HostSupport.routerContext();
        onInternet();
        ARouterUtil.INSTANCE.navigationImService().initNim(RuntimeEnvironment.getApplication(), true);
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo(from, "token-b"));
        for (int i = 0; i < toAndText.length; i += 2) {
            ImHelperExtKt.sendTextMsgImHelper(toAndText[i], toAndText[i + 1], SessionTypeEnum.P2P, () -> Unit.INSTANCE);
        }
        shadowOf(Looper.getMainLooper()).idle();
        auth.logout();
        auth.login(new LoginInfo(toAndText[0], "token-a"));
    }

    /** The app's IM sign-in for the signed-in user, as its start does it: the IM SDK starts, the server's IM token, the UI kit's login. */
    protected static void imSignIn() {
        ARouterUtil.INSTANCE.navigationImService().initNim(RuntimeEnvironment.getApplication(), true);
        boolean[] done = {false};
        ARouterUtil.INSTANCE.navigationImService().moduleImLogin(new IMService.OnImLoginCallBack() {
            @Override
            public void loginSuccess() {
                done[0] = true;
            }

            @Override
            public void loginError(int code, String message) {
            }
        });
        if (!HostSupport.waitFor(() -> done[0])) {
            throw new AssertionError("the app does not sign in to the IM");
        }
    }

    /** A team the signed-in user creates on the server with these members (as the contact picker does); its id. */
    protected static String createTeam(String name, State.User... members) {
        ContractSelectViewModel picker = new ContractSelectViewModel();
        List<String> uids = new ArrayList<>();
        for (State.User m : members) {
            uids.add(String.valueOf(m.uid));
        }
        picker.createTeam(name, uids, "");
        if (!HostSupport.waitFor(() -> picker.getUiViewState().getValue().getCreateTeamResp() != null)) {
            throw new AssertionError("the server does not create the team");
        }
        return picker.getUiViewState().getValue().getCreateTeamResp().getGroup_id();
    }

    /** me signed in to the app and the IM, a team me creates with other and third, and its chat (opened for the team's id). */
    protected TeamMessageActivity openNewTeamsChat(String teamName) {
        startSignedIn();
        imSignIn();
        String teamId = createTeam(teamName, other, third);
        return Robolectric.buildActivity(TeamMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamMessageActivity.class).putExtra("account", teamId)).setup().get();
    }

    /**
     * A new team's settings (openNewTeamsChat) as the team chat's "more" button opens them, once they show the team's
     * name (the starts so far taken).
     */
    protected TeamSettingsActivity openNewTeamsSettings(String teamName) {
        TeamMessageActivity chat = openNewTeamsChat(teamName);
        if (!HostSupport.waitFor(() -> {
            chat.findViewById(R.id.ivMore).performClick();
            return shadowOf(chat).peekNextStartedActivity() != null;
        })) {
            throw new AssertionError("the settings do not open from the chat");
        }
        TeamSettingsActivity settings = Robolectric.buildActivity(TeamSettingsActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        TextView name = settings.findViewById(R.id.tvTeamName);
        if (!HostSupport.waitFor(() -> teamName.equals(name.getText().toString()))) {
            throw new AssertionError("the settings do not show the team's name");
        }
        while (shadowOf(settings).getNextStartedActivityForResult() != null) {
            // the starts so far are not the ones under test
        }
        return settings;
    }

    @After
    @Override
    public void signOut() {
        super.signOut();
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, 0);
        NIMClient.getService(AuthService.class).logout();
    }

    /** Runs a repository's suspend call (call(continuation)) to its end on this thread and returns its result. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static <T> Result<T> run(Function1<Continuation, Object> call) throws InterruptedException {
        return (Result<T>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke((Continuation) cont));
    }

    /** Adds page to a plain activity (as its tab host does) and returns the page's view. */
    public static View host(Fragment page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page.requireView();
    }

    /** The first text view (not an input field) under view that shows text, looking in no hidden view under it; or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = group.getChildAt(i).getVisibility() == View.VISIBLE ? find(group.getChildAt(i), text) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of a list under root that shows text and runs what the tap posts. */
    public static void tapRow(View root, String text) {
        rowOf(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list under root that shows text (the list's child that holds it). */
    public static View rowOf(View root, String text) {
        View row = find(root, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        ViewParent parent = row.getParent();
        while (!(parent instanceof RecyclerView)) {
            row = (View) parent;
            parent = row.getParent();
        }
        return row;
    }

    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** Lays root out on a phone-sized screen (so that lists bind their rows) and looks for text. */
    public static boolean laidOutAndShows(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return shows(root, text);
    }

    /** The seeded user with this phone number. */
    public static State.User user(State state, String phone) {
        synchronized (state) {
            for (State.User u : state.users.values()) {
                if (phone.equals(u.phone)) {
                    return u;
                }
            }
        }
        throw new AssertionError("no user " + phone);
    }

    /** The device is on a network with internet (Robolectric's default network has no capabilities). */
    public static void onInternet() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }
}
