package com.zalratec.data;

/** Issuer Action Code - Denial (com.zaldanix.model.IssuerActionCodeDenial is it). */
public interface IssuerActionCodeDenial extends DataElement {
}
