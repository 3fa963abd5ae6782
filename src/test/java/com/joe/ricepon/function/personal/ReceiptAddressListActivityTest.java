/*
 * Robolectric tests drive the receipt-address list and its add/edit form from end to end. The list
 * starts the form for a result, and the save helper fills and submits the form, then hands the
 * form's result code and intent back to the list by hand, because Robolectric does not deliver
 * results between activities on its own. The first test adds two addresses, edits one, deletes the
 * other and reopens the list to read back what was stored. The second chooses an address for an
 * order, and the third checks that the form refuses to save without an area.
 */
package com.joe.ricepon.function.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.entity.ReceiptAddressInfo;
import com.joe.ricepon.function.FunctionScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiptAddressListActivityTest {

    /** The area picker's answer: the place chosen on the map. */
    private static Intent picked(String place, String lngLat) {
        // The reply carries only the shown place and a "longitude,latitude" string under the
        // addressInfo extra; the info's other fields stay unset.
        ReceiptAddressInfo info = new ReceiptAddressInfo();
        info.setCurrentAddress(place);
        info.setDimensionMap(lngLat);
        return new Intent().putExtra("addressInfo", info);
    }

    /** Opens the screen the list started for a result, fills it, saves, and hands its result back to the list. */
    private static void save(Activity list, String name, String street, String place) {
        // Peek leaves the intent pending, and it is kept so that the form's result below answers
        // this same request.
        Intent request = shadowOf(list).peekNextStartedActivityForResult().intent;
        Activity form = Screens.next(list);
        ((EditText) form.findViewById(R.id.input_consignee)).setText(name);
        ((EditText) form.findViewById(R.id.input_street_address)).setText(street);
        // A null place skips the area picker, as the edit step does, so the form keeps whatever
        // area it already holds.
        if (place != null) {
            FunctionScreens.click(form.findViewById(R.id.choose_area));
            Intent pickerIntent = shadowOf(form).getNextStartedActivity();
            // The area button must start the takeaway address picker, and that picker is checked
            // by its full class name.
            assertEquals("com.mitador.ricepon.mvp.takefood.ui.activity.TakeawayAddressActivity", pickerIntent.getComponent().getClassName());
            // Request code 1000 answers the picker; every address gets the same coordinates,
            // 114.17 then 22.30.
            shadowOf(form).receiveResult(pickerIntent, 1000, picked(place, "114.17,22.30"));
        }
        FunctionScreens.click(form.findViewById(R.id.sure_btn));
        // The form may finish only after its save completes, so the test waits here instead of
        // reading the result at once.
        Screens.waitFor(form::isFinishing);
        ShadowActivity s = shadowOf(form);
        // Without this hand-off the list never sees the saved address.
        shadowOf(list).receiveResult(request, s.getResultCode(), s.getResultIntent());
    }

    /** The position of the row that shows the text. */
    private static int row(Activity a, String text) {
        // Only children that are laid out are searched, and the first match wins; a missing row
        // fails with every text the list shows.
        for (int i = 0; i < list(a).getChildCount(); i++) {
            if (Screens.texts(list(a).getChildAt(i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + Screens.texts(list(a)));
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.address_list);
    }

    @Test
    public void addTwoAddressesEditOneDeleteTheOther() {
        // The rows checked below end with this signed-in phone number.
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        // PersonalDataActivity opens the list with no extras
        Activity list = Screens.open(FunctionScreens.intent(ReceiptAddressListActivity.class));

        // The permission is granted on the application before the form is opened, so the area
        // button is not blocked by a permission prompt.
        shadowOf(FunctionScreens.app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        FunctionScreens.click(list.findViewById(R.id.add_address));
        save(list, "Chan Tai Man", "Flat 3B", "Harbour Road, Wan Chai");
        // Adding is asynchronous, so the test waits until the adapter holds the new address.
        Screens.waitFor(() -> list(list).getAdapter().getCount() == 1);

        FunctionScreens.click(list.findViewById(R.id.add_address));
        save(list, "Lee Siu Ming", "Shop 7", "Nathan Road, Jordan");
        Screens.waitFor(() -> list(list).getAdapter().getCount() == 2);
        // The test waits for the new row's place as well as the count, then checks the older row
        // at once.
        Screens.waitFor(() -> FunctionScreens.shows(list, "Nathan Road, Jordan"));
        assertTrue(FunctionScreens.shows(list, "Harbour Road, Wan Chai"));

        // edit the first: the row's edit button opens the form with the address
        int first = row(list, "Chan Tai Man " + list.getString(R.string.man) + "  91234567");
        // The index from row is a child index, which names the right row only while the short list
        // shows from its top.
        FunctionScreens.click(list(list).getChildAt(first).findViewById(R.id.edit_btn));
        // With no place given, only the consignee's name changes.
        save(list, "Chan Siu Wai", "Flat 3B", null);
        Screens.waitFor(() -> FunctionScreens.shows(list, "Chan Siu Wai " + list.getString(R.string.man) + "  91234567"));

        // delete the other by a long press and the dialog's yes
        int other = row(list, "Lee Siu Ming " + list.getString(R.string.man) + "  91234567");
        // The long-press listener is called directly, with the child index as both position and
        // id.
        list(list).getOnItemLongClickListener().onItemLongClick(list(list), list(list).getChildAt(other), other, other);
        // The yes button of the confirm dialog deletes the row.
        FunctionScreens.click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes));
        Screens.waitFor(() -> list(list).getAdapter().getCount() == 1);
        assertTrue(FunctionScreens.shows(list, "Chan Siu Wai " + list.getString(R.string.man) + "  91234567"));

        // the stored list, read back from a fresh screen
        Activity again = Screens.open(FunctionScreens.intent(ReceiptAddressListActivity.class));
        // A count of one on a freshly opened list shows that the edit and the delete were stored,
        // not just drawn.
        Screens.waitFor(() -> list(again).getAdapter().getCount() == 1);
        assertFalse(FunctionScreens.shows(again, "Lee Siu Ming " + list.getString(R.string.man) + "  91234567"));
    }

    /** Choosing for an order: the one address is out of range, a tap is refused, and the toolbar's back still leaves with it. */
    @Test
    public void toolbarBackLeavesWithTheOneAddressOutOfRange() {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        // fromType 1 opens the list for choosing an address for an order.
        Activity list = Screens.open(FunctionScreens.intent(ReceiptAddressListActivity.class).putExtra("fromType", 1));
        shadowOf(FunctionScreens.app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        FunctionScreens.click(list.findViewById(R.id.add_address));
        save(list, "Chan Tai Man", "Flat 3B", "Harbour Road, Wan Chai");
        // The wait covers the laid-out child too, because the item click below needs its view.
        Screens.waitFor(() -> list(list).getAdapter().getCount() == 1 && list(list).getChildCount() == 1);
        list(list).performItemClick(list(list).getChildAt(0), 0, 0);
        // The tap is refused with the out-of-range toast and leaves the screen open.
        Screens.waitFor(() -> list.getString(R.string.delivery_is_out_of_range).equals(FunctionScreens.lastToast()));
        assertFalse(list.isFinishing());

        FunctionScreens.click(list.findViewById(R.id.rl_title_left));
        assertTrue(list.isFinishing());
        // The toolbar's back still returns result code 108 with the address under the "address"
        // extra.
        assertEquals(108, shadowOf(list).getResultCode());
        assertEquals("Harbour Road, Wan Chai", ((ReceiptAddressInfo) shadowOf(list).getResultIntent().getSerializableExtra("address")).getCurrentAddress());
    }

    /** Each filled row says what it holds; with no area the form is refused with the area's hint. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savingWithoutAnAreaIsRefusedWithItsHint() throws Exception {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        // The form is opened on its own here, not from the list.
        Activity form = Screens.open(FunctionScreens.intent(AddOrEditReceiptAddressActivity.class));
        ((EditText) form.findViewById(R.id.input_consignee)).setText("Chan Tai Man");
        ((EditText) form.findViewById(R.id.input_street_address)).setText("Flat 3B");
        List<String> texts = Screens.texts(form.getWindow().getDecorView());
        // The label "Name" must be followed by the typed name; the full text list is the failure
        // message.
        assertEquals(texts.toString(), List.of("Name", "Chan Tai Man"), texts.subList(texts.indexOf("Name"), texts.indexOf("Name") + 2));
        // "Area" is followed directly by "Street address", so no area is shown, while the phone
        // number is already filled in from the sign-in.
        assertEquals(List.of("Phone number", "91234567", "Area", "Street address", "Flat 3B"),
                texts.subList(texts.indexOf("Phone number"), texts.indexOf("Phone number") + 5));
        // A screenshot of the form is written under target.
        Screens.png(form.getWindow().getDecorView(), new File("target/address-form.png"));
        FunctionScreens.click(form.findViewById(R.id.sure_btn));
        // Without an area the form shows the consignee-address hint as a toast and stays open.
        assertEquals(form.getString(R.string.please_input_consignee_address), FunctionScreens.lastToast());
        assertFalse(form.isFinishing());
    }
}
