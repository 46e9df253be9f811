// Stand-in for the X5/TBS web engine's file reader view, com.tencent.smtt.sdk.TbsReaderView: only
// its callback interface, through which the reader reports its actions.
package com.tencent.smtt.sdk;

public class TbsReaderView
{
    public interface ReaderCallback
    {
        void onCallBackAction(Integer action, Object arg, Object result);
    }
}
