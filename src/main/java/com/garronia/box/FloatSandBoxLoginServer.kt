/*
 * Keeps a view binding for the sandbox login hint layout, inflating it on the first start command
 * and holding it for the life of the service.
 */
package com.garronia.box

import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.os.IBinder
import android.view.LayoutInflater

import com.garronia.box.databinding.FloatSandBoxLoginHintBinding

class FloatSandBoxLoginServer : Service() {

    /**
     * Returning null means clients can only start this service, never bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private var binding: FloatSandBoxLoginHintBinding? = null


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
       // The null check makes inflation happen once, so later start commands reuse the same
       // binding.
       if(binding == null){
           binding = FloatSandBoxLoginHintBinding.inflate(LayoutInflater.from(this))
       }
        return super.onStartCommand(intent, flags, startId)
    }
}
