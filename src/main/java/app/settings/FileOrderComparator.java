/*
 * Compares b before a so the newest file comes first; files that cannot be read report 0 and sort
 * last.
 */
package app.settings;

import java.io.File;
import java.util.Comparator;

/** Orders screenshot files newest first. */
public final class FileOrderComparator implements Comparator<Object> {
    public final int kind;

    public FileOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
    }
}
