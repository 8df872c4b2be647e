// Stand-in for the video-search API server that yt_modules calls: search, videos and playlistItems under
// a base path, over the songs, playlists and channels in stubs/host/data/catalog.json, answering in the
// JSON shapes that yt_modules._jobdone reads; /vi/<id>/... serves a placeholder thumbnail.
package com.lordavel.bolero.moinhat.haynhat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Parses the catalog once and keeps the expected key. start routes each request under the base
 * path through api to search, videos or playlistItems, and each of those builds its items and
 * hands them to page.
 */
public class VideoSearchServer {
    /**
     * Resolved against the JVM's working directory, so the server has to be started from the
     * folder that holds stubs/host.
     */
    static final File DATA = new File(System.getProperty("user.dir"), "stubs/host/data");
    /**
     * Holds the arrays songs, playlists and channels, each entry keyed by its id; it is only read
     * after construction, including from the pool's handler threads.
     */
    private final JSONObject catalog;
    private final String key;

    VideoSearchServer(String key) throws Exception {
        this.key = key;
        // A missing or malformed catalog.json throws here, before start binds any port.
        catalog = new JSONObject(new String(Files.readAllBytes(new File(DATA, "catalog.json").toPath()), StandardCharsets.UTF_8));
    }

    /** Serves on localhost:port, once per JVM (test classes in other sandboxes share it). */
    public static void start(int port, String basePath, String key) throws Exception {
        // The marker is a system property rather than a static field because Robolectric loads
        // this class again in each sandbox, while system properties belong to the whole JVM; a
        // second call for the same port returns here and keeps the first key and catalog.
        if (System.getProperty("videosearch.port." + port) != null)
            return;
        final VideoSearchServer s = new VideoSearchServer(key);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // The resource is the path after the base: base /youtube/v3/ with /youtube/v3/search gives
        // search. A base without its trailing slash would give /search, which answer rejects with
        // 404.
        server.createContext(basePath, x -> respond(x, s.api(x, x.getRequestURI().getPath().substring(basePath.length()))));
        // Every path under /vi/ gets the same PNG, whatever the id or size name, read from disk on
        // each request.
        server.createContext("/vi/", x -> send(x, 200, "image/png", Files.readAllBytes(new File(DATA, "thumbnail.png").toPath())));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // Set only after start has bound the port, so a failed bind leaves the port unmarked and a
        // later call tries again.
        System.setProperty("videosearch.port." + port, "started");
    }

