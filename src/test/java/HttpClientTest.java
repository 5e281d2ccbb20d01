/*
 * Tests HttpClient against a loopback socket server that each test starts. The server records
 * every request as a map and answers each with the same 200 response, which carries BODY and a sid
 * cookie. The tests cover the plain GET, the POST made for a comma URL, carrying the cookie to the
 * next request, Basic authorization, classpath reads for paths starting with "/", handing the body
 * to a FeedSource, and Base64Encoder padding and line breaks. AppStrings.cookie, user and password
 * are static and shared by every HttpClient, so stop resets them after each test.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class HttpClientTest {
    static final String BODY = "hello feed";
    /**
     * A Vector, because the server thread adds to the list while the test thread reads it.
     */
    private final List<Map<String, String>> requests = new Vector<Map<String, String>>();
    private ServerSocket server;

    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.start();
    }

    @After
    public void stop() throws IOException {
        // Without this reset, the cookie from one test's answer would reach the next test's first
        // request. The cookie test asserts that this first request carries no cookie.
        AppStrings.cookie = null;
        AppStrings.user = "";
        AppStrings.password = "";
        if(server != null) {
            server.close();
        }
    }

    /** Serves count requests, then stops; each request is kept as a map of its header lines plus method, path and body. */
    private String serve(final int count) throws IOException {
        // Port 0 picks a free port on the loopback address. The 5-second accept timeout ends the
        // server thread if fewer than count requests arrive, and closing the socket in stop ends
        // it with an IOException.
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(5000);
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    for(int i = 0; i < count; i++) {
                        Socket socket = server.accept();
                        try {
                            handle(socket);
                        } finally {
                            socket.close();
                        }
                    }
                } catch (IOException e) {
                    // closed or timed out
                }
            }
        });
        // A daemon thread, so a server still blocked in accept does not keep the JVM running.
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    /**
     * Splits the request line into method and path, then reads header lines up to the blank line.
     * Header names are lowercased and values trimmed, so lookups such as "content-length" and
     * "cookie" work whatever case the client used. Exactly Content-Length body bytes are read, and
     * a request without that header gets an empty body.
     */
    private void handle(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        Map<String, String> request = new HashMap<String, String>();
        String[] first = readLine(in).split(" ");
        request.put("method", first[0]);
        request.put("path", first[1]);
        for(String line = readLine(in); line.length() > 0; line = readLine(in)) {
            int colon = line.indexOf(':');
            request.put(line.substring(0, colon).toLowerCase(), line.substring(colon + 1).trim());
        }
        int length = request.containsKey("content-length") ? Integer.parseInt(request.get("content-length")) : 0;
        byte[] body = new byte[length];
        // read may return fewer bytes than asked for, so the loop advances n by each count until
        // length bytes are in.
        for(int n = 0; n < length; n += in.read(body, n, length - n)) {
        }
        request.put("body", new String(body, "UTF-8"));
        requests.add(request);
        // BODY is ASCII, so its character count equals the byte count sent as Content-Length.
        socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nSet-cookie: sid=42; path=/\r\nContent-Length: "
                + BODY.length() + "\r\nConnection: close\r\n\r\n" + BODY).getBytes("UTF-8"));
    }

    /**
     * Collects bytes up to '\n' or end of stream and drops every '\r', so CRLF and LF endings both
     * give the bare line. At end of stream it returns what it has, possibly "".
     */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for(int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if(c != '\r') {
                line.write(c);
            }
        }
        return line.toString("UTF-8");
    }

    @Test
    public void getReturnsTheBody() throws Exception {
        String base = serve(1);
        assertEquals(BODY, new HttpClient().request(base + "/news", null));
        assertEquals("GET", requests.get(0).get("method"));
        assertEquals("/news", requests.get(0).get("path"));
    }

    @Test
    public void listenerUrlPostsWhatFollowsTheComma() throws Exception {
        String base = serve(1);
        // Everything before the comma is the request path, and what lies between the comma and '|'
        // becomes the POST body. "/seatListener,a=1&b=2|ignored" is sent as POST /seatListener
        // with body "a=1&b=2", and "ignored" never reaches the server.
        new HttpClient().request(base + "/seatListener,a=1&b=2|ignored", null);
        assertEquals("POST", requests.get(0).get("method"));
        assertEquals("/seatListener", requests.get(0).get("path"));
        assertEquals("a=1&b=2", requests.get(0).get("body"));
    }

    @Test
    public void cookieFromTheAnswerGoesWithTheNextRequest() throws Exception {
        String base = serve(2);
        new HttpClient().request(base + "/a", null);
        new HttpClient().request(base + "/b", null);
        assertNull(requests.get(0).get("cookie"));
        // The second request sends back only the name=value pair of the Set-cookie answer, without
        // its path attribute.
        assertEquals("sid=42", requests.get(1).get("cookie"));
    }

    @Test
    public void credentialsGoAsBasicAuthorizationWhenPrefixIsSet() throws Exception {
        String base = serve(2);
        new HttpClient().request(base + "/a", null);
        AppStrings.user = "user";
        AppStrings.password = "pw";
        new HttpClient().request(base + "/b", null);
        assertNull(requests.get(0).get("authorization"));
        // With the empty user and password set by stop, no Authorization header is sent. Once both
        // are set, the next request carries a Basic header built from them.
        assertEquals("Basic dXNlcjpwdw==", requests.get(1).get("authorization"));
    }

    @Test
    public void slashUrlReadsTheClasspathWithoutConnecting() throws Exception {
        // The server is started only so that the empty requests list proves the "/" path was read
        // from the classpath without any connection. The check looks for a phrase known to be in
        // that resource.
        serve(1);
        assertTrue(new HttpClient().request("/res/customercode.xml", null).indexOf("British Airways") >= 0);
        assertTrue(requests.isEmpty());
    }

    @Test
    public void feedSourceGetsTheInput() throws Exception {
        String base = serve(1);
        final StringBuffer read = new StringBuffer();
        // When a FeedSource is given, the response body goes to its parse method and request
        // returns "".
        assertEquals("", new HttpClient().request(base + "/feed", new FeedSource() {
            public void parse(FeedInput input) throws IOException {
                for(int c = input.read(); c != -1; c = input.read()) {
                    read.append((char)c);
                }
            }
        }));
        assertEquals(BODY, read.toString());
    }

    @Test
    public void base64PadsLeftoversAndBreaksLinesEvery60Characters() {
        // One input byte gives two characters plus "==", and two bytes give three characters plus
        // "=". For 47 bytes, the first 45 form 15 groups, which fill a 60-character line. CRLF
        // follows, then "YWE=" for the last 2 bytes.
        assertEquals("YQ==", Base64Encoder.encode("a".getBytes()));
        assertEquals("YWI=", Base64Encoder.encode("ab".getBytes()));
        StringBuffer line = new StringBuffer();
        for(int i = 0; i < 15; i++) {
            line.append("YWFh");
        }
        byte[] bytes = new byte[47];
        java.util.Arrays.fill(bytes, (byte)'a');
        assertEquals(line + "\r\nYWE=", Base64Encoder.encode(bytes));
    }
}
