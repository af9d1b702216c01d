/*
 * Callback whose two untyped fields are filled by different constructors for different roles. It
 * either answers a web bridge message, finishes a network upload of queued rows, or supplies a
 * cache directory built on first use. Each method casts value and cachedFile to the types it
 * needs, so an instance only works in the role its constructor prepared. The upload path reads and
 * updates shared UploadService state, such as the row ids in flight, and clears the uploading flag
 * on every exit.
 */
package app.upload;

import common.ResponseCallback;
import common.ResponseHandler;
import common.WebBridge;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import tracking.CacheDirProvider;
import tracking.NetworkState;
import tracking.UploadService;
import tracking.LongSetting;
import tracking.QueueStore;

import com.google.android.gms.common.util.Clock;

public final class RequestCallback implements ResponseCallback, ResponseHandler, CacheDirProvider {
  public RequestCallback() {
  }

  public RequestCallback(Context context) {
    this.value = context;
    this.cachedFile = null;
  }

  public RequestCallback(Object cachedFile, Object value) {
    this.cachedFile = cachedFile;
    this.value = value;
  }

  public RequestCallback(UploadService service, String str) {
    this.value = service;
    this.cachedFile = str;
  }

  @Override
  public final void sendHtmlLoaded(boolean loaded) {
    WebBridge bridge = (WebBridge) this.cachedFile;
    Map<String, String> message = (Map<String, String>) this.value;
    Objects.requireNonNull(bridge);
    HashMap<String, String> response = new HashMap<>();
    response.put("messageType", "htmlLoaded");
    response.put("id", message.get("id"));
    bridge.channel.send(response);
  }

  @Override
  public final void onUploadResponse(String source, int code, Throwable error, byte[] body, Map headers) {
    UploadService service = (UploadService) this.value;
    QueueStore queue;
    service.getScheduler().checkOnWorkerThread();
    service.ensureInitialized();
    try {
      if (body == null) {
        body = new byte[0];
      }

      ArrayList rowIds = service.uploadingRowIds;
      Objects.requireNonNull(rowIds, "null reference");
      // The list is cleared before any branch runs, so both paths work from the local copy.
      service.uploadingRowIds = null;
      byte okStatus;
      if (code == 200) {
        okStatus = 1;
      } else {
        if (code != 204) {
          okStatus = 0;
        } else {
          okStatus = 1;
          code = 204;
        }
      }

      if (error == null) {
        if (okStatus != 0) {
          try {
            LongSetting lastSuccess = service.settings.lastSuccessTime;
            Objects.requireNonNull((Clock) service.getClock());
            lastSuccess.set(System.currentTimeMillis());
            service.settings.lastFailureTime.set(0L);
            service.scheduleUpload();
            service.getLog().verbose.log("Successful upload. Got network response. code, size", code, body.length);
            queue = service.queueStore;
            UploadService.requireInitialized(queue);
            // setTransactionSuccessful is reached only after every row is handled, so an exception
            // skips it, while endTransaction still runs in finally.
            queue.beginTransaction();

            try {
              Iterator rowIterator = rowIds.iterator();
              long rowId;

              while (rowIterator.hasNext()) {
                rowId = (Long) rowIterator.next();

                try {
                  queue = service.queueStore;
                  UploadService.requireInitialized(queue);
                  queue.checkOnWorkerThread();
                  queue.checkInitialized();
                  SQLiteDatabase database = queue.getDatabase();
                  String[] args = {String.valueOf(rowId)};
                  try {
                    // Each row id must delete exactly one row; any other count becomes an
                    // SQLiteException.
                    if (database.delete("queue", "rowid=?", args) != 1) {
                      throw new SQLiteException("Deleted fewer rows from queue than expected");
                    }
                  } catch (SQLiteException queueError) {
                    queue.owner.getLog().error.log("Failed to delete a bundle in a queue table", queueError);
                    throw queueError;
                  }
                } catch (SQLiteException rowError) {
                  // Rows already scheduled for retry may legitimately be missing
                  ArrayList retried = service.retriedRowIds;
                  // A missing row that is not in retriedRowIds ends the loop and reaches the outer
                  // handler, which disables uploads.
                  if (retried == null || !retried.contains(rowId)) {
                    throw rowError;
                  }
                }
              }
              queue = service.queueStore;
              UploadService.requireInitialized(queue);
              queue.setTransactionSuccessful();
            } finally {
              queue = service.queueStore;
              UploadService.requireInitialized(queue);
              queue.endTransaction();
            }

            service.retriedRowIds = null;
            NetworkState network = service.networkState;
            UploadService.requireInitialized(network);
            // With a connection and more queued data, the next batch is sent at once; otherwise
            // the pending time is reset and an upload is scheduled.
            if (!network.isConnected() || !service.hasMoreToUpload()) {
              service.pendingUploadTime = -1L;
              service.scheduleUpload();
            } else {
              service.uploadData();
            }
            service.uploadDisabledTime = 0L;
            return;
          } catch (SQLiteException dbError) {
            service.getLog().error.log("Database error while trying to delete uploaded bundles", dbError);
            Objects.requireNonNull((Clock) service.getClock());
            service.uploadDisabledTime = SystemClock.elapsedRealtime();
            service.getLog().verbose.log("Disable upload, time", service.uploadDisabledTime);
            return;
          }
        }
      }

      service.getLog().verbose.log("Network upload failed. Will retry later. code, error", code, error);
      LongSetting failureTime = service.settings.lastFailureTime;
      Objects.requireNonNull((Clock) service.getClock());
      failureTime.set(System.currentTimeMillis());
      // 503 and 429 also stamp the throttle time in addition to the failure time.
      if (code == 503 || code == 429) {
        failureTime = service.settings.lastThrottleTime;
        Objects.requireNonNull((Clock) service.getClock());
        failureTime.set(System.currentTimeMillis());
      }

      queue = service.queueStore;
      UploadService.requireInitialized(queue);
      queue.markFailed(rowIds);
      service.scheduleUpload();
    } finally {
      // Runs on every exit, including the early returns and exceptions.
      service.isUploading = false;
      service.onUploadFinished();
    }

  }

  @Override
  public final File getCacheDir2() {
    if ((File) this.cachedFile == null) {
      this.cachedFile = new File(((Context) this.value).getCacheDir(), "volley");
    }

    return (File) this.cachedFile;
  }

  /**
   * Holds a Context, an UploadService or the bridge message map, depending on the constructor.
   */
  public Object value;
  public Object cachedFile;

}
