package app.api.client;

import java.io.IOException;
import java.net.ProtocolException;

import kotlin.ExceptionsKt;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.http2.ConnectionShutdownException;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/**
 * Behaviour is fixed at construction by mode; modes 0 and 1 currently run identical code.
 */
public final class RequestInterceptor implements Interceptor {

    // 0 and 1 tag logout requests as XHR; any other value writes the request and reads the response.
    public final int mode;

    public RequestInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            switch (mode) {
                case 0: {
                    Request request = chain.request();
                    // Only requests whose path matches /auth/logout get the extra header; every
                    // other request is forwarded unchanged.
                    if (StringsKt.endsWith(request.url().encodedPath(), "/auth/logout", false)) {
                        Request.Builder builder = request.newBuilder();
                        builder.getHeaders$okhttp().add("X-Requested-With", "XMLHttpRequest");
                        return chain.proceed(builder.build());
                    }
                    return chain.proceed(request);
                }
                case 1: {
                    Request request2 = chain.request();
                    if (StringsKt.endsWith(request2.url().encodedPath(), "/auth/logout", false)) {
                        Request.Builder builder = request2.newBuilder();
                        builder.getHeaders$okhttp().add("X-Requested-With", "XMLHttpRequest");
                        return chain.proceed(builder.build());
                    }
                    return chain.proceed(request2);
                }
                default: {
                    RealInterceptorChain realChain = (RealInterceptorChain) chain;
                    Exchange exchange = realChain.getExchange$okhttp();
                    RealCall call = exchange.getCall$okhttp();
                    RealConnection connection = exchange.getConnection$okhttp();
                    Request networkRequest = realChain.getRequest$okhttp();
                    RequestBody requestBody = networkRequest.body();
                    // Taken before the headers are written, so the response records when sending
                    // began rather than when it arrived.
                    long sentRequestMillis = System.currentTimeMillis();
                    Response.Builder responseBuilder = null;
                    IOException sendRequestException = null;
                    try {
                        // Each I/O step reports its failure to the exchange (trackFailure, inside
                        // the Exchange method) before rethrowing, so the outer handlers see the
                        // same exception.
                        exchange.writeRequestHeaders(networkRequest);
                        // A body is sent only when the method check passes and a body exists;
                        // otherwise the request side is closed straight away.
                        if (HttpMethod.permitsRequestBody(networkRequest.method()) && requestBody != null) {
                            // With Expect: 100-continue, an early response is read before any body
                            // is sent; if a builder comes back, the body is skipped.
                            if ("100-continue".equalsIgnoreCase(networkRequest.headers().get("Expect"))) {
                                exchange.flushRequest();
                                responseBuilder = exchange.readResponseHeaders(true);
                            }
                            if (responseBuilder == null) {
                                // createRequestBody reads contentLength and wraps the codec's sink
                                // in Exchange.RequestBodySink.
                                Sink requestBodySink = exchange.createRequestBody(networkRequest, false);
                                BufferedSink bufferedSink = Okio.buffer(requestBodySink);
                                requestBody.writeTo(bufferedSink);
                                bufferedSink.close();
                            } else {
                                call.messageDone$okhttp(exchange, true, false, null);
                                if (!connection.isMultiplexed$okhttp()) {
                                    exchange.noNewExchangesOnConnection();
                                }
                            }
                        } else {
                            call.messageDone$okhttp(exchange, true, false, null);
                        }
                        exchange.finishRequest();
                    } catch (IOException e) {
                        // ConnectionShutdownException failures, and any failure when the exchange
                        // has no recorded failure, propagate at once; otherwise the send error is
                        // held and a response is still read.
                        if (e instanceof ConnectionShutdownException) {
                            throw e;
                        }
                        if (!exchange.getHasFailure$okhttp()) {
                            throw e;
                        }
                        // Keep the failure and still try to read a response from the server.
                        sendRequestException = e;
                    }

                    try {
                        if (responseBuilder == null) {
                            responseBuilder = exchange.readResponseHeaders(false);
                            // Forces a NullPointerException if no builder was returned.
                            responseBuilder.getClass();
                        }
                        responseBuilder.request(networkRequest);
                        responseBuilder.handshake(connection.handshake());
                        responseBuilder.sentRequestAtMillis(sentRequestMillis);
                        responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());
                        Response response = responseBuilder.build();
                        int code = response.code();
                        // Codes 100 and 102 to 199 are replaced by one further response; 101 is
                        // not skipped, and a second informational code is returned as is.
                        if (code == 100 || (102 <= code && code < 200)) {
                            Response.Builder continueBuilder = exchange.readResponseHeaders(false);
                            continueBuilder.getClass();
                            continueBuilder.request(networkRequest);
                            continueBuilder.handshake(connection.handshake());
                            continueBuilder.sentRequestAtMillis(sentRequestMillis);
                            continueBuilder.receivedResponseAtMillis(System.currentTimeMillis());
                            response = continueBuilder.build();
                            code = response.code();
                        }
                        // The response is rebuilt with a body that streams through the exchange,
                        // so read failures also reach the exchange's failure tracking.
                        Response.Builder builder = response.newBuilder();
                        // openResponseBody reads Content-Type and the reported length, wraps the
                        // codec's source in Exchange.ResponseBodySource and returns a
                        // RealResponseBody over it.
                        ResponseBody responseBody = exchange.openResponseBody(response);

                        builder.body(responseBody);
                        response = builder.build();
                        Request sentRequest = response.request();
                        // A close request from either the sent request or the response triggers
                        // exchange.noNewExchangesOnConnection().
                        if ("close".equalsIgnoreCase(sentRequest.headers().get("Connection")) || "close".equalsIgnoreCase(response.header("Connection"))) {
                            exchange.noNewExchangesOnConnection();
                        }

                        // A 204 or 205 must carry no body: length 0 or -1 passes, while any
                        // positive length raises ProtocolException.
                        if (code == 204 || code == 205) {
                            ResponseBody body = response.body();
                            long length = body != null ? body.contentLength() : -1L;
                            if (length > 0L) {
                                ResponseBody body2 = response.body();
                                Long reportedLength = body2 != null ? Long.valueOf(body2.contentLength()) : null;
                                throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + reportedLength);
                            }
                        }
                        return response;
                    } catch (IOException e) {
                        // When sending already failed, the send failure is thrown, and the later
                        // read failure is added to it as a suppressed exception.
                        if (sendRequestException != null) {
                            ExceptionsKt.addSuppressed(sendRequestException, e);
                            throw sendRequestException;
                        }
                        throw e;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave intercept() unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions that the overridden method does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
