/*
 * Holds a single DexLoader reference in a public, mutable field.
 */
package app.tbs;

import com.tencent.smtt.export.external.DexLoader;

public class DexLoaderRef
{
    public DexLoader loader;
    
    public DexLoaderRef(final DexLoader loader) {
        this.loader = null;
        this.loader = loader;
    }
}
