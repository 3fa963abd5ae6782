package com.joe.ricepon.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.login.model.bean.ThirdLoginInfoBean;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.login.ui.activity.RegisterActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat's answer to a sign-in (WeChat's own, handed to the screen that receives it). */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static WXEntryActivity answer(int errCode, String code) {
        WXEntryActivity entry = (WXEntryActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "ricepon_login";
        entry.onResp(resp);
        return entry;
    }

    private static Activity openLogin() {
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
    }

    /** WeChat answers a sign-in the member cancelled: the screen says so and closes. */
    @Test
    public void cancelledWeChatSignInShowsCancelAndCloses() {
        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals(entry.getString(R.string.authorize_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    /**
     * A code is exchanged for the user's token and info: a bound WeChat user's member is signed in,
     * a new one goes on to register with their WeChat data; a code used already fails.
     */
    @Test
    public void aCodeSignsTheMemberInOrOnToRegister() {
        Activity login = openLogin();
        answer(BaseResp.ErrCode.ERR_OK, "wxcode-20001");
        Screens.waitFor(login::isFinishing);
        assertEquals(1002, (int) SPUtils.get(login, "memberId", 0));

        Activity other = openLogin();
        answer(BaseResp.ErrCode.ERR_OK, "wxcode-20002");
        Screens.waitFor(() -> shadowOf(other).peekNextStartedActivity() != null);
        Intent register = shadowOf(other).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        ThirdLoginInfoBean bean = register.getParcelableExtra("thirdLoginInfoBean");
        assertEquals("wx-o-20002", bean.getUserId());
        assertEquals("Lee Siu Ling", bean.getUserName());

        WXEntryActivity used = answer(BaseResp.ErrCode.ERR_OK, "wxcode-20001");
        Screens.waitFor(() -> used.getString(R.string.authorize_fail).equals(ShadowToast.getTextOfLatestToast()));
    }
}
