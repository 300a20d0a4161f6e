package com.sdk.crypto;

import com.sdk.api.CryptoOperations;
import com.sdk.args.ByteRangeArg;
import com.s.gi.IntValueHolder;
import com.sdk.args.ThreeArgAltCommand;
import com.sdk.args.ThreeArgCommand;
import com.sdk.args.TwoArgCommand;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.request.RequestBuilder;
import com.s.model.Identifier;

/**
 * Builds commands sent from this flow's source to a target chosen by the caller. Each command is
 * tagged with an id from the shared commandIds, and the router selects the handler by that id.
 */
public final class CryptoCommands extends RequestBuilder implements CryptoOperations {
    private CryptoCommandIds commandIds;
    private Identifier source;
    public CryptoCommands(CryptoCommandIds commandIds, Identifier source) {
        super(source);
        this.commandIds = commandIds;
        this.source = source;
    }
    
    @Override
    public final Message generateRandomNumber(Identifier target, int arg) {
        MessageBuilder builder;
        builder = new MessageBuilder();
        builder.destination = target;
        builder.source = this.source;
        builder.type = this.commandIds.randomNumber;
        builder.listener = new IntValueHolder(4);
        
        return builder.build();
    }
    
    @Override
    public final Message checkCaPublicKeyPresent(Identifier target, byte[] pkModulus, byte[] rid) {
        MessageBuilder builder;
        builder = new MessageBuilder();
        builder.destination = target;
        builder.source = this.source;
        builder.type = this.commandIds.caPublicKeyPresent;
        builder.listener = new TwoArgCommand(pkModulus, rid);
        
        return builder.build();
    }
    
    @Override
    public final Message checkIssuerCertificateRevoked(Identifier target, byte[] pkModulus, byte[] rid, byte[] pkExponent) {
        MessageBuilder builder;
        builder = new MessageBuilder();
        builder.destination = target;
        builder.source = this.source;
        builder.type = this.commandIds.issuerCertificateRevoked;
        builder.listener = new ThreeArgCommand(pkModulus, rid, pkExponent);
        
        return builder.build();
    }
    
    @Override
    public final Message getCaPublicKey(Identifier target, byte[] emvTags, byte[] odaData) {
        MessageBuilder builder;
        builder = new MessageBuilder();
        builder.destination = target;
        builder.source = this.source;
        builder.type = this.commandIds.caPublicKey;
        builder.listener = new TwoArgCommand(emvTags, odaData);
        
        return builder.build();
    }

    @Override
    public final Message calculateSha1(Identifier target, byte[] pkCertificate, int offset, int length) {
        MessageBuilder builder;
        builder = new MessageBuilder();
        builder.destination = target;
        builder.source = this.source;
        builder.type = this.commandIds.sha1;
        builder.listener = new ByteRangeArg(pkCertificate, 0, length);
        
        return builder.build();
    }

    @Override
    public final Message decryptData(Identifier target, byte[] hashAlgoIndicator, byte[] arg1, byte[] arg2) {
        MessageBuilder builder;
        builder = new MessageBuilder();
        builder.destination = target;
        builder.source = this.source;
        builder.type = this.commandIds.decryptData;
        builder.listener = new ThreeArgAltCommand(hashAlgoIndicator, arg1, arg2);
        
        return builder.build();
    }



}
