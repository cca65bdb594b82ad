/*
 * One suspend lambda class runs four tasks, chosen by mode. Mode 0 fetches a sport's scoreboard
 * page through the activity. Mode 1 runs a blocking block that the parent job's cancellation can
 * interrupt. Mode 2 refreshes a stored license with the server and turns the reply into an
 * activation result. Any other mode either attaches a lifecycle observer or cancels the scope.
 * create copies the mode and argument into a fresh instance, and invoke builds one and runs it at
 * once.
 */
package unnamed;

import android.content.Context;

import com.gartatec.tv.EventosActivity;

import java.io.File;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import sun.misc.Unsafe;

public final class LicenseTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Chooses the task; create passes it unchanged to each new instance.
     */
    public final byte mode;
    /**
     * Holds the context or activity in modes 0 and 2, and the coroutine scope passed to create in
     * modes 1 and 3.
     */
    public Object receiver;
    public final Object argument;

    /**
     * Constructor for modes 0 and 2, where the receiver is the context captured here.
     */
    public LicenseTaskCoroutine(Context context, Object arg, Continuation continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.receiver = context;
        this.argument = arg;
    }

    /**
     * Constructor for modes 1 and 3, whose receiver is filled in later by create.
     */
    public LicenseTaskCoroutine(Object arg, Continuation continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.argument = arg;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        final byte mode = this.mode;
        final Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                // Every branch builds a fresh instance and runs it. For modes above 2 the lambda's
                // own result is dropped and Unit is returned.
                return ((LicenseTaskCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(unit);
            case 1:
                return ((LicenseTaskCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(unit);
            case 2:
                return ((LicenseTaskCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(unit);
            default:
                ((LicenseTaskCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(unit);
        }
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        final byte mode = this.mode;
        final Object arg = this.argument;
        switch (mode) {
            case 0:
                return new LicenseTaskCoroutine((EventosActivity) this.receiver, (String) arg, completion, (byte) 0);
            case 1:
                final LicenseTaskCoroutine blockingTask = new LicenseTaskCoroutine((Function0) arg, completion, (byte) 1);
                blockingTask.receiver = value;
                return blockingTask;
            case 2:
                return new LicenseTaskCoroutine((Context) this.receiver, (StoredLicense) arg, completion, (byte) 2);
            default:
                final LicenseTaskCoroutine lifecycleTask = new LicenseTaskCoroutine((LifecycleBinding) arg, completion, (byte) 3);
                lifecycleTask.receiver = value;
                return lifecycleTask;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.mode) {
                case 0: {
                    MenuState.throwOnFailure(result);
                    EventosActivity activity = (EventosActivity) this.receiver;
                    String esporte = (String) this.argument;
                    // The sport argument is placed into the path as it is, with no encoding.
                    final String urlPath = "https://site.api.espn.com/apis/site/v2/sports/" + esporte + "/scoreboard";
                    // reading the field makes sure the activity class is initialized
                    Regex pattern = EventosActivity.pattern;
                    return activity.fetchUrl(urlPath);
                }
                case 1: {
                    CoroutineScope scope = (CoroutineScope) this.receiver;
                    MenuState.throwOnFailure(result);
                    CoroutineContext context = scope.getCoroutineContext();
                    Function0 block = (Function0) this.argument;
                    try {
                        // lets the InterruptedException handler below compile
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // The state is registered on the parent job with onCancelling set, so it
                        // is told as soon as cancellation begins. The handle is kept for the later
                        // cleanup.
                        InterruptibleState state = new InterruptibleState();
                        state.cancelHandle = JobKt.getJob(context).invokeOnCompletion(true, true, state);
                        while (true) {
                            Unsafe unsafe = UnsafeAccess.UNSAFE;
                            long offset = InterruptibleState.STATE_OFFSET;
                            // Reads the state volatilely. A value of 0 is swapped atomically, and
                            // the read is retried if the value changed in between. Values 2 and 3
                            // go on to run the block. Any other value is reported through
                            // invalidState.
                            int current = unsafe.getIntVolatile(state, offset);
                            if (current != 0) {
                                if (current != 2 && current != 3) {
                                    InterruptibleState.invalidState(current);
                                    throw null;
                                }
                            } else if (!unsafe.compareAndSwapInt(state, offset, current, 0)) {
                                continue;
                            }
                            try {
                                // The block's value becomes the coroutine result. clearInterrupt
                                // runs whether the block returns or throws.
                                return block.invoke();
                            } finally {
                                state.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt raised inside the block becomes a cancellation, and the
                        // original exception is kept as its cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(e);
                    }
                }
                case 2: {
                    final StoredLicense credentials = (StoredLicense) this.argument;
                    String secret = credentials.deviceSecret, tok = credentials.token, anch = credentials.deviceAnchor;
                    MenuState.throwOnFailure(result);
                    // reading the field makes sure the helper class is initialized
                    ContentType client = LicenseHelper.JSON_MEDIA_TYPE;
                    Context context = (Context) this.receiver;
                    String localAnchor = LicenseHelper.getAndroidId(context);
                    final File licenca, arquivo, refreshJson;
                    ApiResult refreshResult;
                    ActivationResult licenseResult;
                    // The refresh is sent only when this device's id is non-empty and equals the
                    // anchor stored with the license. Otherwise both license file locations are
                    // deleted and the result is a denial.
                    if (!StringUtils2.isEmpty(localAnchor) && localAnchor.equals(anch)) {
                        final JSONObject refreshBody = new JSONObject()
                                .put("token", tok)
                                .put("device_secret", secret)
                                .put("device_name", LicenseHelper.getDeviceName())
                                .put("device_anchor", localAnchor);

                        // postRequest gives one of three result types, handled below; any other
                        // type throws UnexpectedRefreshResult.
                        refreshResult = LicenseHelper.postRequest("refresh", refreshBody);
                        if (refreshResult instanceof ApiSuccess) {
                            licenseResult = LicenseHelper.saveActivation(context, ((ApiSuccess) refreshResult).json, secret, localAnchor);
                        } else if (refreshResult instanceof ApiError) {
                            ApiError error = (ApiError) refreshResult;
                            // Status codes 401, 403, 404 and 410 make the code delete the license
                            // from both locations before denying. Other error codes deny without
                            // deleting anything.
                            if (CollectionUtils.listOf(new Integer[]{
                                    401, 403, 404, 410
                            }).contains(error.code)) {
                                arquivo = ViewRequired.findFile(context, "licenca.json");
                                if (arquivo != null) {
                                    arquivo.delete();
                                }
                                String local = ViewRequired.resolveName("licenca.json");
                                licenca = local != null ? new File(context.getFilesDir(), local) : null;
                                if (licenca != null) {
                                    licenca.delete();
                                }
                            }
                            String message = error.message;
                            // An empty server message is replaced by a fixed denial text.
                            if (StringUtils2.isEmpty(message)) {
                                message = "A licen\u00e7a desta TV n\u00e3o est\u00e1 mais v\u00e1lida.";
                            }
                            licenseResult = new ActivationDenied(message);
                        }
                        else if (refreshResult instanceof ApiFailure) {
                            // A request failure yields an error result and leaves the license
                            // files in place.
                            licenseResult = new ActivationError(((ApiFailure) refreshResult).message);
                        }
                        else {
                            throw new UnexpectedRefreshResult();
                        }

                    } else {
                        refreshJson = ViewRequired.findFile(context, "licenca.json");
                        if (refreshJson != null) {
                            refreshJson.delete();
                        }

                        String localName = ViewRequired.resolveName("licenca.json");
                        licenca = localName != null ? new File(context.getFilesDir(), localName) : null;
                        if (licenca != null) {
                            licenca.delete();
                        }
                        licenseResult = new ActivationDenied("A licen\u00e7a n\u00e3o pertence a esta TV.");

                    }
                    return licenseResult;
                }
                default: {
                    MenuState.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.receiver;
                    LifecycleBinding binding = (LifecycleBinding) this.argument;
                    Lifecycle lifecycle = binding.lifecycle;
                    // A lifecycle state at or after INITIALIZED gets the binding added as its
                    // observer. A state ordered before it cancels the scope's job instead.
                    if (lifecycle.state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                        lifecycle.addObserver(binding);
                    }
                    else {
                        CoroutineContext ctx = scope.getCoroutineContext();
                        JobKt.cancel(ctx, null);
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, propagates unchanged through the unchecked
            // rethrow.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as JSONException unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the throwable leaves as it is. The return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
