package player.tv;

/**
 * Receives the outcome of a TV operation. Each implementation casts the success value to its own
 * type.
 */
public interface Callback {
    void onSuccess(Object result);

    void onError(ErrorInfo error);
}
