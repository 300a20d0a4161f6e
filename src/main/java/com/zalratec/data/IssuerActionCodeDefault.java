package com.zalratec.data;

/** Issuer Action Code - Default (com.zaldanix.model.IssuerActionCodeDefault is it). */
public interface IssuerActionCodeDefault extends DataElement {
}
