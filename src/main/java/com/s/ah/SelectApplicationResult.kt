package com.s.ah

/** The SELECT (AID) answer a SelectApplicationCommand fills. */
typealias SelectApplicationResult = com.gardatia.selectapplication.SelectApplicationApduResponse
