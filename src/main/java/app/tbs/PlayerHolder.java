package app.tbs;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.tencent.smtt.export.external.DexLoader;

/**
 * Holds the video player's state for VideoPlayerManager: the player proxy when the engine provides
 * one, otherwise the fallback VideoView and the activity showing it.
 */
public class PlayerHolder extends FrameLayout implements MediaPlayer.OnErrorListener
{
    public Activity activity;
    public VideoView videoView;
    public String videoUrl;
    public ReflectionProxy proxy;
    public Object target;
    
    public PlayerHolder(final Context context) {
        super(context);
    }
    
    public boolean isProxyReady() {
        return this.proxy != null;
    }
    
    /**
     * Makes the proxy once the player class can be loaded; without it proxy stays null.
     */
    public void ensureProxy() {
        if (this.proxy != null) {
            return;
        }
        try {
            final ClassLoader classLoader = this.getContext().getClassLoader();
            this.target = classLoader.loadClass("com.tencent.tbs.player.TbsPlayerProxy").getConstructor(Context.class).newInstance(this.getContext());
            this.proxy = new ReflectionProxy(new DexLoader(classLoader));
        }
        catch (ReflectiveOperationException e) {
            // no player in this engine: play falls back to the VideoView
        }
    }
    
    /**
     * Not handled here, so the VideoView shows its own error.
     */
    @Override
    public boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        return false;
    }
}
