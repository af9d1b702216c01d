/*
 * Contract for objects that hand out a VideoControllerProxy.
 */
package app.upload;

import client.VideoControllerProxy;

public interface VideoControllerProvider {
  VideoControllerProxy getVideoController();
}
