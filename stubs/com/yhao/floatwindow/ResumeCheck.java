// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): the check
// FloatLifecycleReceiver posts after an activity pause.
package com.yhao.floatwindow;

import com.yhao.floatwindow.impl.FloatLifecycleReceiver;

public class ResumeCheck implements Runnable {
    private final FloatLifecycleReceiver receiver;

    public ResumeCheck(FloatLifecycleReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * When no activity of the app was resumed since the pause, the window is hidden and the next
     * resume is marked to be skipped.
     */
    @Override
    public void run() {
        if (FloatLifecycleReceiver.getResumedCount(receiver) == 0) {
            FloatLifecycleReceiver.setSkipNextResume(receiver, true);
            FloatLifecycleReceiver.getFloatCallback(receiver).hide();
        }
    }
}
