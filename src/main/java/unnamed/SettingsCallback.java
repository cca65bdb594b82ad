/*
 * One class serves every row function of the settings screen, and the kind chosen at construction
 * picks the branch in invoke. Label kinds return a String built from preferences or scheduler
 * state. Action kinds change a preference, open a choice menu or start background work, then
 * return Unit. Labels and toggles come in pairs that read the same key with the same default, so
 * both sides must change together. Menus get their options, the current choice, a labeler built on
 * rotulo and a SettingsAction to run on the pick.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.gartatec.tv.AjustesActivity;
import com.gartatec.tv.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Valores (String) e ações (Unit) das linhas da tela de ajustes, escolhidos pelo código {@code kind};
 * 0 é o Voltar e 10 o callback do MenuHost.
 */
public final class SettingsCallback implements Function0<Object> {
    /**
     * Stored values for the open-at menu; rotulo maps each one to its label.
     */
    static final List<String> ABRIR_EM = Arrays.asList("tv", "eventos", "radios");
    /**
     * Timer choices in minutes; 0 means no timer.
     */
    static final List<Integer> TIMER = Arrays.asList(0, 30, 60, 90, 120);

    public final AjustesActivity a;
    public final byte kind;

    public SettingsCallback(AjustesActivity a, byte kind) {
        this.a = a;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        SharedPreferences prefs = AppPrefs.prefs;
        switch (kind) {
            case 0:
                a.finish();
                break;
            case 1:
                // scheduledAt of 0 means no timer is running; otherwise the label shows the
                // minutes left.
                return TimeoutScheduler.scheduledAt == 0L ? a.rotuloLigado(false)
                        : a.getString(R.string.ajustes_timer_resta, TimeoutScheduler.minutesLeft());
            case 2:
                // Preselects 0 when no timer is running, otherwise the minutes last scheduled.
                a.menu(a.getString(R.string.ajustes_timer), TIMER,
                        TimeoutScheduler.scheduledAt == 0L ? 0 : TimeoutScheduler.minutes,
                        v -> rotulo(2, v), new SettingsAction((byte) 3));
                break;
            case 3:
                // The connect preference defaults to on; when it is off, the label says so without
                // looking at the server.
                if (!prefs.getBoolean("connect", true)) {
                    return a.rotuloLigado(false);
                }
                // The address appears only while the server runs and an IPv4 address exists;
                // otherwise the label only says on.
                String ip = ScreenSync.active ? enderecoLocal() : null;
                return ip == null ? a.rotuloLigado(true) : a.getString(R.string.ajustes_connect_ligado, ip);
            case 4: {
                // Flips the preference, then starts or stops the server to match it.
                boolean ligar = !prefs.getBoolean("connect", true);
                prefs.edit().putBoolean("connect", ligar).apply();
                if (ligar) {
                    ScreenSync.start(a.getApplicationContext());
                } else {
                    ScreenSync.stop();
                }
                a.recarregar();
                break;
            }
            case 5:
                a.menu(a.getString(R.string.ajustes_versao), Arrays.asList("dub", "leg"),
                        prefs.getString("versao", "dub"), new SettingsAction((byte) 13), new SettingsAction((byte) 2));
                break;
            case 6:
                // The update check runs off the UI thread, and its result comes back to the UI
                // thread because atualizacao shows toasts.
                new Thread(() -> {
                    UpdateInfo info = UpdateCheckTaskKt.checkForUpdate(a, true);
                    a.runOnUiThread(() -> atualizacao(info));
                }).start();
                break;
            case 7:
                long quando = CatalogCache.lastRefresh;
                // 0 means no refresh yet and gives an empty label; otherwise the time is shown in
                // the device's 12- or 24-hour format.
                return quando == 0L ? "" : a.getString(R.string.ajustes_recarregado,
                        android.text.format.DateFormat.getTimeFormat(a).format(new Date(quando)));
            case 8:
                new Thread(() -> {
                    UpdateCheckTaskKt.refreshCatalogs(a, true);
                    // Cleared after the refresh, so the search channel list is loaded again
                    // instead of being reused.
                    ChannelStore.searchCache = null;
                    a.runOnUiThread(a::recarregar);
                }).start();
                break;
            case 9:
                // Telemetry lives in its own preferences file under ativa, default on; kind 11
                // flips the same key with the same default.
                return a.rotuloLigado(telemetria().getBoolean("ativa", true));
            case 11:
                telemetria().edit().putBoolean("ativa", !telemetria().getBoolean("ativa", true)).apply();
                a.recarregar();
                break;
            case 12:
                // Kinds 12 to 22 pair a label with a toggle on the same key and default; alternar
                // does the flip.
                return a.rotuloLigado(prefs.getBoolean("proximo", true));
            case 13:
                alternar("proximo", true);
                break;
            case 14:
                return a.rotuloLigado(prefs.getBoolean("pular", false));
            case 15:
                alternar("pular", false);
                break;
            case 16:
                // Stored subtitle size index, default 1; rotulo clamps it into range.
                return rotulo(16, prefs.getInt("legenda", 1));
            case 17: {
                String[] tamanhos = a.getResources().getStringArray(R.array.tamanhos_legenda);
                Integer[] indices = new Integer[tamanhos.length];
                // The options are indices into the size names, so 4 names give 0 to 3.
                for (int i = 0; i < indices.length; i++) {
                    indices[i] = i;
                }
                // A stored 7 with 4 sizes preselects 3, and a negative value preselects 0.
                a.menu(a.getString(R.string.player_tamanho_legenda), Arrays.asList(indices),
                        Math.max(0, Math.min(prefs.getInt("legenda", 1), tamanhos.length - 1)),
                        v -> rotulo(16, v), new SettingsAction((byte) 5));
                break;
            }
            case 18:
                return a.rotuloLigado(prefs.getBoolean("legendaFundo", true));
            case 19:
                alternar("legendaFundo", true);
                break;
            case 21:
                return a.rotuloLigado(prefs.getBoolean("economia", false));
            case 22:
                alternar("economia", false);
                break;
            case 23:
                // Upscaling defaults to off; any value other than hd or 4k shows the off label.
                return rotulo(23, prefs.getString("upscaling", "off"));
            case 24:
                a.menu(a.getString(R.string.ajustes_upscaling), UpscaleManager.upscalingModes,
                        prefs.getString("upscaling", "off"), v -> rotulo(23, v), new SettingsAction((byte) 4));
                break;
            case 25:
                return rotulo(25, prefs.getString("abrirEm", "tv"));
            case 26:
                a.menu(a.getString(R.string.ajustes_abrir_em), ABRIR_EM,
                        prefs.getString("abrirEm", "tv"), v -> rotulo(25, v), new SettingsAction((byte) 0));
                break;
            default:
                break;
        }
        // Action kinds, and any kind not listed, return Unit.
        return Unit.INSTANCE;
    }

