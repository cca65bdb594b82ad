/*
 * Activation screen and first step of the app flow. onCreate wires the button and the keyboard
 * action to ativar() and then checks the stored license. A license that is valid with more than 30
 * minutes left goes straight to abrirEscolha(). With no license, a hint appears and the screen
 * waits for a code. Any other stored license is re-verified in the background. ativar() turns the
 * typed text into a 15-character code and starts background activation. mostrarProgresso() and
 * mostrarErro() toggle the shared ocupado flag and the input state. abrirEscolha() runs the
 * once-per-process app setup and then hands the incoming intent on to EscolhaActivity.
 */
package com.gartatec.tv;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import unnamed.Heartbeat;
import unnamed.BackgroundTask;
import unnamed.WorkDispatchers;
import unnamed.ContentLoader;
import unnamed.StoredLicense;
import unnamed.BaseActivity;
import unnamed.CrashHandler;
import unnamed.Analytics;
import unnamed.DisabledSources;
import unnamed.SecondaryDialogHolder;
import unnamed.LicenseHelper;
import unnamed.Lifecycles;
import unnamed.Startup;
import unnamed.LifecycleWatcher;

/**
 * Porta de entrada do fluxo: ativa o app com um código de 15 caracteres.
 * Licença ainda vigente abre o app direto, sem pedir código de novo.
 */
public final class AtivacaoActivity extends BaseActivity {

    public static final int NONE = 0;

    public EditText codigo;
    public TextView botao;
    public TextView status;
    public ProgressBar progresso;
    /**
     * True while an activation or check is running. Set only by mostrarProgresso and cleared only
     * by mostrarErro.
     */
    public boolean ocupado;

