/*
 * Robolectric tests of voting on an order's dishes. The vote screen is opened as an order's detail
 * page opens it, taps on grid items pick dishes, and the send button's label shows the picks made
 * against the limit of two. One test votes and follows through to the success screen and the
 * order's tallies; the other checks that a third pick is ignored and that a second ballot on the
 * same order is refused.
 */
package com.joe.ricepon.function.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VoteActivityTest {

    /** The intent the order's detail page sends to vote on its order. */
    private static Intent voteOn(int orderId) {
        // fromType 0 is what the detail page sends.
        return FunctionScreens.intent(VoteActivity.class).putExtra("orderId", orderId).putExtra("fromType", 0);
    }

    private static Activity openVote(int orderId) {
        Activity vote = Screens.open(voteOn(orderId));
        GridView grid = vote.findViewById(R.id.myGridView);
        // Both the adapter and the laid-out children must reach three, since tap needs the child
        // view.
        Screens.waitFor(() -> grid.getAdapter().getCount() == 3 && grid.getChildCount() == 3);
        return vote;
    }

    private static void tap(Activity vote, int position) {
        GridView grid = vote.findViewById(R.id.myGridView);
        // The child index serves as both position and id, which holds while all three items show.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void votingForTwoDishesShowsSuccessThenTheResult() {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        Activity vote = openVote(31);
        assertTrue(FunctionScreens.shows(vote, "Roast goose rice"));
        assertTrue(FunctionScreens.shows(vote, "Milk tea"));
        Button send = vote.findViewById(R.id.btn_send);
        // The label is formatted from the picks made and the limit, "0" and "2" before any tap.
        assertEquals(String.format(vote.getString(R.string.send_vote), "0", "2"), send.getText().toString());

        tap(vote, 0);
        tap(vote, 2);
        assertEquals(String.format(vote.getString(R.string.send_vote), "2", "2"), send.getText().toString());
        FunctionScreens.click(send);
        // Sending is asynchronous, so the test waits until the next screen has been started.
        Screens.waitFor(() -> shadowOf(vote).peekNextStartedActivity() != null);
        // getShownDialogs also lists dialogs already dismissed, so the progress dialog is found
        // even after it closes.
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> Screens.texts(d.getWindow().getDecorView()).contains("Submitting…")));
        // The success screen lists the two dishes voted for.
        Activity success = Screens.next(vote);
        assertTrue(success instanceof VoteSuccessActivity);
        assertTrue(FunctionScreens.shows(success, "Roast goose rice"));
        assertTrue(FunctionScreens.shows(success, "Milk tea"));

        // the order's vote result, as the order page opens it
        Activity result = Screens.open(FunctionScreens.intent(VoteResultActivity.class).putExtra("orderId", 31));
        // The result grid shows each dish's name and then its vote count.
        GridView grid = result.findViewById(R.id.gridView);
        Screens.waitFor(() -> grid.getAdapter().getCount() == 3 && grid.getChildCount() == 3);
        // With picks at positions 0 and 2, the tallies read 1, 0 and 1.
        assertEquals(java.util.Arrays.asList("Roast goose rice", "1"), Screens.texts(grid.getChildAt(0)));
        assertEquals(java.util.Arrays.asList("Char siu noodles", "0"), Screens.texts(grid.getChildAt(1)));
        assertEquals(java.util.Arrays.asList("Milk tea", "1"), Screens.texts(grid.getChildAt(2)));
    }

    @Test
    public void aThirdPickIsIgnoredAndASecondBallotIsRefused() {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        Activity vote = openVote(32);
        tap(vote, 0);
        tap(vote, 1);
        tap(vote, 2);
        Button send = vote.findViewById(R.id.btn_send);
        // After three taps the label still reads 2 of 2, so the third pick was dropped.
        assertEquals(String.format(vote.getString(R.string.send_vote), "2", "2"), send.getText().toString());
        FunctionScreens.click(send);
        Screens.waitFor(() -> shadowOf(vote).peekNextStartedActivity() != null);
        // The intent is taken with get rather than peek, so it is no longer pending when the
        // second ballot is checked.
        assertEquals(VoteSuccessActivity.class.getName(), shadowOf(vote).getNextStartedActivity().getComponent().getClassName());

        // The same order 32 is opened again for a second ballot.
        Activity again = openVote(32);
        tap(again, 0);
        tap(again, 1);
        FunctionScreens.click(again.findViewById(R.id.btn_send));
        // The server's refusal is shown as a toast.
        Screens.waitFor(() -> "You have voted already".equals(FunctionScreens.lastToast()));
        Intent started = shadowOf(again).peekNextStartedActivity();
        // A null start means that no success screen opened.
        assertTrue(String.valueOf(started), started == null);
    }
}
