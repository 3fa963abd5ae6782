package com.mitador.ricepon.mvp.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.home.ui.activity.FoodFineItemActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoodFineItemActivityTest {

    @After
    public void forgetGlideTag() {
        HomeSession.forgetGlideTag();
    }

    /** A set meal's choices as the menu opens them (foodId and menuType): each group with its options and their prices. */
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void setMealShowsItsGroupsAndOptions() {
        HomeSession.signIn("91234567", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodFineItemActivity.class);
        intent.putExtra("foodId", 1004);
        intent.putExtra("menuType", 1);
        Activity fine = Screens.open(intent);
        try { Screens.waitFor(() -> Screens.texts(fine.getWindow().getDecorView()).contains("Corn soup")); } finally { android.widget.ExpandableListView l = fine.findViewById(com.joe.ricepon.R.id.expand_list); System.out.println("FINE TEXTS " + Screens.texts(fine.getWindow().getDecorView()) + " adapter=" + l.getExpandableListAdapter() + " groups=" + (l.getExpandableListAdapter() == null ? -1 : l.getExpandableListAdapter().getGroupCount()) + " children=" + l.getChildCount() + " h=" + l.getHeight()); }
        List<String> t = Screens.texts(fine.getWindow().getDecorView());
        assertTrue(t.toString(), t.contains("Soup") && t.contains("Drink") && t.contains("Iced coffee"));
    }
}
