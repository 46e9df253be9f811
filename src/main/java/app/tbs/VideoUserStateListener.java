/*
 * Forwards user-state changes to the loaded player proxy of the manager's holder by calling its
 * no-argument onUserStateChanged; when no proxy is loaded the event is dropped.
 */
package app.tbs;

import com.tencent.tbs.video.interfaces.IUserStateChangedListener;

public class VideoUserStateListener implements IUserStateChangedListener
{
    public final VideoPlayerManager manager;
    
    public VideoUserStateListener(final VideoPlayerManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onUserStateChanged() {
        final PlayerHolder holder = this.manager.playerHolder;
        if (holder.isProxyReady()) {
            holder.proxy.invoker.invokeMethod(holder.target, "com.tencent.tbs.player.TbsPlayerProxy", "onUserStateChanged", new Class[0]);
        }
    }
}
