/*
 * Pairs a DexLoader with one extra object of any type; both fields are public and mutable.
 */
package app.tbs;

import com.tencent.smtt.export.external.DexLoader;

public class DexLoaderHolder
{
    public DexLoader loader;
    public Object extra;
    
    public DexLoaderHolder(final DexLoader loader) {
        this.loader = null;
        this.extra = null;
        this.loader = loader;
    }
}
