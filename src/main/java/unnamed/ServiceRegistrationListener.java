package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

/**
 * Only logs the mDNS registration outcome under "GartaTecConnect". A failure is not retried, and
 * unregistration callbacks do nothing.
 */
public final class ServiceRegistrationListener extends Object implements NsdManager.RegistrationListener {
    @Override
    public final void onRegistrationFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
        Log.w("GartaTecConnect", "Falha ao registrar mDNS: " + errorCode);
    }

    @Override
    public final void onServiceRegistered(NsdServiceInfo nsdServiceInfo) {
        Log.i("GartaTecConnect", "mDNS registrado: " + (nsdServiceInfo != null ? nsdServiceInfo.getServiceName() : null));
    }

    @Override
    public final void onServiceUnregistered(NsdServiceInfo nsdServiceInfo) {
    }

    @Override
    public final void onUnregistrationFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
    }
}
