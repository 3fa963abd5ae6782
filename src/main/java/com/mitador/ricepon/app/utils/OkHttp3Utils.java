/*
 * Wraps one shared OkHttpClient in RxJava Observables for GET, form POST and multipart uploads,
 * and also sends a fire-and-forget alarm report. getOkHttpClient lazily builds the client with an
 * interceptor that replaces every request's headers with app, member and device identifiers. get,
 * post and sendMultipart call it before creating their Observable, because their subscribe code
 * reaches the client through getSharedClient, which returns null until the client exists. Each
 * Observable is cold: the request is enqueued only on subscription, and the response body string
 * or the IOException is emitted from OkHttp's callback thread.
 */
package com.mitador.ricepon.app.utils;

import android.os.Build;

import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * okhttp 的工具类
 */

public class OkHttp3Utils {
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    public static MediaType getPngMediaType() {
        return MEDIA_TYPE_PNG;
    }

    /**
     * Built once by getOkHttpClient; volatile so the double-checked lock publishes the finished
     * client to other threads.
     */
    private static volatile OkHttpClient mOkHttpClient;

    public static OkHttpClient getSharedClient() {
        return mOkHttpClient;
    }

    /**
     * 取得請求頭
     *
     * @return 返回Headers，非 GET/POST 請求時為 null
     */
    private static Headers getHttpUserAgent(Request request) {
        // Headers are rebuilt for each request, so uid and token follow the current state. GET and
        // POST get an identical set, and any other method gets null.
        int uid = SApplication.getInstance().getMemberId();
        Headers headers = null;
        if (request.method().equals("GET")) {
            headers = new Headers.Builder()
                    .set("secretKey", "YOUR_SECRET_KEY")
                    .set("encrypt", "1")
                    .set("apptype", "2")
                    .set("uid", "" + uid)
                    .set("base_uid", "" + uid)
                    .set("appinfo", SApplication.VerName)
                    .set("appVersion", "" + SApplication.VerCode)
                    .set("mobielModel", Build.MODEL)
                    .set("mobileVersion", Build.VERSION.RELEASE)
                    .set("mobileToken", RequestUtils.getMobileToken(SApplication.context))
                    .set("Domain-Name", "common")
                    .build();
        } else if (request.method().equals("POST")) {
            headers = new Headers.Builder()
                    .set("secretKey", "YOUR_SECRET_KEY")
                    .set("encrypt", "1")
                    .set("apptype", "2")
                    .set("uid", "" + uid)
                    .set("base_uid", "" + uid)
                    .set("appinfo", SApplication.VerName)
                    .set("appVersion", "" + SApplication.VerCode)
                    .set("mobielModel", Build.MODEL)
                    .set("mobileVersion", Build.VERSION.RELEASE)
                    .set("mobileToken", RequestUtils.getMobileToken(SApplication.context))
                    .set("Domain-Name", "common")
                    .build();
        }
        return headers;
    }

