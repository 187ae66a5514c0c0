// Stands in for a network that drops part-way: a TCP relay to a local server that passes the first
// `limit` bytes the app sends (over all its connections), then cuts every connection. Answers pass.
package stubs.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Relays each loopback connection to the server port on daemon threads; app-to-server bytes draw
 * on one shared budget, and any read that overruns it forwards only what remains, then closes both
 * sockets.
 */
public class DroppingLink {
    private final ServerSocket server;
    private final AtomicLong left;

    public DroppingLink(int serverPort, long limit) throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        left = new AtomicLong(limit);
        start(() -> {
            while (true) {
                Socket app = server.accept(), to = new Socket(InetAddress.getLoopbackAddress(), serverPort);
                start(() -> pump(to.getInputStream(), app.getOutputStream(), null, app, to));
                start(() -> pump(app.getInputStream(), to.getOutputStream(), left, app, to));
            }
        });
    }

    public int port() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    private static void pump(InputStream in, OutputStream out, AtomicLong budget, Socket a, Socket b) throws IOException {
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = in.read(buf)) > 0; ) {
                int pass = budget == null ? n : (int) Math.max(0, Math.min(n, budget.getAndAdd(-n)));
                out.write(buf, 0, pass);
                out.flush();
                if (pass < n) break;
            }
        } finally {
            a.close();
            b.close();
        }
    }

    interface Job {
        void run() throws IOException;
    }

    private static void start(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (IOException ignored) {
                // the link is closed
            }
        });
        t.setDaemon(true);
        t.start();
    }
}
