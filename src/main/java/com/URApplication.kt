/*
 * Keeps the running Application in a static field once onCreate has run.
 */
package com

import android.app.Application

class URApplication : Application() {

    companion object {
        lateinit var instance: URApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
