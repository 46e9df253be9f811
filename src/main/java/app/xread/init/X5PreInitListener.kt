/*
 * Pre-init callback for the QbSdk web view core that only logs whether view initialisation
 * finished.
 */
package app.xread.init

import logging.Logger
import com.tencent.smtt.sdk.QbSdk

class X5PreInitListener:  QbSdk.PreInitCallback{
    override fun onViewInitFinished(isFinished: Boolean) {
        Logger.debug(" onViewInitFinished is $isFinished")
    }

    override fun onCoreInitFinished() {}

}
