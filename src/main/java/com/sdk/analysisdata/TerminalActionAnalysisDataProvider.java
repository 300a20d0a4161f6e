/*
 * Builds one TerminalActionAnalysisData from the context's processing data by combining the
 * generate-AC cryptogram type, the verification results and the analysis configuration. The result
 * is the data that the checks run by SeedCounter read.
 */
package com.sdk.analysisdata;

import com.sdk.bits.BitField;
import com.sdk.flow.DataProvider;
import com.s.ee.SdkContext;
import lombok.val;

public final class TerminalActionAnalysisDataProvider implements DataProvider {

    @Override
    public Object provide(SdkContext context) {
        // One CryptogramType supplies both the aac and tc flags.
        CryptogramType notFirstNorSecond = new CryptogramType(context.processingData().generateAcTlv("9F27"));
        com.lorlatec.results.VerificationResults results = context.processingData().verificationResults();
        AnalysisConfiguration configuration = context.processingData().configuration();

        // Option bits six and seven feed the two ODA-failure reactions and bits three and four the
        // two expiry reactions; status bits five, seven and six feed service-not-allowed, expired
        // and not-effective.
        return new TerminalActionAnalysisData(
                notFirstNorSecond.aac,
                configuration.pidLimitReached(),
                results.offlineDataAuthenticationNotPerformed(),
                results.cdaFailed(),
                notFirstNorSecond.tc,
                configuration.options.isSet(BitField.Bit.SIXTH),
                configuration.options.isSet(BitField.Bit.SEVENTH),
                results.statusBits.isSet(BitField.Bit.FIFTH),
                results.cardOnExceptionFile(),
                results.terminal.isSet(BitField.Bit.SIXTH),
                results.statusBits.isSet(BitField.Bit.SEVENTH),
                configuration.options.isSet(BitField.Bit.THIRD),
                configuration.options.isSet(BitField.Bit.FOURTH),
                results.statusBits.isSet(BitField.Bit.SIXTH)

        );
    }
}
