package app.tbs;

import com.tencent.smtt.export.external.DexLoader;

/**
 * The player proxy's invoker: calls reach the player through the loader.
 */
public class ReflectionProxy
{
    public final DexLoader invoker;
    
    public ReflectionProxy(final DexLoader invoker) {
        this.invoker = invoker;
    }
}
