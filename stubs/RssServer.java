// Stand-in for the news site's RSS server used by the app's news list.
// Start with: java RssServer PORT FILE   (PORT 0 = any free port)

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

public class RssServer {

    public static void main(String[] args) throws Exception {
        ServerSocket server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("RssServer listening on " + server.getLocalPort());
        System.out.flush();
        while (!server.isClosed()) {
            Thread.sleep(1000);
        }
    }

    public static ServerSocket start(int port, final String file) throws IOException {
        final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (!server.isClosed()) {
                    try {
                        Socket s = server.accept();
                        try {
                            handle(s, file);
                        } finally {
                            s.close();
                        }
                    } catch (IOException e) {
                        // closed server or broken connection
                    }
                }
            }
        }, "RssServer");
        t.setDaemon(true);
        t.start();
        return server;
    }

    private static void handle(Socket s, String file) throws IOException {
        InputStream in = s.getInputStream();
        int length = 0;
        String line;
        while ((line = readLine(in)) != null && line.length() > 0) {
            if (line.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        for (int i = 0; i < length && in.read() != -1; i++) {
        }
        byte[] body;
        String status;
        try {
            body = Files.readAllBytes(Paths.get(file));
            status = "200 OK";
        } catch (IOException e) {
            body = new byte[0];
            status = "404 Not Found";
        }
        String head = "HTTP/1.1 " + status + "\r\n"
                + "Content-Type: application/rss+xml; charset=utf-8\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        OutputStream out = s.getOutputStream();
        out.write(head.getBytes("ISO-8859-1"));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                buf.write(c);
            }
        }
        if (c == -1 && buf.size() == 0) {
            return null;
        }
        return buf.toString("ISO-8859-1");
    }
}
