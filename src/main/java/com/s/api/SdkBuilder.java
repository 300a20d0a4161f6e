package com.s.api;

import com.s.eq.Processor;
import com.s.errors.SdkInitException;
import com.s.listener.DataChannelListener;

import java.util.List;

/**
 * Collects what the SDK needs, then builds the session.
 */
public interface SdkBuilder {
    SdkBuilder withTerminalSettings(TerminalSettings terminalSettings);

    SdkBuilder withCardProfile(CardProfile cardProfile);

    SdkBuilder withKeyProvider(KeyProvider keyProvider);

    SdkBuilder withProcessor(Processor processor);

    SdkBuilder withProfiles(List<Profile> profiles);

    SdkBuilder withListener(DataChannelListener dataChannelListener);

    SdkBuilder withTerminalLink(TerminalLink terminal);

    SdkBuilder withTerminalConfig(TerminalConfig terminalConfig);

    Session build() throws SdkInitException;
}
