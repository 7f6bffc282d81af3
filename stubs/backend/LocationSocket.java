// Stand-in for the platform's location socket. SocketService writes SocketBean JSON objects
// ({"Code":0|1000,"UserAuget":"安卓","refresh_token":…,"Lat":…,"Lng":…}) back to back with no
// separator, and reads each reply as one SocketLocate JSON ({"Code":…,"Data":…,"msg":…}).
// Code 200: position stored; 301: unknown token; 1000: going offline, acknowledged, then closed.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static backend.State.intv;
import static backend.State.num;
import static backend.State.str;

class LocationSocket {

    private final State state;
    private final ServerSocket server;
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();

    LocationSocket(State state, int port) throws IOException {
        this.state = state;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(port));
        Thread accept = new Thread(this::accept, "location-socket");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket c : clients) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket c = server.accept();
                clients.add(c);
                Thread t = new Thread(() -> serve(c), "location-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket c) {
        try (Socket s = c) {
            JsonReader in = new JsonReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            in.setLenient(true);
            OutputStream out = s.getOutputStream();
            while (in.peek() != JsonToken.END_DOCUMENT) {
                JsonObject report = JsonParser.parseReader(in).getAsJsonObject();
                String rider = state.riderOf(str(report, "refresh_token"));
                JsonObject reply = new JsonObject();
                if (rider != null) {
                    state.locate(rider, num(report, "Lat"), num(report, "Lng"));
                }
                if (intv(report, "Code") == 1000) {
                    reply.addProperty("Code", 1000);
                    reply.addProperty("Data", true);
                    reply.addProperty("msg", "已下线");
                } else if (rider == null) {
                    reply.addProperty("Code", 301);
                    reply.addProperty("Data", false);
                    reply.addProperty("msg", "登录过期");
                } else {
                    reply.addProperty("Code", 200);
                    reply.addProperty("Data", true);
                    reply.addProperty("msg", "位置已更新");
                }
                out.write(reply.toString().getBytes(StandardCharsets.UTF_8));
                out.flush();
                if (intv(report, "Code") == 1000) {
                    break;
                }
            }
        } catch (IOException | RuntimeException e) {
            // the rider's connection ended
        } finally {
            clients.remove(c);
        }
    }
}
