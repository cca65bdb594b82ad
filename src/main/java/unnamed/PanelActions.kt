/*
 * Closures used by the player's side panels. Each one captures its arguments and, when invoked,
 * changes ExoPlayer track selection or opens a further panel of MenuItems through PlayerMenus.
 * Track choices work by rewriting trackSelectionParameters with overrides, text disabling or video
 * size limits. PanelAdapter draws the MenuItem rows and runs the item's action before its onClick,
 * while PanelDismissListener clears the active dialog and, on the live TV screen, posts panelTask.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.gartatec.tv.MainActivity
import com.gartatec.tv.R
import kotlin.math.abs

/** Faixas: 7 = este áudio (player, grupo); 8 = sem legenda (onSubtitleSelected, player); 9 = esta legenda externa (onSubtitleSelected, faixa). */
@Suppress("UNCHECKED_CAST")
class TrackAction(val a: Any?, val b: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> {
                val player = a as ExoPlayer
                // Track index 0 of the chosen group is forced; setOverrideForType replaces any
                // earlier audio override.
                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                    .setOverrideForType(TrackSelectionOverride((b as Tracks.Group).mediaTrackGroup, 0)).build()
            }
            8 -> {
                (a as (SubtitleTrack?) -> Unit)(null)
                val player = b as ExoPlayer
                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build()
            }
            else -> (a as (SubtitleTrack?) -> Unit)(b as SubtitleTrack)
        }
    }
}

/** 3 = esta legenda embutida (formato, player, grupo); 2 = painel de tamanhos (activity, tamanhos, onSizeChanged). */
@Suppress("UNCHECKED_CAST")
class TrackChoice(val a: Any?, val b: Any?, val c: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 3) {
            val player = b as ExoPlayer
            // Text is re-enabled together with the override, which undoes an earlier "no subtitle"
            // choice.
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                .setOverrideForType(TrackSelectionOverride((c as Tracks.Group).mediaTrackGroup, 0)).build()
            return
        }
        val activity = a as Activity
        val sizes = b as Array<String>
        // The size index defaults to 1 when "legenda" was never saved.
        val current = AppPrefs.prefs.getInt("legenda", 1)
        // Each row saves its index and then calls c, so the player can apply the new size.
        val items = sizes.mapIndexed { i, size ->
            MenuItem(title = size, selected = i == current, action = {
                AppPrefs.prefs.edit().putInt("legenda", i).apply()
                (c as () -> Unit)()
            })
        }
        PlayerMenus.Companion.showPanel(activity, activity.getString(R.string.player_tamanho_legenda), items)
    }
}

/** Painel de sincronia da legenda externa: de -5 s a +5 s, de meio em meio segundo; positivo atrasa. */
class SyncAction(val activity: Activity, val current: Double, val onSyncChanged: (Double) -> Unit) : () -> Unit {
    override fun invoke() {
        // 21 rows from -5 s to +5 s: step -3 gives offset -1.5.
        val items = (-10..10).map { step ->
            val offset = step * 0.5
            // Examples: -1.5 gives "1,5", and 2.0 gives "2.0", which becomes "2".
            val amount = abs(offset).toString().removeSuffix(".0").replace('.', ',')
            val title = when {
                offset == 0.0 -> activity.getString(R.string.player_sincronia_original)
                offset > 0.0 -> activity.getString(R.string.player_sincronia_atrasar, amount)
                else -> activity.getString(R.string.player_sincronia_adiantar, amount)
            }
            // Exact double comparison works because multiples of 0.5 are exact in binary, as long
            // as current came from this same list.
            MenuItem(title = title, selected = offset == current, action = { onSyncChanged(offset) })
        }
        PlayerMenus.Companion.showPanel(activity, activity.getString(R.string.player_sincronia_legenda), items)
    }
}

/** Qualidade automática: tira o limite de tamanho do vídeo. */
class PlayerAction(val player: ExoPlayer, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Clears both width and height limits, undoing any QualityAction.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().clearVideoSizeConstraints().build()
    }
}

/** Limita o vídeo à altura escolhida. */
class QualityAction(val player: ExoPlayer, val height: Int) : () -> Unit {
    override fun invoke() {
        // Only the height is capped: with 720, tracks taller than 720 lines are excluded.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setMaxVideoSize(Int.MAX_VALUE, height).build()
    }
}

class DialogAction(val dialog: Dialog, val kind: Int) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}

/** Fecha o painel: esquece activeDialog se for este; na TV ao vivo devolve o palco (panelTask). */
class PanelDismissListener(val dialog: Dialog, val activity: Activity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        // Identity check, so dismissing an older dialog does not clear a newer one.
        if (PlayerMenus.activeDialog === dialog) PlayerMenus.activeDialog = null
        // Posted rather than run, so panelTask runs after the dismissal finishes.
        if (activity is MainActivity) activity.handler.post(activity.panelTask)
    }
}

/** Rola até a linha e lhe dá o foco. */
class ListScroll(val list: RecyclerView, val index: Int, val kind: Int) : Runnable {
    override fun run() {
        // After scrolling, the row may not be laid out yet; in that case the list itself takes
        // focus.
        list.scrollToPosition(index)
        val row = list.findViewHolderForAdapterPosition(index)?.itemView
        if (row != null) row.requestFocus() else list.requestFocus()
    }
}

/** Linhas do painel lateral: título, subtítulo, ícone e a marca do item escolhido. */
class PanelAdapter(val items: List<MenuItem>, val onClick: () -> Unit) : RecyclerView.Adapter<PanelAdapter.Row>() {
    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.painelLinhaTitulo)
        val subtitle: TextView = view.findViewById<TextView>(R.id.painelLinhaSubtitulo)
        val mark: View = view.findViewById<View>(R.id.painelLinhaMarca)
        val icon: ImageView = view.findViewById<ImageView>(R.id.painelLinhaIcone)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.painel_linha, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // A null subtitle hides the line and removes its space (GONE), while the selection mark
        // uses INVISIBLE so titles stay aligned.
        holder.subtitle.text = item.subtitle ?: ""
        holder.subtitle.visibility = if (item.subtitle == null) View.GONE else View.VISIBLE
        holder.mark.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
        holder.icon.visibility = if (item.icon == 0) View.GONE else View.VISIBLE
        // 0 means no icon, so a row without an icon shows nothing.
        if (item.icon != 0) holder.icon.setImageResource(item.icon)
        // The item's action runs before onClick, so the choice is applied before whatever onClick
        // does.
        holder.itemView.setOnClickListener {
            item.action()
            onClick()
        }
    }

    override fun getItemCount(): Int = items.size
}