    public static class UserAgentIntercepter implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // headers() replaces the whole header set, so any header the caller put on the request
            // is dropped in favour of getHttpUserAgent's set.
            Request updatedRequest = chain.request().newBuilder().headers(getHttpUserAgent(chain.request())).build();
            return chain.proceed(updatedRequest);
        }
    }

    /**
     * 获取OkHttpClient对象
     *
     * @return
     */
    public static OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            //加同步安全
            synchronized (OkHttp3Utils.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a client.
                if (mOkHttpClient == null) {
                    // Connect and read timeouts are 1000 seconds each; the header interceptor is
                    // added here so every call through this client carries the headers.
                    mOkHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(1000, TimeUnit.SECONDS)
                            .readTimeout(1000, TimeUnit.SECONDS)
                            .addInterceptor(new UserAgentIntercepter())
                            .build();

                }
            }
        }
        return mOkHttpClient;
    }

    public static Observable<String> get(final String reqUrl) {
        getOkHttpClient();
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(reqUrl);
                Request request = requestBuilder.build();
                // enqueue runs the call on OkHttp's dispatcher, so emissions arrive on its thread
                // whatever scheduler the subscription used; each new subscriber sends a new
                // request.
                OkHttp3Utils.getSharedClient().newCall(request).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // onError terminates the emitter, so the onComplete that follows has no
                        // effect.
                        emitter.onError(e);
                        emitter.onComplete();
                        call.cancel();

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read whatever the HTTP status, so 4xx and 5xx responses also
                        // arrive through onNext with their body text; string() also closes the
                        // body.
                        final String resultData = response.body().string();
                        emitter.onNext(resultData);
                        emitter.onComplete();
                        call.cancel();
                    }
                });

            }
        });
    }

    public static void noticePersonnel(String code, String msg) {

        // Member id and name come from shared preferences and default to 0 and an empty string
        // when unset.
        int memberId = (int) SPUtils.get(SApplication.getAppContext(), "memberId", 0);
        String memberName = (String) SPUtils.get(SApplication.getAppContext(), "memberName", "");

        // Message layout: versionName|versionCode--time--CODE:code--用戶:name|id--原因:msg.
        String pushContent = DeviceUtils.getVersionName(SApplication.getAppContext()) + "|" + DeviceUtils.getVersionCode(
                SApplication.getAppContext()) + "--" + TimeUtils.DEFAULT_DATE_FORMAT.format(new Date()) + "--CODE:" +
                code + "--用戶:" + memberName + "|" + memberId + "--原因:" + msg;

        FormBody formBody = new FormBody.Builder()
                .add("code", "RP_ERROR")
                .add("shopId", "26")
                .add("source", "com.joe.ricepon")
                .add("pushContent", pushContent)
                .add("version", SApplication.VerName + "|" + SApplication.VerCode)
                .build();
        // Subscribes at once on the io scheduler and keeps no Disposable, so the report can't be
        // cancelled; success is logged and errors are only printed.
        post(SApplication.adServerAddress() + "member-web/api/monitor/pushAlarm", formBody).subscribeOn(Schedulers
                .io()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                LoganManager.w_code(this.getClass().getSimpleName(), String.format("報警推送請求成功!%s", s));
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * POST请求参数是FromBody
     *
     * @param reqUrl
     */
    public static Observable<String> post(final String reqUrl, final RequestBody requestBody) {
        getOkHttpClient();
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(reqUrl);
                // Makes the request a POST carrying the given body; headers are supplied
                // afterwards by the client's interceptor.
                requestBuilder.post(requestBody);
                Request request = requestBuilder.build();
                OkHttp3Utils.getSharedClient().newCall(request).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        emitter.onError(e);
                        emitter.onComplete();
                        call.cancel();

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String resultData = response.body().string();
                        emitter.onNext(resultData);
                        emitter.onComplete();
                        call.cancel();


                    }
                });

            }
        });
    }


    /**
     * 发送多图片
     *
     * @param reqUrl  请求的URL
     * @param params  请求参数
     * @param pic_key 请求图片key
     * @param files   多个文件对象
     */
    public static Observable<String> sendMultipart(final String reqUrl,
                                                   final HashMap<String, String> params, final String pic_key,
                                                   final List<File> files) {
        getOkHttpClient();
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
                multipartBodyBuilder.setType(MultipartBody.FORM);
                //请求参数
                if (params != null) {
                    // Each map entry becomes a text form part; a null map adds none.
                    for (String key : params.keySet()) {
                        multipartBodyBuilder.addFormDataPart(key, params.get(key));
                    }
                }
                //上传图片
                if (files != null) {
                    for (int i = 0; i < files.size(); i++) {
                        // Files are named pic_key plus their index, such as img0 and img1 for
                        // pic_key img, and are always sent as image/png whatever their real type.
                        multipartBodyBuilder.addFormDataPart(pic_key + i, files.get(i).getName(), RequestBody.create
                                (getPngMediaType(), files.get(i)));
                    }
                }
                // With no params and no files, build throws IllegalStateException because a
                // multipart body needs at least one part, and Observable.create delivers it to the
                // subscriber as onError.
                MultipartBody multipartBody = multipartBodyBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(reqUrl);
                requestBuilder.post(multipartBody);
                Request request = requestBuilder.build();
                OkHttp3Utils.getSharedClient().newCall(request).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        emitter.onError(e);
                        emitter.onComplete();
                        call.cancel();

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String resultData = response.body().string();
                        emitter.onNext(resultData);
                        emitter.onComplete();
                        call.cancel();
                    }
                });


            }
        });
    }

}
