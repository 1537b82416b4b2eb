/*
 * Robolectric test of the delivery address flow. Starting from an empty list, it adds an address
 * through the editor and its region picker. It then checks that the list shows one row and that
 * the row's edit button opens the editor. setUp calls Servers.api, and tearDown idles the main
 * looper.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dormetra.app.ui.activity.AddressActivity;
import com.dormetra.app.ui.activity.EditAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Add a delivery address with the region picker, see it in the address list and open it for editing. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    /** Runs what the test left queued: ButterKnife takes no click until its re-enable task has run. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addAnAddressAndSeeItListed() throws Exception {
        Servers.logIn();
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity addresses = list.get();
        // The adapter is set only after the list has loaded; a new account's list must be empty.
        waitFor(() -> addresses.adapter != null);
        assertEquals(0, addresses.adapter.getData().size());
        // The add button sits in the adapter's footer, not in the activity layout.
        addresses.adapter.getFooterLayout().findViewById(R.id.tv).performClick();

        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class,
                shadowOf(addresses).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.edt_name)).setText("张三");
        ((EditText) edit.findViewById(R.id.edt_phone)).setText("13800000000");
        ((EditText) edit.findViewById(R.id.edt_address)).setText("人民路1号");
        // Waits for the region data before opening the picker. Confirm is tapped without
        // scrolling, so whatever the picker shows first is chosen.
        waitFor(() -> edit.provinceEntity != null);
        edit.findViewById(R.id.tv_city).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_sure).performClick();
        // Runs the main-thread work queued by the confirm before the save tap.
        ShadowLooper.idleMainLooper();
        // The view with id img acts as save; the editor finishes once the save is done.
        edit.findViewById(R.id.img).performClick();
        waitFor(edit::isFinishing);

        // Pausing and resuming the list simulates coming back from the editor, after which the
        // list must show the new address.
        list.pause().resume();
        waitFor(() -> addresses.adapter.getData().size() == 1);
        assertEquals("人民路1号", addresses.adapter.getData().get(0).getOther_info());
        assertTrue(LibraryTest.row(addresses.findViewById(R.id.recyclerView), 0).startsWith("张三"));

        // the row's 编辑 opens the editor on that address
        TeacherTest.click(TeacherTest.item(addresses.findViewById(R.id.recyclerView), 0).findViewById(R.id.img_edit));
        Intent editing = shadowOf(addresses).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), editing.getComponent().getClassName());
        // The row's edit button starts the editor with the extra type set to 0.
        assertEquals(0, editing.getIntExtra("type", -1));
    }
}
