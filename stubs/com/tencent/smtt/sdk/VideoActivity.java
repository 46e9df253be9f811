// Stand-in for the X5/TBS web engine's video screen, com.tencent.smtt.sdk.VideoActivity: the target
// of the "com.tencent.smtt.tbs.video.PLAY" intent. It hands its states to the player manager: 2 when
// shown, 3 when paused, 4 when ended.
package com.tencent.smtt.sdk;

import android.app.Activity;

import app.tbs.VideoPlayerManager;

public class VideoActivity extends Activity
{
    @Override
    protected void onResume() {
        super.onResume();
        VideoPlayerManager.getInstance(this).handleActivityState(this, 2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance(this).handleActivityState(this, 3);
    }

    @Override
    protected void onDestroy() {
        VideoPlayerManager.getInstance(this).handleActivityState(this, 4);
        super.onDestroy();
    }
}
