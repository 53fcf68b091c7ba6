/*
 * Wraps a discovered x4.f_2 device record and builds a G4.f_2 handler around itself. Identity is
 * keyed on the record's b field, so wrappers around records with equal b are equal and hash alike.
 */
package install;

public final class DiscoveredInstallService implements J4.d_2 {
    public static final int DEFAULT_FLAGS = 0;
    public final x4.f_2 service;
    public final G4.f_2 handler;
    public DiscoveredInstallService(x4.f_2 device) {
        this.service = device;
        this.handler = new G4.f_2(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof J4.d_2)) {
            return false;
        }
        return this.service.b.equals(((DiscoveredInstallService) obj).service.b);
    }

    @Override
    public final int hashCode() {
        return this.service.b.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        x4.f_2 device = this.service;
        // Prints a, then b in parentheses: a = X and b = Y give "X (Y)".
        return sb.append(device.a).append(" (").append(device.b).append(")").toString();
    }
}