    /** Rótulo de uma opção dos menus de timer (2), legenda (16), upscaling (23) e "abrir em" (25). */
    private String rotulo(int menu, Object v) {
        switch (menu) {
            case 2:
                int min = (Integer) v;
                // 0 minutes reads as off; any other value shows as minutes.
                return min == 0 ? a.rotuloLigado(false) : a.getString(R.string.ajustes_timer_min, min);
            case 16:
                String[] tamanhos = a.getResources().getStringArray(R.array.tamanhos_legenda);
                // Out-of-range indices are clamped to the nearest size.
                return tamanhos[Math.max(0, Math.min((Integer) v, tamanhos.length - 1))];
            case 23:
                return "hd".equals(v) ? a.getString(R.string.ajustes_upscaling_hd)
                        : "4k".equals(v) ? a.getString(R.string.ajustes_upscaling_4k) : a.rotuloLigado(false);
            default:
                // Kind 25 lands here; an unknown value reads as the TV menu, the same as the tv
                // default.
                return "eventos".equals(v) ? a.getString(R.string.menu_eventos)
                        : "radios".equals(v) ? a.getString(R.string.menu_radios)
                        : a.getString(R.string.menu_tv);
        }
    }

    private void alternar(String chave, boolean padrao) {
        SharedPreferences prefs = AppPrefs.prefs;
        // Reads with the same default the label uses, so the first flip from an unset key goes to
        // the opposite of what was shown.
        prefs.edit().putBoolean(chave, !prefs.getBoolean(chave, padrao)).apply();
        a.recarregar();
    }

    private SharedPreferences telemetria() {
        return a.getSharedPreferences("telemetria", Context.MODE_PRIVATE);
    }

    private void atualizacao(UpdateInfo info) {
        // Null means there is no newer version, so only a toast is shown.
        if (info == null) {
            Toast.makeText(a, R.string.ajustes_atualizado, Toast.LENGTH_LONG).show();
            return;
        }
        // The download URL is saved as pending before the download starts.
        a.getSharedPreferences("atualizacao", Context.MODE_PRIVATE).edit().putString("pendente", info.getUrl()).apply();
        Toast.makeText(a, a.getString(R.string.ajustes_nova_versao, info.getVersao()), Toast.LENGTH_LONG).show();
        // Messages from the download are shown as short toasts.
        new UpdateManager(a, msg -> {
            Toast.makeText(a, msg, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }).startDownload();
    }

    /** Primeiro IPv4 não-loopback da TV, ou null. */
    private static String enderecoLocal() {
        try {
            // Interfaces and their addresses are scanned in the order the system lists them, and
            // the first non-loopback IPv4 address wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (addr instanceof Inet4Address && !addr.isLoopbackAddress()) {
                        return (String) new SettingsAction((byte) 9).invoke(addr);
                    }
                }
            }
        } catch (Exception e) {
            // sem interfaces de rede
        }
        // Reached when no IPv4 address exists or after any error, including a null interface list.
        return null;
    }
}
