/*
 * Runnable that reports a progress fraction. Type 0 shows a download status message, and any other
 * type writes the value into a player component's config and applies it.
 */
package unnamed;

import com.gartatec.tv.R;

public final class ProgressUpdateTask implements Runnable {
    public final byte type;
    public final Object target;
    public final float progress;

    public ProgressUpdateTask(Object target, float progress, byte type) {
        this.type = type;
        this.target = target;
        this.progress = progress;
    }

    @Override
    public final void run() {
        switch (type) {

            case 0:

                UpdateManager manager = (UpdateManager) target;
                // The fraction becomes a truncated percentage; for example, 0.456 becomes 45.
                String msg = manager.context.getString(R.string.update_baixando, Integer.valueOf((int) (progress * 100.0F)));
                manager.onStatus.invoke(msg);

                return;
            default:

                ComponentOwner componentOwner = (ComponentOwner) target;
                PlayerHolder player = (PlayerHolder) componentOwner.owner;
                PlayerComponent notif = player.component;
                // The config is rebuilt from a builder holding the new value and swapped in before
                // applyConfig, so the component applies the updated config.
                ComponentConfigBuilder builder = notif.config.buildUpon();
                builder.setValue(progress);
                ComponentConfig newInfo = new ComponentConfig(builder);
                notif.config = newInfo;
                notif.applyConfig();

        }
    }
}
