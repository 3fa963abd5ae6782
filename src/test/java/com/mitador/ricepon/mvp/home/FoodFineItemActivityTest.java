package com.mitador.ricepon.mvp.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.home.ui.activity.FoodFineItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoodFineItemActivityTest {


    /** A set meal as the menu opens it (foodId and menuType): its name, price and first choice group from the server. */
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void setMealShowsItsGroupsAndOptions() {
        HomeSession.signIn("91234567", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodFineItemActivity.class);
        intent.putExtra("foodId", 1004);
        intent.putExtra("menuType", 1);
        Activity fine = Screens.open(intent);
        ExpandableListView groups = fine.findViewById(R.id.expand_list);
        // the list is laid out again on each frame, as a device does after its adapter changes
        Screens.waitFor(() -> { groups.requestLayout(); HomeSession.frame(); return Screens.texts(groups).contains("Soup"); });
        List<String> t = Screens.texts(fine.getWindow().getDecorView());
        // the first choice group; its default option is already taken, so the group is shown folded
        assertTrue(t.toString(), t.contains("Goose and char siu set") && t.contains("$98.0") && t.contains("Soup"));
    }
}
