package app.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bravolix.clientapp.MainActivity

/**
 * The one support notification (id 2001, channel "support_replies"): [count] tickets with new staff
 * replies, the first one's [subject] as its text. Tapping it opens the app. Posting again replaces it.
 */
fun showSupportReplyNotification(context: Context, count: Int, subject: String) {
    val intent = Intent(context, MainActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
    val pendingIntent = PendingIntent.getActivity(context, 2001, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    val builder = NotificationCompat.Builder(context, "support_replies")
        .setSmallIcon(android.R.drawable.ic_dialog_email)
        .setContentTitle(if (count == 1) "New reply from support" else "New replies on $count tickets")
        .setContentText(subject)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
    with(NotificationManagerCompat.from(context)) {
        if (areNotificationsEnabled()) notify(2001, builder.build())
    }
}
