/*
 * Maps the outcome of a fetch to a FetchResult, with kind choosing how apply reads its argument: 0
 * as an UnknownHostException, 1 as a SocketException, any other value as an HttpResponse. Each
 * failure path logs an event id and returns FetchRepository.failure with a code. A 200 response
 * whose JSON parses, has a valid source and passes the repository's validator becomes a
 * FetchResult with status 2.
 */
package app.core;

import android.text.TextUtils;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

public final class FetchErrorMapper implements Mapper {
   public final int kind;
    public final FetchRepository owner;

    public FetchErrorMapper(FetchRepository repo, int kind) {
      this.kind = kind;
      this.owner = repo;
    }

    @Override
    public final Object apply(Object arg) {
      // The cast is unchecked, so an argument of the wrong type for kind throws
      // ClassCastException.
      switch (kind) {
        case 0:
          return onUnknownHost((UnknownHostException) arg, owner);
        case 1:
          return onSocketException((SocketException) arg, owner);
        default:
          return onSuccess((HttpResponse) arg, owner);
      }
    }

    static FetchResult onSuccess(HttpResponse response, FetchRepository repo) {
      TraceLogger logger = repo.logger;
      // Any status other than 200 fails with code 7 before the body is read.
      if (response.statusCode != 200) {
        logger.logMessage(20003, new String(EncodedStrings.defaultBytes(), StandardCharsets.UTF_8));
        return FetchRepository.failure(7);
      }
      try {
        String json = new String(response.body);
        if (TextUtils.isEmpty(json)) {
          logger.logEmpty(20004);
          return FetchRepository.failure(8);
        }
        JsonResponse result = JsonResponse.fromJson(PayloadDecoder.parseJson(json, true), ParseRegistry.createDefault());
        // A result that lacks a source or is not valid falls through to code 8, the same as an
        // empty body.
        if (result.getResult().hasSource() && result.getResult().isValid()) {
          if (!((ResponseValidator) repo.validator).validate(result)) {
            logger.logEmpty(20006);
            return FetchRepository.failure(12);
          }
          ContainerAdapter builder = FetchResult.newBuilder();
          ContainerAdapter meta = ResponseMetadata.newBuilder();
          meta.ensureMutable();
          ((ResponseMetadata) meta.message).setSource(result.getResult().getSource());
          builder.ensureMutable();
          ((FetchResult) builder.message).setMetadata((ResponseMetadata) meta.build());
          builder.ensureMutable();
          ((FetchResult) builder.message).setBytes(result.getResult().getBytes());
          builder.ensureMutable();
          ((FetchResult) builder.message).setStatus(2);
          return (FetchResult) builder.build();
        }
        logger.logEmpty(20004);
        return FetchRepository.failure(8);
      } catch (Throwable t) {
        // Catching Throwable turns any parse, validation or build error into code 6, with the
        // throwable logged.
        logger.logThrowable(20005, t);
        return FetchRepository.failure(6);
      }
    }

    /**
     * Both network errors give code 13; only the logged event id, 20008 here and 20007 below,
     * tells them apart.
     */
    static FetchResult onSocketException(SocketException e, FetchRepository repo) {
      repo.logger.logEmpty(20008);
      return FetchRepository.failure(13);
    }

    static FetchResult onUnknownHost(UnknownHostException e, FetchRepository repo) {
      repo.logger.logEmpty(20007);
      return FetchRepository.failure(13);
    }
  }
