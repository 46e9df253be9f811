// Stand-in for the X5/TBS web engine's com.tencent.tbs.video.interfaces.IUserStateChangedListener:
// told when the video player's user state changes.
package com.tencent.tbs.video.interfaces;

public interface IUserStateChangedListener
{
    void onUserStateChanged();
}
