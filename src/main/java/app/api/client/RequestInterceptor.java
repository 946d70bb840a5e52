package app.api.client;

import b0.w_2;

import dc.f0_2;
import dc.k0_2;
import dc.m0;

import fb.n_2;

import java.io.IOException;
import java.net.ProtocolException;

import m2.q_2;

import p9.f_2;

import pb.e0_2;
import pb.g0_2;
import pb.h0_2;
import pb.i0_2;
import pb.l0;
import pb.t_2;
import pb.x_2;

import tb.i_2;
import tb.k;

import ub.e_2;

/**
 * Behaviour is fixed at construction by mode; modes 0 and 1 currently run identical code.
 */
public final class RequestInterceptor implements x_2 {

    // 0 and 1 tag logout requests as XHR; any other value writes the request and reads the response.
    public final int mode;

    public RequestInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final i0_2 a(e_2 chain) {
        try {
            switch (mode) {
                case 0: {
                    e0_2 request = chain.e;
                    // Only requests whose path matches /auth/logout get the extra header; every
                    // other request is forwarded unchanged.
                    if (n_2.P(request.a_3.b(), "/auth/logout", false)) {
                        q_2 builder = request.b();
                        ((t_2) builder.c).a("X-Requested-With", "XMLHttpRequest");
                        return chain.b(builder.e());
                    }
                    return chain.b(request);
                }
                case 1: {
                    e0_2 request2 = chain.e;
                    if (n_2.P(request2.a_3.b(), "/auth/logout", false)) {
                        q_2 builder = request2.b();
                        ((t_2) builder.c).a("X-Requested-With", "XMLHttpRequest");
                        return chain.b(builder.e());
                    }
                    return chain.b(request2);
                }
                default: {
                    w_2 exchange = chain.d;
                    i_2 call = (i_2) exchange.b;
                    ub.c_2 codec = (ub.c_2) exchange.d;
                    k connection = (k) exchange.e;
                    e0_2 networkRequest = chain.e;
                    g0_2 requestBody = networkRequest.d;
                    // Taken before the headers are written, so the response records when sending
                    // began rather than when it arrived.
                    long sentRequestMillis = System.currentTimeMillis();
                    h0_2 responseBuilder = null;
                    IOException sendRequestException = null;
                    try {
                        try {
                            // Each I/O step reports its failure to exchange.g before rethrowing,
                            // so the outer handlers see the same exception.
                            codec.b(networkRequest);
                        } catch (IOException e) {
                            exchange.g(e);
                            throw e;
                        }
                        // A body is sent only when the method check passes and a body exists;
                        // otherwise the request side is closed straight away.
                        if (f_2.F(networkRequest.b) && requestBody != null) {
                            // With Expect: 100-continue, an early response is read before any body
                            // is sent; if a builder comes back, the body is skipped.
                            if ("100-continue".equalsIgnoreCase(networkRequest.c.a("Expect"))) {
                                try {
                                    codec.g();
                                } catch (IOException e) {
                                    exchange.g(e);
                                    throw e;
                                }
                                responseBuilder = exchange.f(true);
                            }
                            if (responseBuilder == null) {
                                long contentLength = requestBody.a();
                                k0_2 sink = codec.h(networkRequest, contentLength);
                                tb.c_2 requestBodySink = new tb.c_2(exchange, sink, contentLength);
                                f0_2 bufferedSink = new f0_2(requestBodySink);
                                requestBody.c(bufferedSink);
                                bufferedSink.close();
                            } else {
                                call.j(exchange, true, false, null);
                                if (connection.g == null) {
                                    codec.f().k();
                                }
                            }
                        } else {
                            call.j(exchange, true, false, null);
                        }
                        try {
                            codec.c();
                        } catch (IOException e) {
                            exchange.g(e);
                            throw e;
                        }
                    } catch (IOException e) {
                        // wb.a_2 failures, and any failure when exchange.a is false, propagate at
                        // once; otherwise the send error is held and a response is still read.
                        if (e instanceof wb.a_2) {
                            throw e;
                        }
                        if (!exchange.a) {
                            throw e;
                        }
                        // Keep the failure and still try to read a response from the server.
                        sendRequestException = e;
                    }

                    try {
                        if (responseBuilder == null) {
                            responseBuilder = exchange.f(false);
                            // Forces a NullPointerException if no builder was returned.
                            responseBuilder.getClass();
                        }
                        responseBuilder.a = networkRequest;
                        responseBuilder.e = connection.e;
                        responseBuilder.k = sentRequestMillis;
                        responseBuilder.l = System.currentTimeMillis();
                        i0_2 response = responseBuilder.a();
                        int code = response.d;
                        // Codes 100 and 102 to 199 are replaced by one further response; 101 is
                        // not skipped, and a second informational code is returned as is.
                        if (code == 100 || (102 <= code && code < 200)) {
                            h0_2 continueBuilder = exchange.f(false);
                            continueBuilder.getClass();
                            continueBuilder.a = networkRequest;
                            continueBuilder.e = connection.e;
                            continueBuilder.k = sentRequestMillis;
                            continueBuilder.l = System.currentTimeMillis();
                            response = continueBuilder.a();
                            code = response.d;
                        }
                        // The response is rebuilt with a body that streams through the exchange,
                        // so read failures also reach exchange.g.
                        h0_2 builder = response.c();
                        pb.k0_2 responseBody;
                        try {
                            String contentType = i0_2.a("Content-Type", response);
                            long contentLength = codec.a(response);
                            m0 source = codec.d(response);
                            tb.d_2 bodySource = new tb.d_2(exchange, source, contentLength);
                            responseBody = new pb.k0_2(contentType, contentLength, new dc.g0_2(bodySource), 1);
                        } catch (IOException e) {
                            exchange.g(e);
                            throw e;
                        }

                        builder.g = responseBody;
                        response = builder.a();
                        e0_2 sentRequest = response.a;
                        // A close request from either the sent request or the response triggers
                        // codec.f().k().
                        if ("close".equalsIgnoreCase(sentRequest.c.a("Connection")) || "close".equalsIgnoreCase(i0_2.a("Connection", response))) {
                            codec.f().k();
                        }

                        // A 204 or 205 must carry no body: length 0 or -1 passes, while any
                        // positive length raises ProtocolException.
                        if (code == 204 || code == 205) {
                            l0 body = response.g;
                            long length = body != null ? body.c() : -1L;
                            if (length > 0L) {
                                l0 body2 = response.g;
                                Long reportedLength = body2 != null ? Long.valueOf(body2.c()) : null;
                                throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + reportedLength);
                            }
                        }
                        return response;
                    } catch (IOException e) {
                        // When sending already failed, the send failure is thrown, and the later
                        // read failure is passed to a.a_2.e alongside it.
                        if (sendRequestException != null) {
                            a.a_2.e(sendRequestException, e);
                            throw sendRequestException;
                        }
                        throw e;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave a() unwrapped even though it declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions that the overridden method does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
