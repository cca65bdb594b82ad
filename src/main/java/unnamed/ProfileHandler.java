/*
 * Static slot that any screen can read; it stays null until a dialog is stored.
 */
package unnamed;

import android.app.Dialog;

/** Holds the profile dialog while it is open; the live screen's Back/restore action waits while it shows. */
public final class ProfileHandler {
    public static Dialog profileDialog;
}
