package pelraren.sol.whatsappstatussaver.utils;

/**
 * Lets a fragment handle the back press before its activity does.
 */
public interface IOnBackPressed {
    /**
     * @return {@code true} if the back press was consumed and {@code false} otherwise.
     */
    boolean onBackPressed();
}
