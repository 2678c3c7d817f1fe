package unnamed

import android.annotation.SuppressLint
import android.webkit.WebView

/** Sets up a WebView that shows the app's pages before it loads one. */
object WebViewSetup {
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun setup(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
    }
}
