/*
 * Saves each crash report as its own text file in a crash_log folder under the app's files.
 * writeLog names the file by the moment of writing. getLocalLogList reads every .log file back and
 * sorts them by name. clearLocalLogFiles deletes the folder's files. All three return early when
 * the application context is unavailable.
 */
package com.joe.ricepon.util

import com.mitador.ricepon.mvp.my.model.bean.LocalLogBean
import com.joe.ricepon.SApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 本地崩溃日志: one file per report under the app's files, named by its time; read back for the
 * local log screen, newest first.
 */
object CrashLogFileHelper {

    private const val DIR_NAME = "crash_log"
    private const val SUFFIX = ".log"
    /**
     * Zero-padded fields from year down to milliseconds make name order equal time order, which
     * the descending sort relies on.
     */
    private const val NAME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS"

    private fun logDir(): File? {
        val context = SApplication.getAppContext() ?: return null
        return File(context.filesDir, DIR_NAME)
    }

    @Synchronized
    fun writeLog(content: String?): Boolean {
        if (content.isNullOrEmpty()) return false
        val dir = logDir() ?: return false
        if (!FileUtils.createOrExistsDir(dir)) return false
        // Locale.US keeps the digits ASCII whatever the device language, so the names still sort
        // by time.
        val name = SimpleDateFormat(NAME_PATTERN, Locale.US).format(Date())
        return try {
            File(dir, name + SUFFIX).writeText(content, Charsets.UTF_8)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * null when there is no log at all
     */
    fun getLocalLogList(): List<LocalLogBean>? {
        val files = logDir()?.listFiles { f -> f.isFile && f.name.endsWith(SUFFIX) }
        // A missing folder gives a null from listFiles, and a folder with no logs gives an empty
        // array; both return null.
        if (files.isNullOrEmpty()) return null
        return files.sortedByDescending { it.name }.map {
            LocalLogBean(it.name.removeSuffix(SUFFIX), it.readText(Charsets.UTF_8))
        }
    }

    fun clearLocalLogFiles(): Boolean {
        val dir = logDir() ?: return false
        if (!dir.exists()) return true
        // A missing folder counts as already clear. Otherwise all stops at the first file that
        // cannot be deleted and returns false.
        return dir.listFiles()?.all { it.delete() } ?: true
    }
}
