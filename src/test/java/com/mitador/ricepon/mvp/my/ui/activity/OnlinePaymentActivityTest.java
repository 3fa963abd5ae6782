package com.mitador.ricepon.mvp.my.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.my.MyScreens;
import com.mitador.ricepon.mvp.my.presenter.OnlinePaymentPresenter;
import com.mitador.ricepon.mvp.my.ui.widget.dialog.PayLoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OnlinePaymentActivityTest {

    /** As the order page's "pay" action opens it (OrderH5Helper). */
    static Activity payScreen(int orderId, String restaurant, double total) {
        Intent i = new Intent(MyScreens.app(), OnlinePaymentActivity.class);
        i.putExtra("orderId", orderId);
        i.putExtra("orderNo", "");
        i.putExtra("resName", restaurant);
        i.putExtra("total", total);
        i.putExtra("fromType", 1);
        i.putExtra("updatePage", 2);
        return Screens.open(i);
    }

    private static ListView methods(Activity pay) {
        ListView list = pay.findViewById(R.id.list_pay_type);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return list;
    }

    private static String row(ListView list, int k) {
        return Screens.texts(list.getAdapter().getView(k, null, list)).get(0);
    }

    /** Two members' unpaid orders: each screen shows its restaurant, its total and the methods the server offers. */
    @Test
    public void twoOrdersShowTheMethodsTheServerOffers() {
        Object[][] orders = {{"91234567", "abc12345", 9002, "Lantern Tea Room", 72.5}, {"62345678", "pass5678", 9004, "Harbour Noodle House", 45.0}};
        for (Object[] o : orders) {
            MyScreens.signIn((String) o[0], (String) o[1]);
            Activity pay = payScreen((Integer) o[2], (String) o[3], (Double) o[4]);
            ListView list = methods(pay);
            assertEquals("AlipayHK", row(list, 0));
            assertEquals("WeChat Pay", row(list, 1));
            String texts = Screens.texts(pay.getWindow().getDecorView()).toString();
            assertTrue(texts, texts.contains((String) o[3]) && texts.contains("$" + o[4].toString().replace(".0", "")));
        }
    }

    /** Alipay and WeChat Pay go through stand-ins that do not pay: the screen says so and the order stays unpaid. */
    @Test
    public void standInsLeaveTheOrderUnpaid() {
        MyScreens.signIn("91234567", "abc12345");
        Activity pay = payScreen(9002, "Lantern Tea Room", 72.5);
        ListView list = methods(pay);
        String[] said = {pay.getString(R.string.pay_failed), pay.getString(R.string.ssdk_wechat_client_inavailable)};
        for (int k = 0; k < 2; k++) {
            list.performItemClick(list.getAdapter().getView(k, null, list), k, 0);
            pay.findViewById(R.id.btn_pay).performClick();
            String expected = said[k];
            Screens.waitFor(() -> expected.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertTrue(!pay.isFinishing());
        }
        assertEquals("1", MyScreens.post("member-web/api/order/confirmPay", "orderId=9002&memberId=1001").get("code").getAsString());
    }

    /** New pay flow: a member who went off to pay and taps pay again on an order still unpaid gets the paying dialog, not a second pay request. */
    @Test
    public void payingAgainWhilePayingShowsThePayingDialog() {
        MyScreens.signIn("91234567", "abc12345");
        Activity pay = payScreen(9002, "Lantern Tea Room", 72.5);
        methods(pay);
        OnlinePaymentPresenter presenter = ReflectionHelpers.getField(pay, "mPresenter");
        presenter.openNewRestaurantPayment = true;   // as a restaurant on the new pay flow answers
        presenter.newIsPaying = true;                // its pay request went out and the member left to pay
        pay.findViewById(R.id.btn_pay).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayLoadingDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** A paid order cannot be paid again: the screen shows the server's answer. */
    @Test
    public void aPaidOrderIsRefused() {
        MyScreens.signIn("91234567", "abc12345");
        payScreen(9001, "Golden Rice Kitchen", 96.0);
        Screens.waitFor(() -> "This order is already paid".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
