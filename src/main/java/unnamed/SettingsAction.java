/*
 * Bundles many unrelated one-argument callbacks into one class, with type picking the behaviour.
 * The callbacks store chosen settings in shared preferences, map codes to display labels, pull
 * fields out of objects, parse text into numbers, links or dates, and apply a remote config
 * payload. The argument is cast to whatever the chosen case expects, so a wrong pairing throws
 * ClassCastException.
 */
package unnamed;

import java.net.InetAddress;
import java.util.List;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SettingsAction implements Function1 {
    public final byte type;

    public SettingsAction(byte type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object p1) {
        String p;
        switch (this.type) {

            case 0:

                p = (String) p1;
                // apply() writes to disk in the background, so the new value can be read from the
                // preferences at once but may reach storage later.
                AppPrefs.prefs.edit().putString("abrirEm", p).apply();
                return Unit.INSTANCE;
            case 1:
                p = (String) p1;
                // Only the exact value "leg" gets the first label; any other string gets the
                // second.
                return p.equals("leg") ? "Legendado" : "Dublado";
            case 2:
                p = (String) p1;
                AppPrefs.prefs.edit().putString("versao", p).apply();
                return Unit.INSTANCE;
            case 3:
                // The Integer argument is unboxed, so a null argument throws NullPointerException.
                SettingsApplier.apply((Integer) p1);
                return Unit.INSTANCE;
            case 4:
                p = (String) p1;
                AppPrefs.prefs.edit().putString("upscaling", p).apply();
                return Unit.INSTANCE;
            case 5:
                AppPrefs.prefs.edit().putInt("legenda", (Integer) p1).apply();
                return Unit.INSTANCE;
            case 6:
                return 0;

            case 7:
                ContextElement element = (ContextElement) p1;
                // Narrows the element to a TypedElement, returning null for any other kind.
                if (element instanceof TypedElement) {
                    element = (TypedElement) element;
                } else {
                    element = null;
                }
                return element;
            case 8:
                return Unit.INSTANCE;
            case 9:
                InetAddress inetAddress = (InetAddress) p1;
                return inetAddress.getHostAddress();
            case 10:
                ChannelEntry channel = (ChannelEntry) p1;
                return channel.key;
            case 11:
                RegexMatch dateMatch = (RegexMatch) p1;
                // Only capture group 1 is formatted, and the result is trimmed.
                return StringsKt.trim(DateUtils.format(dateMatch.groupValues().get(1))).toString();
            case 12:
                String msg = (String) p1;
                // True for any non-empty message.
                return msg.length() > 0;
            case 13:
                p = (String) p1;
                return p.equals("leg") ? "Legendado" : "Dublado";
            case 14:
                return Unit.INSTANCE;
            case 15:
                CardItem card = (CardItem) p1;
                // Runs the card's action synchronously on the calling thread.
                card.action.run();
                return Unit.INSTANCE;
            case 16:
                // Ask for a larger, higher-quality variant of the image.
                p = (String) p1;
                // Matching is case-sensitive: "w_120" becomes "w_256", "q_auto:eco" becomes
                // "q_auto:best", and any other token comes back unchanged.
                if (StringsKt.startsWith(p, "w_", false)) {
                    p = "w_256";
                } else if (StringsKt.startsWith(p, "h_", false)) {
                    p = "h_256";
                } else if (p.equals("q_auto:eco")) {
                    p = "q_auto:best";
                }
                return p;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                CardItem pickedCard = (CardItem) p1;
                pickedCard.action.run();
                return Unit.INSTANCE;
            case 20:
                p = (String) p1;
                return p.equals("leg") ? "Legendado" : "Dublado";
            case 21:
                Throwable wrapped = (Throwable) p1;
                // Returns null when the throwable has no cause.
                return wrapped.getCause();
            case 22:
                RemoteUser user = (RemoteUser) p1;
                return user.name.concat(" ouvindo no celular");
            case 23:
                RegexMatch numberMatch = (RegexMatch) p1;
                String numberText = numberMatch.matcher.group();
                // Yields null instead of throwing when the matched text is not a valid Int, for
                // example when it is too large.
                return StringsKt.toIntOrNull(numberText);
            case 24:
                // Line format: name|url|image
                String linkLine = (String) p1;

                // Limit 0 means no limit, so extra pipe-separated fields are kept but ignored.
                List parts = StringsKt.split(linkLine, new String[]{"|"}, false, 0);
                String name = (String) CollectionsKt.getOrNull(parts, 0);
                String topName = "";
                if (name != null) {
                    topName = StringsKt.trim(name).toString();
                }
                String url = "";
                String urlTrimmed = (String) CollectionsKt.getOrNull(parts, 1);
                if (urlTrimmed != null) {
                    url = StringsKt.trim(urlTrimmed).toString();
                }
                // A link needs a name that is non-empty after trimming and a URL starting with
                // "http"; otherwise null is returned. The image is kept only if it also starts
                // with "http". Example: "A | http:x | img" gives name "A", URL "http:x" and a null
                // image.
                if (topName.length() != 0 && StringsKt.startsWith(url, "http", false)) {
                    String img = (String) CollectionsKt.getOrNull(parts, 2);
                    if (img != null) {
                        String imgTrimmed = StringsKt.trim(img).toString();
                        img = null;
                        if (StringsKt.startsWith(imgTrimmed, "http", false)) {
                            img = imgTrimmed;
                        }
                    }
                    return new NamedLink(topName, url, img);
                }
                return null;
            case 25:
                NamedLink link = (NamedLink) p1;
                return link.name;
            case 26:
                ValueWrapper wrapper = (ValueWrapper) p1;
                return CompatUtils.convert(wrapper.value);
            case 27:
                return p1 == null;
            case 28:
                JSONObject payload = (JSONObject) p1;
                if (payload != null) {
                    // optLong gives 0 for a missing key, which falls outside the accepted 60 to
                    // 3600 seconds, so the interval is left unchanged. A value of 90 sets 90000
                    // ms.
                    long seconds = payload.optLong("heartbeatSeconds");
                    Long secondsInRange = seconds;
                    if (60L <= seconds) {
                        if (seconds < 3601L)
                            secondsInRange = seconds;
                        else
                            secondsInRange = null;
                    } else {
                        secondsInRange = null;
                    }
                    if (secondsInRange != null) {
                        Heartbeat.heartbeatMillis = secondsInRange.longValue() * 1000L;
                    }
                }
                if (payload != null) {
                    // optDouble gives NaN for a missing or non-numeric key, so the percentage
                    // counts only when it lies in (0, 100]. Otherwise a numeric "amostra" value is
                    // used instead, with no range check.
                    double pct = payload.optDouble("amostraPct");
                    Double pctInRange = pct;
                    if (!Double.isNaN(pct)) {
                        if (pct > 0) {
                            if (pct <= 100) {
                                pctInRange = pct;
                            } else {
                                pctInRange = null;
                            }
                        } else {
                            pctInRange = null;
                        }
                    } else {
                        pctInRange = null;
                    }
                    Double samplePct = pctInRange;
                    if (pctInRange == null) {
                        Object opt = payload.opt("amostra");
                        Number number = null;
                        if ((opt instanceof Number)) {
                            number = (Number) opt;
                        } else {
                            number = null;
                        }
                        if (number != null) {
                            double fallbackPct = number.doubleValue();
                            samplePct = fallbackPct;
                        } else {
                            samplePct = null;
                        }
                    }
                    if (samplePct != null) {
                        double samplePercent = samplePct.doubleValue();
                        Heartbeat.setSamplePercent(samplePercent);
                    }
                }
                return Unit.INSTANCE;
            default:
                Option option = (Option) p1;
                return option.label;

        }
    }
}
