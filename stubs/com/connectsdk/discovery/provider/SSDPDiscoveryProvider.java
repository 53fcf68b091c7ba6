// Stand-in for Connect SDK (not served here): only the members this project calls. SSDP search:
// sends M-SEARCH for each registered service's search target, reads the device description at
// each answer's LOCATION (friendly name, manufacturer, model) and reports the service. The target
// is the SSDP multicast group unless the settings connectsdk.ssdp.host / connectsdk.ssdp.port
// (system properties; the port may be a comma-separated list) point it elsewhere, as runs here do
// (127.0.0.1).
package com.connectsdk.discovery.provider;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryProvider;
import com.connectsdk.service.DeviceService;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SSDPDiscoveryProvider implements DiscoveryProvider {
    private final Map<String, Class<? extends DeviceService>> filters = new ConcurrentHashMap<>();
    private final Set<String> found = new HashSet<>();
    private volatile Thread worker;

    @Override
    public void addServiceFilter(Class<? extends DeviceService> serviceClass) {
        try {
            filters.put((String) serviceClass.getField("FILTER").get(null), serviceClass);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public synchronized void start(DiscoveryManager manager) {
        if (worker != null) return;
        worker = new Thread(() -> run(manager), "ssdp-discovery");
        worker.setDaemon(true);
        worker.start();
    }

    @Override
    public synchronized void stop() {
        Thread t = worker;
        worker = null;
        if (t != null) t.interrupt();
        synchronized (found) { found.clear(); }
    }

    private void run(DiscoveryManager manager) {
        String host = System.getProperty("connectsdk.ssdp.host", "239.255.255.250");
        String[] ports = System.getProperty("connectsdk.ssdp.port", "1900").split(",");
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(300);
            InetAddress target = InetAddress.getByName(host);
            byte[] buf = new byte[4096];
            while (worker == Thread.currentThread()) {
                for (String st : filters.keySet()) {
                    for (String p : ports) {
                        int port = Integer.parseInt(p.trim());
                        byte[] msg = ("M-SEARCH * HTTP/1.1\r\nHOST: " + host + ":" + port + "\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: " + st + "\r\n\r\n")
                                .getBytes(StandardCharsets.US_ASCII);
                        socket.send(new DatagramPacket(msg, msg.length, target, port));
                    }
                }
                long until = System.currentTimeMillis() + 2000;
                while (System.currentTimeMillis() < until && worker == Thread.currentThread()) {
                    try {
                        DatagramPacket p = new DatagramPacket(buf, buf.length);
                        socket.receive(p);
                        answer(manager, new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
                    } catch (SocketTimeoutException ignored) {
                    }
                }
            }
        } catch (Exception e) {
            if (worker != null) manager.onDiscoveryFailed(e);
        }
    }

    private void answer(DiscoveryManager manager, String reply) {
        String st = header(reply, "ST");
        String location = header(reply, "LOCATION");
        Class<? extends DeviceService> type = st == null ? null : filters.get(st);
        if (type == null || location == null) return;
        synchronized (found) {
            // Each search target and location is reported once until stop() clears the set, and
            // nothing here reports a service that stops answering as removed, whereas the SDK
            // drops services it no longer hears from.
            if (!found.add(st + " " + location)) return;
        }
        try {
            URL url = new URL(location);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(3000);
            String xml;
            String applicationUrl = c.getHeaderField("Application-URL");
            try (InputStream in = c.getInputStream()) {
                xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
            DeviceService service = type.getConstructor(String.class, int.class).newInstance(url.getHost(), port);
            service.getServiceDescription().setApplicationURL(applicationUrl);
            // A search stopped while this answer was read reports nothing; the next one reads it again.
            if (worker != Thread.currentThread()) throw new InterruptedException();
            manager.onServiceAdded(service, tag(xml, "UDN"), tag(xml, "friendlyName"), tag(xml, "manufacturer"),
                    tag(xml, "modelName"), tag(xml, "modelNumber"));
        } catch (Exception e) {
            synchronized (found) { found.remove(st + " " + location); }
        }
    }

    private static String header(String reply, String name) {
        for (String line : reply.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().toUpperCase(Locale.ROOT).equals(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }
}
