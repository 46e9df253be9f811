// Stand-in for the Tray preferences library (net.grandcentrix.tray, not served): TrayStorage, the
// storage of one module written through its provider helper at the URIs its TrayUri builds.
package net.grandcentrix.tray.core;

import net.grandcentrix.tray.provider.TrayProviderHelper;
import net.grandcentrix.tray.provider.TrayUri;

public class TrayStorage {
    public enum Type {
        USER,
        DEVICE,
        UNDEFINED
    }

    public final String moduleName;
    public final Type type;
    public final TrayProviderHelper providerHelper;
    public final TrayUri trayUri;

    public TrayStorage(String moduleName, Type type, TrayProviderHelper providerHelper, TrayUri trayUri) {
        this.moduleName = moduleName;
        this.type = type;
        this.providerHelper = providerHelper;
        this.trayUri = trayUri;
    }

    @Override
    public String toString() {
        return "storage " + moduleName + " (" + type + ")";
    }
}
