package player.tv;

/**
 * Receives the outcome of a TV operation.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onError(ErrorInfo error);
}
