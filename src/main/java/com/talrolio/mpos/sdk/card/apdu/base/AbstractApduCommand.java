/*
 * Runs one card command: it sends the stored request through a card connector, checks the raw
 * reply bytes with the validator, and fills a new response from createResponse with either parsed
 * content or a parsed error.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.sdk.bytes.Validator;
import com.sdk.factory.ResponseFactory;

public abstract class AbstractApduCommand<Data, Response extends ApduResponse<Content, Error>, Content, Error extends ApduError> implements ApduCommand<Response> {

    private final ApduRequest<Data> request;
    private final ResponseFactory<Content, Error> responseParser;
    private final Validator<byte[]> responseValidator;

    public AbstractApduCommand(ApduRequest<Data> request, ResponseFactory<Content, Error> responseParser, Validator<byte[]> responseValidator) {
        this.request = request;
        this.responseParser = responseParser;
        this.responseValidator = responseValidator;
    }

    @Override
    public final Response execute(CardConnector cardConnector) {
        Response result = createResponse();
        ApduResponse apduResult = cardConnector.execute(request);

        if(apduResult != null) {
            // The reply content is cast to byte[], so a connector returning any other content type
            // fails with ClassCastException here.
            boolean cmdSuccess = responseValidator.validate((byte[]) apduResult.getContent());
            if (cmdSuccess) result.setContent(responseParser.toContent((byte[]) apduResult.getContent()));
            else result.setError(responseParser.toError((byte[]) apduResult.getContent()));
        }
        else
        {
            // With no reply at all, the error is built from null, so toError must accept null.
            result.setError(responseParser.toError(null));
        }
        return result;
    }
}
