// Stand-in for B4A's OkHttp library, written from httpjob's calls: a request built on the main thread
// and sent on a background thread; the outcome comes back as an event on the main thread.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class OkHttpClientWrapper {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName;
    }

    /** Raises <event>_responsesuccess(body, taskId), or <event>_responseerror(reason, statusCode, taskId). */
    public void Execute(final BA ba, final OkHttpRequest request, final int taskId) {
        new Thread(new Runnable() {
            public void run() {
                int status = -1;
                Object[] event;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
                    c.setConnectTimeout(request.timeout);
                    c.setReadTimeout(request.timeout);
                    c.setRequestMethod(request.body == null ? "GET" : "POST");
                    for (Map.Entry<String, String> h : request.headers.entrySet())
                        c.setRequestProperty(h.getKey(), h.getValue());
                    if (request.body != null) {
                        if (!request.headers.containsKey("Content-Type"))
                            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        c.setDoOutput(true);
                        OutputStream out = c.getOutputStream();
                        out.write(request.body);
                        out.close();
                    }
                    status = c.getResponseCode();
                    InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; in != null && (n = in.read(buffer)) > 0;)
                        body.write(buffer, 0, n);
                    // Unlike B4A's OkHttp library, whose ResponseSuccess passes an OkHttpResponse
                    // and whose ResponseError passes one ahead of the reason, this stub passes the
                    // body bytes on success and no response object on error.
                    event = status < 300 ? new Object[] {"_responsesuccess", body.toByteArray(), taskId}
                            : new Object[] {"_responseerror", body.size() > 0 ? body.toString("UTF-8") : c.getResponseMessage(), status, taskId};
                } catch (Exception e) {
                    event = new Object[] {"_responseerror", e.toString(), status, taskId};
                }
                final Object[] ev = event;
                BA.handler().post(new Runnable() {
                    public void run() {
                        Object[] args = new Object[ev.length - 1];
                        System.arraycopy(ev, 1, args, 0, args.length);
                        ba.raiseEvent(OkHttpClientWrapper.this, eventName + ev[0], args);
                    }
                });
            }
        }).start();
    }

    public static class OkHttpRequest {
        String url;
        byte[] body;
        int timeout = 30000;
        final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();

        public void InitializeGet(String url) {
            this.url = url;
            body = null;
        }

        public void InitializePost2(String url, byte[] data) {
            this.url = url;
            body = data;
        }

        public void SetHeader(String name, String value) {
            headers.put(name, value);
        }

        public void setTimeout(int timeoutMs) {
            timeout = timeoutMs;
        }
    }
}
