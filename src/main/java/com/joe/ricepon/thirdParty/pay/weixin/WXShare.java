package com.joe.ricepon.thirdParty.pay.weixin;

import android.content.Context;
import android.graphics.Bitmap;

import com.joe.ricepon.R;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat through the WeChat SDK.
 */
public class WXShare {
    /**
     * The app's id at the WeChat open platform.
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * WeChat refuses a thumbnail above 32 KB; it is scaled to this size first.
     */
    private static final int THUMB_SIZE = 150;

    private WXShare() {
    }

    /**
     * Shares the page at url with its title, description and thumbnail, to the chat
     * (scene {@link SendMessageToWX.Req#WXSceneSession}, 0) or to the moments
     * ({@link SendMessageToWX.Req#WXSceneTimeline}). Without WeChat installed, a toast says so.
     */
    public static void shareUrl(Context context, String url, String title, Bitmap thumb, String description, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(R.string.ssdk_wechat_client_inavailable);
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
