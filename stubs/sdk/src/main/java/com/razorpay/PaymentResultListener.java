/*
 * Stand-in for the payment checkout SDK's result listener (a billing service that can't be had
 * here): the activity that opens the checkout implements it and is told how the payment ended.
 */
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
