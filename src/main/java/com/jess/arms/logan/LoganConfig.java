/*
 * Shared constants for the Logan log setup: the log directory name under the app files dir, the
 * upload path appended to a server address, the app id, the entry type codes and the size and
 * retention settings.
 */
package com.jess.arms.logan;

import java.io.File;

public interface LoganConfig {

    String FILE_NAME="logan_v1";

    //万能秘钥
    String EncryptKey16 = "0123456789012345";

    //向量
    String EncryptIV16 = "0123456789012345";

    //日志文件写入路径
    String LOG_FILE_CACHE_PATH="ExampleApp"+File.separator+"logs";

    //日志保存天数
    int DAY= 7;


    //日志上传地址
    String UPDATE_LOG_URL="logan-web/logan/upload.json";


//    ======================================APP INFO=========================================================

    //App标识
    String APP_ID="ExampleApp";

    //日志级别
    byte LEVEL_CODE=1;
    /**
     * These codes are passed as the type argument of LoganManager.writeLog, which hands them to
     * Logan.w.
     */
    byte LEVEL_NETWORK=2;
    byte LEVEL_ACTION=3;//行為
    byte LEVEL_CRASH=4;//異常
    byte LEVEL_SERVICE_FAIL=5;
    byte  LEVEL_SERVICE_ERROR=6;

    //Logan最小尺寸的日志文件
    long LOG_FILE_SIZE_MIN=10*1024;//10K

}
