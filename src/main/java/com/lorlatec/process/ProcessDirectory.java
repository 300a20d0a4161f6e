package com.lorlatec.process;

import com.lorlatec.identity.Identifier;

/** The addresses of the processes the kernel machine works with. */
public interface ProcessDirectory {
    Identifier kernelProcess();

    Identifier cardProcess();

    Identifier displayProcess();

    Identifier selectionProcess();

    Identifier outcomeProcess();

    Identifier terminalProcess();

    Identifier readerProcess();

    Identifier databaseProcess();

    Identifier timerProcess();

    Identifier logProcess();

    Identifier configurationProcess();

    Identifier userProcess();

    Identifier auditProcess();

    Identifier exchangeProcess();

    Identifier confirmationProcess();

    Identifier verificationProcess();
}
