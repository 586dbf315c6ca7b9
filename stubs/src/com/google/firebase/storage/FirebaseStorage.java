// Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served). It keeps the
// members the app calls: getInstance(app, url), getReference(), StorageReference.child/getFile and
// the task's success and failure listeners. The bucket in the gs:// URL is taken as the HTTP
// address of a server that holds the bucket's files ("gs://127.0.0.1:8080/files" fetches
// "http://127.0.0.1:8080/files/<path>"); the stand-in server in stubs/ serves them.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {
  private final FirebaseApp app;
  private final String bucket;

  private FirebaseStorage(FirebaseApp app, String bucket) {
    this.app = app;
    this.bucket = bucket;
  }

  public static FirebaseStorage getInstance(FirebaseApp app, String url) {
    if (!url.toLowerCase().startsWith("gs://")) {
      throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
    }
    String bucket = url.substring("gs://".length());
    while (bucket.endsWith("/")) {
      bucket = bucket.substring(0, bucket.length() - 1);
    }
    return new FirebaseStorage(app, bucket);
  }

  public StorageReference getReference() {
    return new StorageReference(this, "");
  }

  String httpUrl(String path) {
    return "http://" + bucket + "/" + path;
  }
}
