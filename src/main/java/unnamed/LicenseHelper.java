/*
 * Handles license activation against a remote JSON API and its local storage. postRequest sends a
 * JSON body and maps the HTTP outcome to a success, error or failure value. saveActivation checks
 * the expiry of a returned token and writes it, with device identifiers, to a local file.
 * loadLicense reads that file back only when its anchor matches the current Android ID. Problems
 * come back as result objects or null, apart from the JSONException that saveActivation declares.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Result.Failure;

public abstract class LicenseHelper {
    public static final ContentType JSON_MEDIA_TYPE = Utils.toContentType("application/json; charset=utf-8");

    // Values that look like epoch seconds (below 10^10) are converted to milliseconds.
    public static long normalizeToMillis(long value) {
        // Zero, negative values and values of 10^10 or more are returned unchanged. For example, 5
        // becomes 5000, and 0 stays 0, which the callers treat as no expiry.
        return (value < 1 || value >= 10000000000L) ? value : value * 1000;
    }

    public static ActivationResult saveActivation(Context context, JSONObject response, String deviceSecret, String deviceAnchor) throws JSONException {
        // Response fields may be nested under "data" or sit at the top level.
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            data = response;
        }
        String token = StringUtils2.trim(data.optString("token")).toString();
        // A blank token returns an error before anything is written.
        if (StringUtils2.isBlank(token)) {
            return new ActivationError("O servidor não devolveu a credencial da licença.");
        }
        long now = System.currentTimeMillis();
        long tokenExp = normalizeToMillis(data.optLong("token_exp", 0L));
        // Reads the "exp" claim from the token payload; any failure yields 0.
        Object payloadExp;
        try {
            List parts = StringUtils2.split(token, new char[]{'.'});
            long exp;
            // Only a token that splits into exactly two parts is decoded, and its first part is
            // read as a JSON payload. Any other shape gives 0.
            if (parts.size() != 2) {
                exp = 0L;
            } else {
                byte[] payload = Base64.decode((String) parts.get(0), 11);
                exp = normalizeToMillis(new JSONObject(new String(payload, Encodings.UTF_8)).optLong("exp", 0L));
            }
            payloadExp = exp;
        } catch (Throwable th) {
            payloadExp = new Failure(th);
        }
        if (payloadExp instanceof Failure) {
            // A decode or parse failure counts as a payload expiry of 0.
            payloadExp = 0L;
        }
        long payloadExpValue = ((Number) payloadExp).longValue();
        // A positive token_exp from the response takes precedence over the payload's exp.
        if (tokenExp <= 0) {
            // Without any expiry, the token is trusted for six hours.
            tokenExp = payloadExpValue > 0 ? payloadExpValue : now + 21600000;
        }
        long licenseExp = normalizeToMillis(data.optLong("license_exp", 0L));
        // Denies activation when the token has already expired, or when a positive license_exp has
        // passed. A license_exp of 0 imposes no license limit.
        if (tokenExp <= now || (licenseExp > 0 && licenseExp <= now)) {
            return new ActivationDenied("A licença recebida já está vencida.");
        }
        StoredLicense storedLicense = new StoredLicense(token, deviceSecret, deviceAnchor, tokenExp, licenseExp, now);
        // The result depends on writeFile's boolean. putOpt skips the optional fields when they
        // are absent, and checked_at records the current time.
        return Log2.writeFile(context, "licenca.json", new JSONObject().put("token", token).put("device_secret", deviceSecret).put("device_anchor", deviceAnchor).put("token_exp", tokenExp).put("license_exp", licenseExp).put("checked_at", now).putOpt("sub", data.opt("sub")).putOpt("plan", data.opt("plan")).putOpt("tipo", data.opt("tipo")).putOpt("device_name", data.opt("device_name")).toString()) ? new ActivationSuccess(storedLicense) : new ActivationError("Não foi possível guardar a licença com segurança.");
    }

    public static ApiResult postRequest(String path, JSONObject payload) {
        try {
            RequestBuilder requestBuilder = new RequestBuilder((byte) 5);
            requestBuilder.url("https://license-server.example/api/".concat(path));
            requestBuilder.header("User-Agent", "GartaTec/1.0.3 (Android TV)");
            String body = payload.toString();
            requestBuilder.method("POST", Log2.createBody(body, JSON_MEDIA_TYPE));
            HttpRequest request = new HttpRequest(requestBuilder);
            ClientBuilder clientBuilder = ClientProvider.shared().newBuilder();
            // The connect timeout is 10 and the read and write timeouts are 12, each converted
            // through Durations.toMillis.
            clientBuilder.connectTimeoutMillis = Durations.toMillis(10L);
            clientBuilder.readTimeoutMillis = Durations.toMillis(12L);
            clientBuilder.writeTimeoutMillis = Durations.toMillis(12L);
            HttpResponse response = new HttpCall(new HttpClient(clientBuilder), request).execute();
            ApiResult result;
            try {
                ResponseBody responseBody = response.body;
                // A missing body becomes an empty string, which fails to parse below.
                String text = responseBody != null ? responseBody.string() : null;
                Object parsed;
                try {
                    parsed = new JSONObject(text == null ? "" : text);
                } catch (Throwable th) {
                    parsed = new Failure(th);
                }
                // Any parse failure, including an empty or non-object body, leaves json null.
                if (parsed instanceof Failure) {
                    parsed = null;
                }
                JSONObject json = (JSONObject) parsed;
                // A success with a JSON object gives ApiSuccess, and a success without one gives
                // ApiFailure. Any non-success status gives ApiError carrying the HTTP code.
                if (response.successful && json != null) {
                    result = new ApiSuccess(json);
                } else if (response.successful) {
                    result = new ApiFailure("O servidor devolveu uma resposta inválida.");
                } else {
                    int code = response.code;
                    String message = "";
                    if (json != null) {
                        int i = 0;
                        while (true) {
                            if (i >= 4) {
                                break;
                            }
                            // Takes the first non-blank value among four candidate keys. The
                            // literal "null", which optString returns for a JSON null, counts as
                            // absent.
                            String candidate = StringUtils2.trim(json.optString(new String[]{"message", "detail", "erro", "mensagem"}[i])).toString();
                            if (StringUtils2.isBlank(candidate) || candidate.equals("null")) {
                                candidate = null;
                            }
                            if (candidate != null) {
                                message = candidate;
                                break;
                            }
                            i++;
                        }
                    }
                    // If no key yields a message, the message stays empty.
                    result = new ApiError(code, message);
                }
            } catch (Throwable th) {
                // Closes the response while keeping the original exception, then rethrows it to
                // the outer handler.
                Utils.closeFinally(response, th);
                throw th;
            }
            response.close();
            return result;
        } catch (Exception e) {
            // I/O errors return a connectivity message; any other exception returns a generic
            // verification failure.
            if (e instanceof IOException) {
                return new ApiFailure("Não foi possível falar com o servidor. Confira a internet e tente de novo.");
            }
            return new ApiFailure("Não foi possível verificar a licença agora.");
        }
    }

    public static String getAndroidId(Context context) {
        String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
        String trimmed = string != null ? StringUtils2.trim(string).toString() : null;
        // A null setting becomes an empty string, so the anchor comparison in loadLicense never
        // sees null.
        return trimmed == null ? "" : trimmed;
    }

    public static StoredLicense loadLicense(Context context) {
        Object parsed;
        StoredLicense storedLicense;
        String content = Log2.readFile(context, "licenca.json");
        if (content == null) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject(content);
            String token = jSONObject.getString("token");
            String deviceSecret = jSONObject.getString("device_secret");
            String deviceAnchor = jSONObject.getString("device_anchor");
            // token, device_secret, device_anchor and token_exp are required, and if any is
            // missing the method returns null. license_exp and checked_at default to 0.
            parsed = new StoredLicense(token, deviceSecret, deviceAnchor, jSONObject.getLong("token_exp"), jSONObject.optLong("license_exp", 0L), jSONObject.optLong("checked_at", 0L));
        } catch (Throwable th) {
            parsed = new Failure(th);
        }
        if ((parsed instanceof Failure) || (storedLicense = (StoredLicense) parsed) == null) {
            return null;
        }
        // The stored license is returned only when its anchor equals the current Android ID.
        if (storedLicense.deviceAnchor.equals(getAndroidId(context))) {
            return storedLicense;
        }
        // The license belongs to another device: remove the stored copies.
        File file = Log2.getFile(context, "licenca.json");
        if (file != null) {
            file.delete();
        }
        // The backup file's name is derived from the same base name, and it is deleted too, so
        // neither copy remains.
        String backupName = Log2.backupName("licenca.json");
        File backupFile;
        if (backupName == null) {
            backupFile = null;
        } else {
            backupFile = new File(context.getFilesDir(), backupName);
        }
        if (backupFile != null) {
            backupFile.delete();
        }
        return null;
    }

    public static String getDeviceName() {
        // Manufacturer and model are trimmed, blank parts are dropped, and the rest are joined
        // with "/".
        List<String> parts = ArraysKt2.toList(new String[]{Build.MANUFACTURER, Build.MODEL});
        ArrayList trimmedParts = new ArrayList(CollectionsKt2.sizeOrDefault(parts));
        for (String str : parts) {
            trimmedParts.add(StringUtils2.trim(str).toString());
        }
        ArrayList nonBlankParts = new ArrayList();
        int size = trimmedParts.size();
        int i = 0;
        while (i < size) {
            Object part = trimmedParts.get(i);
            i++;
            if (!StringUtils2.isBlank((String) part)) {
                nonBlankParts.add(part);
            }
        }
        String joined = ListUtils.joinToString(nonBlankParts, "/", null, null, null, 62);
        // Caps the name at 80 characters. If both parts are blank, a fixed default name is used;
        // for example, "Foo" with a blank model gives "Foo".
        return StringUtils2.take(80, StringUtils2.isBlank(joined) ? "Android TV" : joined);
    }
}
