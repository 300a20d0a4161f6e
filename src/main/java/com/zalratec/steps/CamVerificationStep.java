/*
 * Authenticates the card by building a key chain and then checking signed card data against it. It
 * finds the CA public key from the card's key identifiers, recovers the issuer key, checks whether
 * the issuer certificate is revoked, and recovers the ICC key. It then uses the ICC key to recover
 * the signed data and run assessments on it. process drives these stages against the shared
 * SessionContext: KeyRecovery fills the key fields, and this class reads them back. A missing key,
 * a revoked certificate, an exception or a failed assessment all route to fail, which sends a
 * CAM_FAILED outcome and wipes the session's key state; success hands control to the FollowUpStep.
 */
package com.zalratec.steps;

import com.zalratec.assessments.CryptogramInfoAssessment;
import com.zalratec.assessments.HashAssessment;
import com.zalratec.assessments.RelayAssessment;
import com.zalratec.auth.KeyRecovery;
import com.zalratec.auth.SignatureVerifier;
import com.zalratec.builders.MessageBuilders;
import com.zalratec.codec.Bytes;
import com.zalratec.commands.CommandDefinition;
import com.s.operations.BlockTransformer;
import com.s.operations.CardOperations;
import com.zalratec.errors.ErrorIndication;
import com.zalratec.flow.Step;
import com.zalratec.kernel.Kernel;
import com.zalratec.kernel.ProcessingState;
import com.zalratec.keys.CaPublicKey;
import com.zalratec.message.ProcessMessage;
import com.zalratec.outgoing.OutcomeMessageBuilder;
import com.zalratec.relay.RelayData;
import com.zalratec.response.ResponseMessage;
import com.sdk.session.SessionContext;
import com.s.ez.AuthResultProvider;
import com.zalratec.signature.BasicAuthResultProvider;
import com.zalratec.signature.RelayAuthResultProvider;
import com.zalratec.store.DataStores;
import com.zalratec.store.TagStore;
import com.s.kernel.TransactionFlow;
import com.zaldanix.model.ControlFlags;
import com.zalratec.tags.CryptogramInfoTag;
import com.zalratec.tags.DataTag;
import com.zaldanix.model.OutcomeStatus;
import com.zaldanix.model.TerminalRegistry;
import com.s.hs.InstanceCache;
import com.zaldanix.assessment.AllAssessments;

