/*
 * Hosts the message fragment for one chat session. On creation and on every new intent it reads
 * the session account and an optional serialized customization from the intent, asks the subclass
 * for a fragment, and swaps that fragment into its container. Back presses go to the fragment
 * first. Activity results go to both the fragment and the customization, each only when it is
 * non-null.
 */
package com.brarofen.nim.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.nim.fragment.MessageFragment;
import com.brarofen.nim.uikit.common.fragment.TFragment;
import com.brarofen.nim.uikit.session.SessionCustomization;

public abstract class BaseMessageActivity extends BaseAppActivity {

    /**
     * Taken from the "account" extra; after parseIntent it is never null, only an empty string
     * when the extra is missing.
     */
    protected String sessionId;

    /**
     * Read from the "customization" extra and may be null, in which case activity results are not
     * passed to it.
     */
    private SessionCustomization customization;

    /**
     * Keeps the previous fragment, or stays null, when fragment() returns null.
     */
    public MessageFragment messageFragment;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    /**
     * Called after parseIntent, so sessionId and customization are already set; returning null
     * leaves the current content unchanged.
     */
    protected abstract MessageFragment fragment(Intent intent);

    @Override
    protected void initExtra() {
        super.initExtra();
        initExtra(getIntent());
    }

    private void initExtra(Intent intent) {
        // Must run before fragment(intent) so the subclass sees the new session values.
        parseIntent(intent);

        MessageFragment messageFragment = fragment(intent);
        if (messageFragment != null) {
            this.messageFragment = (MessageFragment) switchContent(messageFragment);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A reused instance re-parses the new intent and replaces its fragment.
        initExtra(intent);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when there is no fragment or the fragment returns false.
        if (messageFragment == null || !messageFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * ***************************** extra data parse *********************************
     */

    private void parseIntent(Intent intent) {
        sessionId = intent.getStringExtra("account");
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = "";
        }
        customization = (SessionCustomization) intent.getSerializableExtra("customization");
    }

    /**
     * ****************************** UI ***********************************
     */

    /**
     * Fragment切换
     */

    public TFragment switchContent(TFragment to) {
        // Not added to the back stack, so Back does not return to the replaced fragment.
        return switchContent(to, false);
    }

    protected TFragment switchContent(TFragment to, boolean isAddToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces whatever fragment occupies the container id that the new fragment reports.
        transaction.replace(to.getContainerId(), to);
        if (isAddToBackStack) {
            transaction.addToBackStack(null);
        }
        try {
            // commitAllowingStateLoss lets the swap go through after state is saved, such as
            // during onNewIntent; the fragment is returned even if the commit throws.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }

        return to;
    }
}
