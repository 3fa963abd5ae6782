/*
 * Routes the app's log entries into Logan, uploads today's log file to a server and clears the
 * local files. Each helper formats a prefix plus details and goes through writeLog. writeLog
 * writes straight to Logan unless deleteLog is running; in that case it queues the text in
 * pendingLogs, and deleteLog replays it afterwards. uploadLog flushes, builds the request headers
 * and hands a SendLogDefaultRunnable to Logan. The runnable's callback feeds handleUploadResult,
 * where status 200 or 413 triggers deleteLog. The reportLog and reportError hooks the helpers call
 * have empty bodies.
 */
package com.jess.arms.logan;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dianping.logan.Logan;
import com.dianping.logan.SendLogDefaultRunnable;
import com.jess.arms.oaId.DeviceID;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.FirebaseAnalyticsHelper;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.SApplication;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LoganManager {
    public static final String TAG = LoganManager.class.getSimpleName();
    /**
     * Set true by deleteLog only around its file loop; volatile so writer threads see the change
     * at once.
     */
    public static volatile boolean isDeleteWorking;//  判断 當前是否在刪除日誌文件中
    /**
     * Created lazily on first use and drained by deleteLog; it holds only the text, so the entry's
     * type code is not kept.
     */
    public static ConcurrentLinkedQueue<String> pendingLogs;// 正在刪除日誌過程中的日誌

//    =============================================UPLOAD LOG======================================

    //EventLog Type
    public static final String EVENT_CLICK = "點擊->";
    public static final String EVENT_LONG_CLICK = "長按->";
    public static final String EVENT_TOUCH = "觸摸->";
    public static final String EVENT_SELECTED = "選中->";
    public static final String EVENT_QUERY = "查詢->";
    public static final String EVENT_CALCULATE = "計算->";
    public static final String EVENT_ERROR = "錯誤->";
    public static final String EVENT_ADD = "添加->";
    public static final String EVENT_MODIFY = "修改->";
    public static final String EVENT_DELETE = "刪除->";
    public static final String EVENT_SCROLL = "滑動->";
    public static final String EVENT_PULL_DOWN = "下拉刷新->";
    public static final String EVENT_PULL_UP = "上拉加載->";
    public static final String EVENT_RETRY = "重試加載->";
    public static final String EVENT_LOAD = "加載->";

    //写入日志文件
    public static void writeLog(String content,int type){
        // While a deletion runs, the content is queued instead of written, and the type argument
        // is dropped.
        if(!isDeleteWorking){
            Logan.w(content,type);
        } else {
            // The class lock makes racing writers create one shared queue rather than each
            // replacing it.
            synchronized (LoganManager.class) {
                if(pendingLogs == null) {
                    pendingLogs = new ConcurrentLinkedQueue<>();
                }
            }
            pendingLogs.add(content);
        }
    }

    //  Logan log上傳
    public static void uploadLog(Context context, boolean report, boolean showResult){
        // The same year-month-day string is used for the fileDate header and as the single date
        // passed to Logan.s, so only today's file is sent.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String serverUrl;
        try {
            // invoke(null) needs a static getServerAddress; any reflection failure prints the
            // trace and aborts the upload.
            serverUrl = (String) SApplication.class.getMethod("getServerAddress").invoke(null);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        if (TextUtils.isEmpty(serverUrl)) {
            return;
        }
        // Logan.f flushes buffered entries first, so they are in the file that gets sent.
        Logan.f();
        // Phone and memberId joined by an underscore, e.g. "555" and 42 give "555_42"; with
        // neither stored the defaults give "_0".
        String unionId = String.format("%1$s_%2$s","" + SPUtils.get(context, "phone",""),"" + SPUtils.get(context, "memberId",0));
        String deviceId = DeviceID.getDeviceId(context);
        String appVersion = DeviceUtils.getVersionName(context) + "_" + DeviceUtils.getVersionCode(context);
        String buildVersion = Build.VERSION.RELEASE + "";
        // Plain concatenation with no separator added, so the server address must supply any
        // trailing slash.
        String requestUrl = serverUrl + LoganConfig.UPDATE_LOG_URL;

        Map<String,String> sendLogRequestHeader=new HashMap<>(7);
        sendLogRequestHeader.put("fileDate",dateFormat.format(new Date()));
        sendLogRequestHeader.put("appId",LoganConfig.APP_ID);
        sendLogRequestHeader.put("unionId",unionId);
        sendLogRequestHeader.put("deviceId",deviceId);
        sendLogRequestHeader.put("buildVersion",buildVersion);
        sendLogRequestHeader.put("appVersion",appVersion);
        sendLogRequestHeader.put("platform","1");//1 android

        SendLogDefaultRunnable sendLog=new SendLogDefaultRunnable();
        sendLog.setUrl(requestUrl);
        sendLog.setRequestHeader(sendLogRequestHeader);
        // Forwards the status and raw body to handleUploadResult with the same context and
        // showResult.
        sendLog.setSendLogCallback((statusCode, content) -> {
            handleUploadResult(context, showResult, statusCode, content);
        });
        Logan.s(new String[]{dateFormat.format(new Date())}, sendLog);

    }

    /**
     * Status 413 still deletes the local files but shows the failure toast, because only 200
     * counts as success there.
     */
    public static void handleUploadResult(Context context, boolean showResult, int statusCode, byte[] content) {
        String str = "";
        if(content != null){
            // Decoded with the platform default charset; a null body logs as an empty string.
            str = new String(content);
        }
        w_code(TAG, "上傳日誌到服務器: " + statusCode + ", details: " + str);
        // 返回200或413時刪除本地保存的日志，否則等待下次上傳
        if(statusCode == 200 || statusCode == 413){
            // 刪除Logan本地日誌
            deleteLog(context);
        }
        // Passing false, as w_crash does, suppresses both toasts.
        if(showResult){
            if (statusCode==200) {
                ArmsUtils.makeText(context, "日誌上傳成功");
            }else {
                ArmsUtils.makeText(context, "日誌上傳失敗");
            }
        }
    }

    /**
     * 删除本地所有日志文件，並恢復刪除過程中寫入的日誌
     */
    public static void deleteLog(Context context){
        try {
            String dirPath = context.getFilesDir() + File.separator + LoganConfig.FILE_NAME;
            File logDir = new File(dirPath);
            if (!logDir.exists()) {
                return;
            }
            // listFiles returns null on an I/O error; returning here leaves the flag untouched.
            File[] files = logDir.listFiles();
            if (files == null) {
                return;
            }
            // Written before the flag is set, so this line goes into a file that is then deleted.
            w_code(TAG, "刪除日誌文件中...");
            // Set before the loop so writes made during deletion are queued instead of going to
            // files being removed.
            isDeleteWorking = true;
            for (File file : files) {
                // The delete result is ignored; a file that cannot be deleted stays on disk.
                file.delete();
            }
            // Cleared before the replay so the w_code calls below reach Logan instead of being
            // queued again.
            isDeleteWorking = false;
            w_code(TAG, "刪除日誌文件完畢");
            if(pendingLogs != null && !pendingLogs.isEmpty()) {
                w_code(TAG, "---開始恢復刪除日誌過程中寫入的日誌---");
                for (String content : pendingLogs) {
                    // Each queued text is rewritten through w_code, so it gets the TAG prefix and
                    // LEVEL_CODE rather than its original type.
                    w_code(TAG, content);
                }
                w_code(TAG, "---恢復刪除日誌過程中寫入的日誌完畢---");
                pendingLogs.clear();
            }
        } catch (Exception e){
            e.printStackTrace();
            // Resets the flag so writes resume; queued entries stay until a later deletion
            // completes.
            isDeleteWorking = false;
            w_code(TAG, "刪除日誌報錯:" + e.getMessage());
        }
    }

//    =============================================Event Log======================================

    public static void wMoney(String buttonName,String ... parameter){
        logEvent("money-> ",buttonName,parameter);
    }

    /**
     * A null array skips everything, while no varargs gives an empty array logged as "[]".
     * Example: prefix "pay-> ", name "submit", args "a","b" write "pay->  submit [a, b]", with two
     * spaces because the prefix ends in one.
     */
    public static void logEvent(String eventLevel1,String eventLevel2,String ... parameter){
        if(parameter!=null){
            String details = Arrays.toString(parameter);
            // The written entry holds eventLevel1, eventLevel2 and the details.
            writeLog(String.format("%1$s %2$s %3$s", eventLevel1, eventLevel2, details), LoganConfig.LEVEL_ACTION);
            // reportLog receives the two levels joined and the details separately.
            reportLog(String.format("%1$s %2$s", eventLevel1, eventLevel2), details);
            reportError(eventLevel1, eventLevel2, details);
        }
    }


    /**
     * Unlike logEvent, this calls no reportError.
     */
    public static void w_action(String data,String details){
        writeLog(String.format("%1$s %2$s",data,details),LoganConfig.LEVEL_ACTION);
        reportLog(data, details);
    }

    //网络
    public static void w_network(String data){
        writeLog(String.format("%1$s %2$s","network->",data),LoganConfig.LEVEL_NETWORK);
        // reportLog also receives error code 6 here and in the two error helpers.
        reportLog("network->", data, 6);
    }

    //data-> error
    public static void w_error(String data){
        writeLog(String.format("%1$s %2$s",EVENT_ERROR,data),LoganConfig.LEVEL_SERVICE_ERROR);
        reportLog(EVENT_ERROR,data, 6);
        reportError("error", TAG, data);
    }

    //data->error
    public static void w_network_fail(String data){
        writeLog(String.format("%1$s %2$s","network_fail->",data),LoganConfig.LEVEL_SERVICE_ERROR);
        reportLog("network_fail->",data, 6);
        reportError("network_fail", TAG, data);
    }

    //点击事件
    public static void w_click(String details){
        writeLog(String.format("%1$s %2$s",EVENT_CLICK,details),LoganConfig.LEVEL_ACTION);
        reportLog(EVENT_CLICK, details);
        // Clicks are also sent to Firebase Analytics as a "select_item" event carrying the
        // details.
        FirebaseAnalyticsHelper.INSTANCE.log("select_item", details);
    }


    public static void w_broadcast(String details){
        writeLog(String.format("%1$s %2$s","broadcast-> ",details),LoganConfig.LEVEL_ACTION);
        reportLog("broadcast-> ", details);
    }

    // 掃描
    public static void w_scan(String details){
        writeLog(String.format("%1$s %2$s","scan-> ",details),LoganConfig.LEVEL_ACTION);
        reportLog("scan-> ", details);
    }

    //data->code日志分类
    public static void w_code(String data,String details,int... errorCode){
        writeLog(String.format("%1$s %2$s",data,details),LoganConfig.LEVEL_CODE);
        // errorCode is forwarded unchanged; when omitted it is an empty array.
        reportLog(data, details, errorCode);
    }

    //data-> crash
    public static void w_crash(Context context,String details){
        writeLog(String.format("%1$s %2$s","AppCrashHandler",details),LoganConfig.LEVEL_CRASH);
        // Order matters: write, flush, then upload without toasts, so the crash entry is included
        // in the file sent.
        Logan.f();
        //上传到服务器
        uploadLog(context,false,false);
        reportLog("AppCrashHandler", details);
        reportError("AppCrashHandler", TAG, details);
    }

    //data -> database
    public static void wb_database(String buttonName,String ... parameter){
        // Each wb_ helper differs only in the prefix passed to logEvent.
        logEvent("db-> ",buttonName,parameter);
    }

    public static void wb_order(String buttonName,String ... parameter){
        logEvent("order-> ",buttonName,parameter);
    }

    public static void wb_global(String buttonName,String ... parameter){
        logEvent("global-> ",buttonName,parameter);
    }

    public static void wb_pay(String buttonName,String ... parameter){
        logEvent("pay-> ",buttonName,parameter);
    }

    public static void wb_home(String buttonName,String ... parameter){
        logEvent("home-> ",buttonName,parameter);
    }

    public static void wb_login(String buttonName,String ... parameter){
        logEvent("login-> ",buttonName,parameter);
    }

    public static void wb_web(String buttonName,String ... parameter){
        logEvent("web-> ",buttonName,parameter);
    }

    public static void wb_share(String buttonName,String ... parameter){
        logEvent("share-> ",buttonName,parameter);
    }

    public static void wb_delivery(String buttonName,String ... parameter){
        logEvent("delivery-> ",buttonName,parameter);
    }

    // 上報接口，目前為空實現
    public static void reportLog(String event, String description, int... errorCode) {
    }

    /**
     * Its body is empty like reportLog's, so the reportError calls in the helpers above have no
     * effect.
     */
    public static void reportError(String level1, String level2, String desc) {
    }
}
