/*
 * Seeds the open counter, starts the package's launch activity with its launch intent, and follows
 * the activity that one starts. MainActivity must use the nav-host binding, its NavHostFragment
 * must rest on splashFragment, and that fragment's binding must be SplashBindingImpl.
 */
package com.pribetix.develop.branetec.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment
import app.databinding.NavHostBindingImpl
import app.databinding.SplashBindingImpl
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.StoneApp
import com.pribetix.develop.branetec.ui.splash.SplashFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher intent on the fourth open hands over to MainActivity, whose nav graph starts at the splash. */
@RunWith(RobolectricTestRunner::class)
class LauncherStartTest {
    @Test
    fun fourthOpenBringsUpMainActivityAtTheSplash() {
        val app = RuntimeEnvironment.getApplication() as StoneApp
        // commit() writes synchronously, so the count of 3 is in place before the launcher
        // activity reads it.
        app.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).edit().putInt("countOpen", 3).commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() runs create, start and resume; at this count the activity must finish at once
        // instead of showing its screen.
        val launcher = Robolectric.buildActivity(SubscriptionActivity::class.java, launch).setup().get()
        assertTrue(launcher.isFinishing)

        // nextStartedActivity takes the intent off the queue, so it is read once.
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Runs posted main-thread work, so the nav host has chosen its start destination and added
        // the fragment.
        shadowOf(Looper.getMainLooper()).idle()

        val root = (main.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        // The first child of the content frame is the root of the layout set as content view.
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(root) is NavHostBindingImpl)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.splashFragment, host.navController.currentDestination!!.id)
        // The primary navigation fragment is the one for the current destination.
        val splash = host.childFragmentManager.primaryNavigationFragment as SplashFragment
        assertTrue(splash.binding is SplashBindingImpl)
    }
}
