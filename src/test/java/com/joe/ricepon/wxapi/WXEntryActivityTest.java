package com.joe.ricepon.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {


    /** WeChat answers a sign-in the member cancelled: the screen says so and closes. */
    @Test
    public void cancelledWeChatSignInShowsCancelAndCloses() {
        Intent fromWeChat = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        WXEntryActivity entry = (WXEntryActivity) Screens.open(fromWeChat);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.state = "ricepon_login";
        entry.onResp(resp);

        assertEquals(entry.getString(R.string.authorize_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