    /** Usage: port basePath key */
    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args[1], args[2]);
    }

    /**
     * Splits a raw query or form body on & and decodes the values, but not the names, with + read
     * as a space. Pairs without = or with an empty name are dropped, a repeated name keeps its
     * last value, and null gives an empty map. For example, a=1&b=x+y&=z&c gives a=1 and b=x y.
     */
    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return q;
    }

    static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        // In this HTTP server API a length of 0 selects chunked encoding, not "no body", so an
        // empty array still gets a response that ends once the stream closes.
        x.sendResponseHeaders(status, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    private static void respond(HttpExchange x, JSONObject answer) throws IOException {
        // The error code is also the HTTP status: error(400, ...) goes out as status 400 with the
        // same JSON, and any answer without an error key is 200.
        int status = answer.has("error") ? answer.optJSONObject("error").optInt("code") : 200;
        send(x, status, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject error(int code, String message) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message));
    }

    /**
     * The HttpHandler lambda may throw only IOException, so JSON failures are wrapped; a
     * NullPointerException from snippet passes through unwrapped.
     */
    JSONObject api(HttpExchange x, String resource) throws IOException {
        try {
            return answer(x, resource);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private JSONObject answer(HttpExchange x, String resource) throws JSONException {
        Map<String, String> q = query(x.getRequestURI().getRawQuery());
        // The key is checked before routing, so a missing or wrong key gives 400 even for an
        // unknown resource; a missing key compares against null and fails.
        if (!key.equals(q.get("key")))
            return error(400, "API key not valid. Please pass a valid API key.");
        // The Host header is taken as the client sent it, so thumbnail URLs point back to the same
        // host and port.
        String host = "http://" + x.getRequestHeaders().getFirst("Host");
        switch (resource) {
            case "search": return search(q, host);
            case "videos": return videos(q, host);
            case "playlistItems": return playlistItems(q, host);
            default: return error(404, "Not found: " + resource);
        }
    }

    /**
     * A linear scan that returns the first entry with an equal id, or null when there is none.
     */
    private JSONObject find(String list, String id) throws JSONException {
        JSONArray a = catalog.getJSONArray(list);
        for (int i = 0; i < a.length(); i++)
            if (a.getJSONObject(i).getString("id").equals(id))
                return a.getJSONObject(i);
        return null;
    }

    private static boolean matches(JSONObject o, String text) {
        String t = text.toLowerCase(Locale.ROOT);
        // A case-insensitive substring match over the title, the description and the tags array's
        // JSON text, using Locale.ROOT so the lowercasing does not depend on the device locale. An
        // empty text matches every entry, and "bolero" matches a title "Nhạc Bolero".
        String all = (o.optString("title") + "\n" + o.optString("description") + "\n" + o.optJSONArray("tags")).toLowerCase(Locale.ROOT);
        return all.contains(t);
    }

    /**
     * The three thumbnail sizes all point under host/vi/<id>/, which serves one image. The channel
     * title comes from find, so a channelId missing from channels makes getString throw a
     * NullPointerException.
     */
    private JSONObject snippet(JSONObject o, String channelId, String host) throws JSONException {
        String thumb = host + "/vi/" + o.getString("id") + "/";
        return new JSONObject().put("publishedAt", o.getString("publishedAt")).put("channelId", channelId)
                .put("title", o.getString("title")).put("description", o.getString("description"))
                .put("thumbnails", new JSONObject()
                        .put("default", new JSONObject().put("url", thumb + "default.png").put("width", 120).put("height", 90))
                        .put("medium", new JSONObject().put("url", thumb + "mqdefault.png").put("width", 320).put("height", 180))
                        .put("high", new JSONObject().put("url", thumb + "hqdefault.png").put("width", 480).put("height", 360)))
                .put("channelTitle", find("channels", channelId).getString("title"));
    }

    /** One page of the items, with page tokens of this server's own ("p" and an offset). */
    private static JSONObject page(Map<String, String> q, String kind, List<JSONObject> items) throws JSONException {
        // With no maxResults the page size is 5; a non-numeric value throws NumberFormatException.
        int max = Integer.parseInt(q.getOrDefault("maxResults", "5"));
        String token = q.getOrDefault("pageToken", "");
        // A token without the leading p starts at 0, and offsets past the end are clamped. With 12
        // items and max 5: no token gives 0 to 5 and next p5; p5 gives 5 to 10, next p10, prev p0;
        // p10 gives 10 to 12 with prev p5; p99 gives an empty page with prev p7.
        int from = token.startsWith("p") ? Math.min(Integer.parseInt(token.substring(1)), items.size()) : 0;
        int to = Math.min(from + max, items.size());
        // The etag hashes the kind plus the parameter map's text, so a repeated request gets the
        // same etag. resultsPerPage reports the requested size, not the number of items returned.
        JSONObject r = new JSONObject().put("kind", kind).put("etag", "e" + Integer.toHexString((kind + q).hashCode()))
                .put("regionCode", q.getOrDefault("regionCode", "VN"))
                .put("pageInfo", new JSONObject().put("totalResults", items.size()).put("resultsPerPage", max))
                .put("items", new JSONArray(items.subList(from, to)));
        if (to < items.size())
            r.put("nextPageToken", "p" + to);
        if (from > 0)
            r.put("prevPageToken", "p" + Math.max(0, from - max));
        return r;
    }

    private JSONObject search(Map<String, String> q, String host) throws JSONException {
        // The type, channel and date filters are skipped when their parameter is absent, and
        // publishedAfter keeps only entries strictly later than it. Instant.parse throws on a date
        // that is not ISO-8601.
        String type = q.get("type"), text = q.getOrDefault("q", ""), channel = q.get("channelId"), after = q.get("publishedAfter");
        List<Object[]> found = new ArrayList<>();
        // Each row gives the catalog array, the kind suffix and the id field, so a playlist's id
        // reads {"kind":"youtube#playlist","playlistId":...}.
        String[][] kinds = {{"songs", "video", "videoId"}, {"playlists", "playlist", "playlistId"}, {"channels", "channel", "channelId"}};
        for (String[] k : kinds) {
            if (type != null && !type.equals(k[1]))
                continue;
            JSONArray a = catalog.getJSONArray(k[0]);
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                // Songs and playlists belong to their channelId, and a channel belongs to itself,
                // so channelId=X also returns channel X.
                String owner = o.optString("channelId", o.getString("id"));
                if (matches(o, text) && (channel == null || channel.equals(owner))
                        && (after == null || Instant.parse(o.getString("publishedAt")).isAfter(Instant.parse(after))))
                    found.add(new Object[] {Instant.parse(o.getString("publishedAt")), new JSONObject().put("kind", "youtube#searchResult")
                            .put("etag", "s" + o.getString("id"))
                            .put("id", new JSONObject().put("kind", "youtube#" + k[1]).put(k[2], o.getString("id")))
                            .put("snippet", snippet(o, owner, host).put("liveBroadcastContent", "none"))});
            }
        }
        // Only order=date sorts the results, newest first; the sort is stable, so equal dates keep
        // catalog order. Any other order leaves songs, then playlists, then channels as they
        // appear in the catalog.
        if ("date".equals(q.get("order")))
            found.sort((a, b) -> ((Instant) b[0]).compareTo((Instant) a[0]));
        List<JSONObject> items = new ArrayList<>();
        for (Object[] f : found)
            items.add((JSONObject) f[1]);
        return page(q, "youtube#searchListResponse", items);
    }

    private JSONObject videos(Map<String, String> q, String host) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        // Ids are comma-separated and answered in request order; unknown ids are skipped, and no
        // id at all splits to one empty id and gives no items. page still applies, so six ids
        // without maxResults return five and a nextPageToken.
        for (String id : q.getOrDefault("id", "").split(",")) {
            JSONObject s = find("songs", id);
            if (s == null)
                continue;
            JSONObject sn = snippet(s, s.getString("channelId"), host).put("tags", s.getJSONArray("tags"))
                    .put("categoryId", s.getString("categoryId"))
                    .put("localized", new JSONObject().put("title", s.getString("title")).put("description", s.getString("description")));
            // The counts are sent as strings, in the same shape as viewCount and likeCount.
            items.add(new JSONObject().put("kind", "youtube#video").put("etag", "v" + id).put("id", id).put("snippet", sn)
                    .put("contentDetails", new JSONObject().put("duration", s.getString("duration")).put("dimension", "2d").put("definition", "hd"))
                    .put("statistics", new JSONObject().put("viewCount", String.valueOf(s.getInt("views")))
                            .put("likeCount", String.valueOf(s.getInt("likes"))).put("dislikeCount", "0").put("commentCount", "0"))
                    .put("status", new JSONObject().put("uploadStatus", "processed").put("privacyStatus", "public")));
        }
        return page(q, "youtube#videoListResponse", items);
    }

    private JSONObject playlistItems(Map<String, String> q, String host) throws JSONException {
        JSONObject pl = find("playlists", q.getOrDefault("playlistId", ""));
        // The 404 becomes the HTTP status through respond.
        if (pl == null)
            return error(404, "The playlist identified with the request's playlistId parameter cannot be found.");
        List<JSONObject> items = new ArrayList<>();
        JSONArray ids = pl.getJSONArray("items");
        for (int i = 0; i < ids.length(); i++) {
            // Items keep the playlist's order, with position as the index, and the playlist's
            // channel is used, not the song's; an id missing from songs makes snippet throw a
            // NullPointerException.
            JSONObject s = find("songs", ids.getString(i));
            items.add(new JSONObject().put("kind", "youtube#playlistItem").put("etag", "i" + i).put("id", pl.getString("id") + "." + i)
                    .put("snippet", snippet(s, pl.getString("channelId"), host).put("playlistId", pl.getString("id")).put("position", i)
                            .put("resourceId", new JSONObject().put("kind", "youtube#video").put("videoId", s.getString("id")))));
        }
        return page(q, "youtube#playlistItemListResponse", items);
    }
}
