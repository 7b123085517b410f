/*
 * Assigns MessagingService's package-visible notificationHelper field directly, which works
 * because both classes share this package.
 */
package com.alnoria.android.transitfy.service;

import com.alnoria.android.transitfy.notification.NotificationHelper;

public final class MessagingServiceInjector {
  public static void injectNotificationHelper(
      MessagingService instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
