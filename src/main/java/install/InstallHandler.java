/*
 * One method that turns an L4.b_2 request into a result, or throws InstallException or nd.d_2.
 */
package install;

public interface InstallHandler {
    Object handle(L4.b_2 request) throws InstallException, nd.d_2;
}
