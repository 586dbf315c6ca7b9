// Stand-in for Firebase Storage's StorageReference (see FirebaseStorage): a path in the bucket
// whose file getFile downloads over HTTP on a background thread.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class StorageReference {
  private final FirebaseStorage storage;
  private final String path;

  StorageReference(FirebaseStorage storage, String path) {
    this.storage = storage;
    this.path = path;
  }

  public StorageReference child(String pathString) {
    String child = pathString.startsWith("/") ? pathString.substring(1) : pathString;
    return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
  }

  public FileDownloadTask getFile(File destinationFile) {
    FileDownloadTask task = new FileDownloadTask();
    new Thread(() -> {
      try {
        HttpURLConnection connection =
            (HttpURLConnection) new URL(storage.httpUrl(path)).openConnection();
        try {
          if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("Object does not exist at location: " + path
                + " (HTTP " + connection.getResponseCode() + ")");
          }
          try (InputStream in = connection.getInputStream();
              OutputStream out = new FileOutputStream(destinationFile)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
              out.write(buffer, 0, n);
            }
          }
          task.succeed();
        } finally {
          connection.disconnect();
        }
      } catch (Exception e) {
        // Any failure, including a non-200 answer, reaches the failure listeners as the exception
        // thrown, here an IOException, where Firebase Storage reports a StorageException.
        task.fail(e);
      }
    }, "FirebaseStorage-download").start();
    return task;
  }
}
