/*
 * Mutable reply fields read by ContentCheckCallback; all four may be null.
 */
package player.tv;

public final class TvResponse {
    public Boolean playable;
    public Boolean success;
    public Boolean available;
    public String contentId;
}
