/*
 * Declares the DRM operations a player works through: opening and closing sessions, building key
 * requests, passing license and provisioning responses back, restoring saved keys, and querying
 * key status and security level. The byte array returned by openSession identifies the session in
 * every per-session call.
 */
package unnamed;

import android.media.DeniedByServerException;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface DrmSessionApi {
    public void setEventListener(byte[] session, PlayerIdentity playerId);

    public DrmCryptoConfig getCryptoSession(byte[] sessionId);

    public boolean verifySignature(String message, byte[] signature);

    public byte[] openSession() throws MediaDrmException;

    public void setListener(DrmListener listener);

    public void release();

    public void restoreKeys(byte[] sessionId, byte[] keySetId);

    public Map queryKeyStatus(byte[] sessionId);

    public void closeSession(byte[] sessionId);

    /**
     * Callers must be ready both for a device that is not yet provisioned and for a refusal by the
     * license server.
     */
    public byte[] provideKeyResponse(byte[] scope, byte[] response) throws NotProvisionedException, DeniedByServerException;

    public PropertyLoader getPropertyLoader();

    public void provideProvisionResponse(byte[] response) throws DeniedByServerException;

    public DrmKeyRequest getKeyRequest(byte[] sessionId, List dataList, int requestType, HashMap optionalParameters)
            throws NotProvisionedException;

    public int getSecurityLevel();
}
