/*
 * Shows the settings screen for one member card: a background image, a merchant QR image, a link
 * to a web page and a delete button. onCreate requests the member's QR code, then initView reads
 * the card and member id and wires the views, then inItData requests the brand QR. That order
 * matters because inItData uses the api and carinfo that initView sets. Each network reply returns
 * through refresh, keyed by the last argument of its UserAPI call, and fills the fields that the
 * click handlers and QR dialog read. Click handlers pass through an AndroidAopJoinPoint bound to
 * ViewOnClickCut before their renamed bodies run.
 */
package com.joe.ricepon.function.membercard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.zxing.WriterException;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.dialog.QRImageDialog;
import com.joe.ricepon.function.webview.WebViewActivity;
import com.joe.ricepon.util.ConvertDpAndPx;
import com.joe.ricepon.util.DialogUtils;
import com.joe.ricepon.util.MakeQRCodeUtil;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.util.ToastUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberCardSettingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout layout1;
    private RelativeLayout layout2;
    private ImageView member_set_bg;
    private Button delete_btn;
    private Context mContext;
    private UserAPI api;
    /**
     * Read from SPUtils in initView, with 0 when nothing is stored; it is sent as a string in the
     * delete request.
     */
    private int memberId;
    private BrandInfo.WalletBean carinfo;
    /**
     * Starts empty and is replaced with the url from a successful key 1 reply; showQR passes
     * whatever value it holds at that moment.
     */
    private String qrUrl = "";
    private RelativeLayout layout_qr;
    /**
     * Result code set just before finishing after a successful delete, so the caller can tell that
     * the card is gone.
     */
    public static final int DELMEMBERCAR_OK = 10;
    private CommonDialog delMemberCarddialog;
    private String brandMemberInfoIcon;
    ImageView merchantQrCode;
    /**
     * Set by a successful key 3 reply only when that reply carries no qrcode text; the dialog
     * falls back to it when no bitmap exists.
     */
    private String erCodeUrl;
    /**
     * Built from the qrcode text of a key 3 reply, at qrImageSize pixels on each side; the dialog
     * prefers it over erCodeUrl.
     */
    private Bitmap erCodeBitmap;
    /**
     * Set to 200 dp in pixels in initView; the key 3 reply reads it when drawing the bitmap.
     */
    private int qrImageSize;
    MyAppToolbar toolbar;

    @NonNull
    private String getFileRoot(Context context) {
        // External app storage is used only when it is mounted and getExternalFilesDir returns a
        // directory; otherwise internal files storage is the root.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();

    }

    //点击删除一卡通
    public void delMemberCard() {
        // The confirm dialog reports both of its buttons to delMemberCarListener, which tells them
        // apart by view id.
        delMemberCarddialog = new CommonDialog(mContext, R.style.dialog_style, 0, 0, delMemberCarListener);
        delMemberCarddialog.show();
        delMemberCarddialog.setContext(ArmsUtils.getString(mContext,R.string.is_not_del_member_card));
        delMemberCarddialog.setLeft(ArmsUtils.getString(mContext,R.string.cancel));
        delMemberCarddialog.setRight(ArmsUtils.getString(mContext,R.string.sure));
    }

    //删除会员卡确认对话框的监听
    public View.OnClickListener delMemberCarListener = new View.OnClickListener() {

        // 点击经 AOP 切面 ViewOnClickCut 处理后再执行
        @Override
        @AopKeep
        public void onClick(View v) {
            // Builds the join point for this listener: it names the target method, the renamed
            // body, the cut class and the View argument, then hands over an invoker that calls the
            // body on this listener.
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(getClass(), this, "onClick",
                    "onClick$$e09afdb4e14e76a783208ee3f85e2be2$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"v"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{v}, new MemberCardSettingActivity$2$Invokeceb2199d6963e3413989a3e8850ea75f());
            point.joinPointExecute(null);
        }

        @AopKeep
        public final void onClick$$e09afdb4e14e76a783208ee3f85e2be2$$AndroidAOP(View v) {
            // The dialog is dismissed on either button; only the txt_yes button goes on to send
            // the delete request, whose reply comes back to refresh under key 0.
            delMemberCarddialog.dismiss();
            if (v.getId() == R.id.txt_yes) {
                //删除此卡
                api.delMemberCard(memberId + "", carinfo.getBrandId(), true,
                        ArmsUtils.getString(MemberCardSettingActivity.this, R.string.please_wait), MemberCardSettingActivity.this, 0);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card_setting);
        mContext = MemberCardSettingActivity.this;
        // Sends its request before initView runs; the reply handled under key 3 needs qrImageSize,
        // which initView sets.
        refreshQRcode();
        initView();
        inItData();
    }

    public void inItData() {
        brandMemberInfoIcon = getIntent().getStringExtra("brandMemberInfoIcon");
        // The brandId comes from the card that initView read from the intent, so this must run
        // after initView; the reply arrives under key 1.
        api.getbrandQrcode(carinfo.getBrandId(), false,
                getResources().getString(R.string.please_wait), this, 1);
    }

    @Override
    public void initView() {
        super.initView();
        toolbar = (MyAppToolbar) findViewById(R.id.toolbar_title_card_setting);
        toolbar.initDefault(this, getThemeColor(), getString(R.string.member_card_setting))
                .setRightTwoImg(R.drawable.icon_my_qr_code)
                .setRightTwoOnclickListenter(this::showMerchantQrDialog);

        qrImageSize = ConvertDpAndPx.Dp2Px(mContext, 200);

        layout_qr = (RelativeLayout) findViewById(R.id.layout_qr);
        layout1 = (RelativeLayout) findViewById(R.id.layout1);
        layout2 = (RelativeLayout) findViewById(R.id.layout2);
        member_set_bg = (ImageView) findViewById(R.id.member_set_bg);
        delete_btn = (Button) findViewById(R.id.delete_member_card_btn);
        delete_btn.setBackgroundColor(getThemeColor());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) member_set_bg.getLayoutParams();
        // Keeps the background at an 89:50 ratio of the screen width with integer division; a 1080
        // px wide screen gives 1080 * 50 / 89 = 606 px high.
        lp.height = ScreenUtils.getScreenWidth(mContext) * 50 / 89;
        lp.width = ScreenUtils.getScreenWidth(mContext);
        member_set_bg.setLayoutParams(lp);

        layout_qr.setOnClickListener(this);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        delete_btn.setOnClickListener(this);
        api = new UserAPI();

        // The card comes from the intent's serializable "card" extra; later code calls its getters
        // without a null check.
        carinfo = (BrandInfo.WalletBean) getIntent().getSerializableExtra("card");

        memberId = (int) SPUtils.get(mContext, "memberId", 0);

        SApplication.getInstance();
        SApplication.imageLoader.displayImage(carinfo.getBrandMemberInfoBg(), member_set_bg, SApplication.options0);
        merchantQrCode = (ImageView) findViewById(R.id.merchant_qr_code);
        // Posted so that it runs after layout, when the decor view has a width; the QR image
        // becomes a square half that wide, so 1080 px gives 540 by 540.
        merchantQrCode.post(() -> {
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) merchantQrCode.getLayoutParams();
            lp2.width = getWindow().getDecorView().getWidth() / 2;
            lp2.height = getWindow().getDecorView().getWidth() / 2;
            merchantQrCode.setLayoutParams(lp2);
        });

    }

    // 点击经 AOP 切面 ViewOnClickCut 处理后再执行
    @Override
    @AopKeep
    public void onClick(View arg0) {
        // Same join point setup as the dialog listener, but the target class is the activity and
        // the invoker calls the activity's renamed onClick body.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(MemberCardSettingActivity.class, this, "onClick",
                "onClick$$41c8f49a518b1611c19d34f931917b5b$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"arg0"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{arg0}, new MemberCardSettingActivity$Invoke000f611dd4ff4dc6375c126aa8cc82ae());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$41c8f49a518b1611c19d34f931917b5b$$AndroidAOP(View arg0) {
        int id = arg0.getId();
        // Taps on layout1 and layout_qr are accepted but do nothing.
        if (id == R.id.layout1 || id == R.id.layout_qr) {
            return;
        }
        if (id == R.id.layout2) {
            Intent intent = new Intent();
            intent.putExtra("fromType", 2);
            // Opens the web page with fromType 2 and the card's brand id as a string.
            intent.putExtra("brandId", carinfo.getBrandId() + "");
            switchToActivity(WebViewActivity.class, intent);
        } else if (id == R.id.delete_member_card_btn) {
            delMemberCard();
        }

    }

    //刷新二维码
    /**
     * 刷新二维码
     */
    public void refreshQRcode() {
        // Unlike the delete request, this takes the member id from SApplication rather than from
        // SPUtils, and passes the isBeppuMember extra, false by default.
        boolean isBeppuMember = getIntent().getBooleanExtra("isBeppuMember", false);
        UserAPI api = new UserAPI();
        api.getQRcode(SApplication.getInstance().getMemberId() + "", isBeppuMember, false,
                ArmsUtils.getString(this, R.string.now_loading), MemberCardSettingActivity.this, 3);
    }

    private QRImageDialog qrDialog;

    /**
     * 显示二维码
     */
    public void showQR() {
        // Shows whatever qrUrl holds when called; before a key 1 reply succeeds that is the empty
        // starting value.
        qrDialog = new QRImageDialog(mContext, ArmsUtils.getString(mContext, R.string.business_qr), R.style.addialog, qrUrl);
        qrDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still on screen so its window does not outlive the destroyed
        // activity.
        if (qrDialog != null && qrDialog.isShowing()) {
            qrDialog.dismiss();
        }
    }

    @Override
    public void refresh(Object... params) {
        super.refresh(params);
        // The keys match the last argument of each UserAPI call: 0 from the delete request, 1 from
        // getbrandQrcode and 3 from getQRcode; any other key is ignored.
        int key = (int) params[0];
        Object obj;
        switch (key) {
            case 0:
                obj = params[1];
                // Replies that are null or not a String are skipped; malformed JSON is only
                // printed.
                if (obj != null && obj instanceof String) {
                    String result = obj.toString();
                    try {
                        JSONObject jsobj = new JSONObject(result);
                        int code = jsobj.optInt("code");
                        String errorMsg = jsobj.optString("errorMsg");
                        // On code 1 the card list is told to refresh by broadcast, the result is
                        // set and the screen closes.
                        if (code == 1) {
                            sendBroadcast(new Intent("com.joe.ricepon.REFRESH_MEMBERCARD_LIST"));
                            setResult(DELMEMBERCAR_OK);
                            finish();
                        }
                        // The server's errorMsg is shown on success as well as failure.
                        ToastUtil.toastInfo(mContext, errorMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                obj = params[1];
                if (obj != null && obj instanceof String) {
                    String result = obj.toString();
                    try {
                        JSONObject jsobj = new JSONObject(result);
                        String errorMsg = jsobj.optString("errorMsg");
                        int code = jsobj.optInt("code");
                        if (code == 1) {
                            qrUrl = jsobj.optString("url");
                            // The url is shown in the on-screen QR image and also kept in qrUrl
                            // for showQR.
                            GlideUtils.displaySquare(this, merchantQrCode, qrUrl);

                        } else {
                            ToastUtil.toastInfo(mContext, errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                obj = params[1];
                if (obj != null && obj instanceof String) {
                    String result = obj.toString();
                    try {
                        JSONObject jsobj = new JSONObject(result);
                        int code = jsobj.optInt("code");
                        String errorMsg = jsobj.optString("errorMsg");

                        if (code == 1) {
                            final String qrcode = jsobj.optString("qrcode");
                            // A non-empty qrcode text becomes a locally drawn bitmap; otherwise
                            // the quickMark url is kept for the dialog to load, so a single reply
                            // fills only one of the two fields.
                            if (!TextUtils.isEmpty(qrcode)) {
                                erCodeBitmap = MakeQRCodeUtil.makeQRImage(qrcode, qrImageSize, qrImageSize);
                            } else {
                                erCodeUrl = jsobj.optString("quickMark");
                            }
                        } else {
                            ToastUtil.toastInfo(mContext, errorMsg);
                        }
                    } catch (JSONException | WriterException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }

    }

    // 点击经 AOP 切面 ViewOnClickCut 处理后再执行
    @AopKeep
    private void showMerchantQrDialog(View v) {
        // Reached through the toolbar's second right image; the invoker calls the renamed dialog
        // body on this activity.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(MemberCardSettingActivity.class, this, "lambda$initView$0",
                "lambda$initView$0$$41c8f49a518b1611c19d34f931917b5b$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new MemberCardSettingActivity$Invoke91c286c211d0f4a31b91e047c0e97986());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void showMerchantQrDialog$$41c8f49a518b1611c19d34f931917b5b$$AndroidAOP(View v) {
        // Until a key 3 reply has set either field, the user only gets a loading toast and no
        // dialog opens.
        if (erCodeUrl == null && erCodeBitmap == null) {
            ToastUtil.toastInfo(mContext, getString(R.string.loading));
            return;
        }

        new DialogUtils(mContext, R.layout.dialog_layout_img_close) {
            @Override
            public void initLayout(ViewHepler v, DialogUtils dialog) {

                v.setViewClick(R.id.iv_close, (view1) -> {
                    dialog.dismiss();
                });

                // The locally drawn bitmap wins when both fields are set; the url is loaded only
                // when there is no bitmap, with a default card image as its fallback.
                if (erCodeBitmap != null) {
                    v.setImageBitmap(R.id.dialog_img, erCodeBitmap);
                } else if (erCodeUrl != null) {
                    v.setImageByUrl(R.id.dialog_img, erCodeUrl, 0, R.drawable.default_member_card_img);
                }

                // Sizes the dialog image as a square half the screen width, the same proportion as
                // the on-screen merchant QR image.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(MemberCardSettingActivity.this.mContext) / 2, DisplayUtil.getScreenWidth(MemberCardSettingActivity.this.mContext) / 2);
                v.setLayoutParams(R.id.dialog_img, layoutParams);
            }
        }.show();
    }
}
