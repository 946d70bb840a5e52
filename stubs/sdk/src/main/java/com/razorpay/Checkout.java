/*
 * Stand-in for the payment checkout SDK (a billing service that can't be had here). It takes the
 * key and the order options as the real checkout would, and answers the opening activity unpaid:
 * onPaymentError. Only a test's own call to answerPaidForTests makes the next checkout answer paid.
 */
package com.razorpay;

import android.app.Activity;
import org.json.JSONObject;

public class Checkout {
    /** The outcome the stand-in gives; set only by a test's own call. */
    private static boolean answerPaid;
    /** The options of the last opened checkout, for a test to read. */
    public static JSONObject lastOptions;

    private String keyId;

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void open(Activity activity, JSONObject options) {
        lastOptions = options;
        PaymentResultListener listener = (PaymentResultListener) activity;
        if (keyId == null || keyId.isEmpty()) {
            listener.onPaymentError(1, "Checkout key missing");
        } else if (answerPaid) {
            answerPaid = false;
            listener.onPaymentSuccess("pay_" + options.optString("order_id"));
        } else {
            listener.onPaymentError(2, "Payment not completed");
        }
    }

    /** Makes the next checkout answer paid. For tests only. */
    public static void answerPaidForTests() {
        answerPaid = true;
    }
}
