package com.bravolix.clientapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.w0_2;
import androidx.lifecycle.v0_2;

import app.api.client.ApiClient;

import backpress.Api29EdgeToEdge;
import backpress.BarColors;
import backpress.BarStyle;
import backpress.BaseActivity;
import backpress.EdgeToEdgeSetup;
import backpress.LegacyEdgeToEdge;
import backpress.ViewLookup;

import app.billing.ui.BillingEvents;
import app.billing.ui.ErrorState;
import app.billing.ui.SuccessState;

import com.razorpay.PaymentResultListener;

import content.ContentDefaults;

import java.io.File;

import multipart.MultipartPart;

import platform.ComposeHostView;

import result.ResultLauncher;

import runtime.ContentLambda;

import screens.AppContent;

import support.Callbacks;

public final class MainActivity extends BaseActivity implements PaymentResultListener {
   public static final int DEFAULT_FLAGS = 0;
   /**
    * Registered during construction, before the activity starts; each register call takes the next
    * counter value, keeping result keys distinct.
    */
   public final ResultLauncher launcher = this.resultRegistry.register(
           "activity_rq#" + this.nextRequestCode.getAndIncrement(), this, new w0_2(4), new Callbacks(27));

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      int lightScrim = BarColors.lightScrim;
      ViewLookup darkModeCheck = ViewLookup.nightModeCheck;
      BarStyle statusBarStyle = new BarStyle(0, 0, darkModeCheck);
      lightScrim = BarColors.lightScrim;
      int darkScrim = BarColors.darkScrim;
      BarStyle navigationBarStyle = new BarStyle(lightScrim, darkScrim, darkModeCheck);
      View decorView = this.getWindow().getDecorView();
      Resources resources = decorView.getResources();
      // Dark-mode checks read the decor view's resources; a null result would fail when unboxed
      // below.
      Object statusBarResult = darkModeCheck.invoke(resources);
      Boolean statusBarIsDark = (Boolean)statusBarResult;
      Resources navigationResources = decorView.getResources();
      Object navigationBarResult = darkModeCheck.invoke(navigationResources);
      Boolean navigationBarIsDark = (Boolean)navigationBarResult;
      // Draw behind the system bars
      EdgeToEdgeSetup edgeToEdge;
      if(Build.VERSION.SDK_INT >= 29) {
         edgeToEdge = new Api29EdgeToEdge();
      } else {
         edgeToEdge = new LegacyEdgeToEdge();
      }

      Window window = this.getWindow();
      edgeToEdge.setUp(statusBarStyle, navigationBarStyle, window, decorView,
              statusBarIsDark.booleanValue(), navigationBarIsDark.booleanValue());
      ApiClient.init(this);
      // Create notification channels
      NotificationChannel supportChannel = new NotificationChannel(
         "support_replies",
         "Support Replies",
         NotificationManager.IMPORTANCE_DEFAULT
      );
      supportChannel.setDescription("Notifications when Brightlane support replies to your tickets");
      // Runs on every launch; creating a channel whose ID already exists keeps the user's settings
      // and only updates name and description, so IDs must stay stable.
      this.getSystemService(NotificationManager.class).createNotificationChannel(supportChannel);

      NotificationChannel deviceChannel = new NotificationChannel(
         "device_alerts",
         "Device Alerts",
         NotificationManager.IMPORTANCE_DEFAULT
      );
      deviceChannel.setDescription("Notifications for node battery, temperature, and charging events");
      this.getSystemService(NotificationManager.class).createNotificationChannel(deviceChannel);

      // Request POST_NOTIFICATIONS permission on Android 13+
      if (Build.VERSION.SDK_INT >= 33) {
         // Earlier versions grant notification permission at install, so only newer ones ask at
         // runtime.
         this.launcher.launch("android.permission.POST_NOTIFICATIONS");
      }

      // Remove a previously downloaded update package
      File apk = new File(
              Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
              "brightlane-android-update.apk"
      );
      // Runs at each start, so a package left behind is removed on the next launch.
      if (apk.exists()) apk.delete();
      // Reuse a compose view already set as content, if any
      ComposeHostView existingView = null;
      ViewGroup.LayoutParams layoutParams = ContentDefaults.layoutParams;
      Window contentWindow = this.getWindow();
      decorView = contentWindow.getDecorView();
      ViewGroup contentRoot = (ViewGroup)decorView.findViewById(android.R.id.content);
      View firstChild = contentRoot.getChildAt(0);
      // getChildAt returns null when the content root is empty, and the instanceof test then
      // fails, so a new view is built.
      if(firstChild instanceof ComposeHostView) {
         existingView = (ComposeHostView)firstChild;
      }

      ContentLambda content = AppContent.root;
      if(existingView != null) {
         existingView.setParentCompositionContext(null);
         existingView.setContent(content);
      } else {
         ComposeHostView composeView = new ComposeHostView(this);
         composeView.setParentCompositionContext(null);
         composeView.setContent(content);
         View rootDecorView = this.getWindow().getDecorView();
         // Owners are tagged on the decor view only when none is present, and before
         // setContentView attaches the composition that looks them up.
         if(v0_2.e(rootDecorView) == null) {
            rootDecorView.setTag(R.id.view_tree_lifecycle_owner, this);
         }

         if(v0_2.f(rootDecorView) == null) {
            rootDecorView.setTag(R.id.view_tree_view_model_store_owner, this);
         }

         if(MultipartPart.findSavedStateOwner(rootDecorView) == null) {
            rootDecorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
         }

         this.setContentView(composeView, layoutParams);
      }
   }

   @Override
   public void onPaymentSuccess(String razorpayPaymentId) {
      // A null payment ID is sent as an empty string.
      BillingEvents.events.emit(
              new SuccessState(razorpayPaymentId != null ? razorpayPaymentId : "")
      );
   }

   @Override
   public void onPaymentError(int code, String description) {
      // A null description is replaced with a fixed failure message.
      BillingEvents.events.emit(
              new ErrorState(description != null ? description : "Payment failed")
      );
   }
}
