/*
 * A Robolectric test of the linked accounts screen for two seeded members, reading each row as its
 * texts joined by spaces and unlinking an account through the confirm dialog.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.my.MyScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Other accounts (Facebook, WeChat) linked to the member, as the settings screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class OtherLoginActivityTest {

    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Laying the list out by hand at 1080 by 3000 creates the child views; open calls this on
        // every poll until the adapter has filled both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(String.join(" ", Screens.texts(list.getChildAt(i))));
        }
        return out;
    }

    private static RecyclerView open() {
        Activity screen = Screens.open(new Intent(MyScreens.app(), OtherLoginActivity.class));
        RecyclerView list = screen.findViewById(R.id.list);
        // There is one row per provider, Facebook then WeChat.
        Screens.waitFor(() -> rows(list).size() == 2);
        return list;
    }

    /** One member has Facebook linked, the other WeChat; unlinking (confirmed) leaves the first with nothing linked. */
    @Test
    public void linkedAccountsOfTwoMembersAndUnlinking() {
        MyScreens.signIn("62345678", "pass5678");
        assertEquals(List.of("Facebook Link", "WeChat Linked"), rows(open()));

        MyScreens.signIn("91234567", "abc12345");
        RecyclerView list = open();
        assertEquals(List.of("Facebook Linked", "WeChat Link"), rows(list));
        // Row 0 is Facebook; its unbind button opens a dialog, and txt_yes confirms it.
        list.getChildAt(0).findViewById(R.id.btn_unbund).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        // The test polls until the list redraws with both providers showing "Link".
        Screens.waitFor(() -> rows(list).equals(List.of("Facebook Link", "WeChat Link")));
    }
}
