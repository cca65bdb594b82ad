/*
 * Wraps one of seventeen numbered UI and playback actions for the main activity as a Runnable, so
 * it can be handed to anything that takes one, as case 5 does with an animation end action. The
 * byte code fixed in the constructor picks the branch. Each branch reads the activity's fields
 * when it runs, not when the task is built. Branches hide panels and overlays, move focus or the
 * channel list, handle typed digits, stop the player in the background, and move on to the next
 * stream source when one fails.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.gartatec.tv.GartaTecApp;
import com.gartatec.tv.MainActivity;
import com.gartatec.tv.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ActivityActionTask implements Runnable {
    public final MainActivity activity;
    /**
     * Action code chosen at construction. run() switches on it: codes 0 to 16 have their own case,
     * and any other value goes to the default branch.
     */
    public final byte task;


    public ActivityActionTask(MainActivity activity, byte task) {
        this.task = task;
        this.activity = activity;
    }


    @Override
    public final void run() {
        String programImage = null;
        byte action = this.task;
        MainActivity activity = this.activity;
        // Only case 12 changes it, to View.GONE.
        int visibility = View.VISIBLE;

        switch (action) {
            case 0: {
                int state = MainActivity.classState;
                activity.resumePlayback();
                break;
            }
            case 1: {
                View view = activity.channels;
                if (view != null) {
                    // Scrolls the channel list to the current position only while the list lacks
                    // focus; a focused list is left where it is.
                    if (!view.hasFocus()) {
                        MainActivity.scrollChannelsTo(activity, activity.currentPosition());
                        break;
                    }
                } else {
                    // throwUninitialized is followed by throw null, so if the call returns, a
                    // NullPointerException is still raised. A missing required view therefore
                    // never lets a case fall into the next one.
                    ViewRequired.throwUninitialized("channels");
                    throw null;
                }
                break;
            }
            case 2: {
                int state = MainActivity.classState;
                activity.hideListPanel();
                break;
            }
            case 3: {
                int state = MainActivity.classState;
                MainActivity.scrollChannelsTo(activity, activity.currentPosition());
                break;
            }
            case 4: {
                View view = activity.listPanel;
                if (view != null) {
                    // Hides the list panel and also resets its horizontal translation to 0, so a
                    // later show starts from its resting position.
                    view.setVisibility(View.GONE);
                } else {
                    ViewRequired.throwUninitialized("listPanel");
                    throw null;
                }
                View panel = activity.listPanel;
                if (panel != null) {
                    panel.setTranslationX(0.0f);
                    break;
                } else {
                    ViewRequired.throwUninitialized("listPanel");
                    throw null;
                }
            }
            case 5: {
                View view = activity.banner;
                if (view != null) {
                    // Fades the banner to transparent over 220 ms, then runs a new task with code
                    // 14, which sets it GONE. The banner stops taking layout space only once the
                    // fade has finished.
                    view.animate().alpha(0.0f).setDuration(220).withEndAction(new ActivityActionTask(activity, (byte) 14));
                    break;
                } else {
                    ViewRequired.throwUninitialized("banner");
                    throw null;
                }
            }
            case 6: {
                int state = MainActivity.classState;
                activity.findViewById(R.id.multiDica).setVisibility(View.GONE);
                break;
            }
            case 7: {
                int state = MainActivity.classState;
                activity.hideInfoOverlay();
                break;
            }
            case 8: {
                View view = activity.status;
                if (view != null) {
                    view.setVisibility(View.GONE);
                } else {
                    ViewRequired.throwUninitialized("status");
                    throw null;
                }
                break;
            }
            case 9: {
                int state = MainActivity.classState;
                // Only react when neither menu dialog is currently showing.
                Dialog dialog = PlayerMenus.activeDialog;
                // dialog ends non-null only if one of the two is showing. A showing menu dialog is
                // kept and the profile check is skipped; otherwise the profile dialog is kept only
                // when it is showing.
                if (dialog == null || (dialog = dialog.isShowing() ? dialog : null) == null) {
                    Dialog profileDialog = ProfileHandler.profileDialog;
                    dialog = profileDialog;
                    if (profileDialog != null) {
                        if (!profileDialog.isShowing()) {
                            dialog = null;
                        }
                    }
                }
                // With no dialog up, a visible list panel is closed first. Only when the panel is
                // not visible is palco animated with a null transform over 200 ms, and only if its
                // bitmaps field is set.
                if (dialog == null && !activity.isFinishing()) {
                    View view = activity.listPanel;
                    if (view != null) {
                        if (view.getVisibility() == View.VISIBLE) {
                            activity.hideListPanel();
                            break;
                        } else {
                            ParsedSubtitle stage = activity.palco;
                            if (stage != null) {
                                Playback playback = (Playback) stage.bitmaps;
                                if (playback != null) {
                                    stage.animateTransform(null, 200L);
                                    break;
                                }
                            } else {
                                ViewRequired.throwUninitialized("palco");
                                throw null;
                            }
                        }
                    } else {
                        ViewRequired.throwUninitialized("listPanel");
                        throw null;
                    }
                }
                break;
            }
            case 10:
                // Stops the player only if the activity is still in the background when this runs,
                // and records that in stoppedInBackground. A missing player leaves the flag
                // unchanged.
                if (activity.inBackground) {
                    PlayerEngine player = activity.player;
                    if (player != null) {
                        player.stop();
                        activity.stoppedInBackground = true;
                    }
                    break;
                }
                break;
            case 11: {
                // Current source showed no picture: report it and try the next source.
                List entries = activity.channelEntries;
                // getOrNull returns null for an index out of range, so a stale channelIndex makes
                // this case do nothing.
                ChannelEntry channelEntry = (ChannelEntry) CollectionsKt.getOrNull(entries, activity.channelIndex);
                if (channelEntry != null) {
                    String channelId = channelEntry.name;
                    List sources = channelEntry.sources;
                    String label = activity.telemetryKind(channelEntry);
                    GartaTecApp app = Analytics.app;
                    StreamSource entry = (StreamSource) CollectionsKt.getOrNull(sources, activity.sourceIndex);
                    if (entry != null) {
                        programImage = entry.url;
                    }
                    // The source number is reported 1-based, and a missing URL as an empty string.
                    // For example, sourceIndex 0 logs source 1.
                    Analytics.logSourceFailure(label, channelId, programImage == null ? "" : programImage, activity.sourceIndex + 1, "sem imagem em 12 s");
                    // Example with three sources: at sourceIndex 1 this plays source index 2. At
                    // sourceIndex 2 the test 3 < 3 fails, and the channel itself is treated as
                    // failed.
                    if (activity.sourceIndex + 1 < sources.size()) {
                        activity.playChannel(activity.channelIndex, activity.sourceIndex + 1, true);
                        break;
                    } else {
                        // failureReported stops the channel-level failure from being logged more
                        // than once, while onChannelFailed still runs each time.
                        if (!activity.failureReported) {
                            activity.failureReported = true;
                            String channelLabel = activity.telemetryKind(channelEntry);
                            Analytics.logChannelFailure(sources.size(), channelLabel, channelId);
                        }
                        activity.onChannelFailed(channelEntry);
                        break;
                    }
                }
                break;
            }
            case 12: {
                // Typed digits: a code toggles the extras tab, otherwise they select a channel number.
                String digits = activity.digitBuffer.toString();
                // The buffer is replaced before the digits are acted on, so each batch of typed
                // digits is handled only once.
                activity.digitBuffer = new StringBuilder();
                View statusView = activity.status;
                if (statusView != null) {
                    statusView.setVisibility(View.GONE);
                    if (digits.equals("1010")) {
                        List catalog = CatalogCache.items;
                        // The toggle happens only when extraItems is non-empty. With none, "1010"
                        // goes on to be tried as channel number 1010.
                        if (!CatalogCache.extraItems.isEmpty()) {
                            MenuState.extrasVisible = !MenuState.extrasVisible;
                            View menu = activity.globalMenu;
                            LinearLayout tabs;
                            View extrasTab;
                            // The tab's visibility changes only when the menu, its tab row and the
                            // tagged extras tab all exist, but refreshMenu runs in either case.
                            if (!(menu == null || (tabs = (LinearLayout) menu.findViewById(R.id.menuGlobalAbas)) == null || (extrasTab = tabs.findViewWithTag(ViewTags.EXTRAS)) == null)) {
                                if (!MenuState.extrasVisible) {
                                    visibility = View.GONE;
                                }
                                extrasTab.setVisibility(visibility);
                            }
                            activity.refreshMenu();
                            break;
                        }
                    }
                    Number number = kotlin.text.StringsKt.toIntOrNull(digits);
                    // Text that is not a number, including an empty buffer, gives -1. So does a
                    // number with no matching channel, and then nothing is selected.
                    int indexFor = number != null ? activity.indexOfChannelNumber(number.intValue()) : -1;
                    if (indexFor >= 0) {
                        activity.selectChannel(indexFor);
                        break;
                    }
                } else {
                    ViewRequired.throwUninitialized("status");
                    throw null;
                }
                break;
            }
            case 13: {
                int state = MainActivity.classState;
                activity.findViewById(R.id.pad1).requestFocus();
                break;
            }
            case 14: {
                View view = activity.banner;
                if (view != null) {
                    view.setVisibility(View.GONE);
                } else {
                    ViewRequired.throwUninitialized("banner");
                    throw null;
                }
                break;
            }
            case 15: {
                int state = MainActivity.classState;
                activity.setMenuVisible(false, true);
                break;
            }
            case 16:
                // Applies pendingSelection only when hasPendingSelection is set.
                if (activity.hasPendingSelection) {
                    activity.applySelection(activity.pendingSelection);
                    break;
                }
                break;
            default:
                // Any code without its own case passes the current channelIndex to
                // playChannelDefault.
                MainActivity.playChannelDefault(activity.channelIndex, 0, 4, activity);
                break;
        }
    }
}
