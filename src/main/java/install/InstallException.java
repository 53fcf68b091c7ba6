/*
 * Checked exception with a message and a cause, declared by InstallHandler.
 */
package install;

public final class InstallException extends Exception {
    public InstallException(String message, Throwable cause) {
        super(message, cause);
    }
}
