/*
 * Sets up the main screen: edge-to-edge system bars, the API client, two notification channels,
 * and the notification permission prompt on newer Android. It also removes a leftover update file
 * from Downloads and builds a Compose view hosting AppContent.root. Payment results arrive through
 * the listener callbacks, and each is forwarded as a success or error state to
 * BillingEvents.eventChannelState.
 */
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

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import app.api.client.ApiClient;

import backpress.ViewLookup;

import app.billing.ui.BillingEvents;
import app.billing.ui.ErrorState;
import app.billing.ui.SuccessState;

import com.razorpay.PaymentResultListener;

import java.io.File;

import app.ui.screens.AppContent;

public final class MainActivity extends ComponentActivity implements PaymentResultListener {
   public static final int DEFAULT_FLAGS = 0;
   /**
    * Registered as a field initializer so it exists before the activity reaches STARTED, which
    * registerForActivityResult requires; the grant result is ignored.
    */
   public final ActivityResultLauncher<String> launcher = this.registerForActivityResult(
           new ActivityResultContracts.RequestPermission(), granted -> { });

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      int lightScrim = EdgeToEdge.getDefaultLightScrim();
      ViewLookup darkModeCheck = ViewLookup.isNightMode;
      // SystemBarStyle.auto calls darkModeCheck with Resources to decide whether the dark variant
      // applies, and the same check serves both bars.
      SystemBarStyle statusBarStyle = SystemBarStyle.auto(0, 0, (kotlin.jvm.functions.Function1) darkModeCheck);
      lightScrim = EdgeToEdge.getDefaultLightScrim();
      int darkScrim = EdgeToEdge.getDefaultDarkScrim();
      SystemBarStyle navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim, (kotlin.jvm.functions.Function1) darkModeCheck);
      View decorView = this.getWindow().getDecorView();
      Resources resources = decorView.getResources();
      Object statusBarResult = darkModeCheck.invoke(resources);
      Boolean statusBarIsDark = (Boolean)statusBarResult;
      Resources navigationResources = decorView.getResources();
      Object navigationBarResult = darkModeCheck.invoke(navigationResources);
      Boolean navigationBarIsDark = (Boolean)navigationBarResult;
      // Draw behind the system bars
      EdgeToEdge.enable(this, statusBarStyle, navigationBarStyle);
      // Initialized before the Compose content is set, so this precedes the first composition.
      ApiClient.init(this);
      // Create notification channels
      NotificationChannel supportChannel = new NotificationChannel(
         "support_replies",
         "Support Replies",
         NotificationManager.IMPORTANCE_DEFAULT
      );
      supportChannel.setDescription("Notifications when Brightlane support replies to your tickets");
      // Creating a channel whose id already exists does not make a duplicate, so repeating this on
      // every onCreate adds nothing new.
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
         this.launcher.launch("android.permission.POST_NOTIFICATIONS");
      }

      // Remove a previously downloaded update package
      File apk = new File(
              Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
              "vendor-android-update.apk"
      );
      // The result of delete is not checked, so a failed delete passes silently and is attempted
      // again on the next onCreate.
      if (apk.exists()) apk.delete();
      // Reuse a compose view already set as content, if any
      ComposeView existingView = null;
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      Window contentWindow = this.getWindow();
      decorView = contentWindow.getDecorView();
      ViewGroup contentRoot = (ViewGroup)decorView.findViewById(android.R.id.content);
      // getChildAt returns null on an empty container, which fails instanceof and leads to a new
      // ComposeView.
      View firstChild = contentRoot.getChildAt(0);
      if(firstChild instanceof ComposeView) {
         existingView = (ComposeView)firstChild;
      }

      kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> content = AppContent.root;
      if(existingView != null) {
         // A null parent makes the composition use its own recomposer instead of joining another
         // composition.
         existingView.setParentCompositionContext(null);
         existingView.setContent(content);
      } else {
         ComposeView composeView = new ComposeView(this);
         composeView.setParentCompositionContext(null);
         composeView.setContent(content);
         View rootDecorView = this.getWindow().getDecorView();
         // The owners are tagged on the decor view before setContentView attaches the ComposeView,
         // because Compose looks them up in the view tree on attach. Owners already present are
         // left unchanged.
         if(ViewTreeLifecycleOwner.get(rootDecorView) == null) {
            rootDecorView.setTag(R.id.view_tree_lifecycle_owner, this);
         }

         if(ViewTreeViewModelStoreOwner.get(rootDecorView) == null) {
            rootDecorView.setTag(R.id.view_tree_view_model_store_owner, this);
         }

         if(ViewTreeSavedStateRegistryOwner.get(rootDecorView) == null) {
            rootDecorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
         }

         this.setContentView(composeView, layoutParams);
      }
   }

   @Override
   public void onPaymentSuccess(String razorpayPaymentId) {
      // A null payment id is sent as an empty string, so SuccessState never receives null. tryEmit
      // does not suspend, and its boolean result is ignored.
      BillingEvents.eventChannelState.tryEmit(
              new SuccessState(razorpayPaymentId != null ? razorpayPaymentId : "")
      );
   }

   @Override
   public void onPaymentError(int code, String description) {
      // Only the description is forwarded and code is dropped; a null description becomes the
      // fallback text.
      BillingEvents.eventChannelState.tryEmit(
              new ErrorState(description != null ? description : "Payment failed")
      );
   }
}
