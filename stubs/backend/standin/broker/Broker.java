/*
 * Starts the stand-in MQTT broker for tests and the start command: Debian's mosquitto on a free
 * local port with a temporary config, stopped when the JVM exits. It sets the system property
 * "mqtt.broker.uri" that the com.mqtt.sdk stand-in connects to in place of the broker address the
 * app names.
 */
package standin.broker;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Broker {
    public static final String PROPERTY = "mqtt.broker.uri";
    private static final String MOSQUITTO = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
    private static Process process;

    private Broker() {
    }

    /** The broker's tcp:// URI; starts it unless one this property names already answers. */
    public static synchronized String start() throws IOException, InterruptedException {
        String running = System.getProperty(PROPERTY);
        if (running != null && answers(running)) return running;
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File config = File.createTempFile("standin-mosquitto", ".conf");
        config.deleteOnExit();
        Files.write(config.toPath(), ("listener " + port + " 127.0.0.1\nallow_anonymous true\npersistence false\n")
                .getBytes(StandardCharsets.UTF_8));
        process = new ProcessBuilder(MOSQUITTO, "-c", config.getPath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        final Process started = process;
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        String uri = "tcp://127.0.0.1:" + port;
        for (int tries = 0; !answers(uri); tries++) {
            if (!started.isAlive() || tries > 50) throw new IOException("mosquitto did not start on port " + port);
            Thread.sleep(100);
        }
        System.setProperty(PROPERTY, uri);
        return uri;
    }

    private static boolean answers(String uri) {
        URI address = URI.create(uri);
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address.getHost(), address.getPort()), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
