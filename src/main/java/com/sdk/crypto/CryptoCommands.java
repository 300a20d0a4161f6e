/*
 * Builds the request Messages for the crypto operations. Each method makes a new CommandBuilder
 * and addresses it from this flow's source StateId to the caller's target. It tags the message
 * with the matching id from the shared CryptoCommandIds, so the router in ReaderFactory can find
 * the handler, and packs the call's arguments into a wrapper set as the builder's listener.
 * Nothing is sent here; callers get the built Message back.
 */
package com.sdk.crypto;

import com.sdk.api.CryptoOperations;
import com.sdk.args.ByteRangeArg;
import com.s.gi.IntValueHolder;
import com.sdk.args.ThreeArgAltCommand;
import com.sdk.args.ThreeArgCommand;
import com.sdk.args.TwoArgCommand;
import com.s.message.Message;
import com.sdk.command.CommandBuilder;
import com.s.request.RequestBuilder;
import com.sdk.state.StateId;

public final class CryptoCommands extends RequestBuilder implements CryptoOperations {
    /**
     * Set once in the constructor and only read afterwards; source is also handed to
     * RequestBuilder.
     */
    private CryptoCommandIds commandIds;
    private StateId source;
    public CryptoCommands(CryptoCommandIds commandIds, StateId source) {
        super(source);
        this.commandIds = commandIds;
        this.source = source;
    }
    
    @Override
    public final Message generateRandomNumber(StateId target, int arg) {
        CommandBuilder builder;
        builder = new CommandBuilder();
        builder.target = target;
        builder.source = this.source;
        builder.commandId = this.commandIds.randomNumber;
        builder.listener = new IntValueHolder(4);
        
        return builder.build();
    }
    
    @Override
    public final Message checkCaPublicKeyPresent(StateId target, byte[] pkModulus, byte[] rid) {
        CommandBuilder builder;
        builder = new CommandBuilder();
        builder.target = target;
        builder.source = this.source;
        builder.commandId = this.commandIds.caPublicKeyPresent;
        // Arguments are wrapped in parameter order, and getCaPublicKey reuses the same two-array
        // wrapper type for different data.
        builder.listener = new TwoArgCommand(pkModulus, rid);
        
        return builder.build();
    }
    
    @Override
    public final Message checkIssuerCertificateRevoked(StateId target, byte[] pkModulus, byte[] rid, byte[] pkExponent) {
        CommandBuilder builder;
        builder = new CommandBuilder();
        builder.target = target;
        builder.source = this.source;
        builder.commandId = this.commandIds.issuerCertificateRevoked;
        builder.listener = new ThreeArgCommand(pkModulus, rid, pkExponent);
        
        return builder.build();
    }
    
    @Override
    public final Message getCaPublicKey(StateId target, byte[] emvTags, byte[] odaData) {
        CommandBuilder builder;
        builder = new CommandBuilder();
        builder.target = target;
        builder.source = this.source;
        builder.commandId = this.commandIds.caPublicKey;
        builder.listener = new TwoArgCommand(emvTags, odaData);
        
        return builder.build();
    }

    @Override
    public final Message calculateSha1(StateId target, byte[] pkCertificate, int offset, int length) {
        CommandBuilder builder;
        builder = new CommandBuilder();
        builder.target = target;
        builder.source = this.source;
        builder.commandId = this.commandIds.sha1;
        // offset and length go into ByteRangeArg unchecked, so this method does not catch a range
        // that lies outside pkCertificate.
        builder.listener = new ByteRangeArg(pkCertificate, offset, length);
        
        return builder.build();
    }

    @Override
    public final Message decryptData(StateId target, byte[] hashAlgoIndicator, byte[] arg1, byte[] arg2) {
        CommandBuilder builder;
        builder = new CommandBuilder();
        builder.target = target;
        builder.source = this.source;
        builder.commandId = this.commandIds.decryptData;
        // decryptData uses ThreeArgAltCommand while checkIssuerCertificateRevoked uses
        // ThreeArgCommand, though both carry three byte arrays, so the two payloads are different
        // types.
        builder.listener = new ThreeArgAltCommand(hashAlgoIndicator, arg1, arg2);
        
        return builder.build();
    }



}
