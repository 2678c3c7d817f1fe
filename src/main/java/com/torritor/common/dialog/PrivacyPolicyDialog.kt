/*
 * Shows a full-screen dialog that cannot be cancelled, loads the privacy policy page from app
 * config into a web view, and forwards taps on the agree and refuse buttons to callbacks the
 * caller supplies. The click handlers read the callback fields at tap time, so callbacks set after
 * the dialog is shown still take effect. The handlers only invoke callbacks, so closing the dialog
 * is left to them or the caller.
 */
package com.torritor.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import android.webkit.WebViewClient
import unnamed.AppConfig
import unnamed.Callback
import unnamed.PrivacyPolicyBinding
import unnamed.ThemeRes
import unnamed.WebViewSetup

/**
 * 隐私政策对话框
 *
 */
class PrivacyPolicyDialog(context: Context) : AppCompatDialog(context, ThemeRes.dialogTheme) {

    private lateinit var binding: PrivacyPolicyBinding

    /**
     * A null callback makes the matching button tap do nothing.
     */
    private var agreeCallback: Callback<Unit>? = null
    private var refuseCallback: Callback<Unit>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so the user has to choose a
        // button.
        setCancelable(false)
        // This must run before setContentView, because Android rejects feature requests once
        // content is set.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = PrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 加载隐私政策
        WebViewSetup.setup(binding.webView)
        // Setting a client keeps link navigation inside this web view instead of handing it to an
        // external browser.
        binding.webView.webViewClient = PrivacyPolicyWebViewClient()
        binding.webView.loadUrl(AppConfig.instance.privacyPolicyUrl)

        binding.agreeButton.setOnClickListener { onAgreeClick(it) }
        binding.refuseButton.setOnClickListener { onRefuseClick(it) }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start so the window fills the whole screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun onAgreeClick(view: View) {
        agreeCallback?.call()
    }

    private fun onRefuseClick(view: View) {
        refuseCallback?.call()
    }

    fun setAgreeCallback(agreeCallback: Callback<Unit>?) {
        this.agreeCallback = agreeCallback
    }

    fun setRefuseCallback(refuseCallback: Callback<Unit>?) {
        this.refuseCallback = refuseCallback
    }

    class PrivacyPolicyWebViewClient internal constructor() : WebViewClient()
}
