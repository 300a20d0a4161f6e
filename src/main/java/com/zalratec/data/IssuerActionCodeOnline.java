package com.zalratec.data;

/** Issuer Action Code - Online (com.zaldanix.model.IssuerActionCodeOnline is it). */
public interface IssuerActionCodeOnline extends DataElement {
}
