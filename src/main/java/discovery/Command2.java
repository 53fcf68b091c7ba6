/*
 * A single operation run against a MediaClient, returning its result.
 */
package discovery;

import media.MediaClient;

public interface Command2 {
    Object execute(MediaClient filescb);
}
