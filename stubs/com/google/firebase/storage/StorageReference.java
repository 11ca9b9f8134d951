// Replacement for Firebase Storage's StorageReference (see FirebaseStorage.java): resolves a
// stored object's name to a download address, served over HTTP on this device's loopback
// address as the storage server would, or fails for a name it doesn't hold.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class StorageReference {

    private static ServerSocket server;
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(path.isEmpty() ? name : path + "/" + name);
    }

    public Task<Uri> getDownloadUrl() {
        if (StorageReference.class.getResource("objects/" + path) == null) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        try {
            return Tasks.forResult(Uri.parse("http://127.0.0.1:" + serve() + "/" + path));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** Starts the object server once and returns its port. */
    private static synchronized int serve() throws IOException {
        if (server == null) {
            server = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(() -> {
                while (true) {
                    try (Socket client = server.accept()) {
                        answer(client);
                    } catch (IOException e) {
                        // the client went away; wait for the next one
                    }
                }
            }, "storage-objects");
            accept.setDaemon(true);
            accept.start();
        }
        return server.getLocalPort();
    }

    /** Answers one "GET /name" with the stored object, or 404. */
    private static void answer(Socket client) throws IOException {
        InputStream request = client.getInputStream();
        StringBuilder line = new StringBuilder();
        for (int c; (c = request.read()) != -1 && c != '\n'; ) {
            line.append((char) c);
        }
        String[] parts = line.toString().trim().split(" ");
        String name = parts.length > 1 ? Uri.decode(parts[1].substring(1)) : "";
        OutputStream out = client.getOutputStream();
        try (InputStream object = name.contains("..") ? null : StorageReference.class.getResourceAsStream("objects/" + name)) {
            if (object == null) {
                out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            byte[] body = object.readAllBytes();
            out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body);
        }
        out.flush();
    }
}
