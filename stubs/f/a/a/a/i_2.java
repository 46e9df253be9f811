// Stand-in for the Tray preferences library (net.grandcentrix.tray, not served): TrayStorage, the
// storage of one module (its name a, its type b) written through its provider helper (d) at the
// URIs its TrayUri (e) builds.
package f.a.a.a;

public class i_2 {
    public enum a_2 {
        USER,
        DEVICE,
        UNDEFINED
    }

    public final String a;
    public final a_2 b;
    public final ProviderHelper d;
    public final SettingUri e;

    public i_2(String module, a_2 type, ProviderHelper providerHelper, SettingUri settingUri) {
        this.a = module;
        this.b = type;
        this.d = providerHelper;
        this.e = settingUri;
    }

    @Override
    public String toString() {
        return "storage " + a + " (" + b + ")";
    }
}
