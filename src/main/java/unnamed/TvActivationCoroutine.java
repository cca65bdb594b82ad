/*
 * Runs one of two coroutine bodies chosen by caseId. Case 0 activates this TV: it reads the
 * Android ID, loads or creates a persisted device secret, posts the activation code with device
 * details, and turns the reply into a saved activation, a denial or an error. Any other case runs
 * CoroutineSupport.execute for the code and then removes the code from CoroutineSupport.pending,
 * even when execute throws. create and invoke copy the context, code and case into a fresh
 * instance before invokeSuspend runs, as Kotlin's coroutine machinery expects.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.security.SecureRandom;

import org.json.JSONObject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TvActivationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects activation; create turns any other value into 1.
     */
    public final byte caseId;
    public final Context context;
    public final String activationCode;

    public TvActivationCoroutine(Context context, String str, Continuation continuation, byte b) {
        super(2, continuation);
        this.caseId = b;
        this.context = context;
        this.activationCode = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.caseId;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Case 0 returns the body's result to the caller; other cases discard it and return Unit.
        switch (b) {
            case 0:
                return ((TvActivationCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
            default:
                ((TvActivationCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        byte b = this.caseId;
        String str = this.activationCode;
        Context context = this.context;
        switch (b) {
            case 0:
                return new TvActivationCoroutine(context, str, continuation, (byte) 0);
            default:
                return new TvActivationCoroutine(context, str, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object licenseResponse;
        try {
            byte b = this.caseId;
            Context context = this.context;
            String str = this.activationCode;
            switch (b) {
                case 0:
                    // Rethrows if the coroutine was resumed with a failure. The body then runs to
                    // its end without suspending.
                    ResultKt.throwOnFailure(obj);
                    ContentType jsonMediaType = LicenseHelper.JSON_MEDIA_TYPE;
                    String androidId = LicenseHelper.getAndroidId(context);
                    // Without an Android ID there is no device anchor to send, so activation fails
                    // before any network request.
                    if (StringUtils2.isBlank(androidId)) {
                        return new ActivationError("Esta TV não informou um identificador do aparelho.");
                    }
                    String secret = null;
                    // A stored secret is reused, so the device keeps one identity across
                    // activations. Unreadable JSON leaves null and a missing key gives an empty
                    // string, and both lead to creating a new secret.
                    String storedLicense = ViewRequired.readFile(context, "licenca-dispositivo.json");
                    if (storedLicense != null) {
                        try {
                            secret = new JSONObject(storedLicense).optString("device_secret");
                        } catch (Throwable e) {
                            secret = null;
                        }
                    }
                    if (secret == null || StringUtils2.isBlank(secret)) {
                        // Creates a new random secret; it is only used if it could be saved
                        byte[] bytes = new byte[32];
                        new SecureRandom().nextBytes(bytes);
                        // Flags 11 combine NO_PADDING, NO_WRAP and URL_SAFE, so the 32 bytes
                        // become 43 URL-safe characters on one line.
                        String generated = Base64.encodeToString(bytes, 11);
                        String json = new JSONObject().put("device_secret", generated).toString();
                        secret = ViewRequired.writeFile(context, "licenca-dispositivo.json", json) ? generated : null;
                    }
                    // Null here means saving a new secret failed, and an unsaved secret could not
                    // be reused on a later activation.
                    if (secret == null) {
                        return new ActivationError("Não foi possível proteger a identidade desta TV.");
                    }
                    JSONObject request = new JSONObject().put("code", StringUtils2.toUtf8(str).toString()).put("device_secret", secret).put("device_name", LicenseHelper.getDeviceName()).put("device_anchor", androidId).put("platform", "androidtv");
                    // The reply is one of three result types; any other type ends in
                    // NoWhenBranchMatchedException.
                    ApiResult response = LicenseHelper.postRequest("activate", request);
                    if (response instanceof ApiSuccess) {
                        // On success, the reply's JSON is saved with the secret and Android ID,
                        // and whatever saveActivation returns becomes the result.
                        licenseResponse = LicenseHelper.saveActivation(context, ((ApiSuccess) response).json, secret, androidId);
                    } else if (response instanceof ApiError) {
                        String str2 = ((ApiError) response).message;
                        // A blank server message is replaced with a generic invalid-key message.
                        if (StringUtils2.isBlank(str2)) {
                            str2 = "Chave inválida ou indisponível.";
                        }
                        licenseResponse = new ActivationDenied(str2);
                    } else {
                        if (!(response instanceof ApiFailure)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        licenseResponse = new ActivationError(((ApiFailure) response).message);
                    }
                    return licenseResponse;
                default:
                    ResultKt.throwOnFailure(obj);
                    try {
                        CoroutineSupport instance = CoroutineSupport.INSTANCE;
                        CoroutineSupport.execute(context, str);
                        return Unit.INSTANCE;
                    } finally {
                        // Runs whether execute returns or throws, so the code never stays in the
                        // pending set.
                        CoroutineSupport.pending.remove(str);
                    }
            }
        } catch (Throwable th) {
            // Failures from the JSON calls, the request helper or execute propagate unchanged and
            // unchecked.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
