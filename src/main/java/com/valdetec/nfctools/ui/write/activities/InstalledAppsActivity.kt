/*
 * The launcher activities are queried on a plain background Thread, turned into App objects with
 * their label and icon already loaded, and reduced to one entry per package sorted by label. The
 * finished list crosses back to the main thread through runOnUiThread, which fills the AppsAdapter
 * and hides pbLoader; both are captured by the worker's lambda. The pick does not come back as an
 * activity result: launch uses startActivity, so a caller must listen for the
 * ACTION_SELECTED_PACKAGE broadcast and read ARG_PACKAGE_ID from it.
 */
package com.valdetec.nfctools.ui.write.activities

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdetec.nfctools.R
import com.valdetec.nfctools.ui.adapters.BaseRecyclerAdapter
import com.valdetec.nfctools.ui.adapters.RowViewHolder

/**
 * Lists the installed apps that have a launcher entry. A tap broadcasts the app's package under
 * ARG_PACKAGE_ID with ACTION_SELECTED_PACKAGE and closes the list.
 */
class InstalledAppsActivity : AppCompatActivity() {

    /**
     * Label, package and icon are all resolved on the worker thread, so binding a row never calls
     * PackageManager.
     */
    private class App(val name: String, val packageName: String, val icon: Drawable)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activitty_installed_apps)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val adapter = AppsAdapter()
        adapter.listener = object : BaseRecyclerAdapter.Listener<App> {
            override fun onItemClick(item: App, position: Int) {
                // setPackage takes the activity's own packageName, not item.packageName, so only
                // receivers in this app get the broadcast; the chosen package travels only in the
                // extra.
                sendBroadcast(Intent(ACTION_SELECTED_PACKAGE).setPackage(packageName).putExtra(ARG_PACKAGE_ID, item.packageName))
                finish()
            }
        }
        findViewById<RecyclerView>(R.id.rvApps).apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply the bare name adapter resolves to the local AppsAdapter, because a
            // local wins over a member of the receiver, so this. is needed to set the
            // RecyclerView's property.
            this.adapter = adapter
        }

        // The labels and icons load off the main thread while pbLoader shows.
        val pbLoader = findViewById<View>(R.id.pbLoader)
        pbLoader.visibility = View.VISIBLE
        Thread {
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            // Each launcher activity gives one ResolveInfo, so an app with two launcher entries
            // appears twice until distinctBy keeps the first per package. Sorting on the
            // lower-cased label orders "beta", "Alpha", "Camera" as Alpha, beta, Camera.
            val apps = packageManager.queryIntentActivities(launcher, 0)
                .map { App(it.loadLabel(packageManager).toString(), it.activityInfo.packageName, it.loadIcon(packageManager)) }
                .distinctBy { it.packageName }
                .sortedBy { it.name.lowercase() }
            runOnUiThread {
                // The adapter and the views are only touched here, on the main thread.
                adapter.addItems(apps)
                pbLoader.visibility = View.GONE
            }
        }.start()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow enabled in onCreate closes the list without sending any broadcast.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private class AppsAdapter : BaseRecyclerAdapter<App, RowViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowViewHolder(parent, R.layout.item_app)

        override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val app = items[position]
            holder.ivIcon.setImageDrawable(app.icon)
            holder.tvTitle.text = app.name
            holder.tvSubtitle.text = app.packageName
        }
    }

    companion object {
        const val ACTION_SELECTED_PACKAGE = "com.valdetec.nfctools.ACTION_SELECTED_PACKAGE"
        const val ARG_PACKAGE_ID = "ARG_PACKAGE_ID"

        fun launch(context: Context) {
            context.startActivity(Intent(context, InstalledAppsActivity::class.java))
        }
    }
}
