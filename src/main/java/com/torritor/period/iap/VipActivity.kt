/*
 * Wires the screen's buttons to two view models and acts on their results. VipViewModel reports
 * through one-shot LiveData events and a login-state flow, and BillingViewModel through a
 * purchase-state flow. Each route that yields an acceptable pay code ends in
 * vipViewModel.activate, and a successful activation tries the account binding again. The activity
 * registers with VipManager for its whole life, so a status change redraws the label and may start
 * the pay-code lookup for a Play purchase.
 */
package com.torritor.period.iap

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.torritor.period.R
import com.torritor.period.setting.PayCodeInvalidException
import kotlinx.coroutines.launch
import unnamed.AccountDialogs
import unnamed.ActivityVipBinding
import unnamed.LoginState
import unnamed.PayStore
import unnamed.PrivacyActivity
import unnamed.Route
import unnamed.PurchaseStore
import unnamed.VipListener
import unnamed.VipManager
import unnamed.VipViewModel

/**
 * The VIP screen, opened from the settings list's VIP item: buys VIP through Play billing, then gets
 * and activates the purchase's pay code; activates or restores a pay code typed in; restores Play
 * purchases and this device's pay code; finds the account of a pay code and logs into it; gets the pay
 * code of an Alipay order and finds the account of an Alipay or Google Play order (the same input); binds
 * the pay code to the signed-in account.
 */
class VipActivity : AppCompatActivity(), VipListener {
    private lateinit var binding: ActivityVipBinding
    private val billingViewModel: BillingViewModel by viewModels()
    private val vipViewModel: VipViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        billingViewModel.observeLifecycle(this)
        // This is paired with removeListener in onDestroy, so VipManager does not keep calling a
        // destroyed activity.
        VipManager.addListener(this)
        showStatus()
        vipViewModel.getPayInfo()
        vipViewModel.tryBindAccount()

        binding.buyButton.setOnClickListener {
            // A false result means no purchase flow started, so the user is told billing is
            // unavailable.
            if (!billingViewModel.launchPurchaseFlow(this)) {
                toast(getString(R.string.vip_billing_unavailable))
            }
        }
        binding.restorePlayButton.setOnClickListener { billingViewModel.restorePurchases() }
        binding.restoreDeviceButton.setOnClickListener { vipViewModel.restore(this) }
        // Each text-based action reads the same input field, trimmed.
        binding.activateButton.setOnClickListener { vipViewModel.checkPayCode(payCode()) }
        binding.restoreCodeButton.setOnClickListener { vipViewModel.restorePurchase(payCode()) }
        binding.findAccountButton.setOnClickListener { vipViewModel.getAccountByPayCode(payCode()) }
        binding.alipayPayCodeButton.setOnClickListener { vipViewModel.getPayCodeByAlipayOrder(payCode()) }
        binding.alipayAccountButton.setOnClickListener { vipViewModel.getAccountByAlipayOrder(payCode()) }
        binding.playAccountButton.setOnClickListener { vipViewModel.getAccountByGPOrder(payCode()) }

        vipViewModel.payInfoResult.observe(this) { resource ->
            resource.getContentIfNotHandled()?.onSuccess { PayStore.payInfo = it }
        }
        vipViewModel.checkPayCodeResult.observe(this) { resource ->
            resource.getContentIfNotHandled()?.onSuccess { payCode ->
                if (payCode == null || payCode.used == true || payCode.isInvalid == true) {
                    showError(PayCodeInvalidException())
                } else {
                    vipViewModel.activate(this, payCode)
                }
            }?.onFailure(::showError)
        }
        // Codes arriving here are activated without the used or invalid check that typed codes
        // get.
        vipViewModel.payCodeResult.observe(this) { resource ->
            resource.getContentIfNotHandled()?.let { vipViewModel.activate(this, it) }
        }
        vipViewModel.activateResult.observe(this) { resource ->
            resource.getContentIfNotHandled()?.onSuccess { vipViewModel.tryBindAccount() }?.onFailure(::showError)
        }
        vipViewModel.restoreResult.observe(this) { resource ->
            resource.getContentIfNotHandled()?.onFailure(::showError)
        }
        // The event carries a pair, and only its first element, the Throwable, is shown.
        vipViewModel.errorResult.observe(this) { resource ->
            resource.getContentIfNotHandled()?.let { showError(it.first) }
        }
        vipViewModel.accountResult.observe(this) { resource ->
            resource.getContentIfNotHandled()?.let { toast(it) }
        }
        lifecycleScope.launch {
            vipViewModel.state.collect { state ->
                when (val result = state.loginState) {
                    is LoginState.PayCodeReady -> if (result.payCode.isInvalid == true) {
                        showError(PayCodeInvalidException())
                    } else {
                        vipViewModel.activate(this@VipActivity, result.payCode)
                    }
                    is LoginState.AccountSelected -> AccountDialogs.showLogin(
                        this@VipActivity,
                        { PrivacyActivity.start(this@VipActivity, Route.PrivacyPolicy) },
                        { PrivacyActivity.start(this@VipActivity, Route.UserAgreement) },
                        account = result.account
                    )
                    is LoginState.Failed -> toast(getString(R.string.vip_failed))
                    LoginState.Idle -> toast(getString(R.string.vip_not_found))
                    else -> return@collect
                }
                // This is reached only for the states handled above, because the else branch
                // returns first. Resetting keeps a handled result from being acted on again.
                vipViewModel.resetState()
            }
        }
        lifecycleScope.launch {
            billingViewModel.getPurchaseState().collect { state ->
                when (val result = state.purchaseState) {
                    is PurchaseState.Purchased -> vipViewModel.activate(this@VipActivity, result.payCode)
                    is PurchaseState.Message -> toast(result.message)
                    PurchaseState.NotFound -> toast(getString(R.string.vip_not_found))
                    // Both kinds of failure show the same generic message, and the exception is
                    // not displayed.
                    PurchaseState.Failed, is PurchaseState.Exception -> toast(getString(R.string.vip_failed))
                    // A null state means nothing to report, so the state is not reset.
                    null -> return@collect
                }
                billingViewModel.resetPurchaseState()
            }
        }
    }

    override fun onDestroy() {
        VipManager.removeListener(this)
        super.onDestroy()
    }

    /** A Play purchase just saved gets its pay code, which is then activated. */
    override fun onVipStatusChanged(isVip: Boolean) {
        showStatus()
        val purchase = PurchaseStore.purchase
        // The lookup runs only when the device has no saved pay code, so a purchase whose code is
        // already stored is not looked up again.
        if (purchase != null && PayStore.getSavedPayCode() == null) {
            vipViewModel.getPayCodeByGPPurchase(purchase)
        }
    }

    private fun payCode(): String = binding.payCodeInput.text.toString().trim()

    private fun showStatus() {
        binding.statusText.setText(if (VipManager.isVip()) R.string.vip_active else R.string.vip_inactive)
    }

    /**
     * Maps errors to messages: an invalid pay code gets its own text, a NullPointerException reads
     * as not found, and anything else as a general failure.
     */
    private fun showError(error: Throwable) {
        toast(getString(when (error) {
            is PayCodeInvalidException -> R.string.vip_pay_code_invalid
            is NullPointerException -> R.string.vip_not_found
            else -> R.string.vip_failed
        }))
    }

    private fun toast(text: String?) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}
