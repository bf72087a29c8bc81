package pelraren.sol.whatsappstatussaver.data;

import java.io.File;
import java.util.Comparator;

/**
 * Base {@link Comparator} for {@link File} objects. Its {@link #toString()} returns the simple
 * name of the concrete comparator class.
 */
abstract class FileComparator implements Comparator<File> {
    /**
     * Returns the simple class name of the comparator.
     *
     * @return the simple class name of the comparator.
     */
    @Override
    public String toString() {
        // Each concrete subclass reports its own simple name, so two comparator instances of the
        // same class print identically.
        return getClass().getSimpleName();
    }
}
