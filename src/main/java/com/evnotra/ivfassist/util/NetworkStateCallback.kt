/*
 * Reduces ConnectivityManager network callbacks to one (isAvailable, isWifi) listener.
 * Availability is reported only from onCapabilitiesChanged, once a network is validated. onLost
 * and onUnavailable report (false, false), while the other overrides just call super, so
 * onAvailable alone reports nothing. Each capability change of a validated network posts again, so
 * the listener can receive the same values repeatedly.
 */
package com.evnotra.ivfassist.util

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper

/**
 * 通过注册 ConnectivityManager 的回调监听网络状态
 * @param onNetConnListener (isAvailable, isWifi) -> Unit， 是否可用，是否wifi
 */
class NetworkStateCallback(
    private val onNetConnListener: (Boolean, Boolean) -> Unit,
) : ConnectivityManager.NetworkCallback() {

    /**
     * Every listener call is posted through this handler so it runs on the main looper, whichever
     * thread delivers the callback.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        super.onBlockedStatusChanged(network, blocked)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)

        // 仅在网络已验证可访问时回调
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            val isWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            mainHandler.post { onNetConnListener(true, isWifi) }
        }
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
    }

    override fun onLost(network: Network) {
        mainHandler.post { onNetConnListener(false, false) }
        super.onLost(network)
    }

    override fun onUnavailable() {
        mainHandler.post { onNetConnListener(false, false) }
        super.onUnavailable()
    }

}
