package pelraren.sol.whatsappstatussaver.utils;

/**
 * Reports whether something is available.
 */
public interface Availability {
    /**
     * @return {@code true} if available and {@code false} otherwise.
     */
    boolean isAvailable();
}
