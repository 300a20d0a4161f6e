package com.talrolio.mpos.sdk.card.apdu.base;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.shared.data.ResponseValidator;
import com.shared.parsing.ResponseParser;

public abstract class AbstractApduCommand<Data, Response extends ApduResponse<Content, Error>, Content, Error extends ApduError> implements ApduCommand<Response> {

    private final ApduRequest<Data> request;
    private final ResponseParser<Content, Error> responseParser;
    private final ResponseValidator<byte[]> responseValidator;

    public AbstractApduCommand(ApduRequest<Data> request, ResponseParser<Content, Error> responseParser, ResponseValidator<byte[]> responseValidator) {
        this.request = request;
        this.responseParser = responseParser;
        this.responseValidator = responseValidator;
    }

    @Override
    public final Response execute(CardConnector cardConnector) {
        // argument array that is built but never read
        Object[] requestArgs = {request};
        Response result = createResponse();
        ApduResponse apduResult = cardConnector.execute(request);

        if(apduResult != null) {
            boolean cmdSuccess = responseValidator.isValid((byte[]) apduResult.getContent());
            if (cmdSuccess) result.setContent(responseParser.parseContent((byte[]) apduResult.getContent()));
            else result.setError(responseParser.parseError((byte[]) apduResult.getContent()));
        }
        else
        {
            result.setError(responseParser.parseError(null));
        }
        // argument array that is built but never read
        Object[] resultArgs = {result.isSuccessful(), result};
        return result;
    }
}
