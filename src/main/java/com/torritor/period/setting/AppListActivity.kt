/*
 * Shows the apps that AppListViewModel loads, one row per BmobMyApp drawn by AppListAdapter, and
 * toasts the message of any error the view model posts. Both observers are tied to this activity's
 * lifecycle.
 */
package com.torritor.period.setting

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.torritor.period.bmob.model.BmobMyApp
import unnamed.ActivityListBinding
import unnamed.AppListAdapter
import unnamed.AppListViewModel

/** The "more apps" list, opened from the settings list: the apps the Bmob service lists, or the error of the request. */
class AppListActivity : AppCompatActivity() {
    private val viewModel: AppListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val adapter = MultiTypeAdapter()
        adapter.register(BmobMyApp::class.java, AppListAdapter(true))
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // Each emission replaces the whole list, so every row is rebound.
        viewModel.getAppList().observe(this) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        viewModel.getError().observe(this) { Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show() }
        // The load starts only after both observers are attached, so its first result and any
        // error reach them.
        viewModel.loadAppList()
    }
}
