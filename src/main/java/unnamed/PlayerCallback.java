/*
 * A function reference whose kind byte picks its target. Kind 0 forwards a Throwable to an error
 * handler. Any other kind reads the argument as a number and sets it as the playback speed of a
 * player activity. It always returns Unit.
 */
package unnamed;

import com.gartatec.tv.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PlayerCallback extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public PlayerCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        Object obj = this.receiver;
        switch (this.kind) {
            case 0:
                Throwable error = (Throwable) p0;
                ((ErrorHandler) obj).onError(error);
                break;
            default:
                double newSpeed = ((Number) p0).doubleValue();
                PlayerActivity playerActivity = (PlayerActivity) obj;
                int stability = PlayerActivity.STABILITY;
                // The speed is stored and applied only while a player exists. With no player, the
                // value is dropped rather than kept for later.
                if (playerActivity.player != null) {
                    playerActivity.playbackSpeed = newSpeed;
                    playerActivity.applyPlaybackSpeed();
                }
                break;
        }
        return unit;
    }
}
