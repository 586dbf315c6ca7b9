/*
 * Application class that receives a worker factory, a crash-reporting tree and a preferences
 * wrapper by injection. It gives WorkManager a configuration built from that factory and plants
 * the tree at startup.
 */
package com.midavan

import androidx.work.Configuration
import app.datastore.DatastoreWrapper
import app.di.GeneratedApplication
import app.logging.CrashReportingTree
import androidx.work.WorkerFactory
import java.util.concurrent.Executors
import javax.inject.Inject
import timber.log.Timber

class App : GeneratedApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: WorkerFactory

    @Inject
    lateinit var crashReportingTree: CrashReportingTree

    @Inject
    lateinit var preferences: DatastoreWrapper

    /**
     * The configuration is rebuilt on each read from the injected factory, and its single-thread
     * pool runs queued workers one at a time.
     */
    override val workManagerConfiguration: Configuration get() =
        Configuration.Builder().setWorkerFactory(workerFactory)
            .setExecutor(Executors.newFixedThreadPool(1)).build()

    override fun onCreate() {
        super.onCreate()

        // Timber sends each later log call to every planted tree, including this one.
        Timber.plant(crashReportingTree)
    }
}