public final class CamVerificationStep implements Step {
    private InstanceCache sdkInfo = InstanceCache.forComponent("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
    private Kernel kernel;
    private TagStore terminalStore;
    private TagStore cardDataStore, cardStore;
    private TransactionFlow processor;

    /**
     * Receives the message only after every key stage has succeeded and the signature assessments
     * have passed.
     */
    private FollowUpStep next;
    private KeyRecovery keyRecovery;
    /**
     * Holds the SignatureVerifier that verifySignature uses for prepare, buildCommand, card data
     * and its transformer.
     */
    private SignatureVerifier requestBuilder;
    private CardOperations cryptoProvider;

    /**
     * Takes the terminal, card and config stores and the outcome builder from the kernel's
     * DataStores, so this step reads and writes the stores the kernel exposes. KeyRecovery and
     * SignatureVerifier are built with the same context and BlockTransformer.
     */
    public CamVerificationStep(Kernel stripe, SessionContext context,
                   CardOperations operations, BlockTransformer s, FollowUpStep handler) {
        this.kernel = stripe;
        this.terminalStore = ((DataStores) stripe.dataStores()).terminalData();
        this.cardDataStore = ((DataStores) stripe.dataStores()).cardData();
        this.cardStore = ((DataStores) stripe.dataStores()).configData();
        this.processor = ((DataStores) stripe.dataStores()).outcomeBuilder;
        this.next = handler;
        this.cryptoProvider = operations;

        this.keyRecovery = new KeyRecovery(context, this.kernel, s, operations);
        this.requestBuilder = new SignatureVerifier(context, this.kernel, s);
    }

    @Override
    public final void process(ProcessMessage processMessage, ProcessingState ctx, ResponseMessage responseMessage) {
        SessionContext context = (SessionContext) ctx;
        ControlFlags ctrl = (ControlFlags) terminalStore.findByKey(149);
        OutcomeStatus rtl = (OutcomeStatus) cardDataStore.findByKey(40797);
        // The bytes read from terminal key 40759 are passed unchanged to whichever auth result
        // provider verifySignature builds.
        byte[] padding = terminalStore.findByKey(40759).getData().toByteArray();
        Bytes.wrap(padding).toHexString();
        try {
            KeyRecovery recovery = keyRecovery;
            // The CA key is looked up only when card key 143 is present, and it is set on
            // KeyRecovery's own context. The null check below reads the context passed to process,
            // so the two must be the same object for a found key to count.
            if (recovery.cardData.findByKey(143) != null) {
                byte[] rid = recovery.readTag(132);
                byte[] keyIndex = recovery.readTag(143);
                CaPublicKey caKey = recovery.keyRepository.findCaKey(rid, keyIndex);
                recovery.context.caPublicKey = caKey;
            }

            if (context.caPublicKey == null) {
                fail(context, responseMessage);
                return;
            }

            // Each recovery runs only after the previous key was found, and its result is checked
            // on the context before the next stage; these null checks are what stop the chain.
            keyRecovery.recoverIssuerKey();

            if (context.issuerPublicKey == null) {
                fail(context, responseMessage);
                return;
            }

            byte[] rid = keyRecovery.readTag(132);
            byte[] keyIndex = keyRecovery.readTag(143);
            // Revocation is looked up by the rid, the key index and the recovered issuer key's
            // serial number. A revoked result fails the step even though the issuer key was
            // recovered.
            keyRecovery.context.issuerCertificateRevoked = keyRecovery.keyRepository.isRevoked(rid, keyIndex,
                    keyRecovery.context.issuerPublicKey.getSerialNumber());

            if (context.issuerCertificateRevoked) {
                fail(context, responseMessage);
                return;
            }

            keyRecovery.recoverIccKey();

            if (context.iccPublicKey == null) {
                fail(context, responseMessage);
                return;
            }
        } catch (Exception e) {
            fail(context, responseMessage);
            return;
        }

        // Runs only once the ICC key is set, because verifySignature reads its modulus and
        // exponent.
        boolean isMSDSuccessful = verifySignature(ctrl, padding, context);

        if (isMSDSuccessful) {
            next.proceed(processMessage, context, responseMessage);
        } else {
            fail(context, responseMessage);
        }
    }

    /**
     * Returns true only if every registered assessment passes. It returns false when card key
     * 40779 is absent, when that data's length does not match the modulus, or when any exception
     * occurs.
     */
    private boolean verifySignature(ControlFlags ctrl, byte[] padding, SessionContext context) {
        DataTag td1CertCiphertext = cardDataStore.findByKey(40779);
        if (td1CertCiphertext == null) return false;

        // The ciphertext must be exactly as long as the ICC modulus; for example, a 128-byte
        // modulus needs 128 bytes of data. Any other length fails before recovery is attempted.
        if (td1CertCiphertext.getData().length() != context.iccPublicKey.getModulus().length) {
            int modulusLength = context.iccPublicKey.getModulus().length;
            td1CertCiphertext.getData().length();
            return false;
        }
        try {
            // MF is the block that cryptoProvider recovers from the ciphertext using the ICC
            // modulus and exponent; both branches below build their auth result from it.
            byte[] MF = cryptoProvider.recover(td1CertCiphertext.getData().toByteArray(), context.iccPublicKey.getModulus(), context.iccPublicKey.getExponent());

            ctrl.isExtendedMode();

            // Extended mode uses the relay provider and adds a RelayAssessment on top of the
            // cryptogram-info and hash checks that the basic path also runs.
            if (ctrl.isExtendedMode()) {
                SignatureVerifier verifier = requestBuilder;
                AuthResultProvider authProvider = new RelayAuthResultProvider(MF, padding, verifier.transformer);
                verifier.prepare(authProvider);
                AllAssessments validator = new AllAssessments();
                validator.register(new CryptogramInfoAssessment((CryptogramInfoTag) verifier.cardData.findByKey(40743), authProvider.getAuthResult()));
                // The cast to RelayData relies on the auth result coming from the
                // RelayAuthResultProvider built above.
                validator.register(new RelayAssessment(verifier.kernel, verifier.cardData, (RelayData) authProvider.getAuthResult()));
                validator.register(new HashAssessment(verifier.buildCommand(),
                        authProvider.getAuthResult().getHash(), verifier.transformer));
                return validator.allPassed();
            }

            // The basic path registers only the cryptogram-info and hash assessments, both fed
            // from the BasicAuthResultProvider.
            SignatureVerifier verifier = requestBuilder;
            AuthResultProvider authProvider = new BasicAuthResultProvider(MF, padding, verifier.transformer);
            verifier.prepare(authProvider);
            AllAssessments validator = new AllAssessments();
            validator.register(new CryptogramInfoAssessment((CryptogramInfoTag) verifier.cardData.findByKey(40743), authProvider.getAuthResult()));
            validator.register(new HashAssessment(verifier.buildCommand(),
                    authProvider.getAuthResult().getHash(), verifier.transformer));
            return validator.allPassed();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Marks authentication as failed in the control flags and builds a CAM_FAILED outcome with the
     * hold time from config key 14647597. It sends the outcome through the builder registered for
     * the current command, then completes the response.
     */
    private void fail(SessionContext context, ResponseMessage responseMessage) {
        ControlFlags ctrl = (ControlFlags) terminalStore.findByKey(149);
        ctrl.setAuthenticationFailed();

        Bytes pdol = cardStore.findByKey(14647597).getData();
        processor.reset();
        processor.outcome.applyHoldTime(pdol);
        TerminalRegistry table = processor.buildOutcome(ErrorIndication.CAM_FAILED);

        CommandDefinition transaction = context.currentMessage.getDefinition();

        if (MessageBuilders.registry.containsKey(transaction)) {
            ProcessMessage msg = ((OutcomeMessageBuilder) MessageBuilders.registry.get(transaction)).buildMessage(
                    context.currentMessage.getBody(),
                    table,
                    false
            );

            kernel.send(msg);

            // Key state is cleared only after the outcome is sent. This leaves the context with no
            // CA, issuer or ICC key, revocation set to false and the tags emptied.
            responseMessage.complete();
            context.caPublicKey = null;
            context.iccPublicKey = null;
            context.issuerPublicKey = null;
            context.issuerCertificateRevoked = false;
            context.tags.clear();
        } else {
            // Without a builder for the current command no outcome can be sent, so a
            // SecurityException is thrown and the session keys are left as they were.
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }
}
