package com.torritor.period.iap

import android.app.Application
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.torritor.period.R
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.bmob.BmobStub
import unnamed.PayStore
import unnamed.PurchaseStore
import unnamed.SignatureVerifier
import unnamed.StringLookup
import unnamed.VipManager
import unnamed.until

/** What the VIP screen does: Play billing (absent here) and pay codes from the Bmob stand-in (stubs/bmob). */
@RunWith(RobolectricTestRunner::class)
class VipTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var stub: BmobStub

    @Before
    fun startStub() {
        // Each test gets its own stub instance, and addPayCode writes its records into that
        // instance.
        stub = BmobStub.start(app)
        // a device has its Android ID, Robolectric's has none
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + UUID.randomUUID())
    }

    /** Types a pay code into the VIP screen, taps activate (or [button]) and returns the screen. */
    private fun activate(payCode: String, button: Int = R.id.activate_button): VipActivity {
        // A new screen is built and set up for every call, so earlier screens' input does not
        // carry over.
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.pay_code_input).setText(payCode)
        activity.findViewById<TextView>(button).performClick()
        // The condition covers both outcomes: a toast when the code is refused and VIP when it is
        // accepted.
        until { ShadowToast.getLatestToast() != null || VipManager.isVip() }
        return activity
    }

    /** A pay code record as the service's console adds it; queryPayCode's where-field is a hidden string. */
    private fun addPayCode(vararg fields: Pair<String, Any?>): String {
        // Eight characters of a random UUID keep the codes of different tests apart.
        val payCode = UUID.randomUUID().toString().take(8)
        // Takes the text between the first {" and the next quote of the looked-up string. That is
        // the first field name in it, and the record stores the code under that field as well, so
        // the screen's query can match it.
        val whereField = StringLookup.get(-15062430076449L).substringAfter("{\"").substringBefore('"')
        // Fields passed by the caller are added last and win over the defaults, as with used or
        // isInvalid below.
        stub.add("PayCode", mapOf("payCode" to payCode, whereField to payCode) + fields)
        return payCode
    }

    @Test
    fun billingUnavailableLeavesUserUnpaid() {
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        // Runs the screen's posted startup work before the buy tap, so the tap sees the finished
        // setup.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.buy_button).performClick()
        // With no billing available, the buy tap answers at once with a toast. The restore tap's
        // failure arrives later, hence the wait for a second toast.
        assertEquals(activity.getString(R.string.vip_billing_unavailable), ShadowToast.getTextOfLatestToast())
        activity.findViewById<TextView>(R.id.restore_play_button).performClick()
        until { ShadowToast.shownToastCount() > 1 }
        assertEquals(activity.getString(R.string.vip_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(VipManager.isVip())
        assertEquals(activity.getString(R.string.vip_inactive), activity.findViewById<TextView>(R.id.status_text).text)
    }

    @Test
    fun purchaseFailingSignatureCheckGrantsNothing() {
        // The JSON reports the purchase as purchased, and the signature is one that
        // SignatureVerifier rejects, as the next two asserts confirm.
        val purchase = Purchase(
            """{"orderId":"GPA.1","productId":"ep_vip_3","purchaseToken":"token","purchaseState":0,"acknowledged":false}""",
            "c2lnbmF0dXJl"
        )
        assertEquals(Purchase.PurchaseState.PURCHASED, purchase.purchaseState)
        assertFalse(SignatureVerifier.verify(purchase.originalJson, purchase.signature))
        val billing = BillingViewModel(app)
        // Hands the purchase over as if billing had reported it with an OK response. Idling then
        // runs any posted work before the test checks that nothing was stored.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(PurchaseStore.purchase)
        assertFalse(VipManager.isVip())
    }

    @Test
    fun payCodeFromBmobActivatesVip() {
        val activity = activate(addPayCode())
        assertTrue(VipManager.isVip())
        assertEquals(activity.getString(R.string.vip_active), activity.findViewById<TextView>(R.id.status_text).text)
    }

    @Test
    fun restoreFindsThePayCodeActivatedOnThisDevice() {
        activate(addPayCode())
        // Clears only the code saved on this device, so any VIP that follows has to come from the
        // restore-by-device tap.
        PayStore.savePayCode(null)
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.restore_device_button).performClick()
        until { VipManager.isVip() }
        assertTrue(VipManager.isVip())
    }

    @Test
    fun orderNumbersGetThePayCodeAndTheAccount() {
        // the order paths are there only where Alipay and the Play store are installed
        listOf("com.eg.android.AlipayGphone", "com.android.vending").forEach {
            // Registers both packages with the shadow package manager, so the screen treats both
            // payment apps as present.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = it })
        }
        val order = "order-" + UUID.randomUUID()
        // The three looked-up field names put an order number, a Play order id and an account name
        // on one record. The two taps below search by the first two, and the account tap shows the
        // third.
        addPayCode(StringLookup.get(-17098244574753L) to order, StringLookup.get(-16698812616225L) to "GPA.2", StringLookup.get(-17613640650273L) to "owner")
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.pay_code_input).setText(order)
        activity.findViewById<TextView>(R.id.alipay_pay_code_button).performClick()
        until { VipManager.isVip() }
        assertTrue(VipManager.isVip())
        activity.findViewById<EditText>(R.id.pay_code_input).setText("GPA.2")
        activity.findViewById<TextView>(R.id.play_account_button).performClick()
        // The account lookup reports the record's account name through a toast.
        until { ShadowToast.getTextOfLatestToast() == "owner" }
        assertEquals("owner", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun usedOrUnknownPayCodeIsRefused() {
        // A record marked used is found but refused with the invalid-code text.
        val used = activate(addPayCode("used" to true))
        assertEquals(used.getString(R.string.vip_pay_code_invalid), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // A code with no record gets the not-found text instead.
        val unknown = activate("unknown")
        assertEquals(unknown.getString(R.string.vip_not_found), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // restore refuses a code the service marked invalid, as activate does
        val invalid = activate(addPayCode("isInvalid" to true), R.id.restore_code_button)
        assertEquals(invalid.getString(R.string.vip_pay_code_invalid), ShadowToast.getTextOfLatestToast())
        assertFalse(VipManager.isVip())
    }
}
