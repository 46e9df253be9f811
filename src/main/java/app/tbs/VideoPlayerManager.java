/*
 * Plays a video through a player proxy held by a PlayerHolder and called by reflection. It falls
 * back to a system VideoView when the proxy is not loaded or its play call does not return true.
 * play fills a Bundle, loads the proxy and calls its play. On fallback it prepares the VideoView
 * and starts an activity in the app's own package. handleActivityState drives that VideoView for
 * states 2 to 4 and forwards every state to the proxy once it is loaded.
 */
package app.tbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import app.video.VideoCallback;

import com.tencent.tbs.video.interfaces.IUserStateChangedListener;

public class VideoPlayerManager
{
    public static VideoPlayerManager instance;
    public Context context;
    public PlayerHolder playerHolder;
    public IUserStateChangedListener userStateListener;
    
    /**
     * Only the application context is kept, so a passed Activity is not retained.
     */
    public VideoPlayerManager(final Context context) {
        this.playerHolder = null;
        this.context = context.getApplicationContext();
        this.playerHolder = new PlayerHolder(this.context);
    }
    
    /**
     * Synchronized so concurrent first calls create one instance; contexts passed on later calls
     * are ignored.
     */
    public static synchronized VideoPlayerManager getInstance(final Context context) {
        if (VideoPlayerManager.instance == null) {
            VideoPlayerManager.instance = new VideoPlayerManager(context);
        }
        return VideoPlayerManager.instance;
    }
    
    // state 2 shows and starts the fallback VideoView, 3 pauses it, 4 releases it
    public void handleActivityState(final Activity activity, final int n) {
        final PlayerHolder playerHolder = this.playerHolder;
        // Pause and release touch the VideoView only while the proxy is not loaded.
        if (n == 3 && !playerHolder.isProxyReady() && playerHolder.videoView != null) {
            playerHolder.videoView.pause();
        }
        if (n == 4) {
            playerHolder.activity = null;
            if (!playerHolder.isProxyReady() && playerHolder.videoView != null) {
                playerHolder.videoView.stopPlayback();
                playerHolder.videoView = null;
            }
        }
        if (n == 2 && !playerHolder.isProxyReady()) {
            playerHolder.activity = activity;
            if (!playerHolder.isProxyReady() && playerHolder.videoView != null) {
                // The view is added only once: a view that already has a parent is just restarted.
                // The first add also makes the window full screen, kept on and black, and gives
                // the view a MediaController.
                if (playerHolder.videoView.getParent() == null) {
                    final Window window = activity.getWindow();
                    final FrameLayout frameLayout = (FrameLayout)window.getDecorView();
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    frameLayout.setBackgroundColor(Color.BLACK);
                    final MediaController mediaController = new MediaController(activity);
                    mediaController.setMediaPlayer(playerHolder.videoView);
                    playerHolder.videoView.setMediaController(mediaController);
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.gravity = Gravity.CENTER;
                    frameLayout.addView(playerHolder.videoView, layoutParams);
                }
                playerHolder.videoView.start();
            }
        }
        // Runs after the local handling for any state code, passing the activity and code
        // unchanged.
        if (playerHolder.isProxyReady()) {
            playerHolder.proxy.invoker.invokeMethod(playerHolder.target, "com.tencent.tbs.player.TbsPlayerProxy", "onActivity", new Class[] { Activity.class, Integer.TYPE }, new Object[] { activity, n });
        }
    }
    
    /**
     * Returns false only when a callback is given and the proxy cannot be loaded; otherwise it
     * returns true, even when playback falls back. A non-empty url overrides any videoUrl already
     * in the bundle.
     */
    public boolean play(final String url, Bundle bundle, final VideoCallback videoCallback) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (!TextUtils.isEmpty(url)) {
            bundle.putString("videoUrl", url);
        }
        boolean b = false;
        VideoPlayerManager callbackOwner = null;
        if (videoCallback != null) {
            this.playerHolder.ensureProxy();
            if (this.playerHolder.isProxyReady()) {
                this.userStateListener = new VideoUserStateListener(this);
            }
            else {
                return false;
            }
        }
        bundle.putInt("callMode", 1);
        final PlayerHolder playerHolder = this.playerHolder;
        if (videoCallback != null) {
            // Only this manager, not the VideoCallback itself, is passed to the proxy, and only
            // when a callback was given.
            callbackOwner = this;
        }
        playerHolder.ensureProxy();
        if (playerHolder.isProxyReady()) {
            bundle.putInt("callMode", bundle.getInt("callMode"));
            final ReflectionProxy proxy = playerHolder.proxy;
            Object result;
            if (callbackOwner != null) {
                result = proxy.invoker.invokeMethod(playerHolder.target, "com.tencent.tbs.player.TbsPlayerProxy", "play", new Class[] { Bundle.class, FrameLayout.class, Object.class }, new Object[] { bundle, playerHolder, callbackOwner });
            }
            else {
                result = proxy.invoker.invokeMethod(playerHolder.target, "com.tencent.tbs.player.TbsPlayerProxy", "play", new Class[] { Bundle.class, FrameLayout.class }, new Object[] { bundle, playerHolder });
            }
            // Any non-Boolean result, null included, counts as false. For example, with a callback
            // and a loaded proxy returning null, the VideoView gets the bundle's url, the PLAY
            // intent starts, and true is still returned.
            if (result instanceof Boolean) {
                b = (Boolean)result;
            }
        }
        // fall back to the system VideoView when the player proxy did not take over
        if (!b) {
            // An existing VideoView is stopped and reused; it is attached to a window only later,
            // by handleActivityState with state 2.
            if (playerHolder.videoView != null) {
                playerHolder.videoView.stopPlayback();
            }
            if (playerHolder.videoView == null) {
                playerHolder.videoView = new VideoView(playerHolder.getContext());
            }
            playerHolder.videoUrl = bundle.getString("videoUrl");
            playerHolder.videoView.setVideoURI(Uri.parse(playerHolder.videoUrl));
            playerHolder.videoView.setOnErrorListener(playerHolder);
            final Intent intent = new Intent("com.tencent.smtt.tbs.video.PLAY");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final Context applicationContext = playerHolder.getContext().getApplicationContext();
            intent.setPackage(applicationContext.getPackageName());
            applicationContext.startActivity(intent);
        }
        return true;
    }
    
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    }
}
