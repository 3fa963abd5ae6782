package com.mitador.ricepon.mvp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.view.tagview.TagView;
import com.mitador.ricepon.mvp.home.ui.activity.FoodFineItemActivity;
import com.mitador.ricepon.mvp.home.ui.widget.dialog.ChooseMealsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FoodFineItemActivityTest {

    /** The option tag that names the option, in the group shown open, or null. */
    private static TagView option(View v, String name) {
        if (v instanceof TagView && ((TagView) v).getText().toString().equals(name)) {
            return (TagView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TagView found = option(((ViewGroup) v).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps an option once the app has opened its group, scrolled to as the member does (the list is laid out again on each frame, as a device does after its adapter changes). */
    private static void choose(ExpandableListView groups, int group, String name) {
        Screens.waitFor(() -> {
            groups.setSelectedChild(group, 0, false);   // scrolls to the group's options only while it is open
            groups.requestLayout();
            HomeSession.frame();
            return option(groups, name) != null;
        });
        option(groups, name).performClick();
    }

    /** The set meal from the menu: its card's add opens the choices; a soup and a drink chosen, it goes into the cart at 98 + 5 + 3. */
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void aSetMealWithTwoChoicesGoesIntoTheCartAtItsPrice() throws Exception {
        Activity page = HomeSession.restaurantPage("1", "Golden Rice Kitchen (Central)");
        Screens.waitFor(() -> Screens.texts(page.getWindow().getDecorView()).contains("Goose and char siu set"));
        ChooseMealFragmentTest.pictureOf(page.getWindow().getDecorView(), "Goose and char siu set").performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChooseMealsDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.plussign).performClick();
        Activity fine = Screens.next(page);
        assertTrue(fine instanceof FoodFineItemActivity);

        ExpandableListView groups = fine.findViewById(R.id.expand_list);
        choose(groups, 0, "Corn soup");   // the soup group is open first; once full, the drinks open
        choose(groups, 1, "Iced lemon tea");
        View sure = fine.findViewById(R.id.btn_sure);
        Screens.waitFor(sure::isEnabled);
        Screens.png(fine.getWindow().getDecorView(), new File("target/set-meal-choices.png"));
        ReflectionHelpers.setStaticField(com.mitador.ricepon.app.utils.ViewUtils.class, "lastClickTime", 0L);
        sure.performClick();
        assertTrue(fine.isFinishing());
        TextView count = page.findViewById(R.id.total_tv);
        TextView amount = page.findViewById(R.id.total_amount_tv);
        Screens.waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals("106.0", amount.getText().toString());
    }
}
