/*
 * Builds the settings list of SettingItem values drawn by SettingsAdapter, and rebuilds it on
 * every resume. A tap passes the item's SettingType to open, which starts the matching activity
 * or, for the account item, shows the account dialog.
 */
package com.torritor.period.setting

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.torritor.period.R
import com.torritor.period.iap.VipActivity
import unnamed.AccountDialogs
import unnamed.ActivityListBinding
import unnamed.PrivacyActivity
import unnamed.Route
import unnamed.SettingItem
import unnamed.SettingType
import unnamed.SettingsAdapter
import unnamed.SkinActivity
import unnamed.VipManager

/** The settings list: each item opens its screen (account, VIP, skins, privacy pages, more apps). */
class SettingActivity : AppCompatActivity() {
    /**
     * The adapter is a field because onCreate registers the item type while onResume supplies the
     * items.
     */
    private val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The adapter gets open as its item callback. The second callback ignores both of its
        // arguments.
        adapter.register(SettingItem::class.java, SettingsAdapter(::open) { _, _ -> })
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // The VIP item's icon follows the VIP status, which the VIP screen may have changed.
        adapter.items = listOf(
            SettingItem(SettingType.ACCOUNT, getString(R.string.setting_account)),
            SettingItem(SettingType.VIP, getString(R.string.setting_vip), if (VipManager.isVip()) null else R.drawable.ic_vip),
            SettingItem(SettingType.SKIN, getString(R.string.setting_skin)),
            SettingItem(SettingType.PRIVACY_POLICY, getString(R.string.privacy_policy)),
            SettingItem(SettingType.USER_AGREEMENT, getString(R.string.user_agreement), fullWidth = false),
            SettingItem(SettingType.MORE_APPS, getString(R.string.setting_more_apps)),
        )
        // The list is replaced whole on each resume, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }

    private fun open(type: SettingType) {
        when (type) {
            // AccountDialogs.show picks the login dialog or the account details by session. The
            // two lambdas are the login dialog's policy and agreement links, and they open the
            // same pages as the list items below.
            SettingType.ACCOUNT -> AccountDialogs.show(
                this,
                { PrivacyActivity.start(this, Route.PrivacyPolicy) },
                { PrivacyActivity.start(this, Route.UserAgreement) },
            )
            SettingType.VIP -> startActivity(Intent(this, VipActivity::class.java))
            SettingType.SKIN -> SkinActivity.start(this)
            SettingType.PRIVACY_POLICY -> PrivacyActivity.start(this, Route.PrivacyPolicy)
            SettingType.USER_AGREEMENT -> PrivacyActivity.start(this, Route.UserAgreement)
            // The app list screen is a plain activity start with no extras.
            SettingType.MORE_APPS -> startActivity(Intent(this, AppListActivity::class.java))
        }
    }
}
