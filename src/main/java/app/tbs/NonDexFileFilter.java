/*
 * Accepts every file whose name does not end in ".dex", directories included.
 */
package app.tbs;

import java.io.File;
import java.io.FileFilter;

public final class NonDexFileFilter implements FileFilter
{
    @Override
    public boolean accept(final File f) {
        return !f.getName().endsWith(".dex");
    }
}
