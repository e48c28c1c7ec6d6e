// Stand-in for the home page routes server that SplashScreen calls (http://homepage-data.example/app/routes.aspx):
// answers /app/routes.aspx on 127.0.0.1:<port> with the routes file's text, read at each request.
// Run: java stubs/RoutesServer.java <port> <routes-file>; the app reaches it through the JVM's
// http.proxyHost=127.0.0.1 and http.proxyPort=<port>.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class RoutesServer
{
    public static void main(String[] args) throws Exception
    {
        var server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/app/routes.aspx", exchange -> {
            var body = Files.readAllBytes(Path.of(args[1]));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
