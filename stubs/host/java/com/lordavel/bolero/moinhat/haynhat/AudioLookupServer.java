// Stand-in for the audio lookup page that listen_song_ser._getlinknew posts to. It takes the POST body,
// finds the song id (vid=...), checks the Origin and Referer that the page expects, and answers
// {"result": html} whose #audio table has an itag=140 row for each song with a file in stubs/host/audio.
// That row's second link answers 302 to /files/<id>.m4a, which serves the file.
package com.lordavel.bolero.moinhat.haynhat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Executors;

public class AudioLookupServer {
    static final File AUDIO = new File(System.getProperty("user.dir"), "stubs/host/audio");

    /** Serves on localhost:port, once per JVM; lookupPath is where the POST goes. */
    public static void start(int port, String lookupPath) throws IOException {
        if (System.getProperty("audiolookup.port." + port) != null)
            return;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(lookupPath, AudioLookupServer::lookup);
        server.createContext("/dl", x -> {
            String id = VideoSearchServer.query(x.getRequestURI().getRawQuery()).getOrDefault("id", "");
            if (!new File(AUDIO, id + ".m4a").isFile()) {
                VideoSearchServer.send(x, 404, "text/plain", new byte[0]);
                return;
            }
            x.getResponseHeaders().set("Location", "http://" + x.getRequestHeaders().getFirst("Host") + "/files/" + id + ".m4a");
            x.sendResponseHeaders(302, -1);
            x.close();
        });
        server.createContext("/files/", x -> {
            File f = new File(AUDIO, new File(x.getRequestURI().getPath()).getName());
            VideoSearchServer.send(x, f.isFile() ? 200 : 404, "audio/mp4", f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0]);
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.setProperty("audiolookup.port." + port, "started");
    }

    /** Usage: port lookupPath */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
    }

    private static void lookup(HttpExchange x) throws IOException {
        Map<String, String> form = VideoSearchServer.query(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String id = form.getOrDefault("vid", "");
        String origin = "http://" + x.getRequestHeaders().getFirst("Host");
        if (!"POST".equals(x.getRequestMethod()) || !origin.equals(x.getRequestHeaders().getFirst("Origin"))
                || !(origin + "/watch?v=" + id).equals(x.getRequestHeaders().getFirst("Referer"))) {
            VideoSearchServer.send(x, 403, "application/json", "{\"status\":\"forbidden\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder html = new StringBuilder("<div class=\"tabs\"><table id=\"audio\"><tbody>")
                .append("<tr><th>Định dạng</th><th>Nghe</th><th>Tải</th></tr>");
        if (new File(AUDIO, id + ".m4a").isFile())
            html.append("<tr><td>m4a 128kbps</td><td><a href=\"#play-").append(id).append("\">Nghe</a></td><td><a href=\"")
                    .append(origin).append("/dl?id=").append(id).append("&amp;itag=140\">Tải</a></td></tr>");
        html.append("</tbody></table></div>");
        try {
            VideoSearchServer.send(x, 200, "application/json; charset=UTF-8",
                    new JSONObject().put("status", "ok").put("result", html.toString()).toString().getBytes(StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }
}
