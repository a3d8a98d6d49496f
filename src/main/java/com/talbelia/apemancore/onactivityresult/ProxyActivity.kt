package com.talbelia.apemancore.onactivityresult

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Invisible activity behind Proxy.launch: starts the target intent for a result, relays the
 * result to the registered listener and finishes. If it finishes or is destroyed for good with
 * no result, the listener gets Proxy.RESULT_INTERRUPTED.
 */
class ProxyActivity : Activity() {

    private var listenerId = 0
    private var requestCode = 0
    private var delivered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listenerId = intent.getIntExtra(Proxy.EXTRA_LISTENER_ID, 0)
        requestCode = intent.getIntExtra(Proxy.EXTRA_REQUEST_CODE, 0)
        // After a re-creation the target is already running; its result comes to this instance.
        if (savedInstanceState != null) return
        val target = intent.getParcelableExtra<Intent>(Proxy.EXTRA_TARGET)
        if (target == null) {
            finish()
            return
        }
        try {
            startActivityForResult(target, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        deliver(requestCode, resultCode, data)
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            deliver(requestCode, Proxy.RESULT_INTERRUPTED, null)
        }
    }

    private fun deliver(requestCode: Int, resultCode: Int, data: Intent?) {
        if (delivered) return
        delivered = true
        Proxy.take(listenerId)?.invoke(requestCode, resultCode, data)
    }
}
