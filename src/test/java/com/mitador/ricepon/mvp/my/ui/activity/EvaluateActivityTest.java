/*
 * Checks the order-rating screen, opened for an order the way the order list opens it. On submit
 * it sends the comment, the chosen label and a dish's reason to the server, which the tests then
 * query. restaurantOf reads the restaurant name the server keeps for an order. evaluate waits
 * until the screen shows that name, so no test acts before the order has loaded. submit types into
 * the text field inside countEditText and taps Submit.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.view.flow.FlowTagLayout;
import com.mitador.ricepon.mvp.my.MyScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    private static String restaurantOf(int orderId) {
        // The restaurant's name sits under the reply's order object.
        return MyScreens.post("member-web/api/order/getOrderComment2", "orderId=" + orderId + "&memberId=1001")
                .getAsJsonObject("order").get("restaurantName").getAsString();
    }

    /** As the order list's "evaluate" action opens it (OrderH5Helper); waits for the order's restaurant. */
    private static Activity evaluate(int orderId) {
        String restaurant = restaurantOf(orderId);
        Intent i = new Intent(MyScreens.app(), EvaluateActivity.class);
        i.putExtra("fromType", 1);
        i.putExtra("orderId", orderId);
        i.putExtra("updatePage", 1);
        Activity screen = Screens.open(i);
        Screens.waitFor(() -> Screens.texts(screen.getWindow().getDecorView()).contains(restaurant));
        return screen;
    }

    private static void submit(Activity screen, String comment) {
        // countEditText may be a container; editTextUnder returns it if it is an EditText, else
        // the first EditText inside it.
        EditText text = MyScreens.editTextUnder(screen.findViewById(R.id.countEditText));
        text.setText(comment);
        screen.findViewById(R.id.btn_submit).performClick();
    }

    /** Two finished orders are rated: each screen shows its restaurant, closes on submit, and the server keeps the comment. */
    @Test
    public void rateTwoOrders() {
        MyScreens.signIn("91234567", "abc12345");
        // Each entry is order id, restaurant id and comment, for example order 9001 rated at
        // restaurant 1.
        Object[][] orders = {{9001, 1, "Great rice"}, {9003, 4, "Quick and warm"}};
        for (Object[] o : orders) {
            Activity screen = evaluate((Integer) o[0]);
            assertEquals("Submit", ((TextView) screen.findViewById(R.id.btn_submit)).getText().toString());
            submit(screen, (String) o[2]);
            // The screen closes only after a successful submit, so the server is queried after
            // that.
            Screens.waitFor(screen::isFinishing);
            // The restaurant's comment summary must hold the comment just sent.
            assertTrue(MyScreens.post("member-web/api/restaurant/getResturantCommentSummary", "restaurantId=" + o[1]).toString().contains((String) o[2]));
        }
    }

    /** An order is rated once: a second rating shows the server's refusal and the screen stays. */
    @Test
    public void anOrderIsRatedOnce() {
        MyScreens.signIn("91234567", "abc12345");
        Activity first = evaluate(9001);
        submit(first, "Good");
        Screens.waitFor(first::isFinishing);
        // A second rating screen for the same order.
        Activity again = evaluate(9001);
        submit(again, "Good again");
        // String.valueOf turns a missing toast into "null", so the check fails quietly until the
        // refusal shows.
        Screens.waitFor(() -> "This order is already rated".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refused rating leaves the screen open.
        assertEquals(false, again.isFinishing());
    }

    /** Four stars show the four-star labels; the label chosen is stored with the comment. */
    @Test
    public void theStarsLabelsShowAndTheChosenOneIsStored() {
        MyScreens.signIn("91234567", "abc12345");
        Activity screen = evaluate(9003);
        // Four stars bring the four-star labels; the wait allows for their loading.
        screen.<RatingBar>findViewById(R.id.ratingBar_evaluate).setRating(4);
        FlowTagLayout labels = screen.findViewById(R.id.evaluate_flow_label);
        Screens.waitFor(() -> Screens.texts(labels).equals(List.of("Tasty", "Friendly staff")));
        // Chooses the second label, Friendly staff.
        labels.getChildAt(1).performClick();
        submit(screen, "Kind waiter");
        Screens.waitFor(screen::isFinishing);
        // Asks for the comments under that label only; the + encodes the space.
        assertTrue(MyScreens.post("member-web/api/restaurant/getResturantCommentSummary",
                "restaurantId=4&labelName=Friendly+staff").toString().contains("Kind waiter"));
    }

    /** A dish marked not recommended keeps the reason typed into its box: the server stores it with the rating. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2400dp")
    public void aDishsReasonIsStored() {
        MyScreens.signIn("91234567", "abc12345");
        Activity screen = evaluate(9003);
        android.widget.ListView dishes = screen.findViewById(R.id.lv_food);
        // The test's h2400dp screen is tall enough for both dish rows to be laid out as children.
        Screens.waitFor(() -> dishes.getChildCount() == 2);
        android.view.View dish = dishes.getChildAt(1);
        // Marks the second dish not recommended before its reason is typed.
        dish.findViewById(R.id.not_recommend_btn).performClick();
        EditText reason = MyScreens.editTextUnder(dish.findViewById(R.id.edit_desc));
        reason.requestFocus();
        reason.setText("Scones were cold");
        submit(screen, "Nice room");
        Screens.waitFor(screen::isFinishing);
        // The dish's reason is part of the restaurant's comment summary.
        assertTrue(MyScreens.post("member-web/api/restaurant/getResturantCommentSummary", "restaurantId=4").toString().contains("Scones were cold"));
    }
}
