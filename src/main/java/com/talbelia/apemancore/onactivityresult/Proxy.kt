package com.talbelia.apemancore.onactivityresult

import android.content.Context
import android.content.Intent

/**
 * startActivityForResult for callers that hold no Activity (they pass the Application context):
 * launch() starts the transparent ProxyActivity in a new task, which starts the target for a
 * result and hands (requestCode, resultCode, data) back to the listener. resultCode is
 * RESULT_INTERRUPTED (-10) when the proxy goes away without a result.
 */
object Proxy {

    const val RESULT_INTERRUPTED = -10

    internal const val EXTRA_TARGET = "proxy_target_intent"
    internal const val EXTRA_REQUEST_CODE = "proxy_request_code"
    internal const val EXTRA_LISTENER_ID = "proxy_listener_id"

    private val listeners = HashMap<Int, (Int, Int, Intent?) -> Unit>()
    private var nextId = 0

    fun with(context: Context): Builder = Builder(context)

    @Synchronized
    private fun register(listener: (Int, Int, Intent?) -> Unit): Int {
        val id = ++nextId
        listeners[id] = listener
        return id
    }

    /** Removes and returns the listener, so each launch is answered once. */
    @Synchronized
    internal fun take(id: Int): ((Int, Int, Intent?) -> Unit)? = listeners.remove(id)

    class Builder internal constructor(private val context: Context) {
        private var listener: ((Int, Int, Intent?) -> Unit)? = null

        fun listener(listener: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit): Builder {
            this.listener = listener
            return this
        }

        fun launch(intent: Intent, requestCode: Int) {
            val id = register(listener ?: { _, _, _ -> })
            val proxyIntent = Intent(context, ProxyActivity::class.java)
                .putExtra(EXTRA_TARGET, intent)
                .putExtra(EXTRA_REQUEST_CODE, requestCode)
                .putExtra(EXTRA_LISTENER_ID, id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(proxyIntent)
        }
    }
}
