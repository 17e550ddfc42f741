/*
 * Keeps one process-wide application context: the first init stores it and later calls are
 * ignored, while getAppContext throws until init has run.
 */
package app.context

import android.annotation.SuppressLint
import android.content.Context

/**
 * Holds the application context for global access.
 */
@SuppressLint("StaticFieldLeak")
object AppContextHolder {

    private var appContext: Context? = null

    @JvmStatic
    fun getAppContext(): Context {
        return appContext ?: throw RuntimeException("Please call [EasyAndroid.init(context)] first")
    }

    @JvmStatic
    fun init(context: Context) {
        if (appContext != null) {
            return
        }
        appContext = context.applicationContext;
    }
}
