/*
 * Recovers the issuer public key and then the ICC public key from card certificate tags, storing
 * each on the shared SessionContext. recoverIssuerKey runs the certificate through
 * cardOperations.recover with the session's CA modulus and exponent and passes the output to
 * PublicKeyFactory. recoverIccKey repeats this with the issuer key's recovered modulus and
 * exponent, so session.issuerKey must already be set by the first step. Either method returns
 * without touching the session when the certificate or exponent tag is absent or the certificate
 * length differs from the key's modulus length.
 */
package com.sdk.kernel;

import com.s.hs.InstanceCache;
import com.s.fh.PublicKeyFactory;
import com.s.operations.BlockTransformer;
import com.s.operations.CardOperations;
import com.sdk.errors.KernelException;
import com.sdk.session.SessionContext;
import com.sdk.source.DataSource;
import com.sdk.tags.TagRepository;
import com.sdk.tags.TagStore;
import com.sdk.tlv.PaddedKeyTag;

public final class KeyRecovery {
    public InstanceCache instanceCache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    public CardOperations cardOperations;

    public SessionContext session;

    public TagStore cardTags;
    private TagStore config;
    private BlockTransformer terminalInfo;

    public KeyRecovery(SessionContext session, DataSource dataSource, BlockTransformer reader, CardOperations iCard) {
        this.session = session;
        this.config = ((TagRepository) dataSource.getRepository()).getTerminalTags();
        this.cardTags = ((TagRepository) dataSource.getRepository()).getCardTags();
        this.terminalInfo = reader;
        this.cardOperations = iCard;
    }

    /**
     * Returns the raw bytes stored under card tag i, or null when the card store has no such tag.
     */
    public final byte[] getTagData(int i) {
        if (this.cardTags.findByKey(i) != null) {
            return this.cardTags.findByKey(i).getData().toBytes();
        }
        return null;
    }

    public final void recoverIssuerKey() throws KernelException {
        byte[] certificate = getTagData(144);
        byte[] exponent = getTagData(40754);
        // A missing remainder tag becomes an empty array, so the factory always receives a
        // non-null remainder.
        byte[] remainder = getTagData(146) != null ? getTagData(146) : new byte[0];
        if (certificate != null && exponent != null) {

            // The certificate must be exactly as long as the CA modulus, e.g. 128 bytes for a
            // 128-byte modulus; any other length leaves issuerKey unchanged.
            if (certificate.length == this.session.caPublicKey.getModulus().length) {
                byte[] recovered = this.cardOperations.recover(certificate, this.session.caPublicKey.getModulus(), this.session.caPublicKey.getExponent());
                // Tag 90 must be present and stored as a PaddedKeyTag, otherwise the lookup or the
                // cast throws.
                byte[] paddedKey = ((PaddedKeyTag) this.cardTags.findByKey(90)).getPaddedKey();

                SessionContext context = this.session;
                context.issuerKey = PublicKeyFactory.createIssuerKey(recovered, exponent, remainder, paddedKey, context.caPublicKey.getModulus().length, this.terminalInfo);
                return;
            }
        }
    }

    public final void recoverIccKey() throws KernelException {
        byte[] certificate = getTagData(40774);
        byte[] exponent = getTagData(40775);
        byte[] remainder = getTagData(40776) != null ? getTagData(40776) : new byte[0];
        if (certificate != null && exponent != null) {
            // A length mismatch with the issuer modulus ends the method and leaves iccKey
            // unchanged.
            if (certificate.length != this.session.issuerKey.getModulusLength()) {
                int length = this.session.issuerKey.getRecoveredModulus().length;
                return;
            }
            byte[] recovered = this.cardOperations.recover(certificate, this.session.issuerKey.getRecoveredModulus(), this.session.issuerKey.getExponent());
            byte[] paddedKey = ((PaddedKeyTag) this.cardTags.findByKey(90)).getPaddedKey();
            // Unlike the issuer step, this one also needs terminal tag -16777195 from the terminal
            // store.
            byte[] data = this.config.findByKey(-16777195).getData().toBytes();
            SessionContext context = this.session;
            context.iccKey = PublicKeyFactory.createIccKey(recovered, exponent, remainder, paddedKey, context.issuerKey.getModulusLength(), data, this.terminalInfo);
        }
    }


    public static int callCount;
    public static int cachedCpuTime;

    // Refreshes the cached CPU time once every 8386952 calls.
    public static int getCachedCpuTime() {
        int count = callCount;
        int result;
        // callCount starts at 0, so the first call reads the CPU time; calls 8386952, 16773904 and
        // so on refresh it, and all others return the cached value.
        if (count % 8386952 == 0) {
            result = (int) android.os.Process.getElapsedCpuTime();
            cachedCpuTime = result;
        } else
            result = cachedCpuTime;

        callCount = count + 1;
        return result;
    }

}
