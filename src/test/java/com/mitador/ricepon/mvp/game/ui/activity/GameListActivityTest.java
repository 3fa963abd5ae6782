/*
 * Signs in, opens GameListActivity, waits for its list to fill with two games, then plays the
 * second and checks that the roulette screen opens for that game. Rows are built by calling the
 * adapter's getView directly, so their texts and play button can be read and clicked without a
 * layout pass. The roulette's title and button text show that the chosen game, not the first one,
 * was opened.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.login.SignInScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The games list, opened as the main screen opens it when there are several games. */
@RunWith(RobolectricTestRunner.class)
public class GameListActivityTest {


    @Test
    public void listsTheOpenGamesAndPlayOpensTheChosenOne() {
        SignInScreens.signIn(RuntimeEnvironment.getApplication(), "91234567", "abc12345");
        Activity games = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GameListActivity.class));
        ListView list = games.findViewById(R.id.list);
        // Both the adapter's presence and its count are polled, because the list fills only after
        // the screen has opened.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View second = list.getAdapter().getView(1, null, list);
        assertTrue(Screens.texts(list.getAdapter().getView(0, null, list)).contains("Lucky wheel"));
        assertTrue(Screens.texts(second).contains("Points wheel"));
        // With games listed, the empty-state layout stays gone.
        assertEquals(View.GONE, games.findViewById(R.id.not_data_layout).getVisibility());

        // The click goes to the row built for index 1, so a handler that ignored its row would
        // open the first game and fail the title check.
        second.findViewById(R.id.tv_to_play).performClick();
        Activity roulette = Screens.next(games);
        assertTrue(roulette instanceof RouletteActivity);
        // Polled because the roulette screen fills in its title after opening.
        Screens.waitFor(() -> "Points wheel".equals(((TextView) roulette.findViewById(R.id.tvTitle)).getText().toString()));
        // one free spin on the points wheel
        Screens.waitFor(() -> "Plays left: 1".equals(((TextView) roulette.findViewById(R.id.btn_begin)).getText().toString()));
    }
}
