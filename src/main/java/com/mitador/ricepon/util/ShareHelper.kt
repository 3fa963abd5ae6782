/*
 * Shares links and text to outside apps. Thin wrappers hand off to other share classes, while the
 * text-and-image path builds its own send intent for one fixed target package. When an image URL
 * is given, the image is downloaded on an IO thread and written as a JPEG to app-specific external
 * storage. It is then exposed through a FileProvider URI and sent with read permission, with the
 * activity start posted back to the UI thread. A lifecycle observer disposes the download when the
 * activity is destroyed.
 */
package com.mitador.ricepon.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.mitador.ricepon.app.utils.ToastUtils
import com.mitador.ricepon.mvp.login.ui.activity.FacebookShareActivity
import com.jess.arms.utils.ArmsUtils
import com.joe.ricepon.R
import com.joe.ricepon.thirdParty.pay.weixin.WXShare
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.net.URL

object ShareHelper {
    /**
     * Blocks the calling thread on the network read, so it belongs inside the IO-scheduled
     * Observable. It emits one bitmap without completing the emitter. An exception thrown here is
     * passed to the observer's onError by Observable.create.
     */
    fun loadBitmap(imgUrl: String, emitter: ObservableEmitter<Bitmap>) {
        val netBitmap: Bitmap = BitmapFactory.decodeStream(URL(imgUrl).openConnection().getInputStream())
        emitter.onNext(netBitmap)
    }

    fun getUrl(url: String?): String {
        // Null, empty, or the literal strings "null" and "undefined" all fall back to a fixed
        // default address.
        return if (url == null || url.isEmpty() || "null" == url || "undefined" == url) {
            "www.vendor.example"
        } else url
    }

    fun shareToFaceBook(context: Context, shareUrl: String) {
        FacebookShareActivity.toShare(context, shareUrl)
    }

    fun shareToWeChat(context: Context, url: String, title: String?, thumb: Bitmap, description: String?) {
        WXShare.shareUrl(context, url, title, thumb, description, 0)
    }

    fun shareToWhatsApp(context: ComponentActivity, title: String?, message: String?, imgUrl: String?, linkUrl: String?) {
        // The text is the app name plus the share label on the first line, followed by the title,
        // message and link, each on its own line and only when non-empty. The 30 is only the
        // starting capacity.
        val builder = StringBuilder(30)
        builder.append(ArmsUtils.getString(context, R.string.app_name) + ArmsUtils.getString(context, R.string.share))
                .append("\n")
        if (!TextUtils.isEmpty(title)) {
            builder.append(title)
                    .append("\n")
        }
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
                    .append("\n")
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            builder.append(linkUrl)
                    .append("\n")
        }
        // Without an image, a plain-text send goes straight to the fixed package. A missing app
        // shows the client-unavailable toast, and any other failure shows the generic
        // share-failure toast.
        if (TextUtils.isEmpty(imgUrl)) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setAction(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.setPackage("com.whatsapp")
            shareIntent.putExtra(Intent.EXTRA_TEXT, builder.toString())
            try {
                context.startActivity(shareIntent)
            } catch (e: ActivityNotFoundException) {
                ToastUtils.showShort(R.string.ssdk_whatsapp_client_inavailable)
            } catch (e: java.lang.Exception) {
                ToastUtils.showShort(R.string.ssdk_share_failure)
            }
        } else {
            var disposable: Disposable? = null
            // imgUrl is non-empty on this branch, so the !! holds.
            Observable.create(ObservableOnSubscribe<Bitmap> { emitter -> loadBitmap(imgUrl!!, emitter) })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : Observer<Bitmap> {
                        // The observer is registered at subscribe time, so destroying the activity
                        // disposes a download that is still in progress.
                        override fun onSubscribe(d: Disposable) {
                            disposable = d
                            context.lifecycle.addObserver(object :LifecycleObserver{
                                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                                fun onDestroy(owner: LifecycleOwner) {
                                    disposable?.dispose()
                                    disposable = null
                                }
                            })
                        }

                        override fun onNext(t: Bitmap) {
                            // The same file name is used each time, so every image share
                            // overwrites the previous image. This app-specific directory needs no
                            // storage permission.
                            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image.jpg")
                            val fos = FileOutputStream(file)
                            //將Bitmap壓縮保存到本地
                            t?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                            fos.close()
                            // The authority string must match a FileProvider declared in the app
                            // manifest for the URI to be produced.
                            val imageUri = FileProvider.getUriForFile(context, "com.joe.ricepon.fileprovider", file)
                            val shareIntent = Intent()
                            shareIntent.setAction(Intent.ACTION_SEND)
                            shareIntent.putExtra(Intent.EXTRA_TEXT, builder.toString())
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                            shareIntent.setType("image/*")
                            // Lets the receiving app read the content URI without having file
                            // access of its own.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //允許分享方使用URI Permission。

                            shareIntent.setPackage("com.whatsapp")
                            // The bitmap arrives on an IO thread, so the activity start is posted
                            // to the UI thread.
                            context.runOnUiThread(Runnable { startShareIntent(context, shareIntent) })
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            ToastUtils.showShort(R.string.ssdk_share_failure)
                        }

                        override fun onComplete() {
                            disposable?.dispose()
                            disposable = null
                        }

                        // Uses the same error mapping as the text-only branch: a missing client
                        // gets its own toast, and everything else gets the generic failure toast.
                        private fun startShareIntent(context: ComponentActivity, shareIntent: Intent) {
                            try {
                                context.startActivity(shareIntent)
                            } catch (e: ActivityNotFoundException) {
                                ToastUtils.showShort(R.string.ssdk_whatsapp_client_inavailable)
                            } catch (e: Exception) {
                                ToastUtils.showShort(R.string.ssdk_share_failure)
                            }
                        }
                    })
        }
    }
}
