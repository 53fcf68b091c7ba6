// Stand-in for the Amazon remote-install (WhisperPlay) SDK, which is not served: only the members
// FireTVRemoteInstallService and FireTVRepository call. No install service is ever discovered here.
package connection;

public final class ServiceDescription {
    public final String serviceId;

    public ServiceDescription(String serviceId) { this.serviceId = serviceId; }
}
