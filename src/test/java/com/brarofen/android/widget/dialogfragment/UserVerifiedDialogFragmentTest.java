package com.brarofen.android.widget.dialogfragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.R;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.host.ServerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Real-name verification, as the game entry asks for it (GameEnterUtils / ChatRoomRouter open the dialog on the top
 * screen): the signed-in user's name and ID number go to Card/set; a valid number passes and closes the dialog, a
 * wrong check digit is refused and the dialog stays.
 */
@RunWith(RobolectricTestRunner.class)
public class UserVerifiedDialogFragmentTest extends ServerTestSupport {
    @Before
    public void signedIn() {
        GroupTestSupport.device();
        GroupTestSupport.signIn(server.state(), "13700137444");
    }

    private final List<Boolean> results = new ArrayList<>();

    private UserVerifiedDialogFragment fillIn(String name, String idcard) {
        FragmentActivity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserVerifiedDialogFragment dialog = new UserVerifiedDialogFragment(top, true, results::add);
        dialog.showDialog("verify");
        top.getSupportFragmentManager().executePendingTransactions();
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.etUserName)).setText(name);
        ((EditText) view.findViewById(R.id.edIdCardNumber)).setText(idcard);
        ((CheckBox) view.findViewById(R.id.cb_checkbox)).setChecked(true);
        view.findViewById(R.id.btnNext).performClick();
        return dialog;
    }

    @Test
    public void aValidIdNumberVerifiesTheUser() {
        UserVerifiedDialogFragment dialog = fillIn("张三", "11010519491231002X");
        assertTrue("Card/set answered", HostSupport.waitFor(() -> !results.isEmpty()));
        assertEquals("[true]", results.toString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aWrongCheckDigitIsRefused() {
        UserVerifiedDialogFragment dialog = fillIn("张三", "110105194912310021");
        long until = System.currentTimeMillis() + 1500;
        HostSupport.waitFor(() -> System.currentTimeMillis() > until);
        assertTrue("no result is reported", results.isEmpty());
        assertTrue("the dialog stays for a correction", dialog.isAdded());
    }
}
