// Stand-in for NewsAPI (unreachable here): serves FOLDER/ID.json as source ID's top headlines.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class NewsApi {

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v2/top-headlines", exchange -> {
            // Reads only sources and ignores apiKey, which NewsAPI requires, and omits NewsAPI's
            // totalResults field.
            String source = exchange.getRequestURI().getQuery().replaceAll(".*sources=([^&]*).*", "$1");
            File file = new File(folder, source + ".json");
            byte[] body = (file.isFile()
                    ? "{\"status\":\"ok\",\"articles\":" + new String(Files.readAllBytes(file.toPath()), "UTF-8") + "}"
                    : "{\"status\":\"error\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }
}