    /** Próxima tela: o escolhedor, repassando action, data e extras do intent atual. */
    public final void abrirEscolha() {
        // A late call after the screen is closing does nothing, so the chooser is never started
        // from a finished activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Application application = getApplication();
        // If the Application is not a GartaTecApp, setup is skipped but navigation still happens.
        GartaTecApp app = application instanceof GartaTecApp ? (GartaTecApp) application : null;
        if (app != null) {
            // inicialização do app, uma vez só por processo
            synchronized (app) {
                // The flag is checked and set under the app's lock, so only the first caller runs
                // the block. It is set before the work starts, so a step that throws is not
                // retried.
                if (!app.initialized) {
                    app.initialized = true;
                    Analytics.app = app;
                    Thread.UncaughtExceptionHandler anterior = Thread.getDefaultUncaughtExceptionHandler();
                    // The previous default handler is passed in, so the crash handler can chain to
                    // it.
                    Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(anterior));
                    app.registerActivityLifecycleCallbacks(new LifecycleWatcher((byte) 2));
                    SharedPreferences prefs = app.getSharedPreferences("fontes_desativadas", MODE_PRIVATE);
                    DisabledSources.prefs = prefs;
                    Set<String> hosts = prefs.getStringSet("hosts", null);
                    // When the key is missing, the set is an empty set rather than null. A missing
                    // timestamp becomes 0.
                    DisabledSources.hosts = hosts != null ? CollectionsKt.toSet(hosts) : SetsKt.emptySet();
                    DisabledSources.readAt = prefs.getLong("lido_em", 0L);
                    Heartbeat.context = app;
                    app.registerActivityLifecycleCallbacks(new LifecycleWatcher((byte) 1));
                    // The first heartbeat tick is scheduled 30 seconds after setup.
                    Heartbeat.handler.postDelayed(Heartbeat.tick, 30000L);
                    Startup.init(app);
                    Thread aquecer = new Thread(new BackgroundTask((byte) 3), "aquecer-rede");
                    // Lowest priority keeps the network warm-up from competing with UI work.
                    aquecer.setPriority(Thread.MIN_PRIORITY);
                    aquecer.start();
                }
            }
        }
        Intent intent = new Intent(this, EscolhaActivity.class);
        Intent origem = getIntent();
        // Action and data are copied even when null. Extras are copied only when the current
        // intent has some.
        intent.setAction(origem != null ? origem.getAction() : null);
        Intent origemData = getIntent();
        intent.setData(origemData != null ? origemData.getData() : null);
        Intent origemExtras = getIntent();
        if (origemExtras != null) {
            Bundle extras = origemExtras.getExtras();
            if (extras != null) {
                intent.putExtras(extras);
            }
        }
        startActivity(intent);
        // Finishing removes this screen, so Back from the chooser does not return to activation.
        finish();
    }

    /** Normaliza pro formato 5-5-5: só [A-Z0-9], 15 chars, hifens entre. */
    public final void ativar() {
        // Ignores repeated presses while a request is in flight.
        if (ocupado) {
            return;
        }
        String cru = codigo.getText().toString();
        // Uppercasing comes before filtering, so lowercase letters are kept. For example, "abc12
        // def34-ghi56" becomes "ABC12DEF34GHI56", which has 15 characters.
        String limpo = Pattern.compile("[^A-Z0-9]")
                .matcher(cru.toUpperCase(Locale.ROOT)).replaceAll("");
        // Any other length shows an error and starts no request. ocupado stays false.
        if (limpo.length() != 15) {
            mostrarErro(getString(R.string.ativacao_informe));
            return;
        }
        // mostra já com os hifens a cada grupo
        codigo.setText(limpo.substring(0, 5) + "-" + limpo.substring(5, 10)
                + "-" + limpo.substring(10));
        mostrarProgresso(getString(R.string.ativacao_ativando));
        // The code is sent without hyphens, and the work runs on the background dispatcher inside
        // this activity's lifecycle scope.
        SecondaryDialogHolder.launch(Lifecycles.scopeOf(this), WorkDispatchers.background,
                (s, c) -> new ContentLoader().activate(this, limpo, (kotlin.coroutines.Continuation) c), 2);
    }

    public final void mostrarProgresso(String msg) {
        ocupado = true;
        codigo.setEnabled(false);
        botao.setEnabled(false);
        progresso.setVisibility(View.VISIBLE);
        status.setText(msg);
        status.setVisibility(View.VISIBLE);
    }

    public final void mostrarErro(String msg) {
        ocupado = false;
        codigo.setEnabled(true);
        botao.setEnabled(true);
        progresso.setVisibility(View.GONE);
        status.setText(msg);
        status.setVisibility(View.VISIBLE);
        // Posting the focus request defers it until the view has processed being re-enabled.
        codigo.post(codigo::requestFocus); // controle TV: D-pad cai de volta no campo
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ativacao);
        codigo = findViewById(R.id.ativacaoCodigo);
        botao = findViewById(R.id.ativacaoBotao);
        status = findViewById(R.id.ativacaoStatus);
        progresso = findViewById(R.id.ativacaoProgresso);

        botao.setOnClickListener(v -> ativar());
        // Returning true consumes every editor action, so any IME action key or Enter triggers
        // ativar.
        codigo.setOnEditorActionListener((v, acao, ev) -> {
            ativar();
            return true;
        });

        // já ativado e vigente por mais de 30 min → segue pro escolhedor sem pedir código
        StoredLicense licAtual = LicenseHelper.loadLicense(this);
        // 1800000 ms is 30 minutes. A license expiring in 20 minutes, or one that fails isValid,
        // skips this branch and is re-checked below.
        if (licAtual != null) {
            if (StoredLicense.isValid(licAtual)
                    && licAtual.expiresAt - System.currentTimeMillis()
                    > 1800000L) {
                abrirEscolha();
                return;
            }
        } else {
            // The error style shows the hint and leaves the field and button enabled for typing a
            // code.
            mostrarErro(getString(R.string.ativacao_dica));
            return;
        }
        mostrarProgresso(getString(R.string.ativacao_verificando));
        // Passes the stored license itself for verification, not a typed code.
        SecondaryDialogHolder.launch(Lifecycles.scopeOf(this), WorkDispatchers.background,
                (s, c) -> new ContentLoader().activateWithChooser(this, licAtual, (kotlin.coroutines.Continuation) c), 2);
    }
}
