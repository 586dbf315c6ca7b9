package com.midavan

import androidx.hilt.work.HiltWorkerFactory
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.di.AppComponent2
import datastore.PreferencesImpl
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import timber.log.Timber

@RunWith(AndroidJUnit4::class)
class AppStartTest {

    @Test
    fun appStartsThroughItsOwnComponent() {
        val app = ApplicationProvider.getApplicationContext<App>()

        assertTrue(app.generatedComponent() is AppComponent2)
        assertTrue(app.preferences is PreferencesImpl)
        assertTrue(app.workerFactory is HiltWorkerFactory)
        assertTrue(Timber.forest().contains(app.crashReportingTree))
        // WorkManager starts on demand with App's configuration, so workers get the injected factory.
        // Its instance is static, so one left by an earlier test in this JVM is dropped first.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        val workManager = WorkManager.getInstance(app) as WorkManagerImpl
        assertSame(app.workerFactory, workManager.configuration.workerFactory)
    }
}
