/*
 * Fetches text over HTTP or from a bundled resource, and either returns it as a string or hands
 * the stream to a FeedSource parser. request chooses POST when "Listener" appears after the first
 * character of the address, uses GET otherwise, and delegates to doRequest. For network addresses
 * doRequest strips the suffix, splits off the body and sets the headers, including the remembered
 * cookie and Basic credentials. It also stores any new Set-cookie value for the next call.
 * Addresses beginning with "/" are read from the classpath instead, and no headers are sent for
 * them.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpClient extends AppStrings {
   /**
    * Running total of characters read as plain text across all calls; streams handed to a
    * FeedSource add nothing to it.
    */
   private static long bytesTransferred = 0L;

   public final String request(String url, FeedSource source) throws IOException {
      String method = url.indexOf("Listener") > 0?"POST":"GET";
      return doRequest(url, source, method, null);
   }

   // Addresses take the form url[,body][|...]; only the url and the body are used.
   private static String doRequest(String url, FeedSource source, String method, byte[] data) throws IOException {
      HttpConnection connection = null;
      OutputStream output = null;
      // Returned unchanged when a FeedSource parses the stream instead of the text being
      // collected.
      String result = "";
      InputStream input = null;

      try {
         if(!url.startsWith("/")) {
            // For example, "path,x=1|rest" is first cut to "path,x=1"; the next steps give the
            // body "x=1" and the url "path".
            if(url.indexOf("|") >= 0) {
               url = url.substring(0, url.indexOf("|"));
            }

            String encoded;
            // The body is taken before url is shortened, because shortening removes the comma and
            // everything after it.
            String body = url.indexOf(",") >= 0?url.substring(url.indexOf(",") + 1, url.length()):"";
            if(url.indexOf(",") >= 0) {
               url = url.substring(0, url.indexOf(","));
            }

            // Only spaces are escaped; every other character reaches Connector.open as given.
            url = StringUtil.replace(url, " ", "%20");
            connection = (HttpConnection)Connector.open(url);
            connection.setRequestMethod(method);
            // GET declares a length of 0; any other method declares the body's byte count in the
            // platform default encoding.
            connection.setRequestProperty("Content-Length", method.equals("GET")?"0":String.valueOf(body.getBytes().length));
            connection.setRequestProperty("Connection", "close");
            connection.setRequestProperty("Pragma", "no-cache");
            connection.setRequestProperty("Content-Language", "en-US");
            if(cookie != null && cookie.length() > 0) {
               connection.setRequestProperty("Cookie", cookie);
            }

            // Credentials are sent as Base64 of "user:password" whenever user is non-empty.
            if(user.length() > 0) {
               encoded = Base64Encoder.encode((user + ":" + password).getBytes());
               connection.setRequestProperty("Authorization", "Basic " + encoded);
            }

            if(method.equals("GET")) {
               input = connection.openInputStream();
            } else {
               connection.setRequestProperty("X-If-No-Redirect", "true");
               (output = connection.openOutputStream()).write(body.getBytes());
               input = connection.openInputStream();
            }

            String header;
            if((header = connection.getHeaderField("Set-cookie")) != null) {
               int end = header.indexOf(';');
               // Keeps the cookie up to its first ';', and later requests send it back.
               cookie = end >= 0?header.substring(0, end):header;
            }
         } else {
            // Addresses starting with "/" are classpath resources, so no connection is opened and
            // no headers or cookie are involved.
            input = HttpClient.class.getResourceAsStream(url);
         }

         FeedInput feedInput = new FeedInput(input);
         if(source == null) {
            String text = "";

            try {
               StringBuffer buffer = new StringBuffer();

               int character;
               // Each value read becomes one char as it is, until read returns -1.
               while((character = feedInput.read()) != -1) {
                  buffer.append((char)character);
               }

               text = buffer.toString();
            } catch (IOException e) {
               throw e;
            }

            bytesTransferred += text.length();
            result = text;
         } else {
            source.parse(feedInput);
         }
      } catch (IOException e) {
         // Failures are logged and then rethrown, so the caller still receives the original
         // exception.
         Logger.log(e.toString());
         throw e;
      } catch (OutOfMemoryError e) {
         Logger.log(e.toString());
         // After logging, garbage collection is requested twice before the error is rethrown.
         System.gc();
         System.gc();
         throw e;
      } finally {
         // Cleanup runs on every path, closing the input stream first, then the connection, then
         // the output stream.
         if(input != null) {
            input.close();
         }

         if(connection != null) {
            connection.close();
         }

         if(output != null) {
            output.close();
         }

      }

      return result;
   }
}
