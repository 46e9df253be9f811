/*
 * Accepts files whose name ends in ".jar"; the match is case-sensitive, so "a.JAR" is rejected.
 */
package app.tbs;

import java.io.File;
import java.io.FileFilter;

public class JarFileFilter implements FileFilter
{
    public JarFileFilter(final TbsSettings tbsSettings) {
        super();
    }
    
    @Override
    public boolean accept(final File f) {
        return f.getName().endsWith(".jar");
    }
}
