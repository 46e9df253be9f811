/*
 * Accepts only names ending in ".jar", case-sensitively, just as JarFileFilter does; the settings
 * argument is not kept.
 */
package app.tbs;

import java.io.File;
import java.io.FileFilter;

public class JarFileFilterBackup implements FileFilter
{
    public JarFileFilterBackup(final TbsSettings tbsSettings) {
        super();
    }

    @Override
    public boolean accept(final File f) {
        return f.getName().endsWith(".jar");
    }
}
